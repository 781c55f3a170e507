/*
 * Shows the about screen. onCreate inflates the layout, binds the views, installs the toolbar with
 * an up arrow and loads a banner ad only when a connection exists. It then wires each button to a
 * Utils helper: most open one of the fixed URIs, one shows a toast, one goes through a password
 * dialog, and one lists thanks. The up arrow behaves like the back button.
 */
package pls.com.plantsexpertsystem.UIs;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

import pls.com.plantsexpertsystem.R;
import pls.com.plantsexpertsystem.Utilities.Utils;

public class About extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.facebook)
    ImageButton facebook;
    @BindView(R.id.documentation)
    ImageButton doc;
    @BindView(R.id.youtube)
    ImageButton youtube;
    @BindView(R.id.website)
    ImageButton website;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.thanks)
    Button thanks;
    @BindView(R.id.privacy_policy)
    Button privacyPolicy;
    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * These are fixed link targets used by the click handlers below. documentationUri is handed to
     * the password dialog rather than opened directly.
     */
    private final Uri facebookUri = Uri.parse("https://www.facebook.com/example.developer");
    private final Uri documentationUri = Uri.parse("https://drive.google.com/file/d/EXAMPLE_FILE_ID/view?usp=sharing");
    private final Uri youtubeUri = Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID/featured");
    private final Uri privacy = Uri.parse("https://termsfeed.com/privacy-policy/EXAMPLE_POLICY_ID");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come after setContentView, because the fields are looked up in the inflated
        // layout. Before this call they stay null, and setSupportActionBar or the listener setup
        // would throw.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because the toolbar was installed as the
        // action bar on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only load the banner ad when a network connection is available
        if (Utils.isConnected(About.this))
            Utils.loadBannerAd(mAdView, getApplicationContext());

        // The image and the facebook button both open facebookUri.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openUrl(About.this, facebookUri);
            }
        });
        website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The website button opens no link and only shows a short toast.
                Toast.makeText(About.this, R.string.coming_soon,Toast.LENGTH_SHORT).show();
            }
        });
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openUrl(About.this, facebookUri);
            }
        });
        doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.displayInputPasswordDialog(About.this, documentationUri);
            }
        });
        youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openUrl(About.this, youtubeUri);
            }
        });
        thanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.displayThanksList(About.this);
            }
        });
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.openUrl(About.this, privacy);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up navigation as handled after delegating to the back
        // behaviour, which leaves this screen.
        onBackPressed();
        return true;
    }
}
