/*
 * Shows a list of PersonMap rows, one row per person. onCreateViewHolder inflates a row, and its
 * holder looks up the three text views once. onBindViewHolder then fills the name, a line with sex
 * and birth time, and the current-user marker for the person at that position. Clicks and long
 * clicks go to the listener set through setPersonItemListener, with the holder's adapter position
 * read at the moment of the click. The adapter keeps the list it was given by reference, so later
 * changes to that list need the usual notify calls.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.user.PersonMap;

/**
 * 用户列表：姓名、性别和出生时间，当前用户带标记。点击与长按交给 PersonItemListener。
 */
public class PersonListAdapter extends RecyclerView.Adapter<PersonListAdapter.PersonViewHolder> {

    private final Context context;
    /**
     * Read directly for the count and on every bind, so its size and order must match what the
     * RecyclerView was last notified of.
     */
    private final List<PersonMap> persons;
    /**
     * May stay null; clicks and long clicks on rows are then ignored.
     */
    private PersonItemListener listener;

    public PersonListAdapter(Context context, List<PersonMap> persons) {
        this.context = context;
        this.persons = persons;
    }

    public void setPersonItemListener(PersonItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bazi_person_list_item, parent, false);
        return new PersonViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final PersonViewHolder holder, int position) {
        PersonMap person = persons.get(position);
        holder.nameView.setText(person.getName());
        // Only gender code 1 gives the man label; every other value, including unknown codes,
        // shows the woman label.
        String sex = context.getString(person.getGender() == 1 ? R.string.bazi_person_analyze_sex_man : R.string.bazi_person_analyze_sex_woman);
        // A new formatter is built on each bind, in the default locale and time zone, giving text
        // such as "1990-05-01 08:30".
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(person.getDateTime());
        holder.infoView.setText(sex + "  " + date);
        // The row is marked when its id equals the stored default person id; getID() must not be
        // null, because equals is called on it.
        boolean current = person.getID().equals(AppPreferences.getDefaultPersonId(context));
        holder.currentView.setVisibility(current ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the click happens rather than taken from the bind,
                    // so a row that moved since binding reports its current index; it is
                    // RecyclerView.NO_POSITION (-1) while an update is pending.
                    listener.onPersonClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onPersonLongClick(holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
    }

    static class PersonViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView infoView;
        final TextView currentView;

        PersonViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.baZiPersonListName);
            infoView = v.findViewById(R.id.baZiPersonListInfo);
            currentView = v.findViewById(R.id.baZiPersonListCurrent);
        }
    }

    public interface PersonItemListener {
        void onPersonClick(int position);

        void onPersonLongClick(int position);
    }
}
