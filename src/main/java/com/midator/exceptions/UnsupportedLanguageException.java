package com.midator.exceptions;

/**
 * Exception when a specified language is not supported.
 * 
 */
public class UnsupportedLanguageException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it. A null language appears as "null" in the message.
     */
    public UnsupportedLanguageException(String language) {
        super("Unsupported language: " + language + ". Supported languages are en and cn.");
    }
}
