/*
 * Wraps an existing View as a pull-to-refresh header by passing it to RefreshComponentWrapper and
 * declaring the RefreshHeader role.
 */
package app.view;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import refresh.RefreshComponentWrapper;

public class ViewHolder extends RefreshComponentWrapper implements RefreshHeader {

    public ViewHolder(View itemView) {
        super(itemView);
    }

}
