/*
 * A checked exception with the same shape as HdHttpRequestException: an optional status code,
 * defaulting to -1, alongside a message or cause.
 */
package com.mivovel.app.net;

public class HdHttpResponseException extends Exception {

	private static final long serialVersionUID = 4655610556929371076L;
	
	 private int statusCode = -1;
	 
	 
	public HdHttpResponseException(Exception cause) {
		super(cause);
	}

	public HdHttpResponseException(String detailMessage) {
		super(detailMessage);
	}
	
	public HdHttpResponseException(String detailMessage,int statusCode) {
		super(detailMessage);
		this.statusCode=statusCode;
	}

	public HdHttpResponseException(String detailMessage, Exception cause) {
		super(detailMessage, cause);
	}
			
	public HdHttpResponseException(String detailMessage, Exception cause,int statusCode) {
		super(detailMessage, cause);
		this.statusCode=statusCode;
	}
	
	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * The detail message passed in is not what getMessage returns; every instance reports the same
	 * fixed text, so use getStatusCode or getCause for specifics.
	 */
	@Override
	public String getMessage() {
		return "网络异常，请检查是否已连接网络";
	}

}
