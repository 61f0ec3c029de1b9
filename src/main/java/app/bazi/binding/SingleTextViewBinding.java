/*
 * Wraps a view that is itself a TextView, exposing it both as the root and as textView, with no
 * child lookups.
 */
package app.bazi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private SingleTextViewBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextViewBinding bind(@NonNull View rootView) {
    // The explicit check gives a null root a NullPointerException naming the parameter; a root
    // that is not a TextView fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new SingleTextViewBinding((TextView) rootView, textView);
  }
}
