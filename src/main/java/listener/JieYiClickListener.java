package listener;

import jieyicall.LanvaVikClickListener;

/**
 * The JieYi pages' click listener with the pages' notices: a warning and a message for the user
 * besides the couple they hand over.
 */
public interface JieYiClickListener extends LanvaVikClickListener {
    void onWarning(String warning);

    void onMessage(String msg);
}
