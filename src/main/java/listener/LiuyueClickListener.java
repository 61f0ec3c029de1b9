package listener;

import android.view.View;

/** A tap on a month: its position, the da-yun's and the year's positions and the item. */
public interface LiuyueClickListener<T> {
    void onLiuyueClick(View view, int position, int dayunPosition, int liunianPosition, T item);
}
