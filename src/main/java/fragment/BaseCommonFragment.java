package fragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The fragment that oms.mmc.fast.base.BaseCommonActivity hosts: its intent extras arrive as the
 * fragment's arguments.
 */
public class BaseCommonFragment extends SupportFragment {
}
