package me.yokeyword.fragmentation;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * Replacement for Fragmentation's SupportFragment (me.yokeyword:fragmentation, not served): a
 * Fragment that keeps its host activity in _mActivity and can put another in its place.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    /** Puts the fragment in this one's place in its container, on the back stack when asked. */
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction()
                .replace(getId(), (Fragment) toFragment);
        if (addToBackStack) {
            transaction.addToBackStack(toFragment.getClass().getName());
        }
        transaction.commit();
    }

}
