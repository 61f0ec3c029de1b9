/*
 * Binds the bazi_person_analyze_caiyunfenxi layout: inflate creates it, and bind finds a
 * NestedScrollView and a Button by id under the root, returning a binding only when both exist. A
 * missing view makes bind throw a NullPointerException naming its id, so a caller gets either
 * every field set or no binding at all.
 */
package app.bazi.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import oms.mmc.app.eightcharacters.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BaziPersonAnalyzeCaiYunBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Button payButton;

    private BaziPersonAnalyzeCaiYunBinding(@NonNull FrameLayout rootView,
                                           @NonNull NestedScrollView scrollView,
                                           @NonNull Button payButton) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.payButton = payButton;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaziPersonAnalyzeCaiYunBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root keeps no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaziPersonAnalyzeCaiYunBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent supplies layout params, but attaching is done by hand below and only when
        // attachToParent is true; that case needs a non-null parent.
        View root = inflater.inflate(R.layout.bazi_person_analyze_caiyunfenxi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaziPersonAnalyzeCaiYunBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search so that on a break it names the view that failed; the
        // Button is searched only after the scroll view has been found.
        missingId: {
            id = R.id.baZiPersonAnalyzeCaiYunNestedScrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeCaiYunYiJianPay;
            Button payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }

            // The cast runs last, after both lookups succeed, so a root that is not a FrameLayout
            // raises ClassCastException instead of the missing-view error.
            return new BaziPersonAnalyzeCaiYunBinding((FrameLayout) rootView, scrollView, payButton);
        }
        // Only a break reaches this line; the resource name turns the bare id into a readable
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
