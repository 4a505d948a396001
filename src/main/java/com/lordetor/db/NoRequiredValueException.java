package com.lordetor.db;

/**
 * An unchecked exception for a required value that is missing, such as the
 * foreign key of an object to load lazily. The parameters name the missing
 * value.
 */
public class NoRequiredValueException extends InvalidParametersException {

    private static final long serialVersionUID = 1L;

    /**
     * Create a no-required-value exception.
     *
     * @param message the message bundle key
     */
    public NoRequiredValueException(final String message) {
        // Starts with no parameters; the thrower names the missing value through setParameters.
        super(message);
    }
}
