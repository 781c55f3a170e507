/*
 * Shows the signed-in Firebase user's photo, name, email, phone, uid and provider, along with a
 * banner ad and a button that hands account deletion to Authentication. onCreate reads the current
 * user once through getUserData, which fills the string fields that the views and the photo click
 * handler then use. With no signed-in user those fields stay null, and the delete button does
 * nothing.
 */
package pls.com.plantsexpertsystem.UIs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import pls.com.plantsexpertsystem.R;
import pls.com.plantsexpertsystem.Utilities.Authentication;
import pls.com.plantsexpertsystem.Utilities.Utils;

public class UserProfile extends AppCompatActivity {
    private FirebaseUser user;
    private FirebaseAuth auth;
    /**
     * Stays null when the user has no photo; it is passed to the image loader and the full-size
     * viewer as it is.
     */
    private String userPhotoUrl;
    private String userName;
    private String userEmail;
    private String phoneNumber;
    private String userId;
    private String dataProvider;
    @BindView(R.id.user_profile_photo)
    ImageView user_image;
    @BindView(R.id.user_profile_name)
    TextView user_name;
    @BindView(R.id.user_profile_email)
    TextView user_email;
    @BindView(R.id.user_profile_phone)
    TextView user_phone;
    @BindView(R.id.user_profile_id)
    TextView user_id;
    @BindView(R.id.provider)
    TextView provider;
    @BindView(R.id.delete_account)
    Button deleteAccount;


    @BindView(R.id.adView)
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);
        auth = FirebaseAuth.getInstance();
        user = auth.getCurrentUser();

        // Must run before the views are filled, since it sets every string field read below.
        getUserData(user);
        Utils.loadUserImage(this, user_image, userPhotoUrl);


        user_name.setText(userName);
        user_email.setText(userEmail);
        user_phone.setText(phoneNumber);
        user_id.setText(userId);
        // Appends after the label text already in the view instead of replacing it.
        // With no signed-in user the label stays alone.
        if (dataProvider != null)
            provider.append(" " + dataProvider);

        Utils.loadBannerAd(mAdView, getApplicationContext());

        deleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the user captured in onCreate, not a fresh lookup, so a null there makes
                // the button do nothing.
                if (user != null) {
                    Authentication.deleteAccount(UserProfile.this, deleteAccount);
                }
            }
        });

        user_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the profile photo full size, with the user's name as its caption.
                Utils.displayImage(UserProfile.this, userPhotoUrl, userName);
            }
        });
    }

    private void getUserData(FirebaseUser user) {
        // With a null user every field keeps its default null, which the views below receive as
        // is.
        if (user != null) {

            if (user.getPhotoUrl() != null) {
                userPhotoUrl = user.getPhotoUrl().toString();
            }
            if (user.getDisplayName() != null) {
                userName = user.getDisplayName();
            } else userName = "";
            if (user.getEmail() != null) {
                userEmail = user.getEmail();
                // if the email string comes back as an empty string, give it the
                // value "Unknown" as well
                if (userEmail.equals("")) {
                    userEmail = getString(R.string.unknown);
                }
            } else {
                userEmail = getString(R.string.unknown);
            }

            if (user.getPhoneNumber() != null) {
                phoneNumber = user.getPhoneNumber();
                // if the phone string comes back as an empty string, give it the
                // value "Unknown" as well
                if (phoneNumber.equals("")) {
                    phoneNumber = getString(R.string.unknown);
                }
            } else {
                phoneNumber = getString(R.string.unknown);
            }

            // The uid and provider id are copied without the fallbacks used for email and phone.
            userId = user.getUid();
            dataProvider = user.getProviderId();
        }
    }
}
