/*
 * Binds the views of the gong guide layout to typed fields in one pass. inflate builds the view
 * tree and hands its root to bind, which looks up each required child by id in a fixed order and
 * wraps the userInfo include in HeHunArchiveItemBinding. The instance is built only if every
 * lookup succeeds. The first missing id ends the search and is reported by resource name in a
 * NullPointerException. All fields are final and set once by the private constructor, and getRoot
 * returns the same root view that bind received.
 */
package tellanex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privira.fenrotro.R;

import oms.mmc.fastlist.view.TopBarView;

import app.binding.HeHunArchiveItemBinding;

/**
 * Typed references to the views in fragment_fenrotro_relationship_gong_guide. The userInfo include is
 * exposed through its own binding, not as a raw view.
 */
public final class FenrotroGongGuideBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to ConstraintLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included user info layout, built from the include's root view, so its own
   * children are reached through this object rather than through fields here.
   */
  @NonNull
  public final HeHunArchiveItemBinding userInfo;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final TextView jieDuBtn;

  @NonNull
  public final AppCompatImageView mingGongImage;

  @NonNull
  public final NestedScrollView nestView;

  @NonNull
  public final AppCompatImageView otherGongImage;

  @NonNull
  public final LinearLayout otherGongLayout;

  @NonNull
  public final View otherGongLine;

  @NonNull
  public final LinearLayout otherMingGongLayout;

  @NonNull
  public final View relationShipGongLine;

  @NonNull
  public final LinearLayout yourGongLayout;

  @NonNull
  public final LinearLayout yourMingGongLayout;

  /**
   * Only bind calls this, after every lookup returned a view, which is what keeps each NonNull
   * field non-null.
   */
  private FenrotroGongGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeHunArchiveItemBinding userInfo, @NonNull TopBarView topBar,
      @NonNull TextView jieDuBtn, @NonNull AppCompatImageView mingGongImage,
      @NonNull NestedScrollView nestView, @NonNull AppCompatImageView otherGongImage,
      @NonNull LinearLayout otherGongLayout, @NonNull View otherGongLine,
      @NonNull LinearLayout otherMingGongLayout, @NonNull View relationShipGongLine,
      @NonNull LinearLayout yourGongLayout, @NonNull LinearLayout yourMingGongLayout) {
    this.rootView = rootView;
    this.userInfo = userInfo;
    this.topBar = topBar;
    this.jieDuBtn = jieDuBtn;
    this.mingGongImage = mingGongImage;
    this.nestView = nestView;
    this.otherGongImage = otherGongImage;
    this.otherGongLayout = otherGongLayout;
    this.otherGongLine = otherGongLine;
    this.otherMingGongLayout = otherMingGongLayout;
    this.relationShipGongLine = relationShipGongLine;
    this.yourGongLayout = yourGongLayout;
    this.yourMingGongLayout = yourMingGongLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until some caller
   * adds it to one.
   */
  @NonNull
  public static FenrotroGongGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach false so the parent can still supply layout params, and is
   * then added by addView only on request; parent must be non-null whenever attachToParent is
   * true, since addView is called on it.
   */
  @NonNull
  public static FenrotroGongGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fenrotro_relationship_gong_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenrotroGongGuideBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the labelled block, it still
    // holds the id of the view that was not found.
    int id;
    // Any break jumps past the constructor call to the error path below; reaching the end of the
    // block any other way is impossible because it ends in a return.
    missingId: {
      id = R.id.FenroTroGong_layoutUserInfo;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      // Only the include's root is checked here before HeHunArchiveItemBinding.bind wraps it.
      HeHunArchiveItemBinding binding_userInfo = HeHunArchiveItemBinding.bind(userInfo);

      // These ids do not share the FenroTroGong_ prefix, so renaming them in the layout must be
      // matched here.
      id = R.id.vGongResultTopBarView;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.vFenroTroJieDuBtn;
      TextView jieDuBtn = ViewBindings.findChildViewById(rootView, id);
      if (jieDuBtn == null) {
        break missingId;
      }

      id = R.id.vFenroTroMingGongImg;
      AppCompatImageView mingGongImage = ViewBindings.findChildViewById(rootView, id);
      if (mingGongImage == null) {
        break missingId;
      }

      id = R.id.vFenroTroNestView;
      NestedScrollView nestView = ViewBindings.findChildViewById(rootView, id);
      if (nestView == null) {
        break missingId;
      }

      id = R.id.vFenroTroOtherGongImg;
      AppCompatImageView otherGongImage = ViewBindings.findChildViewById(rootView, id);
      if (otherGongImage == null) {
        break missingId;
      }

      id = R.id.vFenroTroOtherGongLayout2;
      LinearLayout otherGongLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherGongLayout == null) {
        break missingId;
      }

      id = R.id.vFenroTroOtherGongLine;
      View otherGongLine = ViewBindings.findChildViewById(rootView, id);
      if (otherGongLine == null) {
        break missingId;
      }

      id = R.id.vFenroTroOtherMingGongLayout;
      LinearLayout otherMingGongLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherMingGongLayout == null) {
        break missingId;
      }

      id = R.id.vFenroTroRelationShipGongLine;
      View relationShipGongLine = ViewBindings.findChildViewById(rootView, id);
      if (relationShipGongLine == null) {
        break missingId;
      }

      id = R.id.vFenroTroYourGongLayout2;
      LinearLayout yourGongLayout = ViewBindings.findChildViewById(rootView, id);
      if (yourGongLayout == null) {
        break missingId;
      }

      id = R.id.vFenroTroYourMingGongLayout;
      LinearLayout yourMingGongLayout = ViewBindings.findChildViewById(rootView, id);
      if (yourMingGongLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-id error.
      return new FenrotroGongGuideBinding((ConstraintLayout) rootView, binding_userInfo, topBar,
          jieDuBtn, mingGongImage, nestView, otherGongImage, otherGongLayout, otherGongLine,
          otherMingGongLayout, relationShipGongLine, yourGongLayout, yourMingGongLayout);
    }
    // Turns the numeric id into its full resource name; for example, a missing top bar gives a
    // message ending in id/vGongResultTopBarView.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that no longer matches this binding is caught at bind time
    // rather than later, as a null field in use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
