package com.lordetor.db;

import java.util.List;

/**
 * An unchecked exception for a primary key that names the same column twice.
 * The message is a key of the message bundle and the parameters fill it in.
 */
public class DuplicateKeyNameException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** The values that fill in the message */
    private final List<?> parameters;

    /**
     * Create a duplicate-key-name exception.
     *
     * @param message the message bundle key
     * @param parameters the values that fill in the message
     */
    public DuplicateKeyNameException(final String message, final List<?> parameters) {
        // Only the bundle key goes to the superclass; the parameters are filled in when
        // Message.getMessage formats it.
        super(message);
        // The list is stored as given, not copied, and getParameters returns that same list.
        this.parameters = parameters;
    }

    /**
     * Get the values that fill in the message.
     *
     * @return the list of parameters
     */
    public List<?> getParameters() {
        return parameters;
    }
}
