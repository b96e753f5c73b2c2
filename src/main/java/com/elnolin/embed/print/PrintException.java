/*
 * Unchecked error for print failures; PrintBuilder's line-feed unit uses it to wrap a stream
 * IOException.
 */
package com.elnolin.embed.print;

/**
 * Raised when a bill cannot be laid out or written (bad charset, failing stream, no provider).
 */
public class PrintException extends RuntimeException {

    public PrintException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying error as cause so the stream failure is not lost.
     */
    public PrintException(String message, Throwable cause) {
        super(message, cause);
    }
}
