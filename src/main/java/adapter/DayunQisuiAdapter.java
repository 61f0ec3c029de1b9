/*
 * Lists DayunYearItem rows in a RecyclerView. Position 0 is a header showing the first item's
 * header text, and every other position shows a title and value pair. getItemViewType tags
 * position 0 as type 1 and the rest as type 2, and onCreateViewHolder inflates the layout for that
 * type. onBindViewHolder then picks the fields by checking the holder's class.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.DayunYearItem;
import oms.mmc.app.eightcharacters.R;

public class DayunQisuiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<DayunYearItem> items;

    private Context context;

    public DayunQisuiAdapter(Context context, List<DayunYearItem> items) {

        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 根据当前位置返回这个位置应该使用的view的类型,类型只是一个标示，通过这个标示，
     * {@link #onCreateViewHolder(ViewGroup, int)}可以创建不同的viewHolder对象
     */
    @Override
    public int getItemViewType(int position) {

        // Example: a list of five items yields types 1, 2, 2, 2, 2.
        if (position==0){
            return 1;
        }else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FirstItemViewHolder){
            FirstItemViewHolder h = (FirstItemViewHolder)holder;
            // The header row only shows getHeader of the first item, so that item's title and
            // value are not displayed.
            h.titleView.setText(items.get(0).getHeader());
        }else if (holder instanceof ItemViewHolder){

            ItemViewHolder h = (ItemViewHolder)holder;
            h.titleView.setText(items.get(position).getTitle());
            h.valueView.setText(items.get(position).getValue());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any type other than 1 falls to the ordinary item layout, so the two types from
        // getItemViewType cover every position.
        if (1 == viewType){

            View v = inflater.inflate(R.layout.bazi_dayun_qisui_first_item_layout, parent, false);
            holder = new FirstItemViewHolder(v);

        }else {
            View v = inflater.inflate(R.layout.bazi_dayun_qisui_item_layout, parent, false);
            holder = new ItemViewHolder(v);

        }


        return holder;
    }

    /**
     * Holder for the header row, with a single text view.
     */
    public static class FirstItemViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;

        public FirstItemViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.bazi_dayun_qisui__first_tv1);
        }
    }

    /**
     * Holder for ordinary rows; the title and value views are looked up once here rather than on
     * each bind.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView valueView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.bazi_dayun_qisui_tv1);
            valueView = itemView.findViewById(R.id.bazi_dayun_qisui_tv2);
        }
    }

}
