/*
 * Binds each ZeriTabInfo to a titled section that contains a nested three-column grid of its
 * ZeriType entries. Each tab holder builds its own TypedListAdapter and registers a ZeriSubAdapter
 * for ZeriType. It passes this binder's callback down, so item clicks from every nested grid reach
 * one handler. bind changes only the title and the grid's item list and reuses the nested adapter
 * when a holder is recycled.
 */
package app.zeri;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TypedListAdapter;
import app.binder.LayoutItemBinder;
import app.callback.ItemEventCallback;
import app.holder.BaseHolder;

import com.velviria.huangli.R;
import com.velviria.huangli.bean.ZeriTabInfo;
import com.velviria.huangli.bean.ZeriType;

import java.util.ArrayList;

public class ZeriTabAdapter extends LayoutItemBinder<ZeriTabInfo, ZeriTabAdapter.TabViewHolder> {

    public ZeriTabAdapter(ItemEventCallback callback) {
        super(R.layout.almanac_zeri_yiji_item, callback);
    }

    @Override
    protected TabViewHolder createHolder(View view) {
        return new TabViewHolder(view);
    }

    class TabViewHolder extends BaseHolder<ZeriTabInfo> {

        private TextView titleView;
        private RecyclerView recyclerView;
        /**
         * Created once per holder and refilled on every bind rather than rebuilt.
         */
        private TypedListAdapter<ZeriType> adapter;

        TabViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) findView(R.id.almanac_zeri_tab_item_title);
            recyclerView = (RecyclerView) findView(R.id.almanac_zeri_tab_item_recycler);
            // Grid layout and adapter are set up in the holder constructor, so a recycled holder
            // keeps both.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            adapter = new TypedListAdapter<>(new ArrayList<>());
            // ZeriTabAdapter.this reaches the outer binder's callback from inside the inner holder
            // class.
            adapter.register(ZeriType.class, new ZeriSubAdapter(ZeriTabAdapter.this.getCallback()));
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void bind(ZeriTabInfo data) {
            // A null list shows this tab's title above an empty grid.
            titleView.setText(data.getName());
            // A non-null list from the tab is passed to the adapter directly, without a copy made
            // here.
            adapter.setItems(data.getZeriTypeList() == null ? new ArrayList<>() : data.getZeriTypeList());
        }
    }

}
