/*
 * Binds the bazi_person_analyze_hunlianjianyi layout, whose root must be a FrameLayout. The layout
 * holds a NestedScrollView and a Button. inflate creates the layout and hands its root to bind,
 * which finds both views by id. It returns a binding only when both exist and otherwise throws
 * with the missing id's resource name.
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

public final class BaziPersonAnalyzeHunLianBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Button payButton;

    private BaziPersonAnalyzeHunLianBinding(@NonNull FrameLayout rootView,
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
    public static BaziPersonAnalyzeHunLianBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: with a null parent no layout params come from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaziPersonAnalyzeHunLianBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflating against the parent without attaching still yields params sized for that
        // parent; addView below runs only for attachToParent true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.bazi_person_analyze_hunlianjianyi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaziPersonAnalyzeHunLianBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the throw, with id still
        // holding the id just searched; a missing scroll view stops the search before the Button
        // is looked for.
        missingId: {
            id = R.id.baZiPersonAnalyzeHunLianNestedScrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.baZiPersonAnalyzeHunLianYiJianPay;
            Button payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }

            // Both views are known to exist here; the cast of the root is the last check and
            // throws ClassCastException if the root is another type.
            return new BaziPersonAnalyzeHunLianBinding((FrameLayout) rootView, scrollView, payButton);
        }
        // Turns the failing numeric id into its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
