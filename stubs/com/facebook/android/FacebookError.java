/*
 * Stand-in for Facebook's SDK error: an "error" object that the Graph server answered.
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {

    public FacebookError(String message) {
        super(message);
    }
}
