/*
 * Shows LiunianItem years in a RecyclerView and highlights the item whose year equals the current
 * calendar year, reporting it to the listener the first time it is bound. Rows are tagged with
 * their item on bind, and the adapter itself handles clicks set up in onCreateViewHolder. onClick
 * forwards the tagged item and then rebinds every row. pendingSelect lives in the adapter and
 * limits the automatic report to one.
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

import listener.LiunianClickListener;
import model.LiunianItem;
import oms.mmc.app.eightcharacters.R;

public class LiuNianAdapter extends RecyclerView.Adapter<LiuNianAdapter.LiuNianViewHolder>
        implements View.OnClickListener {

    private Context context;

    private LiunianClickListener<LiunianItem> listener;


    private List<LiunianItem> items;

    private int layoutId;

    /**
     * 1 until the current year's item has been auto-selected; after that, binds of that item skip
     * the listener call.
     */
    private int pendingSelect = 1;

    public LiuNianAdapter(Context context, List<LiunianItem> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(LiuNianViewHolder holder, int position) {
        LiunianItem item = items.get(position);
        holder.itemView.setTag(item);
        holder.textView.setText(item.getLabel());

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Example: in 2025 only an item whose getYear() is 2025 qualifies, and only while
        // pendingSelect is still 1.
        if (item.getYear() == currentYear && pendingSelect == 1) {
            if (null != listener) {
                listener.onLiunianClick(holder.itemView, item.getValue(), item.getKey(), item);
            }
            item.selected = true;
            pendingSelect++;
        }
        holder.textView.setTextColor(context.getResources().getColor(R.color.bazi_default_text_color));
        // Each branch sets both background and text colour, so recycled holders carry nothing from
        // earlier items.
        if (item.selected) {
            holder.background.setBackgroundResource(R.drawable.bazi_dayunliunian_qiyun_text_bg_press);
            holder.textView.setTextColor(context.getResources().getColor(R.color.oms_mmc_white));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.bazi_default_text_color));
            holder.background.setBackgroundResource(R.drawable.bazi_dayunliunian_qiyun_text_bg_normal);
        }
        holder.textView.setSelected(item.selected);
        // The flag is cleared right after drawing, so a highlight lasts until the next rebind
        // unless selected is set again before it.
        item.selected = false;
    }

    @Override
    public LiuNianViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        v.setOnClickListener(this);
        return new LiuNianViewHolder(v);
    }


    /**
     * Set this before the list first binds, or the automatic report for the current year is lost,
     * since pendingSelect is raised either way.
     */
    public void setListener(LiunianClickListener<LiunianItem> listener) {
        this.listener = listener;
    }

    /**
     * The key is passed along with the value, and the rebind that follows redraws every row from
     * the items' selected flags.
     */
    @Override
    public void onClick(View v) {
        if (null != listener) {
            LiunianItem item = (LiunianItem) v.getTag();
            listener.onLiunianClick(v, item.getValue(), item.getKey(), item);
        }
        // 更新选择项，让点击项可以变色
        this.notifyDataSetChanged();
    }

    /**
     * Caches the label and background layout looked up once per inflated row.
     */
    public static class LiuNianViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public RelativeLayout background;

        public LiuNianViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.bazi_liunian_ganzhi_item_text);
            background = (RelativeLayout) itemView.findViewById(R.id.bazi_qiyun_item_view);
        }
    }
}
