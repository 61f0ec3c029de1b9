/*
 * Shows LiuyueItem months in a RecyclerView and preselects the position that matches the solar
 * month of the given Lunar object, reporting that month to the listener on its first bind. Each
 * bind tags the row with its item and sets the adapter as the row's click handler. onClick passes
 * the tagged item's value, key and detail to the listener and rebinds every row. pendingSelect is
 * adapter-wide, so the automatic selection happens once.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import listener.LiuyueClickListener;
import model.LiuyueItem;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.numerology.Lunar;

/**
 * description ：流月adapter
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthViewHolder>
        implements View.OnClickListener {

    private Context context;

    private LiuyueClickListener<LiuyueItem> listener;


    private List<LiuyueItem> months;

    private int layoutId;

    private int pendingSelect = 1;
    /**
     * Only getSolarMonth() is read, to choose which position starts selected.
     */
    private Lunar lunar;

    public MonthAdapter(Context context, List<LiuyueItem> months, int layoutId, Lunar lunar) {
        this.context = context;
        this.months = months;
        this.layoutId = layoutId;
        this.lunar = lunar;
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        LiuyueItem item = months.get(position);

        holder.itemView.setTag(item);
        holder.monthView.setText(item.getLabel());

        // Positions are zero-based while the month is one-based, so a solar month of 3 selects
        // position 2; the list must be in month order for this to land on the right item.
        if (position == (this.lunar.getSolarMonth() - 1) && pendingSelect == 1) {//RecyclerView初始会重复执行，会多次调用onClick()事件
            if (null != listener) {
                listener.onLiuyueClick(holder.itemView, item.getValue(), item.getKey(), item.getDetail(), item);
            }
            item.selected = true;
            pendingSelect++;
        }

        // The handler is attached on each bind rather than in onCreateViewHolder; setting it again
        // on a recycled view replaces it with the same adapter.
        holder.itemView.setOnClickListener(this);


        holder.monthView.setTextColor(context.getResources().getColor(R.color.bazi_default_text_color));
        // Both branches set background and text colour, so a recycled row shows only this item's
        // state.
        if (item.selected) {
            holder.background.setBackgroundResource(R.drawable.bazi_dayunliunian_qiyun_text_bg_press);
            holder.monthView.setTextColor(context.getResources().getColor(R.color.oms_mmc_white));
        } else {
            holder.monthView.setTextColor(context.getResources().getColor(R.color.bazi_default_text_color));
            holder.background.setBackgroundResource(R.drawable.bazi_dayunliunian_qiyun_text_bg_normal);
        }
        holder.monthView.setSelected(item.selected);

    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutId, parent, false);
        return new MonthViewHolder(view);
    }

    /**
     * Set this before the list first binds, or the automatic report is lost, since pendingSelect
     * is raised whether or not a listener exists.
     */
    public void setListener(LiuyueClickListener<LiuyueItem> listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (null != listener) {
            LiuyueItem item = (LiuyueItem) v.getTag();
            listener.onLiuyueClick(v, item.getValue(), item.getKey(), item.getDetail(), item);
        }
        // 更新选择项，让点击项可以变色
        this.notifyDataSetChanged();
    }

    /**
     * Caches the month label and its background layout for each inflated row.
     */
    public static class MonthViewHolder extends RecyclerView.ViewHolder {

        public TextView monthView;
        public RelativeLayout background;

        public MonthViewHolder(View itemView) {
            super(itemView);
            monthView = (TextView) itemView.findViewById(R.id.bazi_liuyue_ganzhi_item_text);
            background = (RelativeLayout) itemView.findViewById(R.id.liuyue_ganzhi_item_layout);
        }
    }
}
