/*
 * Turns the input fragment layout into typed view fields. inflate creates the layout and passes
 * its root to bind, which searches the root's descendants for fifteen ids in a fixed order. The
 * search stops at the first id that finds nothing and throws a NullPointerException naming that
 * id. When all fifteen are found, the constructor stores the root, cast to ConstraintLayout,
 * together with every view. Nothing is configured here: no listeners, adapters or text, only
 * references.
 */
package tellanex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privira.common.ui.UserInfoInputView;
import com.privira.fenrotro.R;

import oms.mmc.fastlist.view.TopBarView;

/**
 * Typed references to every view in fragment_fenrotro_input. All of them are required, so a built
 * instance never holds a null view.
 */
public final class FenrotroInputBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to ConstraintLayout, so the layout root
   * must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cvInputLayout;

  /**
   * Entry views for the two people are bound by separate ids, so swapping the ids in the layout
   * would silently swap these fields rather than fail.
   */
  @NonNull
  public final UserInfoInputView inputViewFemale;

  @NonNull
  public final UserInfoInputView inputViewMale;

  @NonNull
  public final ImageView ivTopBanner;

  /**
   * The four relation buttons are looked up by their own ids from the root, not read out of
   * rgRelations, so each needs a unique id in the layout.
   */
  @NonNull
  public final RadioButton rbBoss;

  @NonNull
  public final RadioButton rbCouple;

  @NonNull
  public final RadioButton rbFriend;

  @NonNull
  public final RadioButton rbSpouse;

  @NonNull
  public final RadioGroup rgRelations;

  /**
   * Only the list view is bound; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView rvArchiveList;

  /**
   * Space draws nothing but is still required, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final TextView tvArchiveListTip;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRelationTitle;

  /**
   * Private so that instances come only from bind, after all fifteen lookups succeeded.
   */
  private FenrotroInputBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cvInputLayout,
      @NonNull UserInfoInputView inputViewFemale, @NonNull UserInfoInputView inputViewMale,
      @NonNull ImageView ivTopBanner, @NonNull RadioButton rbBoss, @NonNull RadioButton rbCouple,
      @NonNull RadioButton rbFriend, @NonNull RadioButton rbSpouse,
      @NonNull RadioGroup rgRelations, @NonNull RecyclerView rvArchiveList, @NonNull Space space,
      @NonNull TopBarView topBar, @NonNull TextView tvArchiveListTip, @NonNull TextView tvConfirm,
      @NonNull TextView tvRelationTitle) {
    this.rootView = rootView;
    this.cvInputLayout = cvInputLayout;
    this.inputViewFemale = inputViewFemale;
    this.inputViewMale = inputViewMale;
    this.ivTopBanner = ivTopBanner;
    this.rbBoss = rbBoss;
    this.rbCouple = rbCouple;
    this.rbFriend = rbFriend;
    this.rbSpouse = rbSpouse;
    this.rgRelations = rgRelations;
    this.rvArchiveList = rvArchiveList;
    this.space = space;
    this.topBar = topBar;
    this.tvArchiveListTip = tvArchiveListTip;
    this.tvConfirm = tvConfirm;
    this.tvRelationTitle = tvRelationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root has no container layout params until a caller adds it
   * somewhere.
   */
  @NonNull
  public static FenrotroInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated with attach false so the parent only supplies layout params; the root is added by
   * addView just when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FenrotroInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fenrotro_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenrotroInputBinding bind(@NonNull View rootView) {
    // Written before each lookup so that after a break it still names the view that was missing.
    int id;
    // Any break skips the constructor and lands on the error path; the block itself always ends in
    // a return.
    missingId: {
      id = R.id.FenroTroInput_cvInputLayout;
      LinearLayout cvInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvInputLayout == null) {
        break missingId;
      }

      id = R.id.FenroTroInput_inputViewFemale;
      UserInfoInputView inputViewFemale = ViewBindings.findChildViewById(rootView, id);
      if (inputViewFemale == null) {
        break missingId;
      }

      id = R.id.FenroTroInput_inputViewMale;
      UserInfoInputView inputViewMale = ViewBindings.findChildViewById(rootView, id);
      if (inputViewMale == null) {
        break missingId;
      }

      id = R.id.FenroTroInput_ivTopBanner;
      ImageView ivTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBanner == null) {
        break missingId;
      }

      // Each radio button is checked on its own, so one missing button is reported by its exact id
      // even if the group exists.
      id = R.id.FenroTroInput_rbBoss;
      RadioButton rbBoss = ViewBindings.findChildViewById(rootView, id);
      if (rbBoss == null) {
        break missingId;
      }

      id = R.id.FenroTroInput_rbCouple;
      RadioButton rbCouple = ViewBindings.findChildViewById(rootView, id);
      if (rbCouple == null) {
        break missingId;
      }

      id = R.id.FenroTroInput_rbFriend;
      RadioButton rbFriend = ViewBindings.findChildViewById(rootView, id);
      if (rbFriend == null) {
        break missingId;
      }

      id = R.id.FenroTroInput_rbSpouse;
      RadioButton rbSpouse = ViewBindings.findChildViewById(rootView, id);
      if (rbSpouse == null) {
        break missingId;
      }

      id = R.id.FenroTroInput_rgRelations;
      RadioGroup rgRelations = ViewBindings.findChildViewById(rootView, id);
      if (rgRelations == null) {
        break missingId;
      }

      id = R.id.FenroTroInput_rvArchiveList;
      RecyclerView rvArchiveList = ViewBindings.findChildViewById(rootView, id);
      if (rvArchiveList == null) {
        break missingId;
      }

      id = R.id.FenroTroInput_space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.FenroTroInput_topBar;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.FenroTroInput_tvArchiveListTip;
      TextView tvArchiveListTip = ViewBindings.findChildViewById(rootView, id);
      if (tvArchiveListTip == null) {
        break missingId;
      }

      id = R.id.FenroTroInput_tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.FenroTroInput_tvRelationTitle;
      TextView tvRelationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly, since several
      // neighbours share a type and a swap would compile.
      return new FenrotroInputBinding((ConstraintLayout) rootView, cvInputLayout, inputViewFemale,
          inputViewMale, ivTopBanner, rbBoss, rbCouple, rbFriend, rbSpouse, rgRelations,
          rvArchiveList, space, topBar, tvArchiveListTip, tvConfirm, tvRelationTitle);
    }
    // Resolves the numeric id to a readable resource name such as one ending in
    // id/FenroTroInput_tvConfirm for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The first missing view in lookup order is the one reported; later missing ids are not
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
