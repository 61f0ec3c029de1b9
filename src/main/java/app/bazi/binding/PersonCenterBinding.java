/*
 * Inflates or wraps the bazi_person_center layout, a LinearLayout root holding a RecyclerView and
 * a TextView named umengTokenText, and exposes both as typed fields. Inflation always ends in
 * bind, which checks the two children in order and throws on the first one missing.
 */
package app.bazi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import oms.mmc.app.eightcharacters.R;

public final class PersonCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView meRecyclerView;

  @NonNull
  public final TextView umengTokenText;

  private PersonCenterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView meRecyclerView, @NonNull TextView umengTokenText) {
    this.rootView = rootView;
    this.meRecyclerView = meRecyclerView;
    this.umengTokenText = umengTokenText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. The parent,
    // when given, only supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.bazi_person_center, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view is reported by name.
    int id;
    missingId: {
      id = R.id.baziMainMeRV;
      RecyclerView meRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (meRecyclerView == null) {
        break missingId;
      }

      id = R.id.bazi_umeng_token;
      TextView umengTokenText = ViewBindings.findChildViewById(rootView, id);
      if (umengTokenText == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout fails with
      // ClassCastException only after both lookups succeed.
      return new PersonCenterBinding((LinearLayout) rootView, meRecyclerView, umengTokenText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
