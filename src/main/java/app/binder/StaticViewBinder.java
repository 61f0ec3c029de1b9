/*
 * Shows one existing view as a list item. The binder instance is both the item and the binder for
 * it, and each holder wraps the view in a new FrameLayout. Binding does nothing, because the
 * view's content is set elsewhere.
 */
package app.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;

/** Shows one fixed view as a list item; the binder itself is the item. */
public class StaticViewBinder extends ItemViewBinder<StaticViewBinder, RecyclerView.ViewHolder> {

    private final View view;

    public StaticViewBinder(View view) {
        this.view = view;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The wrapper takes the view's own width and height as RecyclerView layout params, so the
        // row is sized like the view.
        FrameLayout container = new FrameLayout(parent.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            container.setLayoutParams(new RecyclerView.LayoutParams(lp.width, lp.height));
        }
        // A view can have only one parent, so it is detached first. If a second holder is created,
        // it moves the view into its own wrapper and leaves the earlier wrapper empty.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return new RecyclerView.ViewHolder(container) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, StaticViewBinder item) {
    }
}
