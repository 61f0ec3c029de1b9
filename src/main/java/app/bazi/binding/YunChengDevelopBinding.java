/*
 * Inflates or wraps the bazi_yuncheng_develop layout and exposes an app bar, a tab layout, a
 * ViewPager2 pager, a bottom pay text and a TopBarView as typed fields on a LinearLayout root.
 * Both inflate overloads end in bind, which searches the root's descendants for each id in order.
 * It throws a NullPointerException naming the first absent id, so a returned binding holds no null
 * field.
 */
package app.bazi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.fastlist.view.TopBarView;

public final class YunChengDevelopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView bottomPayText;

  @NonNull
  public final TopBarView topBar;

  private YunChengDevelopBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 pager, @NonNull TextView bottomPayText,
      @NonNull TopBarView topBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.pager = pager;
    this.bottomPayText = bottomPayText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YunChengDevelopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YunChengDevelopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind. The optional
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bazi_yuncheng_develop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YunChengDevelopBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view is reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both the tab layout and the pager are
      // absent, the break after the tab layout lookup wins, so only baZiPersonAnalyzeTabLayout
      // appears in the message.
      id = R.id.appLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.baZiPersonAnalyzeTabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.baZiPersonAnalyzeViewPager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.vBottomGoPay;
      TextView bottomPayText = ViewBindings.findChildViewById(rootView, id);
      if (bottomPayText == null) {
        break missingId;
      }

      id = R.id.vTopBarView;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups pass; a root of another type then
      // fails with ClassCastException.
      return new YunChengDevelopBinding((LinearLayout) rootView, appBar, tabLayout, pager,
          bottomPayText, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
