package oms.mmc.app.eightcharacters.activity;

import oms.mmc.app.eightcharacters.R;
import web.MainFragment;

/**
 * JieHuo (Q&A) order records: the same list of this device's Q&A orders that
 * LanvaVikOrderRecordActivity shows, whose loading view the list's delete request shows and hides.
 */
public class OrderRecordActivity extends LanvaVikOrderRecordActivity {

    private MainFragment list() {
        return (MainFragment) getSupportFragmentManager().findFragmentById(R.id.root_frame);
    }

    public void showLoading() {
        list().showLoading();
    }

    public void hideLoading() {
        list().hideLoading();
    }
}
