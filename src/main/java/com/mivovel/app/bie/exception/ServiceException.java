/*
 * Checked exception that pairs the standard message and cause with an int error code and an
 * optional argument array. Because errorCode is a primitive int, every instance has a code: 0
 * unless one of the two code-taking constructors or setErrorCode supplies another.
 */
package com.mivovel.app.bie.exception;

public class ServiceException extends Exception {
	/**
	 * 
	 * @see java.lang.Exception#Exception()
	 */
	public ServiceException() {
		// errorCode keeps the int field default of 0 here, matching the explicit 0 set by the
		// other code-less constructors.
		super();
	}

	/**
	 * @param message
	 * @see java.lang.Exception#Exception(String)
	 */
	public ServiceException(final String message) {
		super(message);
		this.errorCode = 0;
	}

	/**
	 * 
	 * @param message
	 * @param cause
	 * @see java.lang.Exception#Exception(String,
	 *      Throwable)
	 */
	public ServiceException(final String message,
			final Throwable cause) {
		super(message, cause);
		this.errorCode = 0;
	}

	/**
	 * Only this constructor and the (int, String) one set a caller-chosen code; an explicit code
	 * of 0 cannot be told apart from the default.
	 */
	public ServiceException(final int errorCode, final String message,
			final Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public ServiceException(final int errorCode, final String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public ServiceException(final Throwable cause) {
		super(cause);
		this.errorCode = 0;
	}

	private int errorCode;

	public int getErrorCode() {
		return this.errorCode;
	}

	public void setErrorCode(final int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Null until setArguments is called; the array reference is stored and returned as is, not
	 * copied.
	 */
	private Object[] arguments;

	/**
	 * @return arguments
	 */
	public Object[] getArguments() {
		return this.arguments;
	}

	/**
	 * @param arguments
	 */
	public void setArguments(final Object[] arguments) {
		this.arguments = arguments;
	}

}
