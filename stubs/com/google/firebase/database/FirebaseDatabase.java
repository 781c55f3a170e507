package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database, whose server can't be reached here: an in-memory
 * tree in this process (see DatabaseReference), with the members the app calls.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        // No initialized FirebaseApp is needed here, unlike Firebase, which throws without one.
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
