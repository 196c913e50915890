/*
 * Checked exception for failed server requests, made from a message or from a wrapped cause.
 */
package luki.base;

/**
 * Thrown when a request to the server fails.
 */
public class AppException extends Exception {

	public AppException(String message) {
		super(message);
	}

	public AppException(Throwable cause) {
		super(cause);
	}
}
