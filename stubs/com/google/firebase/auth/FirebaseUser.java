package com.google.firebase.auth;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for a Firebase Auth user: the profile it was made with, and delete(), which signs it
 * out.
 */
public class FirebaseUser {
    private final String uid;
    private final String displayName;
    private final String email;
    private final String phoneNumber;
    private final String photoUrl;
    private final String providerId;

    public FirebaseUser(String uid, String displayName, String email, String phoneNumber, String photoUrl,
                        String providerId) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.photoUrl = photoUrl;
        this.providerId = providerId;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Uri getPhotoUrl() {
        return TextUtils.isEmpty(photoUrl) ? null : Uri.parse(photoUrl);
    }

    public String getProviderId() {
        return providerId;
    }

    /**
     * Always succeeds at once and only signs this user out if it is current. Firebase instead
     * deletes the account on its servers asynchronously, and that can fail.
     */
    public Task<Void> delete() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() == this) {
            auth.signOut();
        }
        return Tasks.forResult(null);
    }
}
