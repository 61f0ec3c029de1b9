package listener;

import android.view.View;

/** A tap on a year: its position in the da-yun, the da-yun's position and the item. */
public interface LiunianClickListener<T> {
    void onLiunianClick(View view, int position, int dayunPosition, T item);
}
