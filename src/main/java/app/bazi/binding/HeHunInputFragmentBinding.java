/*
 * Gives typed access to the views of the fragment_hehun_input layout, whose root is a
 * ConstraintLayout holding two UserInfoInputView inputs, a top bar, a confirm image, a banner and
 * content images. inflate builds the layout, attaches it to a parent only on request, and hands
 * the root to bind. bind looks up twelve children by id in a fixed order and throws on the first
 * absent one, so every field of a returned binding is non-null.
 */
package app.bazi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privira.common.ui.UserInfoInputView;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.fastlist.view.TopBarView;

/**
 * Only bind constructs instances, through the private constructor.
 */
public final class HeHunInputFragmentBinding implements ViewBinding {
  /**
   * Set from bind's cast of the root to ConstraintLayout; that cast happens only after all twelve
   * lookups pass, so a wrong root type shows up as ClassCastException at construction.
   */
  private final ConstraintLayout rootLayout;

  public final LinearLayout cvInputLayout;

  public final UserInfoInputView inputViewFemale;

  public final UserInfoInputView inputViewMale;

  public final ImageView contentImage1;

  public final ImageView contentImage2;

  public final ImageView contentImage3;

  public final ImageView contentImage4;

  public final ImageView contentImage5;

  public final ImageView topBannerImage;

  /**
   * The Space is required like every other child, so removing it from the layout makes bind throw.
   */
  public final Space space;

  public final TopBarView topBar;

  public final ImageView confirmImage;

  private HeHunInputFragmentBinding(ConstraintLayout rootLayout, LinearLayout cvInputLayout,
      UserInfoInputView inputViewFemale, UserInfoInputView inputViewMale, ImageView contentImage1,
      ImageView contentImage2, ImageView contentImage3, ImageView contentImage4,
      ImageView contentImage5, ImageView topBannerImage, Space space, TopBarView topBar,
      ImageView confirmImage) {
    this.rootLayout = rootLayout;
    this.cvInputLayout = cvInputLayout;
    this.inputViewFemale = inputViewFemale;
    this.inputViewMale = inputViewMale;
    this.contentImage1 = contentImage1;
    this.contentImage2 = contentImage2;
    this.contentImage3 = contentImage3;
    this.contentImage4 = contentImage4;
    this.contentImage5 = contentImage5;
    this.topBannerImage = topBannerImage;
    this.space = space;
    this.topBar = topBar;
    this.confirmImage = confirmImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static HeHunInputFragmentBinding inflate(LayoutInflater inflater) {
    // A null parent means no layout params are derived from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static HeHunInputFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself;
    // attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_hehun_input, parent, false);
    // Requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if HeHunInput_space is missing, the first nine lookups pass, id is
   * R.id.HeHunInput_space at the break, and the message names that id; later ids such as
   * HeHunInput_topBar are never checked.
   */
  public static HeHunInputFragmentBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Breaking out of this label skips the constructor and reaches the error path with id still
    // set to the id that failed.
    missingId: {
      id = R.id.HeHunInput_cvInputLayout;
      LinearLayout cvInputLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvInputLayout == null) {
        break missingId;
      }

      id = R.id.HeHunInput_inputViewFemale;
      UserInfoInputView inputViewFemale = (UserInfoInputView) ViewBindings.findChildViewById(rootView, id);
      if (inputViewFemale == null) {
        break missingId;
      }

      id = R.id.HeHunInput_inputViewMale;
      UserInfoInputView inputViewMale = (UserInfoInputView) ViewBindings.findChildViewById(rootView, id);
      if (inputViewMale == null) {
        break missingId;
      }

      id = R.id.HeHunInput_ivContent1;
      ImageView contentImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImage1 == null) {
        break missingId;
      }

      id = R.id.HeHunInput_ivContent2;
      ImageView contentImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImage2 == null) {
        break missingId;
      }

      id = R.id.HeHunInput_ivContent3;
      ImageView contentImage3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImage3 == null) {
        break missingId;
      }

      id = R.id.HeHunInput_ivContent4;
      ImageView contentImage4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImage4 == null) {
        break missingId;
      }

      id = R.id.HeHunInput_ivContent5;
      ImageView contentImage5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImage5 == null) {
        break missingId;
      }

      id = R.id.HeHunInput_ivTopBanner;
      ImageView topBannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topBannerImage == null) {
        break missingId;
      }

      id = R.id.HeHunInput_space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.HeHunInput_topBar;
      TopBarView topBar = (TopBarView) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.HeHunInput_tvConfirm;
      ImageView confirmImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (confirmImage == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded.
      return new HeHunInputFragmentBinding((ConstraintLayout) rootView, cvInputLayout,
          inputViewFemale, inputViewMale, contentImage1, contentImage2, contentImage3, contentImage4,
          contentImage5, topBannerImage, space, topBar, confirmImage);
    }
    // Converts the numeric id into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
