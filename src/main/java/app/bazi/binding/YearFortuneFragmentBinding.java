/*
 * Binds the views of the yearly fortune layout, whose root is a NestedScrollView, into typed
 * fields. inflate creates the layout, attaches it only on request, and passes the root to bind.
 * bind looks up each required child in a fixed order and throws NullPointerException naming the
 * first missing id. One child is an included lock layout, which bind wraps in a nested
 * FuFeiLockBinding instead of storing the raw view. The root also serves as the public scrollView
 * field.
 */
package app.bazi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.app.eightcharacters.R;

/**
 * Constructed only by bind, through the private constructor.
 */
public final class YearFortuneFragmentBinding implements ViewBinding {
  private final NestedScrollView rootScrollView;

  /**
   * Holds a nested binding built from the child with id YearFortune_llLockShadow, so callers reach
   * the lock layout's own views through this object rather than through a plain View.
   */
  public final FuFeiLockBinding llLockShadow;

  public final LinearLayout llOtherFortune;

  public final LinearLayout llTotal;

  public final LinearLayout bannerAdLayout;

  public final ImageView bannerImg;

  public final RadioGroup yearRadioGroup;

  /**
   * The same reference as the private root, because bind passes the cast root for both.
   */
  public final NestedScrollView scrollView;

  public final TextView tvTitle;

  public final TextView caifuContent;

  public final TextView ganqingContent;

  public final TextView jiankangContent;

  public final LinearLayout contentRoot;

  public final TextView shenshaContent;

  public final TextView shiyeContent;

  public final TextView tianganContent;

  private YearFortuneFragmentBinding(NestedScrollView rootScrollView, FuFeiLockBinding llLockShadow,
      LinearLayout llOtherFortune, LinearLayout llTotal, LinearLayout bannerAdLayout,
      ImageView bannerImg, RadioGroup yearRadioGroup, NestedScrollView scrollView,
      TextView tvTitle, TextView caifuContent, TextView ganqingContent, TextView jiankangContent,
      LinearLayout contentRoot, TextView shenshaContent, TextView shiyeContent,
      TextView tianganContent) {
    this.rootScrollView = rootScrollView;
    this.llLockShadow = llLockShadow;
    this.llOtherFortune = llOtherFortune;
    this.llTotal = llTotal;
    this.bannerAdLayout = bannerAdLayout;
    this.bannerImg = bannerImg;
    this.yearRadioGroup = yearRadioGroup;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
    this.caifuContent = caifuContent;
    this.ganqingContent = ganqingContent;
    this.jiankangContent = jiankangContent;
    this.contentRoot = contentRoot;
    this.shenshaContent = shenshaContent;
    this.shiyeContent = shiyeContent;
    this.tianganContent = tianganContent;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  public static YearFortuneFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it.
   */
  public static YearFortuneFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.eightcharacters_yuncheng2017_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a failure leaves the root already inside parent.
    return bind(root);
  }

  /**
   * Lookups run in the listed order, and the first null ends the search, so later ids are never
   * checked once one is missing.
   */
  public static YearFortuneFragmentBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.YearFortune_llLockShadow;
      // Kept as a plain View because it is handed to FuFeiLockBinding.bind rather than cast to a
      // widget type.
      View llLockShadow = ViewBindings.findChildViewById(rootView, id);
      if (llLockShadow == null) {
        break missingId;
      }
      // The nested bind runs right after its lookup and before the remaining checks, so it must
      // succeed before any later id is examined.
      FuFeiLockBinding bindingLlLockShadow = FuFeiLockBinding.bind(llLockShadow);

      id = R.id.YearFortune_llOtherFortune;
      LinearLayout llOtherFortune = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOtherFortune == null) {
        break missingId;
      }

      id = R.id.YearFortune_llTotal;
      LinearLayout llTotal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.bazi_liunian_banner_ad_layout;
      LinearLayout bannerAdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdLayout == null) {
        break missingId;
      }

      id = R.id.bazi_liunian_banner_img;
      ImageView bannerImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
        break missingId;
      }

      id = R.id.bazi_liunian_yuncheng_year_rg;
      RadioGroup yearRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (yearRadioGroup == null) {
        break missingId;
      }

      // The root is cast instead of looked up; a root that is not a NestedScrollView throws
      // ClassCastException here, after the first six checks, and id is left unchanged.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.textView17;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.yuncheng_2017_caifu_content;
      TextView caifuContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caifuContent == null) {
        break missingId;
      }

      id = R.id.yuncheng_2017_ganqing_content;
      TextView ganqingContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ganqingContent == null) {
        break missingId;
      }

      id = R.id.yuncheng_2017_jiankang_content;
      TextView jiankangContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jiankangContent == null) {
        break missingId;
      }

      id = R.id.yuncheng_2017_root;
      LinearLayout contentRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.yuncheng_2017_shensha_content;
      TextView shenshaContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shenshaContent == null) {
        break missingId;
      }

      id = R.id.yuncheng_2017_shiye_content;
      TextView shiyeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shiyeContent == null) {
        break missingId;
      }

      id = R.id.yuncheng_2017_tiangan_content;
      TextView tianganContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tianganContent == null) {
        break missingId;
      }

      // Passes scrollView twice, once as the root and once as the public field, so getRoot and
      // scrollView return the same object.
      return new YearFortuneFragmentBinding(scrollView, bindingLlLockShadow,
          llOtherFortune, llTotal, bannerAdLayout, bannerImg, yearRadioGroup, scrollView,
          tvTitle, caifuContent, ganqingContent, jiankangContent, contentRoot, shenshaContent,
          shiyeContent, tianganContent);
    }
    // If, say, yuncheng_2017_root is missing, every earlier lookup has passed, id holds
    // R.id.yuncheng_2017_root, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
