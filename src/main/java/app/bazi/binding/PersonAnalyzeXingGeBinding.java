/*
 * Inflates or wraps the bazi_person_analyze_xinggefenxi layout, whose root is a NestedScrollView,
 * and exposes thirteen of its descendants plus the root as typed fields. Both inflate overloads
 * funnel into bind, which looks up each child by id in a fixed order and throws on the first one
 * missing. Because the constructor is private and called only after every check passes, an
 * instance never holds a null field. The one-argument inflate builds a detached tree, while the
 * three-argument form can add it to a parent.
 */
package app.bazi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.app.eightcharacters.R;

public final class PersonAnalyzeXingGeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout ratingLayout;

  /**
   * The same NestedScrollView as rootView; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout impressionLayout;

  @NonNull
  public final TextView featureText;

  @NonNull
  public final TextView yongShenText;

  @NonNull
  public final TextView yongShenAdviceText;

  @NonNull
  public final TextView yangXinText;

  @NonNull
  public final TextView yangXinBoxText;

  @NonNull
  public final TextView yangXinAdviceText;

  @NonNull
  public final TextView yangXinTitleText;

  @NonNull
  public final TextView zhiShiBoxText;

  @NonNull
  public final TextView zhiShiAdviceText;

  @NonNull
  public final TextView zhiShiUText;

  @NonNull
  public final TextView zhiShiUTitleText;

  private PersonAnalyzeXingGeBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout ratingLayout, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout impressionLayout, @NonNull TextView featureText,
      @NonNull TextView yongShenText, @NonNull TextView yongShenAdviceText,
      @NonNull TextView yangXinText, @NonNull TextView yangXinBoxText,
      @NonNull TextView yangXinAdviceText, @NonNull TextView yangXinTitleText,
      @NonNull TextView zhiShiBoxText, @NonNull TextView zhiShiAdviceText,
      @NonNull TextView zhiShiUText, @NonNull TextView zhiShiUTitleText) {
    this.rootView = rootView;
    this.ratingLayout = ratingLayout;
    this.scrollView = scrollView;
    this.impressionLayout = impressionLayout;
    this.featureText = featureText;
    this.yongShenText = yongShenText;
    this.yongShenAdviceText = yongShenAdviceText;
    this.yangXinText = yangXinText;
    this.yangXinBoxText = yangXinBoxText;
    this.yangXinAdviceText = yangXinAdviceText;
    this.yangXinTitleText = yangXinTitleText;
    this.zhiShiBoxText = zhiShiBoxText;
    this.zhiShiAdviceText = zhiShiAdviceText;
    this.zhiShiUText = zhiShiUText;
    this.zhiShiUTitleText = zhiShiUTitleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonAnalyzeXingGeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonAnalyzeXingGeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater build layout params suited to
    // parent while still returning the layout root, which bind needs; attaching inside inflate
    // would return the parent instead.
    View root = inflater.inflate(R.layout.bazi_person_analyze_xinggefenxi, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonAnalyzeXingGeBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view is reported by name.
    int id;
    missingId: {
      id = R.id.baZiPersonAnalyzeXingGeFenXiHaoPingView;
      // findChildViewById searches the root's descendants and returns null when none carries the
      // id, which is what each null check relies on.
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      // The cast sits after the first lookup, so with a root of the wrong type a missing rating
      // layout is reported first; otherwise the cast throws ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.baZiPersonAnalyzeXingGeFenXiYinXiang;
      LinearLayout impressionLayout = ViewBindings.findChildViewById(rootView, id);
      if (impressionLayout == null) {
        break missingId;
      }

      id = R.id.baZiXingGeFenXiTeZheng;
      TextView featureText = ViewBindings.findChildViewById(rootView, id);
      if (featureText == null) {
        break missingId;
      }

      id = R.id.baZiXingGeFenXiYS;
      TextView yongShenText = ViewBindings.findChildViewById(rootView, id);
      if (yongShenText == null) {
        break missingId;
      }

      // Example: if baZiXingGeFenXiYSJY is absent, the four lookups before it succeed. The break
      // then leaves id at that value, and the message ends with its resource name in
      // package:id/entry form.
      id = R.id.baZiXingGeFenXiYSJY;
      TextView yongShenAdviceText = ViewBindings.findChildViewById(rootView, id);
      if (yongShenAdviceText == null) {
        break missingId;
      }

      id = R.id.baZiXingGeFenXiYX;
      TextView yangXinText = ViewBindings.findChildViewById(rootView, id);
      if (yangXinText == null) {
        break missingId;
      }

      id = R.id.baZiXingGeFenXiYXBX;
      TextView yangXinBoxText = ViewBindings.findChildViewById(rootView, id);
      if (yangXinBoxText == null) {
        break missingId;
      }

      id = R.id.baZiXingGeFenXiYXJY;
      TextView yangXinAdviceText = ViewBindings.findChildViewById(rootView, id);
      if (yangXinAdviceText == null) {
        break missingId;
      }

      id = R.id.baZiXingGeFenXiYXTitle;
      TextView yangXinTitleText = ViewBindings.findChildViewById(rootView, id);
      if (yangXinTitleText == null) {
        break missingId;
      }

      id = R.id.baZiXingGeFenXiZSBX;
      TextView zhiShiBoxText = ViewBindings.findChildViewById(rootView, id);
      if (zhiShiBoxText == null) {
        break missingId;
      }

      id = R.id.baZiXingGeFenXiZSJY;
      TextView zhiShiAdviceText = ViewBindings.findChildViewById(rootView, id);
      if (zhiShiAdviceText == null) {
        break missingId;
      }

      id = R.id.baZiXingGeFenXiZSU;
      TextView zhiShiUText = ViewBindings.findChildViewById(rootView, id);
      if (zhiShiUText == null) {
        break missingId;
      }

      id = R.id.baZiXingGeFenXiZSUTitle;
      TextView zhiShiUTitleText = ViewBindings.findChildViewById(rootView, id);
      if (zhiShiUTitleText == null) {
        break missingId;
      }

      return new PersonAnalyzeXingGeBinding((NestedScrollView) rootView, ratingLayout, scrollView,
          impressionLayout, featureText, yongShenText, yongShenAdviceText, yangXinText,
          yangXinBoxText, yangXinAdviceText, yangXinTitleText, zhiShiBoxText, zhiShiAdviceText,
          zhiShiUText, zhiShiUTitleText);
    }
    // Reached only through a break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
