/*
 * Binds the live chat activity's view fields to their layout views by id, checking each view's
 * class, and clears them on unbind.
 */
package pls.com.plantsexpertsystem.UIs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pls.com.plantsexpertsystem.R;

/**
 * Binds each annotated field of the live chat activity to its view by id; unbind clears them again.
 */
public class LiveChat_ViewBinding implements Unbinder {
  private LiveChat target;

  @UiThread
  public LiveChat_ViewBinding(LiveChat target) {
    // The decor view is only a valid root after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveChat_ViewBinding(LiveChat target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or its view has another class.
    // The fields are set in order, so one failure leaves the later ones unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.message_editText, "field 'messageEditText'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
    target.imagePicker = Utils.findRequiredViewAsType(source, R.id.image_picker, "field 'imagePicker'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChat target = this.target;
    // Guards against a second unbind; clearing target first is what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to its views.
    target.toolbar = null;
    target.messageList = null;
    target.progressBar = null;
    target.messageEditText = null;
    target.send = null;
    target.imagePicker = null;
  }
}
