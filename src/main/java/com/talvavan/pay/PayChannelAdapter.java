/*
 * Backs a single-choice ListView of pay channels and keeps the checked index itself instead of
 * using the list's choice mode. It is also the list's item click listener, so it must be
 * registered with setOnItemClickListener for taps to move the check.
 */
package com.talvavan.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.talvavan.pay.model.PayChannelModel;

import java.util.List;

/**
 * The list of pay channels, one checked; tapping another one checks it and tells the listener.
 */
public class PayChannelAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public interface OnChannelSelectListener {
        void onSelect(int position);
    }

    private final Context context;
    private final List<PayChannelModel> channels;
    private OnChannelSelectListener listener;
    /**
     * This is an index into channels, not a list position. It starts at 0, so the first channel
     * shows as checked before any tap.
     */
    private int checked;

    public PayChannelAdapter(Context context, List<PayChannelModel> channels) {
        this.context = context;
        this.channels = channels;
    }

    public void setOnChannelSelectListener(OnChannelSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public PayChannelModel getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused. The cast relies on the platform single-choice layout having a
        // CheckedTextView as its root.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        view.setText(getItem(position).getName());
        // The check is set on every bind, because a recycled row may still carry an old check.
        view.setChecked(position == checked);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header views, so with one header, position 3 is the channel at
        // index 2. A tap on a header gives a negative index and is ignored.
        int index = position - ((ListView) parent).getHeaderViewsCount();
        if (index < 0) {
            return;
        }
        checked = index;
        // Rebinding the visible rows clears the old check.
        notifyDataSetChanged();
        if (listener != null) {
            // The listener receives the channel index, after the check has moved.
            listener.onSelect(index);
        }
    }
}
