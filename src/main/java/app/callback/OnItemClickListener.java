/*
 * Receives a click on a list item, together with the item and its adapter position.
 */
package app.callback;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, T data, int position);
}
