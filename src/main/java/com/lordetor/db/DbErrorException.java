package com.lordetor.db;

/**
 * An unchecked exception for a database error that the caller cannot repair,
 * such as an <code>SQLException</code> raised while binding or reading values.
 */
public class DbErrorException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Create a database error exception.
     *
     * @param message the message text or message bundle key
     * @param cause the original exception
     */
    public DbErrorException(final String message, final Throwable cause) {
        // The message may be a bundle key; Message.getMessage turns it into text or returns an
        // unknown key unchanged.
        super(message, cause);
    }
}
