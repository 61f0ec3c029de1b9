/*
 * Base for binders that inflate one fixed layout and build their holder through createHolder. Each
 * new holder has its item-view click wired through bindClick to onViewClick. onViewClick finds the
 * holder's current adapter position and passes the item at that position to the item-click
 * listener. On bind, the holder shows the item first, then the onBind hook runs with the position.
 * The event callback is only stored, for subclasses to fetch through getCallback.
 */
package app.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.drakeet.multitype.ItemViewBinder;

import app.callback.ItemEventCallback;
import app.callback.OnItemClickListener;
import app.holder.BaseHolder;

/**
 * Binds one item type of a TypedListAdapter from a layout: the holder shows the item, a click on
 * the item goes to the item click listener, and clicks that bindClick routes reach onViewClick.
 */
public abstract class LayoutItemBinder<T, H extends BaseHolder<T>> extends ItemViewBinder<T, H> {

    private final int layoutId;
    /**
     * Null when the binder was built with the layout-only constructor.
     */
    private final ItemEventCallback callback;
    private OnItemClickListener<T> onItemClickListener;

    public LayoutItemBinder(int layoutId) {
        this(layoutId, null);
    }

    public LayoutItemBinder(int layoutId, ItemEventCallback callback) {
        this.layoutId = layoutId;
        this.callback = callback;
    }

    protected abstract H createHolder(View view);

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        H holder = createHolder(inflater.inflate(layoutId, parent, false));
        // Clicks are wired once per holder when it is created, not on every bind, so they are not
        // set again while the list scrolls.
        bindClick(holder.itemView, holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, T item) {
        holder.bind(item);
        // Runs after holder.bind, so subclasses can adjust what bind set; the position can be -1
        // if the holder has no current position.
        onBind(holder, item, holder.getAdapterPosition());
    }

    protected void onBind(H holder, T item, int position) {
    }

    /**
     * Subclasses can call this for child views too. Their clicks also reach onViewClick, but only
     * clicks on the item view itself go to the listener.
     */
    protected void bindClick(View view, final H holder) {
        view.setOnClickListener(v -> onViewClick(v, holder));
    }

    @SuppressWarnings("unchecked")
    public void onViewClick(View view, H holder) {
        int position = holder.getAdapterPosition();
        // A negative position, which means the holder is being removed or is waiting for an
        // update, is ignored. Clicks on other views fall through here and are handled only if a
        // subclass overrides this method.
        if (view == holder.itemView && onItemClickListener != null && position >= 0) {
            // The adapter's item list holds items of every type. The cast holds because the
            // adapter chose this binder for the item at this position.
            onItemClickListener.onItemClick(view, (T) getAdapterItems().get(position), position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public ItemEventCallback getCallback() {
        return callback;
    }
}
