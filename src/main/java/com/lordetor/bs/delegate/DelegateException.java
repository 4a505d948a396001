package com.lordetor.bs.delegate;

/**
 * The checked exception of the data delegates: a business object could not be
 * made, read or stored. The message is the text for the caller.
 */
public class DelegateException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Create a delegate exception.
	 * 
	 * @param message the message text
	 * @param cause the original exception
	 */
	public DelegateException(String message, Throwable cause) {
		// Keeps the cause so the underlying exception, such as an SQLException, stays reachable
		// from the caller.
		super(message, cause);
	}
}
