/*
 * Shows pay methods as single-choice rows and tracks which row is checked. The adapter is also its
 * own item-click listener: a tap moves the check and then tells the optional listener the tapped
 * position.
 */
package oms.mmc.pay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * The legacy pay screen's list of pay methods; a tap selects one.
 */
public class PayListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final Context context;
    private final List<MMCPayOnLineParams> params;
    /**
     * Starts at 0, so the first method appears checked before any tap.
     */
    private int selected = 0;
    private OnSelectedChangedListener listener;

    public interface OnSelectedChangedListener {
        void onPosSelected(int pos);
    }

    public PayListAdapter(Context context, List<MMCPayOnLineParams> params) {
        this.context = context;
        this.params = params;
    }

    public void setListener(OnSelectedChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return params.size();
    }

    @Override
    public Object getItem(int position) {
        return params.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given. The cast holds because every row this adapter
        // makes is a CheckedTextView from the platform's single-choice layout.
        CheckedTextView view = convertView != null ? (CheckedTextView) convertView : (CheckedTextView) View.inflate(context,
                android.R.layout.simple_list_item_single_choice, null);
        view.setText(params.get(position).paymodeName);
        view.setChecked(position == selected);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // notifyDataSetChanged redraws the rows, so the old check clears and the new one shows
        // before the listener is told.
        selected = position;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onPosSelected(position);
        }
    }
}
