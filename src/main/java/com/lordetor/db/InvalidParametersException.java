package com.lordetor.db;

import java.util.ArrayList;
import java.util.List;

/**
 * An unchecked exception for a method call with invalid parameters. The
 * message is a key of the message bundle (see {@link Message}) and the
 * parameters are the values that fill it in.
 */
public class InvalidParametersException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** The values that fill in the message */
    private List<?> parameters = new ArrayList<>();

    /**
     * Create an invalid-parameters exception.
     *
     * @param message the message bundle key or message text
     */
    public InvalidParametersException(final String message) {
        // Parameters start as an empty list, so getParameters gives null only after
        // setParameters(null).
        super(message);
    }

    /**
     * Get the values that fill in the message.
     *
     * @return the list of parameters, empty when none were set
     */
    public List<?> getParameters() {
        return parameters;
    }

    /**
     * Set the values that fill in the message.
     *
     * @param parameters the list of parameters
     */
    public void setParameters(final List<?> parameters) {
        // Replaces the whole list rather than adding to it; null is accepted and later returned as
        // is.
        this.parameters = parameters;
    }
}
