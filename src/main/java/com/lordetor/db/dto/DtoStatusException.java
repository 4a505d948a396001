package com.lordetor.db.dto;

/**
 * An unchecked exception for a status change that a data transfer object
 * cannot make, such as undoing a status when no earlier status is remembered.
 */
public class DtoStatusException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Create a DTO status exception.
     *
     * @param message the message bundle key
     */
    public DtoStatusException(final String message) {
        // The message is the bundle key, not text for users.
        super(message);
    }
}
