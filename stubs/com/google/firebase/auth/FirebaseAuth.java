package com.google.firebase.auth;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for Firebase Auth, a sign-in service that is not rebuilt here. The signed-in user
 * is read once from the settings file firebase-auth.properties (stubs/); a file without a uid
 * means nobody is signed in. Deleting the user signs it out.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            // Unlike Firebase, no stored session is restored: the user comes from the properties
            // file, read only on the first call.
            instance = new FirebaseAuth();
            Properties settings = new Properties();
            try (InputStream in = FirebaseAuth.class.getResourceAsStream("/firebase-auth.properties")) {
                settings.load(in);
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("firebase-auth.properties can't be read", e);
            }
            if (settings.getProperty("uid") != null) {
                instance.currentUser = new FirebaseUser(settings.getProperty("uid"),
                        settings.getProperty("displayName"), settings.getProperty("email"),
                        settings.getProperty("phoneNumber"), settings.getProperty("photoUrl"),
                        settings.getProperty("providerId"));
            }
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    //not in Firebase's API: lets a test sign a user of its own in
    public void signIn(FirebaseUser user) {
        currentUser = user;
    }

    public void signOut() {
        currentUser = null;
    }
}
