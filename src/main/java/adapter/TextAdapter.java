/*
 * Shows a list of strings in a RecyclerView, one single-text row per string.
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

public class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> items;

    public TextAdapter(Context context, List<String> items) {

        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates TextViewHolder.
        TextViewHolder h = (TextViewHolder) holder;
        h.textView.setText(items.get(position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Reuses the header layout of the Dayun qisui list, so every string row looks like that
        // list's first row and must contain the bazi_dayun_qisui__first_tv1 view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bazi_dayun_qisui_first_item_layout, parent, false);
        return new TextViewHolder(v);
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.bazi_dayun_qisui__first_tv1);
        }
    }
}
