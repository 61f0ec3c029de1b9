package app.view;

import android.view.View;

import contract.ViewHolderCompatContract;
import refresh.RefreshComponentWrapper;

/**
 * Holds an item view; all behaviour comes from RefreshComponentWrapper.
 */
public class ViewHolderCompat extends RefreshComponentWrapper implements ViewHolderCompatContract {

    public ViewHolderCompat(View itemView) {
        super(itemView);
    }

}
