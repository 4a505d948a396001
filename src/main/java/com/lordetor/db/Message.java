package com.lordetor.db;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Access to the message bundle <code>com/lordetor/db/messages.properties</code>
 * on the classpath. The framework's exceptions carry a key of this bundle as
 * their message and the values that fill it in as their parameters.
 */
public final class Message {

    /** The name of the message bundle */
    private static final String BUNDLE = "com.lordetor.db.messages";

    private Message() {
    }

    /**
     * Get the text of a message with its arguments filled in.
     *
     * @param key the message bundle key
     * @param args the values for the placeholders {0}, {1}, ... of the text
     * @return the text with the arguments filled in, or the key itself when
     *         the bundle has no such key
     */
    public static String getMessage(final String key, final Object[] args) {
        try {
            // Example: the text "Row {0} missing" with args {7} gives "Row 7 missing".
            // MessageFormat treats single quotes as escapes, so a text needs two for one
            // apostrophe.
            return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), args);
        } catch (final MissingResourceException e) {
            // A missing bundle or key falls back to the key itself rather than failing.
            return key;
        }
    }
}
