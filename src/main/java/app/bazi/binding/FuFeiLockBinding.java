/*
 * Binds an inflated LinearLayout that holds a lock button, a share view and a wenan layout, and
 * gives callers a typed field for each. The single bind method checks the children in a fixed
 * order and stops at the first missing one.
 */
package app.bazi.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.app.eightcharacters.R;

public final class FuFeiLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final Button lockButton;

  @NonNull
  public final LinearLayout shareView;

  @NonNull
  public final LinearLayout wenanLayout;

  private FuFeiLockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerLayout,
      @NonNull Button lockButton, @NonNull LinearLayout shareView,
      @NonNull LinearLayout wenanLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.lockButton = lockButton;
    this.shareView = shareView;
    this.wenanLayout = wenanLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuFeiLockBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view is reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when every child exists.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.fufei_lock_btn;
      Button lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        // Leaving the labeled block skips the constructor and reaches the throw with id still
        // holding the lookup that failed.
        break missingId;
      }

      id = R.id.fufei_share_view;
      LinearLayout shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.fufei_wenan;
      LinearLayout wenanLayout = ViewBindings.findChildViewById(rootView, id);
      if (wenanLayout == null) {
        break missingId;
      }

      return new FuFeiLockBinding((LinearLayout) rootView, containerLayout, lockButton, shareView,
          wenanLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
