/*
 * Builds a settings-style list from parallel arrays of titles and icon resources. The last entry
 * shows a switch bound to the local push preference, and all others are plain icon rows.
 * getItemViewType marks the last position as type 2, and onCreateViewHolder inflates the switch or
 * plain layout by that type. onBindViewHolder fills title and icon and wires row taps to report
 * the title string to OnItemClickListener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.tools.AppPreferences;

public class PersonCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public OnItemClickListener listener;
    private Context context;
    /**
     * Indexed together with icons; icons needs at least as many entries as titles, since
     * getItemCount uses titles.length.
     */
    private String[] titles;
    private int[] icons;


    public PersonCenterAdapter(Context context, String[] titles, int[] icons) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }


    @Override
    public int getItemViewType(int position) {

        // Example: with seven titles, position 6 is type 2 and positions 0 to 5 are type 1.
        if (position == titles.length - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {

            ItemViewHolder h = (ItemViewHolder) holder;
            h.titleView.setText(titles[position]);
            h.iconView.setImageResource(icons[position]);
        } else if (holder instanceof SwitchViewHolder) {

            SwitchViewHolder h = (SwitchViewHolder) holder;
            h.titleView.setText(titles[position]);
            h.iconView.setImageResource(icons[position]);

            // The switch state is read from AppPreferences on every bind, so it shows the stored
            // value rather than any state left in a recycled view.
            boolean isChecked = AppPreferences.isLocalPushEnabled(context);
            h.switchView.setChecked(isChecked);
            // The listener is replaced on each bind, and toggling writes the new state straight
            // back to the same preference.
            h.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AppPreferences.setLocalPushEnabled(context, isChecked);
                }
            });
        }

        // A new handler captures this position, and the callback receives titles[position], so
        // callers tell rows apart by their title text.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != listener) {
                    listener.onItemClick(titles[position]);
                }
            }
        });
        if (position == 6) {
            lastItemView = holder.itemView;
        }
    }

    private View lastItemView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = null;
        if (2 == viewType) {

            v = inflater.inflate(R.layout.bazi_person_center_item2, parent, false);
            holder = new SwitchViewHolder(v);

        } else {
            v = inflater.inflate(R.layout.bazi_person_center_item, parent, false);
            holder = new ItemViewHolder(v);
        }
        return holder;
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.baziPersonCenterItemIcon);
            titleView = itemView.findViewById(R.id.baziPersonCenterItemTitle);
        }
    }

    public static class SwitchViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;
        public Switch switchView;

        public SwitchViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.baziPersonCenterItemIcon);
            titleView = itemView.findViewById(R.id.baziPersonCenterItemTitle);
            switchView = itemView.findViewById(R.id.notice_open);
        }
    }

    /**
     * Callback for row taps; the argument is the title shown on the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(String item);
    }
}
