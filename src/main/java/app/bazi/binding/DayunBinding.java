/*
 * Looks up the views of the bazi_shinian_dayun layout and keeps them in public fields. inflate
 * builds the layout and hands its root to bind. bind finds each required child by id in a fixed
 * order, stops at the first one missing and throws with that id's resource name. When all are
 * found, they go to the private constructor in one array, and the position of each view in that
 * array decides which field it fills. The pay-lock child is wrapped in its own nested
 * FuFeiWenanLockBinding.
 */
package app.bazi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.app.eightcharacters.R;

/**
 * Binds bazi_shinian_dayun: the eight da-yun pillars with their start years, the banner, the pay
 * lock, the container of the eight da-yun texts (each a title and a content TextView) and the
 * guide text.
 */
public final class DayunBinding implements ViewBinding {
  /**
   * bind casts the view it is given, so the layout's root element must be a NestedScrollView.
   */
  private final NestedScrollView rootView;

  /**
   * A nested binding built from the pay-lock child view, with its own fields.
   */
  public final FuFeiWenanLockBinding payLock;

  public final TextView ganZhi0;

  public final TextView ganZhi1;

  public final TextView ganZhi2;

  public final TextView ganZhi3;

  public final TextView ganZhi4;

  public final TextView ganZhi5;

  public final TextView ganZhi6;

  public final TextView ganZhi7;

  public final TextView startYear0;

  public final TextView startYear1;

  public final TextView startYear2;

  public final TextView startYear3;

  public final TextView startYear4;

  public final TextView startYear5;

  public final TextView startYear6;

  public final TextView startYear7;

  public final ImageView bannerImage;

  public final LinearLayout dayunContainer;

  public final TextView guideText;

  /**
   * Array order: 0 to 7 are the gan-zhi texts, 8 to 15 the start years, 16 the banner, 17 the
   * container and 18 the guide text. Any change to the array built in bind must change these casts
   * to match.
   */
  private DayunBinding(NestedScrollView rootView, FuFeiWenanLockBinding payLock, View[] views) {
    this.rootView = rootView;
    this.payLock = payLock;
    this.ganZhi0 = (TextView) views[0];
    this.ganZhi1 = (TextView) views[1];
    this.ganZhi2 = (TextView) views[2];
    this.ganZhi3 = (TextView) views[3];
    this.ganZhi4 = (TextView) views[4];
    this.ganZhi5 = (TextView) views[5];
    this.ganZhi6 = (TextView) views[6];
    this.ganZhi7 = (TextView) views[7];
    this.startYear0 = (TextView) views[8];
    this.startYear1 = (TextView) views[9];
    this.startYear2 = (TextView) views[10];
    this.startYear3 = (TextView) views[11];
    this.startYear4 = (TextView) views[12];
    this.startYear5 = (TextView) views[13];
    this.startYear6 = (TextView) views[14];
    this.startYear7 = (TextView) views[15];
    this.bannerImage = (ImageView) views[16];
    this.dayunContainer = (LinearLayout) views[17];
    this.guideText = (TextView) views[18];
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static DayunBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have nothing to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  public static DayunBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added by hand when asked. Inflating with attach
    // set to true would return the parent, and bind would then receive the parent instead of the
    // layout's own root.
    View root = inflater.inflate(R.layout.bazi_shinian_dayun, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DayunBinding bind(View rootView) {
    // Holds the id tried last, so after a break the error names exactly the view that was not
    // found.
    int id;
    // A labelled block: every failed lookup breaks out of it to the throw below, and success
    // returns from inside it.
    missingId: {
      id = R.id.dayun_pay_lock;
      View payLock = ViewBindings.findChildViewById(rootView, id);
      if (payLock == null) {
        break missingId;
      }

      id = R.id.dayun_ganzhi_0;
      TextView ganZhi0 = ViewBindings.findChildViewById(rootView, id);
      if (ganZhi0 == null) {
        break missingId;
      }

      id = R.id.dayun_ganzhi_1;
      TextView ganZhi1 = ViewBindings.findChildViewById(rootView, id);
      if (ganZhi1 == null) {
        break missingId;
      }

      id = R.id.dayun_ganzhi_2;
      TextView ganZhi2 = ViewBindings.findChildViewById(rootView, id);
      if (ganZhi2 == null) {
        break missingId;
      }

      id = R.id.dayun_ganzhi_3;
      TextView ganZhi3 = ViewBindings.findChildViewById(rootView, id);
      if (ganZhi3 == null) {
        break missingId;
      }

      id = R.id.dayun_ganzhi_4;
      TextView ganZhi4 = ViewBindings.findChildViewById(rootView, id);
      if (ganZhi4 == null) {
        break missingId;
      }

      id = R.id.dayun_ganzhi_5;
      TextView ganZhi5 = ViewBindings.findChildViewById(rootView, id);
      if (ganZhi5 == null) {
        break missingId;
      }

      id = R.id.dayun_ganzhi_6;
      TextView ganZhi6 = ViewBindings.findChildViewById(rootView, id);
      if (ganZhi6 == null) {
        break missingId;
      }

      id = R.id.dayun_ganzhi_7;
      TextView ganZhi7 = ViewBindings.findChildViewById(rootView, id);
      if (ganZhi7 == null) {
        break missingId;
      }

      id = R.id.dayun_start_year_0;
      TextView startYear0 = ViewBindings.findChildViewById(rootView, id);
      if (startYear0 == null) {
        break missingId;
      }

      id = R.id.dayun_start_year_1;
      TextView startYear1 = ViewBindings.findChildViewById(rootView, id);
      if (startYear1 == null) {
        break missingId;
      }

      id = R.id.dayun_start_year_2;
      TextView startYear2 = ViewBindings.findChildViewById(rootView, id);
      if (startYear2 == null) {
        break missingId;
      }

      id = R.id.dayun_start_year_3;
      TextView startYear3 = ViewBindings.findChildViewById(rootView, id);
      if (startYear3 == null) {
        break missingId;
      }

      id = R.id.dayun_start_year_4;
      TextView startYear4 = ViewBindings.findChildViewById(rootView, id);
      if (startYear4 == null) {
        break missingId;
      }

      id = R.id.dayun_start_year_5;
      TextView startYear5 = ViewBindings.findChildViewById(rootView, id);
      if (startYear5 == null) {
        break missingId;
      }

      id = R.id.dayun_start_year_6;
      TextView startYear6 = ViewBindings.findChildViewById(rootView, id);
      if (startYear6 == null) {
        break missingId;
      }

      id = R.id.dayun_start_year_7;
      TextView startYear7 = ViewBindings.findChildViewById(rootView, id);
      if (startYear7 == null) {
        break missingId;
      }

      id = R.id.dayun_banner_img;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.dayun_container;
      LinearLayout dayunContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayunContainer == null) {
        break missingId;
      }

      id = R.id.dayun_guide_text;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      // The pay lock was found as a plain View and is bound here as a nested binding. The order of
      // the views in this array must match the casts in the constructor.
      return new DayunBinding((NestedScrollView) rootView, FuFeiWenanLockBinding.bind(payLock),
          new View[] {ganZhi0, ganZhi1, ganZhi2, ganZhi3, ganZhi4, ganZhi5, ganZhi6, ganZhi7, startYear0, startYear1, startYear2, startYear3, startYear4, startYear5, startYear6, startYear7, bannerImage, dayunContainer, guideText});
    }
    // getResourceName gives the full resource name of the missing id, so the message identifies
    // the layout view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
