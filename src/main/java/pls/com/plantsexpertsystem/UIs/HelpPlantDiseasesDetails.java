/*
 * Shows the details of one disease received as a parcelable extra in the launching intent: its
 * photo and name in a collapsing toolbar header, then its type, causes, symptoms and treatment in
 * text views. The causes, symptoms and treatment texts each have an arrow icon whose click handler
 * calls collapseExpandTextView. That method toggles the text between visible and gone and swaps
 * the arrow icon to match. onCreate binds the views and reads the disease before filling any view,
 * and the views depend on that order.
 */
package pls.com.plantsexpertsystem.UIs;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

import pls.com.plantsexpertsystem.Models.HelpDiseaseItem;
import pls.com.plantsexpertsystem.R;
import pls.com.plantsexpertsystem.Utilities.SquareImageView;
import pls.com.plantsexpertsystem.Utilities.Utils;

public class HelpPlantDiseasesDetails extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image)
    SquareImageView imageView;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.disease_type)
    TextView diseaseType;
    @BindView(R.id.causes_arrow)
    ImageView causesArrow;
    @BindView(R.id.disease_causes)
    TextView diseaseCauses;
    @BindView(R.id.symptoms_arrow)
    ImageView symptomsArrow;
    @BindView(R.id.disease_symptoms)
    TextView diseaseSymptoms;
    @BindView(R.id.treat_arrow)
    ImageView treatArrow;
    @BindView(R.id.disease_treat)
    TextView diseaseTreat;
    @BindView(R.id.disease_name)
    TextView diseaseName;
    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * Set once in onCreate from the intent and read only there; this screen runs no database
     * query, so everything shown comes from the parcelled item.
     */
    private HelpDiseaseItem disease;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_plant_diseases_details);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Works only because setSupportActionBar has just installed the bound toolbar as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //get the disease item from the previous activity
        disease = getIntent().getParcelableExtra(getString(R.string.help_disease_object));
        //load the disease image
        Utils.loadPlantImage(this, imageView, disease.getDiseasePhotoUrl());
        //set the toolbar title
        toolbarLayout.setTitle(disease.getDiseaseName());
        //change the color of expanded view to be transparent and let the image be visible
        toolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        //set the disease info
        diseaseName.setText(disease.getDiseaseName());
        diseaseType.setText(disease.getType());
        diseaseCauses.setText(disease.getCauses());
        diseaseSymptoms.setText(disease.getSymptoms());
        diseaseTreat.setText(disease.getTreatMethod());
        //set the banner ad view
        Utils.loadBannerAd(mAdView, getApplicationContext());
        //to collapse and expand the treat, causes, symptoms text views when their respective arrows clicked
        causesArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collapseExpandTextView(diseaseCauses, causesArrow);
            }
        });

        symptomsArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collapseExpandTextView(diseaseSymptoms, symptomsArrow);
            }
        });

        treatArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collapseExpandTextView(diseaseTreat, treatArrow);
            }
        });


    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * The branch is chosen by current visibility. A text that is GONE is shown and its arrow
     * becomes the expand-less icon. Any other state, visible or invisible, is set to GONE and its
     * arrow becomes the expand-more icon. What the first click does therefore depends on the
     * visibility the layout gives each text.
     */
    void collapseExpandTextView(TextView textView, ImageView arrow) {
        //used to collapse and expand textViews
        if (textView.getVisibility() == View.GONE) {
            textView.setVisibility(View.VISIBLE);
            arrow.setImageResource(R.drawable.ic_expand_less_black_24dp);
        } else {
            textView.setVisibility(View.GONE);
            arrow.setImageResource(R.drawable.ic_expand_more_black_24dp);
        }

        ObjectAnimator animation = ObjectAnimator.ofInt(textView, "maxLines", textView.getMaxLines());
        animation.setDuration(200).start();
    }
}
