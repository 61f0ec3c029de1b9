/*
 * Binds an item layout rooted at a FrameLayout to typed fields: two avatar images, a middle image,
 * and name and birthday text views for each side. The static bind method looks up each child by
 * resource ID in a fixed order and passes them all to the private constructor. getRoot returns the
 * root so the caller can attach or reuse it. If any child is missing, bind fails with an exception
 * that names it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeHunArchiveItemBinding implements ViewBinding {
  /**
   * Root of the bound item, returned by getRoot; only the child views are exposed as public
   * fields.
   */
  private final FrameLayout rootView;

  public final ImageView ivFemaleAvatar;

  public final ImageView ivMaleAvatar;

  public final ImageView ivMiddleTip;

  public final TextView tvFemaleBirthday;

  public final TextView tvFemaleName;

  public final TextView tvMaleBirthday;

  public final TextView tvMaleName;

  private HeHunArchiveItemBinding(FrameLayout rootView, ImageView ivFemaleAvatar,
      ImageView ivMaleAvatar, ImageView ivMiddleTip,
      TextView tvFemaleBirthday, TextView tvFemaleName,
      TextView tvMaleBirthday, TextView tvMaleName) {
    this.rootView = rootView;
    this.ivFemaleAvatar = ivFemaleAvatar;
    this.ivMaleAvatar = ivMaleAvatar;
    this.ivMiddleTip = ivMiddleTip;
    this.tvFemaleBirthday = tvFemaleBirthday;
    this.tvFemaleName = tvFemaleName;
    this.tvMaleBirthday = tvMaleBirthday;
    this.tvMaleName = tvMaleName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HeHunArchiveItemBinding bind(View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block and skips the constructor call. id
    // always holds the ID just tried, so the error below names the first view that was missing.
    missingId: {
      id = R.id.ItemHeHunArchive_ivFemaleAvatar;
      ImageView ivFemaleAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFemaleAvatar == null) {
        break missingId;
      }

      id = R.id.ItemHeHunArchive_ivMaleAvatar;
      ImageView ivMaleAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMaleAvatar == null) {
        break missingId;
      }

      id = R.id.ItemHeHunArchive_ivMiddleTip;
      ImageView ivMiddleTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleTip == null) {
        break missingId;
      }

      id = R.id.ItemHuHunArchive_tvFemaleBirthday;
      TextView tvFemaleBirthday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFemaleBirthday == null) {
        break missingId;
      }

      id = R.id.ItemHuHunArchive_tvFemaleName;
      TextView tvFemaleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFemaleName == null) {
        break missingId;
      }

      id = R.id.ItemHuHunArchive_tvMaleBirthday;
      TextView tvMaleBirthday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaleBirthday == null) {
        break missingId;
      }

      id = R.id.ItemHuHunArchive_tvMaleName;
      TextView tvMaleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaleName == null) {
        break missingId;
      }

      // The cast requires the given root to be a FrameLayout; any other root type fails here with
      // a ClassCastException instead of the missing-view error.
      return new HeHunArchiveItemBinding((FrameLayout) rootView, ivFemaleAvatar, ivMaleAvatar,
          ivMiddleTip, tvFemaleBirthday, tvFemaleName, tvMaleBirthday, tvMaleName);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


}
