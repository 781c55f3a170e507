/*
 * Fills the plant diseases activity's view fields from its layout, one id per field with a type
 * check, and nulls them again on unbind.
 */
package pls.com.plantsexpertsystem.UIs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import pls.com.plantsexpertsystem.R;
import pls.com.plantsexpertsystem.Utilities.SquareImageView;

/**
 * Binds each annotated field of the plant diseases activity to its view by id; unbind clears them again.
 */
public class HelpPlantDiseases_ViewBinding implements Unbinder {
  private HelpPlantDiseases target;

  @UiThread
  public HelpPlantDiseases_ViewBinding(HelpPlantDiseases target) {
    // Roots the lookup at the window's decor view, which holds these views only once the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpPlantDiseases_ViewBinding(HelpPlantDiseases target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The header image is looked up as SquareImageView, so the layout's image view must be that
    // class or the bind throws.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", SquareImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.plantName = Utils.findRequiredViewAsType(source, R.id.plant_name, "field 'plantName'", TextView.class);
    target.plantSeason = Utils.findRequiredViewAsType(source, R.id.plant_season, "field 'plantSeason'", TextView.class);
    // A missing id or a view of the wrong class stops the bind with an exception that names the
    // field from the description string.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpPlantDiseases target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageView = null;
    target.toolbarLayout = null;
    target.plantName = null;
    target.plantSeason = null;
    target.recyclerView = null;
    target.mAdView = null;
  }
}
