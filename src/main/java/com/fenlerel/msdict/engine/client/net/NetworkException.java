package com.fenlerel.msdict.engine.client.net;

import java.io.IOException;

/** Dictionary data could not be read. */
public class NetworkException extends IOException {
	/**
	 * An IOException, so any IOException handler also catches this.
	 */
	public NetworkException(String message) {
		super(message);
	}

	public NetworkException(String message, Throwable cause) {
		super(message, cause);
	}
}
