/*
 * Captures a Throwable's message, simple class name and printed stack trace as strings when
 * constructed, then returns them unchanged through the ExceptionResponse getters.
 */
package com.cyvaren.mobile.sdk.capture.extraction;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class ExceptionResponseImpl implements ExceptionResponse{

	String exceptionMessage = "";
	String exceptionType = "";
	String message = "";
	String stackTrace = "";
	ExceptionResponse innerException = null;
	
	
	public ExceptionResponseImpl(Throwable exception)
	{
		// getMessage() may return null, so exceptionMessage can end up null even though the field
		// starts as an empty string; passing a null exception fails here with a
		// NullPointerException.
		exceptionMessage = exception.getMessage();
		exceptionType = exception.getClass().getSimpleName();
		
		// printStackTrace writes the whole trace, including any chained causes, into this
		// in-memory writer, and its text becomes stackTrace.
		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		exception.printStackTrace(printWriter);
		stackTrace = result.toString();
		
	}
	
	@Override
	public String exceptionMessage() {
		return exceptionMessage;
	}

	@Override
	public String exceptionType() {
		return exceptionType;
	}

	@Override
	public String message() {
		return message;
	}

	@Override
	public String stackTrace() {
		return stackTrace;
	}

	@Override
	public ExceptionResponse innerException() {
		return innerException;
	}

}
