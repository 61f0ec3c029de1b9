/*
 * Shows DayunItem entries as a RecyclerView strip. It auto-selects the entry whose year span
 * contains the current year and reports it to the listener as if it had been clicked. Each bind
 * tags the row view with its item. onCreateViewHolder makes the adapter itself the click handler,
 * and onClick reads that tag, forwards the item and rebinds every row. pendingSelect is shared
 * across all binds, so the automatic selection fires once per adapter.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

import listener.DayunClickListener;
import model.DayunItem;
import oms.mmc.app.eightcharacters.R;

/**
 * description ：大运列表适配器
 */
public class DayunAdapter extends RecyclerView.Adapter<DayunAdapter.DayunViewHolder>
        implements View.OnClickListener {

    private Context context;
    /**
     * Number of years the first item covers when matching the current year; every later item is
     * checked over ten years.
     */
    private int selectRange;

    private DayunClickListener<DayunItem> listener;

    private List<DayunItem> items;

    private int layoutId;

    /**
     * Starts at 1 and is raised after the first automatic selection, so repeated binds of the same
     * item do not call the listener again.
     */
    private int pendingSelect = 1;

    public DayunAdapter(Context context, List<DayunItem> items, int layoutId, int selectRange) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        this.selectRange = selectRange;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DayunViewHolder holder, int position) {
        DayunItem item = items.get(position);

        holder.itemView.setTag(item);
        holder.textView.setText(item.getLabel());

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int startYearItem = item.getStartYear();

        // Example: with selectRange 3 and a first item starting in 2023, current years 2023 to
        // 2025 match it; a later item starting in 2026 matches 2026 to 2035.
        if (position == 0) {
            for (int i = 0; i < selectRange; i++) {
                if (currentYear == (startYearItem + i) && pendingSelect == 1) {//RecyclerView初始会重复执行，会多次调用onClick()事件
                    if (null != listener) listener.onDayunClick(holder.itemView, item.getValue(), item);
                    item.selected = true;
                    pendingSelect++;
                }
            }
        } else {
            for (int i = 0; i < 10; i++) {
                if (currentYear == (startYearItem + i) && pendingSelect == 1) {//RecyclerView初始会重复执行，会多次调用onClick()事件
                    if (null != listener) listener.onDayunClick(holder.itemView, item.getValue(), item);
                    item.selected = true;
                    pendingSelect++;
                }
            }
        }
        holder.textView.setTextColor(context.getResources().getColor(R.color.bazi_default_text_color));
        // Both branches set text colour and background, so a recycled holder never keeps the look
        // of the item it showed before.
        if (item.selected) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.oms_mmc_white));
            holder.background.setBackgroundResource(R.drawable.bazi_dayunliunian_qiyun_text_bg_press);
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.bazi_default_text_color));
            holder.background.setBackgroundResource(R.drawable.bazi_dayunliunian_qiyun_text_bg_normal);
        }
        holder.textView.setSelected(item.selected);
    }

    @Override
    public DayunViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // One adapter instance handles clicks for every row; it finds the item through the tag set
        // in onBindViewHolder.
        v.setOnClickListener(this);
        return new DayunViewHolder(v);
    }


    /**
     * Set this before the list first binds, or the automatic report for the current year is lost,
     * since pendingSelect is raised whether or not a listener exists.
     */
    public void setListener(DayunClickListener<DayunItem> listener) {
        this.listener = listener;
    }

    /**
     * After notifying the listener, every row is rebound, and the highlight then follows whatever
     * selected flags the items hold.
     */
    @Override
    public void onClick(View v) {
        if (null != listener) {
            DayunItem item = (DayunItem) v.getTag();
            listener.onDayunClick(v, item.getValue(), item);
        }
        // 更新选择项，让点击项可以变色
        this.notifyDataSetChanged();
    }

    /**
     * Caches the label and its background layout so binds avoid repeated view lookups.
     */
    public static class DayunViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public RelativeLayout background;

        public DayunViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.bazi_qiyun_item_text);
            background = (RelativeLayout) itemView.findViewById(R.id.bazi_qiyun_item_view);
        }
    }
}
