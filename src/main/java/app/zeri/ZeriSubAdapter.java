/*
 * Binds each ZeriType to a grid cell that shows its name, and acts as its own item-click listener.
 * Each click is forwarded to the shared callback as event 0, with the tapped view and the item.
 * The callback is supplied by whoever constructs this binder.
 */
package app.zeri;

import android.view.View;
import android.widget.TextView;

import app.binder.LayoutItemBinder;
import app.callback.ItemEventCallback;
import app.callback.OnItemClickListener;
import app.holder.BaseHolder;

import com.velviria.huangli.R;
import com.velviria.huangli.bean.ZeriType;

class ZeriSubAdapter extends LayoutItemBinder<ZeriType, ZeriSubAdapter.SubViewHolder> implements OnItemClickListener<ZeriType> {

    ZeriSubAdapter(ItemEventCallback callback) {
        super(R.layout.almanac_zeri_yiji_sub_item, callback);
        // Registering itself here means onItemClick below receives clicks with no outside setup.
        setOnItemClickListener(this);
    }

    @Override
    protected SubViewHolder createHolder(View view) {
        return new SubViewHolder(view);
    }

    @Override
    public void onItemClick(View view, ZeriType data, int position) {
        // Event code 0 is the only code this binder sends; the click position is not passed on.
        getCallback().onEvent(0, view, data);
    }

    class SubViewHolder extends BaseHolder<ZeriType> {

        private TextView titleView;

        SubViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) findView(R.id.almanac_zeri_tab_item_sub_title);
        }

        @Override
        public void bind(ZeriType data) {
            titleView.setText(data.name);
        }
    }
}
