package listener;

import android.view.View;

/** A tap on a da-yun column: its position in the list and the item. */
public interface DayunClickListener<T> {
    void onDayunClick(View view, int position, T item);
}
