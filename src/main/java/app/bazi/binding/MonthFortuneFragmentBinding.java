/*
 * Collects typed references to the views of the monthly fortune layout: section containers, two
 * pay buttons, a year RadioGroup, five text fields, twelve month RadioButtons, a
 * MultiLineRadioGroup, a scroll view and a title. inflate creates the layout, attaches it to a
 * parent only on request, and passes the new root to bind. bind resolves 27 children in a fixed
 * order and throws NullPointerException naming the first absent id, so every field of a returned
 * binding is non-null. Here the root is a FrameLayout, and the scroll view is a child found by id
 * rather than the root.
 */
package app.bazi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.view.MultiLineRadioGroup;

/**
 * Constructed only inside bind; all fields are final.
 */
public final class MonthFortuneFragmentBinding implements ViewBinding {
  /**
   * The root cast to FrameLayout at construction; it is a different object from scrollView, which
   * is found inside it.
   */
  private final FrameLayout rootLayout;

  public final LinearLayout llLockShadow;

  public final LinearLayout llOtherFortune;

  public final LinearLayout llTotalFortune;

  public final Button hunlianPayButton;

  public final RadioGroup yearRadioGroup;

  public final TextView tvCaiyun;

  public final TextView tvGanqing;

  public final TextView tvJianshuZinv;

  public final TextView tvZhangbei;

  public final TextView tvZongti;

  public final LinearLayout mainLayout;

  public final Button monthPayButton;

  /**
   * The month buttons are separate fields, and both bind and the constructor take them in the
   * order 1, 10, 11, 12, then 2 to 9, so positional arguments must follow that order rather than
   * numeric order.
   */
  public final RadioButton monthRadio1;

  public final RadioButton monthRadio10;

  public final RadioButton monthRadio11;

  public final RadioButton monthRadio12;

  public final RadioButton monthRadio2;

  public final RadioButton monthRadio3;

  public final RadioButton monthRadio4;

  public final RadioButton monthRadio5;

  public final RadioButton monthRadio6;

  public final RadioButton monthRadio7;

  public final RadioButton monthRadio8;

  public final RadioButton monthRadio9;

  /**
   * Found under R.id.radiogroup; this class does not link the month buttons to it, so which group
   * holds them is decided by the layout.
   */
  public final MultiLineRadioGroup multiLineRadioGroup;

  /**
   * Looked up under R.id.root_scroll, so it is a descendant of the FrameLayout root, not the root
   * itself.
   */
  public final NestedScrollView scrollView;

  public final TextView tvTitle;

  private MonthFortuneFragmentBinding(FrameLayout rootLayout, LinearLayout llLockShadow,
      LinearLayout llOtherFortune, LinearLayout llTotalFortune, Button hunlianPayButton,
      RadioGroup yearRadioGroup, TextView tvCaiyun, TextView tvGanqing, TextView tvJianshuZinv,
      TextView tvZhangbei, TextView tvZongti, LinearLayout mainLayout, Button monthPayButton,
      RadioButton monthRadio1, RadioButton monthRadio10, RadioButton monthRadio11,
      RadioButton monthRadio12, RadioButton monthRadio2, RadioButton monthRadio3,
      RadioButton monthRadio4, RadioButton monthRadio5, RadioButton monthRadio6,
      RadioButton monthRadio7, RadioButton monthRadio8, RadioButton monthRadio9,
      MultiLineRadioGroup multiLineRadioGroup, NestedScrollView scrollView, TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.llLockShadow = llLockShadow;
    this.llOtherFortune = llOtherFortune;
    this.llTotalFortune = llTotalFortune;
    this.hunlianPayButton = hunlianPayButton;
    this.yearRadioGroup = yearRadioGroup;
    this.tvCaiyun = tvCaiyun;
    this.tvGanqing = tvGanqing;
    this.tvJianshuZinv = tvJianshuZinv;
    this.tvZhangbei = tvZhangbei;
    this.tvZongti = tvZongti;
    this.mainLayout = mainLayout;
    this.monthPayButton = monthPayButton;
    this.monthRadio1 = monthRadio1;
    this.monthRadio10 = monthRadio10;
    this.monthRadio11 = monthRadio11;
    this.monthRadio12 = monthRadio12;
    this.monthRadio2 = monthRadio2;
    this.monthRadio3 = monthRadio3;
    this.monthRadio4 = monthRadio4;
    this.monthRadio5 = monthRadio5;
    this.monthRadio6 = monthRadio6;
    this.monthRadio7 = monthRadio7;
    this.monthRadio8 = monthRadio8;
    this.monthRadio9 = monthRadio9;
    this.multiLineRadioGroup = multiLineRadioGroup;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootLayout;
  }

  public static MonthFortuneFragmentBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a container and unattached.
    return inflate(inflater, null, false);
  }

  public static MonthFortuneFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root, and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.eightcharacters_meiyueyunshi_fragment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a failed bind leaves the root already added to parent.
    return bind(root);
  }

  /**
   * Because checks run in the listed order, the reported id is the earliest missing one in that
   * order: if radio_liuyue_10 and radio_liuyue_3 are both absent, radio_liuyue_10 is checked first
   * and is the one named in the message.
   */
  public static MonthFortuneFragmentBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Breaking out of this label skips construction; id still holds the failed id for the error
    // path.
    missingId: {
      id = R.id.MonthFortune_llLockShadow;
      LinearLayout llLockShadow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLockShadow == null) {
        break missingId;
      }

      id = R.id.MonthFortune_llOtherFortune;
      LinearLayout llOtherFortune = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOtherFortune == null) {
        break missingId;
      }

      id = R.id.MonthFortune_llTotalFortune;
      LinearLayout llTotalFortune = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTotalFortune == null) {
        break missingId;
      }

      id = R.id.baZiPersonAnalyzeHunLianYiJianPay;
      Button hunlianPayButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (hunlianPayButton == null) {
        break missingId;
      }

      id = R.id.bazi_liuyue_yuncheng_year_rg;
      RadioGroup yearRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (yearRadioGroup == null) {
        break missingId;
      }

      id = R.id.liuyue_yuncheng_caiyun;
      TextView tvCaiyun = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCaiyun == null) {
        break missingId;
      }

      id = R.id.liuyue_yuncheng_ganqing;
      TextView tvGanqing = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGanqing == null) {
        break missingId;
      }

      id = R.id.liuyue_yuncheng_jianshu_zinv;
      TextView tvJianshuZinv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJianshuZinv == null) {
        break missingId;
      }

      id = R.id.liuyue_yuncheng_zhangbei;
      TextView tvZhangbei = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZhangbei == null) {
        break missingId;
      }

      id = R.id.liuyue_yuncheng_zongti;
      TextView tvZongti = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZongti == null) {
        break missingId;
      }

      id = R.id.main_layout_liuyue_yuncheng;
      LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.pay_button_liuyue_yuncheng;
      Button monthPayButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (monthPayButton == null) {
        break missingId;
      }

      // Month radios are checked in id order 1, 10, 11, 12, then 2 to 9, matching the
      // constructor's parameter order.
      id = R.id.radio_liuyue_1;
      RadioButton monthRadio1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (monthRadio1 == null) {
        break missingId;
      }

      id = R.id.radio_liuyue_10;
      RadioButton monthRadio10 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (monthRadio10 == null) {
        break missingId;
      }

      id = R.id.radio_liuyue_11;
      RadioButton monthRadio11 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (monthRadio11 == null) {
        break missingId;
      }

      id = R.id.radio_liuyue_12;
      RadioButton monthRadio12 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (monthRadio12 == null) {
        break missingId;
      }

      id = R.id.radio_liuyue_2;
      RadioButton monthRadio2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (monthRadio2 == null) {
        break missingId;
      }

      id = R.id.radio_liuyue_3;
      RadioButton monthRadio3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (monthRadio3 == null) {
        break missingId;
      }

      id = R.id.radio_liuyue_4;
      RadioButton monthRadio4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (monthRadio4 == null) {
        break missingId;
      }

      id = R.id.radio_liuyue_5;
      RadioButton monthRadio5 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (monthRadio5 == null) {
        break missingId;
      }

      id = R.id.radio_liuyue_6;
      RadioButton monthRadio6 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (monthRadio6 == null) {
        break missingId;
      }

      id = R.id.radio_liuyue_7;
      RadioButton monthRadio7 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (monthRadio7 == null) {
        break missingId;
      }

      id = R.id.radio_liuyue_8;
      RadioButton monthRadio8 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (monthRadio8 == null) {
        break missingId;
      }

      id = R.id.radio_liuyue_9;
      RadioButton monthRadio9 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (monthRadio9 == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      MultiLineRadioGroup multiLineRadioGroup = (MultiLineRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (multiLineRadioGroup == null) {
        break missingId;
      }

      // Unlike the roots in the other fortune bindings, this scroll view is looked up, so its
      // absence is reported as root_scroll instead of failing a cast.
      id = R.id.root_scroll;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all 27 lookups pass; the root is cast to FrameLayout here, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new MonthFortuneFragmentBinding((FrameLayout) rootView, llLockShadow, llOtherFortune,
          llTotalFortune, hunlianPayButton, yearRadioGroup, tvCaiyun, tvGanqing, tvJianshuZinv,
          tvZhangbei, tvZongti, mainLayout, monthPayButton, monthRadio1, monthRadio10, monthRadio11,
          monthRadio12, monthRadio2, monthRadio3, monthRadio4, monthRadio5, monthRadio6, monthRadio7,
          monthRadio8, monthRadio9, multiLineRadioGroup, scrollView, tvTitle);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing textView id produces a message ending in id/textView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
