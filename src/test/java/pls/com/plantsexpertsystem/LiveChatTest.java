/*
 * Robolectric tests of the LiveChat screen. Each test signs in a user and opens the chat through
 * Screens, then acts on the views. It waits with Screens.settle until the list, notifications,
 * toasts or dialogs reach the expected state. send and lastRow measure against the message count
 * taken before each action, countShowing looks only at rows currently laid out, and notice reads
 * the first posted notification.
 */
package pls.com.plantsexpertsystem;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import pls.com.plantsexpertsystem.UIs.LiveChat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 5 to 7: text and photo messages through the database and storage stand-ins, and taps on
 * messages. The in-memory database lives as long as the test run, so each test finds its own
 * messages by their text.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<LiveChat> controller;
    private LiveChat chat;
    private RecyclerView list;

    @Before
    public void openChat() {
        // The user is signed in before the screen opens; the name Ann is what the profile-picture
        // dialog's title is checked against later.
        FirebaseAuth.getInstance().signIn(new FirebaseUser("u1", "Ann", "ann@example.com", null,
                "android.resource://pls.com.plantsexpertsystem/drawable/ic_avatar", "password"));
        // The controller is kept so tests can drive pause, stop, restart and resume on the same
        // activity.
        controller = Screens.fromMenu(R.id.live_chat, LiveChat.class);
        chat = controller.get();
        list = (RecyclerView) chat.findViewById(R.id.message_list);
    }

    private int countShowing(String text) {
        int count = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Photo rows hide sender_message, so the visibility check keeps them out of the count.
            TextView message = (TextView) list.getChildAt(i).findViewById(R.id.sender_message);
            if (message.getVisibility() == View.VISIBLE && text.equals(message.getText().toString())) {
                count++;
            }
        }
        return count;
    }

    private int messages() {
        // Zero until the chat has set an adapter on the list.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    //the newest row, once the list shows the given number of messages scrolled to the end
    private View lastRow(final int messages) throws InterruptedException {
        // With 5 messages, this waits until the adapter holds 5 and the last laid-out child is
        // position 4, meaning the list has scrolled to the newest message.
        Screens.settle(() -> messages() == messages && list.getChildCount() > 0
                && list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1)) == messages - 1);
        return list.getChildAt(list.getChildCount() - 1);
    }

    private View send(String text) throws InterruptedException {
        // Counted before sending, so the expected total is relative to the current count and not a
        // fixed number.
        int before = messages();
        ((EditText) chat.findViewById(R.id.message_editText)).setText(text);
        chat.findViewById(R.id.send).performClick();
        return lastRow(before + 1);
    }

    //the upload notification's text, once there is one
    private String notice() {
        List<Notification> all = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Null until something is posted, which lets settle keep polling.
        return all.isEmpty() ? null : shadowOf(all.get(0)).getContentText().toString();
    }

    private void pickImage(File file) {
        chat.findViewById(R.id.image_picker).performClick();
        Intent chooser = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The picker goes out as a chooser wrapping the real intent, whose type must be
        // image/jpeg. The result then delivers the file's uri as the picked image.
        assertEquals("image/jpeg", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadowOf(chat).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void sentTextShowsWithItsTimeAndClearsTheField() throws InterruptedException {
        View row = send("Are my tomato leaves blighted?");
        assertFalse(((TextView) row.findViewById(R.id.message_time)).getText().toString().isEmpty());
        assertEquals(View.GONE, row.findViewById(R.id.sender_photo).getVisibility());
        // Sending also empties the field and leaves no progress bar showing.
        assertEquals("", ((EditText) chat.findViewById(R.id.message_editText)).getText().toString());
        assertEquals(View.GONE, chat.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void sendIsEnabledOnlyForNonBlankText() {
        EditText field = (EditText) chat.findViewById(R.id.message_editText);
        Button send = (Button) chat.findViewById(R.id.send);
        field.setText("   ");
        assertFalse(send.isEnabled());
        // A blank field both disables send and turns its background gray.
        assertEquals(context.getResources().getColor(R.color.gray), ((ColorDrawable) send.getBackground()).getColor());
        field.setText(" hi ");
        assertTrue(send.isEnabled());
        field.setText("");
        assertFalse(send.isEnabled());
    }

    @Test
    public void offlineSendSaysSoAndPushesNothing() throws InterruptedException {
        // With no active network, the send must report auth_no_internet in a snackbar and add no
        // visible row.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) chat.findViewById(R.id.message_editText)).setText("offline message");
        chat.findViewById(R.id.send).performClick();
        Screens.settle(() -> context.getString(R.string.auth_no_internet).equals(Screens.snackbar(chat)));
        assertEquals(0, countShowing("offline message"));
    }

    @Test
    public void pickedImageIsCopiedToStorageAndShowsAsAPicture() throws Exception {
        byte[] bytes = new byte[40000];
        // A fixed seed gives the same 40000 bytes on each run, so the stored copy can be compared
        // byte for byte.
        new Random(7).nextBytes(bytes);
        File file = new File(context.getCacheDir(), "leaf.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        int before = messages();
        pickImage(file);
        View row = lastRow(before + 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.sender_photo).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.sender_message).getVisibility());
        File copy = new File(context.getFilesDir(), "storage/chat_images/leaf.jpg");
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));

        // Tapping the photo opens a dialog, and the upload notification has reached its completed
        // text.
        row.findViewById(R.id.sender_photo).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(context.getString(R.string.Upload_Complete), notice());
    }

    @Test
    public void uploadLeftRunningWhenTheUserLeavesStillPostsThePhoto() throws Exception {
        //a pipe, so the upload waits for its bytes until the user has left the chat
        File pipe = new File(context.getCacheDir(), "slow.jpg");
        // Needs a host that has a mkfifo command; waitFor makes sure the pipe exists before the
        // picker gets its uri.
        new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor();
        int before = messages();
        pickImage(pipe);
        controller.pause().stop();
        // Opening a pipe for writing blocks until a reader opens it, so this line waits for the
        // upload to start reading while the activity is stopped.
        try (FileOutputStream out = new FileOutputStream(pipe)) {
            out.write(new byte[1000]);
        }
        Screens.settle(() -> context.getString(R.string.Upload_Complete).equals(notice()));
        // Returning to the chat must show the photo posted while the screen was stopped.
        controller.restart().resume();
        assertEquals(View.VISIBLE, lastRow(before + 1).findViewById(R.id.sender_photo).getVisibility());
    }

    @Test
    public void unreadableImageShowsTheFailureToast() throws InterruptedException {
        // The file is never created, so reading it fails and the chat must show the upload_failed
        // toast.
        pickImage(new File(context.getCacheDir(), "missing.jpg"));
        Screens.settle(() -> context.getString(R.string.upload_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingAndComingBackShowsEachMessageOnce() throws InterruptedException {
        send("first visit");
        int count = messages();
        controller.pause().resume();
        // Waits for the list to show the same count again after resuming.
        lastRow(count);
        // Runs pending main-thread work, so a duplicate delivery would be counted before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(count, messages());
        assertEquals(1, countShowing("first visit"));
    }

    @Test
    public void tapsOnAMessageEnlargeThePictureAndLongPressCopiesIt() throws InterruptedException {
        View row = send("copy me");
        row.findViewById(R.id.sender_profile).performClick();
        Dialog picture = ShadowDialog.getLatestDialog();
        // alertTitle is the appcompat dialog's title view; it must hold the sender's name.
        assertEquals("Ann", ((TextView) picture.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        picture.dismiss();

        row.performLongClick();
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 is the single copy entry of the long-press menu.
        shadowOf(popup.getListView()).performItemClick(0);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
