/*
 * Order-record activity whose only code returns BaZiOrderFragment from getFragmentClass for the
 * base activity.
 */
package oms.mmc.app.eightcharacters.activity;

import oms.mmc.app.eightcharacters.fragment.BaZiOrderFragment;
import oms.mmc.fast.base.BaseCommonActivity;

public final class BaZiOrderActivity extends BaseCommonActivity {
    @Override
    public Class<?> getFragmentClass() {
        return BaZiOrderFragment.class;
    }
}
