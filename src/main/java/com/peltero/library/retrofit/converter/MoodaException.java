/*
 * Unchecked exception whose message BaseObserver shows to the user as it is.
 */
package com.peltero.library.retrofit.converter;

public class MoodaException extends RuntimeException {

    public MoodaException(String message) {
        super(message);
    }

}
