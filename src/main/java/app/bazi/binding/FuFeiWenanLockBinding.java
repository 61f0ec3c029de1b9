/*
 * Binds an inflated LinearLayout holding a lock button and a wenan layout as typed fields. It
 * reads the same two child ids as FuFeiLockBinding but does not require the share view.
 */
package app.bazi.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.app.eightcharacters.R;

public final class FuFeiWenanLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, so containerLayout and getRoot() return one object.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final Button lockButton;

  @NonNull
  public final LinearLayout wenanLayout;

  private FuFeiWenanLockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull Button lockButton,
      @NonNull LinearLayout wenanLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.lockButton = lockButton;
    this.wenanLayout = wenanLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuFeiWenanLockBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view is reported by name.
    int id;
    missingId: {
      // Casting first means a wrong root type fails before the lookups. A missing child leads to
      // the NullPointerException below, named by the id held at the break; for example,
      // fufei_wenan when only the lock button is found.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.fufei_lock_btn;
      Button lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      id = R.id.fufei_wenan;
      LinearLayout wenanLayout = ViewBindings.findChildViewById(rootView, id);
      if (wenanLayout == null) {
        break missingId;
      }

      return new FuFeiWenanLockBinding((LinearLayout) rootView, containerLayout, lockButton,
          wenanLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
