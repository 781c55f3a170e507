/*
 * Assigns the About activity's annotated view fields by looking up each id under a root view and
 * checking its type, and clears them all on unbind.
 */
package pls.com.plantsexpertsystem.UIs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import pls.com.plantsexpertsystem.R;

/**
 * Binds each annotated field of the About screen to its view by id; unbind clears them again.
 */
public class About_ViewBinding implements Unbinder {
  private About target;

  @UiThread
  public About_ViewBinding(About target) {
    // Uses the window's decor view as root, so this must run after setContentView or the ids will
    // not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public About_ViewBinding(About target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent
    // or the view is of another class, so a layout change shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.facebook = Utils.findRequiredViewAsType(source, R.id.facebook, "field 'facebook'", ImageButton.class);
    target.doc = Utils.findRequiredViewAsType(source, R.id.documentation, "field 'doc'", ImageButton.class);
    target.youtube = Utils.findRequiredViewAsType(source, R.id.youtube, "field 'youtube'", ImageButton.class);
    target.website = Utils.findRequiredViewAsType(source, R.id.website, "field 'website'", ImageButton.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.thanks = Utils.findRequiredViewAsType(source, R.id.thanks, "field 'thanks'", Button.class);
    target.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'privacyPolicy'", Button.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    About target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on its views once they are unbound.
    target.toolbar = null;
    target.facebook = null;
    target.doc = null;
    target.youtube = null;
    target.website = null;
    target.image = null;
    target.thanks = null;
    target.privacyPolicy = null;
    target.mAdView = null;
  }
}
