package tracking;

import oms.mmc.app.fragment.BaseFragment;

/** A page fragment whose host hands it back presses, reloads and activity results. */
public class TrackedFragment extends BaseFragment {
}
