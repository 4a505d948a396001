package com.lordetor.db.dto;

import com.lordetor.db.pk.IPrimaryKey;

import java.io.Serializable;

/**
 * A data transfer object (DTO) for a row of a database table, with its
 * primary key and its status in the database.
 */
public interface IDbDto extends Serializable, Comparable<IDbDto> {

    /** The status of a DTO with respect to its row. */
    enum Status {
        /** Made by the program and not yet stored */
        NEW,
        /** Read from or stored into the database and not changed since */
        EXISTING,
        /** Existing and changed since it was read or stored */
        CHANGED,
        /** Deleted from the database */
        DELETED
    }

    /**
     * Get the primary key.
     *
     * @return the key
     */
    IPrimaryKey getPrimaryKey();

    /**
     * Get the name of the subsystem whose database holds the DTO.
     *
     * @return the subsystem name
     */
    String getSubsystem();

    /** Mark the DTO's children deleted, as the DTO itself was. */
    void markChildrenDeleted();

    /**
     * Get the status.
     *
     * @return the status
     */
    Status getStatus();

    /** Mark the DTO as existing in the database, unchanged. */
    void setExisting();

    /** Mark an existing DTO changed, remembering the status before. */
    void setChanged();

    /**
     * Go back to the status remembered by the last {@link #setChanged()}.
     *
     * @throws DtoStatusException if no status is remembered
     */
    void undoStatus();

    /** Mark the DTO deleted, and its children with it. */
    void setDeleted();

    /** Run each post-process setter of the DTO that is not set yet. */
    void postProcess();
}
