package com.lordetor.db.dto;

import java.io.Serializable;

/**
 * A setter that fills in part of a data transfer object, such as a lazily
 * loaded linked object or a post-processing step, once.
 */
public interface ISet extends Serializable {

    /** Fill in the part. */
    void set();

    /**
     * Tell whether the part has been filled in.
     *
     * @return true when it needs no more setting
     */
    boolean isSet();
}
