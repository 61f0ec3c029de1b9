/*
 * Wraps an existing View as a pull-to-refresh footer by passing it to RefreshComponentWrapper and
 * declaring the RefreshFooter role.
 */
package app.view;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import refresh.RefreshComponentWrapper;

public class ViewHolderCompat extends RefreshComponentWrapper implements RefreshFooter {

    public ViewHolderCompat(View itemView) {
        super(itemView);
    }

}
