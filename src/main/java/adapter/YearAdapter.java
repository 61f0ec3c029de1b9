/*
 * Lists integer years in a RecyclerView using a caller-supplied row layout, writing each year as
 * text into one view.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import oms.mmc.app.eightcharacters.R;

public class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearViewHolder> {

    private Context context;

    private List<Integer> years;

    private int layoutId;

    public YearAdapter(Context context, List<Integer> years, int layoutId) {
        this.context = context;
        this.years = years;
        // The layout must contain a view with id bazi_liunian_year, since the holder looks it up
        // by that id.
        this.layoutId = layoutId;
    }

    @Override
    public int getItemCount() {
        return years.size();
    }

    @Override
    public void onBindViewHolder(YearViewHolder holder, int position) {
        Integer year = years.get(position);
        // The Integer is kept as the row's tag so code holding the row view can read its year
        // back; no click handler is set here.
        holder.itemView.setTag(year);
        // Concatenating with an empty string gives the decimal text: 2024 becomes "2024", and a
        // null entry would show as "null".
        holder.yearView.setText(year + "");
    }

    @Override
    public YearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new YearViewHolder(v);
    }


    public static class YearViewHolder extends RecyclerView.ViewHolder {

        public TextView yearView;

        public YearViewHolder(View itemView) {
            super(itemView);
            yearView = (TextView) itemView.findViewById(R.id.bazi_liunian_year);
        }
    }
}
