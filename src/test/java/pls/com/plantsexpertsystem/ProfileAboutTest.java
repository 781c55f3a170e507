/*
 * Robolectric tests for the profile and About screens and the banner ad on both, each opened
 * through the start screen's menu. Before opening the profile, a test signs its own user into
 * FirebaseAuth. That has to happen before fromMenu, because the screen is set up inside that call.
 * About's documentation link sits behind a password dialog, which enterPassword fills in and
 * confirms. The banner's text comes from AdView, which reads "Test ad" only once loadAd has run.
 */
package pls.com.plantsexpertsystem;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import pls.com.plantsexpertsystem.UIs.About;
import pls.com.plantsexpertsystem.UIs.UserProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 8 to 10: the user profile, About's links and dialogs, and the banner ads.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAboutTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Replaces whichever user the properties file signed in with the given one, so each test sees
     * its own profile.
     */
    private UserProfile profileOf(FirebaseUser user) {
        FirebaseAuth.getInstance().signIn(user);
        return Screens.fromMenu(R.id.user_profile, UserProfile.class).get();
    }

    private About about() {
        return Screens.fromMenu(R.id.about, About.class).get();
    }

    /**
     * Opens the password dialog, types into it, confirms, and then runs pending main-looper work.
     * That way the toast or started intent already exists when the caller checks for it.
     */
    private void enterPassword(About about, String password) {
        about.findViewById(R.id.documentation).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view sits in appcompat's custom frame, and the first child of that
        // frame is used as the password field.
        ViewGroup custom = (ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom);
        ((EditText) custom.getChildAt(0)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileShowsTheSignedInUserAndEnlargesThePhoto() {
        UserProfile profile = profileOf(new FirebaseUser("uid-7", "Ann Grower", "ann@example.com", "+1 555 0100",
                "android.resource://pls.com.plantsexpertsystem/drawable/ic_avatar", "google.com"));
        assertEquals("Ann Grower", text(profile, R.id.user_profile_name));
        assertEquals("ann@example.com", text(profile, R.id.user_profile_email));
        assertEquals("+1 555 0100", text(profile, R.id.user_profile_phone));
        assertEquals("uid-7", text(profile, R.id.user_profile_id));
        // The provider line is the provider label from resources, a space, and the user's provider
        // id.
        assertEquals(context.getString(R.string.provider) + " google.com", text(profile, R.id.provider));
        // Robolectric reports an active network by default, so the screen loads the banner and it
        // shows its text.
        assertEquals("Test ad", text(profile, R.id.adView));

        // Tapping the photo opens a dialog whose title, read from appcompat's alert title view, is
        // the user's name.
        profile.findViewById(R.id.user_profile_photo).performClick();
        Dialog photo = ShadowDialog.getLatestDialog();
        assertEquals("Ann Grower", ((TextView) photo.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void emptyEmailAndMissingPhoneShowUnknown() {
        // An empty email and a null phone both fall back to the unknown label. The null photo URL
        // also passes through, and getPhotoUrl turns it into null.
        UserProfile profile = profileOf(new FirebaseUser("uid-8", "Bo", "", null, null, "phone"));
        assertEquals(context.getString(R.string.unknown), text(profile, R.id.user_profile_email));
        assertEquals(context.getString(R.string.unknown), text(profile, R.id.user_profile_phone));
    }

    @Test
    public void deleteSignsTheUserOutAndSaysSo() throws InterruptedException {
        final UserProfile profile = profileOf(new FirebaseUser("uid-9", "Cy", "cy@example.com", null, null, "password"));
        profile.findViewById(R.id.delete_account).performClick();
        // The result is reported through a snackbar once the delete task finishes, so the test
        // waits for that text. Afterwards the current user is null because delete signs the user
        // out.
        Screens.settle(() -> context.getString(R.string.account_deleted).equals(Screens.snackbar(profile)));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void aboutOpensLinksAndShowsNotices() {
        About about = about();
        about.findViewById(R.id.facebook).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://www.facebook.com/example.developer"), intent.getData());

        // The website button only shows a toast. assertNull holds because the Facebook intent was
        // already taken, and nothing new was started.
        about.findViewById(R.id.website).performClick();
        assertEquals(context.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(about).getNextStartedActivity());

        about.findViewById(R.id.thanks).performClick();
        AlertDialog thanks = (AlertDialog) ShadowDialog.getLatestDialog();
        // The thanks dialog must list exactly the thanks_list array; the first entry is compared
        // as a sample of the order.
        String[] names = context.getResources().getStringArray(R.array.thanks_list);
        assertEquals(names.length, thanks.getListView().getAdapter().getCount());
        assertEquals(names[0], thanks.getListView().getAdapter().getItem(0));
        assertEquals("Test ad", text(about, R.id.adView));
    }

    @Test
    public void documentationOpensOnlyWithTheRightPassword() {
        About about = about();
        // A wrong password shows a toast and starts nothing.
        enterPassword(about, "wrong");
        assertEquals(context.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(about).getNextStartedActivity());

        // The correct password is read from resources, so the test still holds if its value
        // changes; a view intent for the documentation file must then start.
        enterPassword(about, context.getString(R.string.documentation_password));
        assertEquals(Uri.parse("https://drive.google.com/file/d/EXAMPLE_FILE_ID/view?usp=sharing"),
                shadowOf(about).getNextStartedActivity().getData());
    }

    @Test
    public void aboutLoadsNoBannerOffline() {
        // With no active network set before About is built, the banner's text stays empty, which
        // shows that loadAd was never called.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("", text(about(), R.id.adView));
    }
}
