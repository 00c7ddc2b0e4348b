/*
 * Holds one row of the friends list as two public strings, set once by the constructor.
 */
package com.km.facebookutil;

/**
 * A person in the friends list: the Graph id ("me" for the signed-in user) and the name shown.
 */
public class Friend {

    public String id;
    public String name;

    public Friend(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
