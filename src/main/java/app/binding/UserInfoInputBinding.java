/*
 * Holds typed references to the views of a user-info form: a name input with its tip and layout, a
 * birthday text with its tip and layout, and a gender radio group with female and male buttons.
 * bind looks up nine children of the given root by resource ID, in a fixed order, and hands them
 * to the private constructor. The first missing child aborts the bind with a NullPointerException
 * that names it. The root is stored as a plain View with no cast, so any container type can be
 * bound.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privira.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserInfoInputBinding implements ViewBinding {
  private final View rootView;

  public final ConstraintLayout birthdayLayout;

  public final ConstraintLayout nameLayout;

  public final EditText nameInput;

  public final RadioButton femaleRadio;

  public final RadioButton maleRadio;

  public final RadioGroup genderGroup;

  public final TextView birthTipView;

  public final AppCompatTextView birthdayText;

  public final TextView nameTipView;

  /**
   * The parameters keep the layout-ID names and are stored under longer field names:
   * clBirthday→birthdayLayout, clName→nameLayout, etName→nameInput,
   * rbFemale/rbMale→femaleRadio/maleRadio, rgGender→genderGroup, tvBirthTip→birthTipView,
   * tvBirthday→birthdayText, tvNameTip→nameTipView.
   */
  private UserInfoInputBinding(View rootView, ConstraintLayout clBirthday,
      ConstraintLayout clName, EditText etName, RadioButton rbFemale,
      RadioButton rbMale, RadioGroup rgGender, TextView tvBirthTip,
      AppCompatTextView tvBirthday, TextView tvNameTip) {
    this.rootView = rootView;
    this.birthdayLayout = clBirthday;
    this.nameLayout = clName;
    this.nameInput = etName;
    this.femaleRadio = rbFemale;
    this.maleRadio = rbMale;
    this.genderGroup = rgGender;
    this.birthTipView = tvBirthTip;
    this.birthdayText = tvBirthday;
    this.nameTipView = tvNameTip;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static UserInfoInputBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before trying it, so a break out of this block leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.UserInfoInput_clBirthday;
      ConstraintLayout clBirthday = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBirthday == null) {
        break missingId;
      }

      id = R.id.UserInfoInput_clName;
      ConstraintLayout clName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.UserInfoInput_etName;
      EditText etName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.UserInfoInput_rbFemale;
      RadioButton rbFemale = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.UserInfoInput_rbMale;
      RadioButton rbMale = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.UserInfoInput_rgGender;
      // The group and its two buttons are looked up separately; bind does not check that the
      // buttons sit inside the group.
      RadioGroup rgGender = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.UserInfoInput_tvBirthTip;
      TextView tvBirthTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthTip == null) {
        break missingId;
      }

      id = R.id.UserInfoInput_tvBirthday;
      // This view is cast to AppCompatTextView, a narrower type than the other text views. The
      // layout must declare it with that class or a subclass, or the cast throws.
      AppCompatTextView tvBirthday = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.UserInfoInput_tvNameTip;
      TextView tvNameTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameTip == null) {
        break missingId;
      }

      return new UserInfoInputBinding(rootView, clBirthday, clName, etName, rbFemale, rbMale,
          rgGender, tvBirthTip, tvBirthday, tvNameTip);
    }
    // Reached only through a break; the numeric ID is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


}
