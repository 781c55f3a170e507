package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's error. The in-memory tree never cancels a listener,
 * so none is ever made.
 */
public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
