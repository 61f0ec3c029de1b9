/*
 * Wraps the inflated activity_common layout. Its root FrameLayout comes back from getRoot, and its
 * base_container child is exposed as a field; inflate builds both in one step.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import oms.mmc.fast.R;

/**
 * View binding of layout activity_common: the container BaseCommonActivity loads its fragment into.
 */
public final class ActivityCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseContainer;

  private ActivityCommonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout baseContainer) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with a null parent and attach false, so the caller must add getRoot
    // to the screen itself. The cast below requires the layout's root to be a FrameLayout.
    View root = inflater.inflate(R.layout.activity_common, null, false);
    return new ActivityCommonBinding((FrameLayout) root, root.findViewById(R.id.base_container));
  }
}
