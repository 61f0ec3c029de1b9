package me.yokeyword.fragmentation;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Replacement for Fragmentation's SupportFragment (me.yokeyword:fragmentation, not served): a
 * Fragment that keeps its host activity in _mActivity.
 */
public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

}
