package com.mellavan.mssclient.http;

import java.io.IOException;

/**
 * A failure reported to the caller with a message meant for the user.
 */
public class MyIOException extends IOException {

    public MyIOException(String message) {
        super(message);
    }

    public String getMyMesssage() {
        return getMessage();
    }

    /** The message alone: screens show it as it is. */
    @Override
    public String toString() {
        // Screens toast e.toString(), so this keeps the class name out of the text the user sees.
        return getMessage();
    }
}
