/*
 * Checked exception that adds a String error code and an optional argument array to the standard
 * message and cause. Constructors that take no code fill in "0", except the no-argument one, which
 * leaves the code null; the two code-taking constructors store whatever the caller passes.
 */
package com.mivovel.app.bie.exception;

public class DataAccessException extends Exception {
	/**
	 * 
	 * @see java.lang.Exception#Exception()
	 */
	public DataAccessException() {
		// errorCode is not assigned here, so getErrorCode returns null for an instance built this
		// way, unlike the "0" set by the other code-less constructors.
		super();
	}

	/**
	 * @param message
	 * @see java.lang.Exception#Exception(String)
	 */
	public DataAccessException(final String message) {
		super(message);
		this.errorCode = "0";
	}

	/**
	 * 
	 * @param message
	 * @param cause
	 * @see java.lang.Exception#Exception(String,
	 *      Throwable)
	 */
	public DataAccessException(final String message,
			final Throwable cause) {
		super(message, cause);
		this.errorCode = "0";
	}

	public DataAccessException(final String errorCode, final String message,
			final Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public DataAccessException(final String errorCode, final String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public DataAccessException(final Throwable cause) {
		super(cause);
		this.errorCode = "0";
	}

	private String errorCode;

	public String getErrorCode() {
		return this.errorCode;
	}

	public void setErrorCode(final String errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Null unless setArguments is called; no constructor fills it, and the array is stored and
	 * returned by reference.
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
