/*
 * Wraps an already inflated layout whose root is a FrameLayout and exposes its share button as a
 * typed field, so callers reach the button without their own lookup.
 */
package app.bazi.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.app.eightcharacters.R;

public final class BottomShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button shareImageButton;

  private BottomShareBinding(@NonNull FrameLayout rootView, @NonNull Button shareImageButton) {
    this.rootView = rootView;
    this.shareImageButton = shareImageButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomShareBinding bind(@NonNull View rootView) {
    // If the button is absent, the exception carries its full resource name, and the FrameLayout
    // cast below runs only after the lookup has succeeded.
    int id = R.id.bazi_bottom_share_img;
    Button shareImageButton = ViewBindings.findChildViewById(rootView, id);
    if (shareImageButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BottomShareBinding((FrameLayout) rootView, shareImageButton);
  }
}
