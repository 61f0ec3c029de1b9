package app.view;

import android.view.View;

import contract.ViewHolderContract;
import refresh.RefreshComponentWrapper;

/**
 * Holds an item view; all behaviour comes from RefreshComponentWrapper.
 */
public class ViewHolder extends RefreshComponentWrapper implements ViewHolderContract {

    public ViewHolder(View itemView) {
        super(itemView);
    }

}
