/*
 * Stand-in: the transform runtime that hosts this library provides this exception and no
 * registry serves it. Only the constructor the library calls is here.
 */
package com.tplus.transform.runtime;

public class TransformRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public TransformRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
