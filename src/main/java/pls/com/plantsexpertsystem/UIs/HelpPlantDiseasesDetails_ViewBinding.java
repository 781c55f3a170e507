/*
 * Connects HelpPlantDiseasesDetails to its layout. The constructor looks up each view by id under
 * the given root and stores it in the matching activity field, and unbind sets all those fields
 * back to null. The one-argument constructor uses the activity window's decor view as the root, so
 * it must run after setContentView. unbind can succeed once; a second call finds the target
 * already cleared and throws.
 */
package pls.com.plantsexpertsystem.UIs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import pls.com.plantsexpertsystem.R;
import pls.com.plantsexpertsystem.Utilities.SquareImageView;

public class HelpPlantDiseasesDetails_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private HelpPlantDiseasesDetails target;

  @UiThread
  public HelpPlantDiseasesDetails_ViewBinding(HelpPlantDiseasesDetails target) {
    // Searches the whole window, which holds the content view only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpPlantDiseasesDetails_ViewBinding(HelpPlantDiseasesDetails target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is not in the layout or the view has another type,
    // and the quoted field name labels that failure.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", SquareImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.diseaseName = Utils.findRequiredViewAsType(source, R.id.disease_name, "field 'diseaseName'", TextView.class);
    target.diseaseType = Utils.findRequiredViewAsType(source, R.id.disease_type, "field 'diseaseType'", TextView.class);
    target.causesArrow = Utils.findRequiredViewAsType(source, R.id.causes_arrow, "field 'causesArrow'", ImageView.class);
    target.diseaseCauses = Utils.findRequiredViewAsType(source, R.id.disease_causes, "field 'diseaseCauses'", TextView.class);
    target.symptomsArrow = Utils.findRequiredViewAsType(source, R.id.symptoms_arrow, "field 'symptomsArrow'", ImageView.class);
    target.diseaseSymptoms = Utils.findRequiredViewAsType(source, R.id.disease_symptoms, "field 'diseaseSymptoms'", TextView.class);
    target.treatArrow = Utils.findRequiredViewAsType(source, R.id.treat_arrow, "field 'treatArrow'", ImageView.class);
    target.diseaseTreat = Utils.findRequiredViewAsType(source, R.id.disease_treat, "field 'diseaseTreat'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the views can still be
    // nulled through it.
    HelpPlantDiseasesDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views; this list must cover the
    // same fields the constructor assigns.
    target.toolbar = null;
    target.imageView = null;
    target.toolbarLayout = null;
    target.diseaseName = null;
    target.diseaseType = null;
    target.causesArrow = null;
    target.diseaseCauses = null;
    target.symptomsArrow = null;
    target.diseaseSymptoms = null;
    target.treatArrow = null;
    target.diseaseTreat = null;
    target.mAdView = null;
  }
}
