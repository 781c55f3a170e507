package com.google.firebase.storage;

/**
 * Stand-in for Firebase Storage, whose server can't be reached here: files go to a folder of the
 * app's own (see UploadTask), with the members the app calls.
 */
public class FirebaseStorage {
    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        // No initialized FirebaseApp is needed here, unlike Firebase, which throws without one.
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
