package app.adapter;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.List;

/** A list of items of registered types, each shown by its binder. */
public class TypedListAdapter<T> extends MultiTypeAdapter {

    public TypedListAdapter(List<T> items) {
        super(items);
    }

    @Override
    public void setItems(List<?> items) {
        super.setItems(items);
        notifyDataSetChanged();
    }
}
