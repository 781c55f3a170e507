/*
 * Static helpers used across the screens. Image loading goes through Glide with the calling
 * activity, which ties each request to that activity's lifecycle, and displayImage reuses
 * loadUserImage for its dialog. Dialogs are AppCompat AlertDialogs, and the password dialog passes
 * a correct entry on to openUrl.
 */
package pls.com.plantsexpertsystem.Utilities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import pls.com.plantsexpertsystem.R;

/**
 * Helpers shared by the screens: connectivity, image loading, dialogs, links and banner ads.
 */
public class Utils {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null and so false; a network that exists but is not yet
        // connected also gives false.
        return info != null && info.isConnected();
    }

    public static void loadPlantImage(Activity activity, ImageView imageView, String url) {
        // Loading into a view cancels any earlier request on that same view, so recycled list
        // cells do not get stale pictures.
        Glide.with(activity).load(url).into(imageView);
    }

    //a missing url shows the placeholder avatar
    public static void loadUserImage(Activity activity, ImageView imageView, String url) {
        Glide.with(activity).load(url).error(R.drawable.ic_avatar).into(imageView);
    }

    //the bar shows until the picture has loaded or failed
    public static void loadChatImage(Activity activity, ImageView imageView, String url, final ProgressBar progressBar) {
        // Shown before the request starts; both callbacks hide it, so the bar never stays visible
        // after a finished or failed load.
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(activity).load(url).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide carry on as usual and set the error image or the
                // loaded picture itself.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(imageView);
    }

    //shows the picture enlarged, under the title when there is one
    public static void displayImage(Activity activity, String url, String title) {
        ImageView imageView = new ImageView(activity);
        // Lets the view's height follow the picture's aspect ratio once the frame fixes its width.
        imageView.setAdjustViewBounds(true);
        // Wrapped so the picture keeps a wrap_content height, which Glide sizes to the screen.
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Goes through loadUserImage, so a failed load shows the avatar image in the dialog.
        loadUserImage(activity, imageView, url);
        new AlertDialog.Builder(activity).setTitle(title).setView(frame).show();
    }

    //offers to copy a long pressed message to the clipboard
    public static void displayPopupMenu(final Activity activity, final String text) {
        // The menu has one item, so the tapped index is not checked.
        new AlertDialog.Builder(activity).setItems(new String[]{activity.getString(R.string.copy)},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clip is labelled with the app name; only the text is copied.
                        clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.app_name), text));
                        Toast.makeText(activity, R.string.copied, Toast.LENGTH_SHORT).show();
                    }
                }).show();
    }

    public static void loadBannerAd(AdView adView, Context context) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void openUrl(Activity activity, Uri uri) {
        // Throws ActivityNotFoundException when no installed app can view the uri.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    //opens the link only when the documentation password is right
    public static void displayInputPasswordDialog(final Activity activity, final Uri uri) {
        final EditText input = new EditText(activity);
        // The password variation masks the typed characters.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // A null listener on cancel just dismisses the dialog.
        new AlertDialog.Builder(activity).setTitle(R.string.enter_password).setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An exact, case-sensitive match against the string resource with no
                        // trimming, so a trailing space counts as wrong.
                        if (input.getText().toString().equals(activity.getString(R.string.documentation_password))) {
                            openUrl(activity, uri);
                        } else {
                            Toast.makeText(activity, R.string.wrong_password, Toast.LENGTH_SHORT).show();
                        }
                    }
                }).show();
    }

    public static void displayThanksList(Activity activity) {
        // With a null listener, tapping an entry only closes the dialog.
        new AlertDialog.Builder(activity).setTitle(R.string.thanks).setItems(R.array.thanks_list, null).show();
    }
}
