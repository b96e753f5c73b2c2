/*
 * Checked exception that carries only a message, thrown when a reader command fails.
 */
package com.mw.reader;

/**
 * A card reader command failed (device not open, communication or card error).
 */
public class ReaderException extends Exception {

    public ReaderException(String message) {
        super(message);
    }
}
