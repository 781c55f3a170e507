/*
 * Wraps Firebase account deletion and reports the outcome in a long snackbar anchored on a given
 * view.
 */
package pls.com.plantsexpertsystem.Utilities;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import pls.com.plantsexpertsystem.R;

/**
 * Account actions on the signed-in Firebase user, and the snackbar that reports them.
 */
public class Authentication {

    public static void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    //deletes the signed-in account and tells the user how it went
    public static void deleteAccount(final Activity activity, final Button button) {
        // Requires a signed-in user, since getCurrentUser() is used without a check. The delete
        // runs asynchronously, and its result arrives in the listener.
        FirebaseAuth.getInstance().getCurrentUser().delete()
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            showSnackbar(button, activity.getString(R.string.account_deleted));
                        } else {
                            // The exception's message is appended straight after the failure text.
                            showSnackbar(button, activity.getString(R.string.delete_failed)
                                    + task.getException().getMessage());
                        }
                    }
                });
    }
}
