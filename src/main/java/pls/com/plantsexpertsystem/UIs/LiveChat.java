/*
 * Runs a group chat screen backed by Firebase: typed text and images picked from the device are
 * pushed as ChatMessageItem records under one database node, and a child listener reads every
 * record back into arrayMessageList, which feeds a RecyclerView. The listener is attached in
 * onCreate and onResume and removed in onPause, and removing it also clears the list, so each
 * attach rebuilds the list from the messages the database replays. An image message is posted only
 * after its file uploads to Firebase Storage, with progress shown in a single notification.
 * Tapping a sender's icon or an image in the list opens it full size through the item click
 * callbacks.
 */
package pls.com.plantsexpertsystem.UIs;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pls.com.plantsexpertsystem.Adapters.ChatMessageAdapter;
import pls.com.plantsexpertsystem.Models.ChatMessageItem;
import pls.com.plantsexpertsystem.R;
import pls.com.plantsexpertsystem.Utilities.Authentication;
import pls.com.plantsexpertsystem.Utilities.ItemClickCallback;
import pls.com.plantsexpertsystem.Utilities.Utils;

/**
 * The adapter reports taps by list position, and the callbacks below read that position straight
 * from arrayMessageList.
 */
public class LiveChat extends AppCompatActivity implements ItemClickCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.message_list)
    RecyclerView messageList;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.message_editText)
    EditText messageEditText;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.image_picker)
    ImageButton imagePicker;

    /**
     * Request code for the image chooser; onActivityResult acts on a result only when it carries
     * this code together with RESULT_OK.
     */
    private static final int RC_PHOTO_PICKER = 475;

    /**
     * Enforced by an InputFilter in onCreate, so text typed or pasted past this length is cut off
     * as it is entered, not rejected when sending.
     */
    private static final int DEFAULT_MSG_LENGTH_LIMIT = 500;
    /**
     * Every progress and completion update posts under this one id, so they replace each other in
     * one notification instead of stacking up.
     */
    private static final int NOTIFICATION_ID = 1008;

    private FirebaseDatabase firebaseDatabase;
    /**
     * Points at the chat messages node; both the pushes that send messages and the child listener
     * that reads them use it.
     */
    private DatabaseReference databaseReference;
    private FirebaseAuth auth;
    private FirebaseUser user;
    private FirebaseStorage firebaseStorage;
    /**
     * Folder for chat images; each upload goes under it, named by the picked file's last path
     * segment.
     */
    private StorageReference storageReference;
    private NotificationManager notificationManager;
    /**
     * Set fresh for each upload in onActivityResult and then used by that upload's progress and
     * complete listeners.
     */
    private NotificationCompat.Builder builder;

    /**
     * Holds messages in the order onChildAdded delivered them. The adapter is handed this same
     * list, so positions passed to onIconClick and onImageClick index into it.
     */
    private List<ChatMessageItem> arrayMessageList;
    /**
     * Non-null exactly while a listener is registered on databaseReference; attach and detach test
     * it so the listener is never registered twice.
     */
    private ChildEventListener childEventListener;

    /**
     * Shared by text and image messages, so both store the time as text in the same format.
     * SimpleDateFormat is not thread-safe; it is only used from click and upload callbacks, which
     * run on the main thread.
     */
    private static final DateFormat df = new SimpleDateFormat("EEE, d MMM yyyy, hh:mm a");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_chat);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Hidden when the first message arrives or the read is cancelled; a chat with no messages
        // leaves it showing.
        progressBar.setVisibility(View.VISIBLE);

        firebaseDatabase = FirebaseDatabase.getInstance();
        firebaseStorage = FirebaseStorage.getInstance();
        auth = FirebaseAuth.getInstance();
        user = auth.getCurrentUser();
        databaseReference = firebaseDatabase.getReference().child(getString(R.string.chat_messages));

        storageReference = firebaseStorage.getReference().child(getString(R.string.chat_images));


        arrayMessageList = new ArrayList<>();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        messageList.setLayoutManager(layoutManager);

        // Only warns; setup continues, and each send tap checks the connection again.
        if (!Utils.isConnected(this))
            Authentication.showSnackbar(toolbar, getString(R.string.auth_no_internet));


        //listen for messages in database
        attachDatabaseReadListener();

        //make button enabled when edit text is not empty
        handleEditText(messageEditText, send);

        //set max message lenght to 500
        messageEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_MSG_LENGTH_LIMIT)});


        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isConnected(LiveChat.this)) {

                    //get current time with the desired format
                    String timeStamp = df.format(Calendar.getInstance().getTime());

                    ChatMessageItem message;

                    // The profile photo is optional; without one, that slot of the message holds
                    // null.
                    if (user.getPhotoUrl() == null) {

                        // The second argument is the image URL, null here because this is a text
                        // message.
                        message = new ChatMessageItem(user.getDisplayName(), null,
                                messageEditText.getText().toString(), null, timeStamp);
                    } else {
                        message = new ChatMessageItem(user.getDisplayName(), null,
                                messageEditText.getText().toString(), user.getPhotoUrl().toString(), timeStamp);
                    }

                    // push() creates a new child key ordered by creation time, so every message
                    // gets its own entry, and the listener reports it as added, including on the
                    // sender's own screen.
                    databaseReference.push().setValue(message);
                    // Clearing the box fires the text watcher, which disables send again until
                    // something is typed.
                    messageEditText.setText("");
                } else {
                    Authentication.showSnackbar(send, getString(R.string.auth_no_internet));
                }
            }
        });


        imagePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick returns a different result code and is ignored.
        if (requestCode == RC_PHOTO_PICKER && resultCode == RESULT_OK) {
            Uri selectedImageUri = data.getData();
            // Get a reference
            final StorageReference photoRef = storageReference.child(selectedImageUri.getLastPathSegment());
            // When offline, the connection check comes after the reference is built, but nothing
            // is uploaded and only a toast is shown.
            if (Utils.isConnected(this)) {
                Uri userProfileUri = user.getPhotoUrl();
                String userProfileStr = null;
                if (userProfileUri != null) {
                    userProfileStr = userProfileUri.toString();
                }

                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                builder = new NotificationCompat.Builder(getApplicationContext());
                builder.setContentTitle(getString(R.string.Picture_upload))
                        .setContentText(getString(R.string.Uploading_in_progress))
                        .setSmallIcon(R.mipmap.icc_launcher);

                // Copied into a final local so the anonymous success listener can read it.
                final String finalUserProfileStr = userProfileStr;
                // Upload file to Firebase Storage
                photoRef.putFile(selectedImageUri)
                        .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                            // This listener and the complete one are not tied to the activity, so
                            // an upload still running when the user leaves is posted and its
                            // notification finished.
                            @Override

                            //When the image has successfully uploaded, we get its download URL

                            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                                // The time is taken when the upload finishes, not when the image
                                // was picked, so the message is stamped and appears in the list
                                // only then.
                                String timeStamp = df.format(Calendar.getInstance().getTime());

                                // The message carries the image's download URL.
                                ChatMessageItem message = new ChatMessageItem(user.getDisplayName(),
                                        taskSnapshot.getDownloadUrl().toString(), null, finalUserProfileStr,timeStamp);

                                databaseReference.push().setValue(message);


                            }

                        }).addOnFailureListener(LiveChat.this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        //if the upload isnt successful

                        Toast.makeText(LiveChat.this, getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();

                    }
                }).addOnProgressListener(LiveChat.this, new OnProgressListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                        // Bytes sent as a whole percent, e.g. 250 of 1000 bytes gives 100 * 250 /
                        // 1000 = 25. Multiplying by 100 before dividing keeps the whole-number
                        // division from dropping to 0.
                        int progress = (int) ((100 * taskSnapshot.getBytesTransferred()) / taskSnapshot
                                .getTotalByteCount());
                        // Maximum 100, and false makes the bar show the actual percent instead of
                        // spinning.
                        builder.setProgress(100, progress, false);
                        notificationManager.notify(NOTIFICATION_ID, builder.build());

                    }
                }).addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
                        // Runs after success and failure alike, and says which. setProgress(0, 0,
                        // false) removes the bar from the notification.
                        builder.setContentText(getString(task.isSuccessful() ? R.string.Upload_Complete
                                : R.string.upload_failed)).setProgress(0, 0, false);
                        notificationManager.notify(NOTIFICATION_ID, builder.build());
                    }
                });
            } else {
                Toast.makeText(this, getString(R.string.auth_no_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after onCreate the listener already exists, so this does nothing.
        // After a pause it registers a new one, and the database replays every message into the
        // emptied list.
        attachDatabaseReadListener();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops updates while the screen is hidden and empties the list, pairing with the
        // re-attach in onResume.
        detatchDatabaseReadListener();
    }

    //back button
    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow in the toolbar acts the same as the back button, and returning true marks
        // the event handled.
        onBackPressed();
        return true;
    }


    @Override
    public void onIconClick(int position) {
        // Shows that message's profile photo full size, with the sender's name as its caption.
        String userName = arrayMessageList.get(position).getUserName();
        String ImageUrl = arrayMessageList.get(position).getProfileImage();
        Utils.displayImage(LiveChat.this, ImageUrl, userName);
    }

    @Override
    public void onImageClick(int position) {
        // For an image message, getPhotoUrl holds the uploaded image's download URL; it is shown
        // with no caption.
        String ImageUrl = arrayMessageList.get(position).getPhotoUrl();
        Utils.displayImage(LiveChat.this, ImageUrl, null);
    }

    private void pickImage() {
        // Allow user to pick an image from Gallery or other registered apps
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Only JPEG content is offered, and EXTRA_LOCAL_ONLY asks for data already on the device.
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        // The chooser's result comes back to onActivityResult tagged with RC_PHOTO_PICKER.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.compelete_using)), RC_PHOTO_PICKER);
    }

    //checks if edit text not empty
    private void handleEditText(EditText editText, final Button button) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace-only input count as empty, e.g. three spaces trim to
                // length 0 and keep send disabled and gray.
                if (s.toString().trim().length() > 0) {
                    button.setEnabled(true);
                    button.setBackgroundColor(getResources().getColor(R.color.colorAccent));


                } else {
                    button.setEnabled(false);
                    button.setBackgroundColor(getResources().getColor(R.color.gray));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    //attach the listener only once; it is removed again in onPause
    private void attachDatabaseReadListener() {
        // Skipped when a listener is already registered, which is why the calls from both onCreate
        // and onResume add only one.
        if (childEventListener == null) {
            childEventListener = new ChildEventListener() {


                //this method gets the snapshot in database and pass it to arraylist
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    // Maps the snapshot onto ChatMessageItem fields by name.
                    ChatMessageItem message = dataSnapshot.getValue(ChatMessageItem.class);
                    arrayMessageList.add(message);
                    // A new adapter over the same list is built and set for each added message, so
                    // the list view is refreshed every time one arrives.
                    ChatMessageAdapter adapter = new ChatMessageAdapter(LiveChat.this, arrayMessageList, messageList);
                    //set click on user image
                    adapter.setItemClickCallback(LiveChat.this);
                    messageList.setAdapter(adapter);
                    // Scrolls to the newest message, e.g. with 3 messages getItemCount is 3 and
                    // the view moves to position 2.
                    messageList.scrollToPosition(adapter.getItemCount() - 1);

                    // Hidden as soon as any message arrives, whether it was replayed or just sent.
                    progressBar.setVisibility(View.GONE);


                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {

                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A denied or cancelled read stops the bar and says why.
                    progressBar.setVisibility(View.GONE);
                    Authentication.showSnackbar(toolbar, databaseError.getMessage());
                }
            };
            databaseReference.addChildEventListener(childEventListener);
        }
    }

    private void detatchDatabaseReadListener() {
        if (childEventListener != null) {
            // Unregisters before the field is nulled, so a later attach will add exactly one new
            // listener.
            databaseReference.removeEventListener(childEventListener);
            childEventListener = null;
            // Needed because re-attaching replays every existing message; keeping the old entries
            // would show each message twice.
            arrayMessageList.clear();
        }
    }


}
