/*
 * Binds fragment_fenrotro_result to typed fields. inflate creates the layout and calls bind, which
 * checks seven ids in order: the content layout, the user info include, which it wraps in
 * HeHunArchiveItemBinding, the two section layouts, their two titles and the top bar. The first
 * missing id stops bind with a NullPointerException naming it. When all are found, the root, cast
 * to ConstraintLayout, and the views go into final fields.
 */
package tellanex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privira.fenrotro.R;

import oms.mmc.fastlist.view.TopBarView;

import app.binding.HeHunArchiveItemBinding;

/**
 * Typed references to the views in fragment_fenrotro_result, with the userInfo include wrapped in its
 * own binding.
 */
public final class FenrotroResultBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the incoming view to ConstraintLayout, so
   * the layout root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Inner container found by its own id; it is a separate view from rootView, though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Wraps the include's root view, so the include's children are reached through this binding.
   */
  @NonNull
  public final HeHunArchiveItemBinding userInfo;

  @NonNull
  public final LinearLayout geXingLayout;

  @NonNull
  public final LinearLayout huDongAnalysisLayout;

  @NonNull
  public final TextView geXingTitle;

  @NonNull
  public final TextView huDongTitle;

  @NonNull
  public final TopBarView topBar;

  /**
   * Reached only from bind, once every lookup has returned a view.
   */
  private FenrotroResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull HeHunArchiveItemBinding userInfo,
      @NonNull LinearLayout geXingLayout, @NonNull LinearLayout huDongAnalysisLayout,
      @NonNull TextView geXingTitle, @NonNull TextView huDongTitle, @NonNull TopBarView topBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.userInfo = userInfo;
    this.geXingLayout = geXingLayout;
    this.huDongAnalysisLayout = huDongAnalysisLayout;
    this.geXingTitle = geXingTitle;
    this.huDongTitle = huDongTitle;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenrotroResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach is passed as false to the inflater and handled by addView instead; with attachToParent
   * true, parent must not be null.
   */
  @NonNull
  public static FenrotroResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fenrotro_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenrotroResultBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so a break leaves it naming the missing view for the
    // message below.
    missingId: {
      id = R.id.FenroTroResult_clContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.FenroTroResult_layoutUserInfo;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      // Only the include's root is checked here before it is wrapped.
      HeHunArchiveItemBinding binding_userInfo = HeHunArchiveItemBinding.bind(userInfo);

      id = R.id.FenroTroResult_llGeXingLayout;
      LinearLayout geXingLayout = ViewBindings.findChildViewById(rootView, id);
      if (geXingLayout == null) {
        break missingId;
      }

      id = R.id.FenroTroResult_llHuDongAnalysisLayout;
      LinearLayout huDongAnalysisLayout = ViewBindings.findChildViewById(rootView, id);
      if (huDongAnalysisLayout == null) {
        break missingId;
      }

      // The lookup is generic, so if the view under this id were not a TextView the failure would
      // be a ClassCastException at this assignment, not a missing-id error.
      id = R.id.FenroTroResult_rvGeXingTitle;
      TextView geXingTitle = ViewBindings.findChildViewById(rootView, id);
      if (geXingTitle == null) {
        break missingId;
      }

      id = R.id.FenroTroResult_rvHuDongTitle;
      TextView huDongTitle = ViewBindings.findChildViewById(rootView, id);
      if (huDongTitle == null) {
        break missingId;
      }

      id = R.id.FenroTroResult_topBar;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast of rootView fails with ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new FenrotroResultBinding((ConstraintLayout) rootView, contentLayout, binding_userInfo,
          geXingLayout, huDongAnalysisLayout, geXingTitle, huDongTitle, topBar);
    }
    // Converts the numeric id to its resource name for a readable message; only the first missing
    // id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
