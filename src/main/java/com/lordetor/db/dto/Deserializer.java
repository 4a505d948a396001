package com.lordetor.db.dto;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Reads back a serialized DTO or DTO proxy: the default read of the target's
 * fields, then each of the target's read-object setters that is not set, so
 * that linked objects that were not serialized are loaded again.
 *
 * @param <T> the class whose <code>readObject</code> method uses it
 */
public class Deserializer<T> {

    /**
     * Read the fields of the target's class and run its read-object setters.
     *
     * @param in the stream, as passed to <code>readObject</code>
     * @param target the object being read
     * @throws IOException if the stream cannot be read
     * @throws ClassNotFoundException if a class of the stream is missing
     */
    public void doReadObject(final ObjectInputStream in, final T target)
        throws IOException, ClassNotFoundException {
        // Must come first, because the read-object setters are among the fields read here.
        in.defaultReadObject();
        // The target must be a proxy or an AbstractDto; any other type fails the cast. A null list
        // runs nothing.
        AbstractDto.runUnset(target instanceof AbstractLazyLoadingDtoProxy
            ? ((AbstractLazyLoadingDtoProxy)target).readObjectSetters
            : ((AbstractDto)target).readObjectSetters);
    }
}
