/*
 * Connects UserProfile's annotated view fields to views in its layout and releases them again. The
 * constructors look up each id under a root view and cast it to the field's type, and unbind sets
 * every field back to null. unbind may run only once for each binding object.
 */
package pls.com.plantsexpertsystem.UIs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import pls.com.plantsexpertsystem.R;

public class UserProfile_ViewBinding implements Unbinder {
  private UserProfile target;

  @UiThread
  public UserProfile_ViewBinding(UserProfile target) {
    // Uses the window's decor view as the root, so any id in the activity's whole view tree can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfile_ViewBinding(UserProfile target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field description in its message, when the id is missing
    // or the view has another type, so a layout without one of these ids fails as soon as binding
    // runs.
    target.user_image = Utils.findRequiredViewAsType(source, R.id.user_profile_photo, "field 'user_image'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_profile_name, "field 'user_name'", TextView.class);
    target.user_email = Utils.findRequiredViewAsType(source, R.id.user_profile_email, "field 'user_email'", TextView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_profile_phone, "field 'user_phone'", TextView.class);
    target.user_id = Utils.findRequiredViewAsType(source, R.id.user_profile_id, "field 'user_id'", TextView.class);
    target.provider = Utils.findRequiredViewAsType(source, R.id.provider, "field 'provider'", TextView.class);
    target.deleteAccount = Utils.findRequiredViewAsType(source, R.id.delete_account, "field 'deleteAccount'", Button.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfile target = this.target;
    // A second unbind throws; target is cleared right after this check, so the check catches every
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the binding object no longer holds the activity's views once
    // it is unbound.
    target.user_image = null;
    target.user_name = null;
    target.user_email = null;
    target.user_phone = null;
    target.user_id = null;
    target.provider = null;
    target.deleteAccount = null;
    target.mAdView = null;
  }
}
