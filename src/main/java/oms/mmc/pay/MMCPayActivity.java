package oms.mmc.pay;

import android.os.Bundle;

import oms.mmc.R;
import oms.mmc.app.fragment.BaseMMCFragmentActivity;

/**
 * Host of the legacy pay screen (MMCPayFragment), the web pages' pay target for pay version 1.
 * Only its frame so far: the fragment goes into it once MMCPayFragment builds.
 */
public class MMCPayActivity extends BaseMMCFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_velviria_frame_layout);
    }
}
