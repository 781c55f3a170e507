package com.google.firebase.storage;

import android.net.Uri;

/**
 * Stand-in for a Firebase Storage location: a path under the local storage folder.
 */
public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String name) {
        // Unlike Firebase, this neither rejects an empty name nor tidies slashes.
        return new StorageReference(path.isEmpty() ? name : path + "/" + name);
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(path, uri);
    }
}
