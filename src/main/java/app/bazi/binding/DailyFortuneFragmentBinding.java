/*
 * Holds typed references to the views of the daily fortune layout, so callers reach them without
 * repeated lookups. A caller gets an instance from inflate, which builds the layout and passes its
 * root to bind, or from bind directly on a view it already has. bind resolves each required child
 * id in a fixed order and throws on the first one that is absent, so every field of a returned
 * binding is non-null. The root is a NestedScrollView and is exposed both through getRoot and
 * through the public scrollView field.
 */
package app.bazi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.view.HorizontalProgressBarWithNumber;
import oms.mmc.app.eightcharacters.view.RoundProgressBarWidthNumber;
import oms.mmc.widget.graphics.SimpleAnimView;

/**
 * Instances come only from bind, because the constructor is private; all fields are final, so a
 * binding keeps pointing at the same views for its whole life.
 */
public final class DailyFortuneFragmentBinding implements ViewBinding {
  /**
   * bind casts the root to NestedScrollView once the chart lookup has passed, so a root of another
   * type throws ClassCastException rather than the missing-view error.
   */
  private final NestedScrollView rootScrollView;

  public final FrameLayout llShadow;

  public final TextView tvShadowTip;

  public final RoundProgressBarWidthNumber yunchengProgress;

  public final HorizontalProgressBarWithNumber aiqingProgress;

  public final HorizontalProgressBarWithNumber caifuProgress;

  /**
   * The group and its four subject buttons are each required separately, so removing any one
   * button from the layout makes bind fail even if the group remains.
   */
  public final RadioGroup chartSubject;

  public final HorizontalProgressBarWithNumber shiyeProgress;

  public final RadioButton subject1;

  public final RadioButton subject2;

  public final RadioButton subject3;

  public final RadioButton subject4;

  public final SimpleAnimView yunshiChart;

  /**
   * The same object as the root: bind assigns the root view here instead of searching for a child.
   */
  public final NestedScrollView scrollView;

  public final TextView tvCaiwei;

  public final TextView tvDuanpin;

  public final TextView tvJixiangse;

  public final TextView tvTaohuawei;

  public final TextView tvXinyunshu;

  private DailyFortuneFragmentBinding(NestedScrollView rootScrollView, FrameLayout llShadow,
      TextView tvShadowTip, RoundProgressBarWidthNumber yunchengProgress,
      HorizontalProgressBarWithNumber aiqingProgress,
      HorizontalProgressBarWithNumber caifuProgress, RadioGroup chartSubject,
      HorizontalProgressBarWithNumber shiyeProgress, RadioButton subject1, RadioButton subject2,
      RadioButton subject3, RadioButton subject4, SimpleAnimView yunshiChart,
      NestedScrollView scrollView, TextView tvCaiwei, TextView tvDuanpin, TextView tvJixiangse,
      TextView tvTaohuawei, TextView tvXinyunshu) {
    this.rootScrollView = rootScrollView;
    this.llShadow = llShadow;
    this.tvShadowTip = tvShadowTip;
    this.yunchengProgress = yunchengProgress;
    this.aiqingProgress = aiqingProgress;
    this.caifuProgress = caifuProgress;
    this.chartSubject = chartSubject;
    this.shiyeProgress = shiyeProgress;
    this.subject1 = subject1;
    this.subject2 = subject2;
    this.subject3 = subject3;
    this.subject4 = subject4;
    this.yunshiChart = yunshiChart;
    this.scrollView = scrollView;
    this.tvCaiwei = tvCaiwei;
    this.tvDuanpin = tvDuanpin;
    this.tvJixiangse = tvJixiangse;
    this.tvTaohuawei = tvTaohuawei;
    this.tvXinyunshu = tvXinyunshu;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  /**
   * With a null parent the inflater has no container to derive layout params from, so the root has
   * none until someone adds it to a parent.
   */
  public static DailyFortuneFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DailyFortuneFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from
    // it, while the flag below decides attachment; the returned view is therefore the layout root,
    // not the parent.
    View root = inflater.inflate(R.layout.eightcharacters_meiriyunshi_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first absent id; for example, if tv_caiwei is
   * present but tv_duanpin is missing, id holds R.id.tv_duanpin at the break and the message ends
   * with that name.
   */
  public static DailyFortuneFragmentBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Breaking out of this label skips the constructor call and lands on the shared error path; id
    // always holds the id tried last, so the jump needs no other state.
    missingId: {
      id = R.id.DailyFortune_llShadow;
      FrameLayout llShadow = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShadow == null) {
        break missingId;
      }

      id = R.id.DailyFortune_tvShadowTip;
      TextView tvShadowTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShadowTip == null) {
        break missingId;
      }

      id = R.id.lingji_yuncheng_zhengti_progress;
      RoundProgressBarWidthNumber yunchengProgress = (RoundProgressBarWidthNumber) ViewBindings.findChildViewById(rootView, id);
      if (yunchengProgress == null) {
        break missingId;
      }

      id = R.id.lingji_yunshi_aiqing_progress;
      HorizontalProgressBarWithNumber aiqingProgress = (HorizontalProgressBarWithNumber) ViewBindings.findChildViewById(rootView, id);
      if (aiqingProgress == null) {
        break missingId;
      }

      id = R.id.lingji_yunshi_caifu_progress;
      HorizontalProgressBarWithNumber caifuProgress = (HorizontalProgressBarWithNumber) ViewBindings.findChildViewById(rootView, id);
      if (caifuProgress == null) {
        break missingId;
      }

      id = R.id.lingji_yunshi_chart_subject;
      RadioGroup chartSubject = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (chartSubject == null) {
        break missingId;
      }

      id = R.id.lingji_yunshi_shiye_progress;
      HorizontalProgressBarWithNumber shiyeProgress = (HorizontalProgressBarWithNumber) ViewBindings.findChildViewById(rootView, id);
      if (shiyeProgress == null) {
        break missingId;
      }

      id = R.id.lingji_yunshi_subject1;
      RadioButton subject1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (subject1 == null) {
        break missingId;
      }

      id = R.id.lingji_yunshi_subject2;
      RadioButton subject2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (subject2 == null) {
        break missingId;
      }

      id = R.id.lingji_yunshi_subject3;
      RadioButton subject3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (subject3 == null) {
        break missingId;
      }

      id = R.id.lingji_yunshi_subject4;
      RadioButton subject4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (subject4 == null) {
        break missingId;
      }

      id = R.id.lingji_yunshiu_chart;
      SimpleAnimView yunshiChart = (SimpleAnimView) ViewBindings.findChildViewById(rootView, id);
      if (yunshiChart == null) {
        break missingId;
      }

      // The scroll view is the root itself, so it is cast instead of looked up; id is left
      // unchanged, so this step never changes which id an error names.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv_caiwei;
      TextView tvCaiwei = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCaiwei == null) {
        break missingId;
      }

      id = R.id.tv_duanpin;
      TextView tvDuanpin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuanpin == null) {
        break missingId;
      }

      id = R.id.tv_jixiangse;
      TextView tvJixiangse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJixiangse == null) {
        break missingId;
      }

      id = R.id.tv_taohuawei;
      TextView tvTaohuawei = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaohuawei == null) {
        break missingId;
      }

      id = R.id.tv_xinyunshu;
      TextView tvXinyunshu = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvXinyunshu == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again for the private
      // root field, and scrollView carries the same reference.
      return new DailyFortuneFragmentBinding((NestedScrollView) rootView, llShadow, tvShadowTip,
          yunchengProgress, aiqingProgress, caifuProgress, chartSubject, shiyeProgress, subject1,
          subject2, subject3, subject4, yunshiChart, scrollView, tvCaiwei, tvDuanpin, tvJixiangse,
          tvTaohuawei, tvXinyunshu);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads return bind's result directly, so this exception also propagates out
    // of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
