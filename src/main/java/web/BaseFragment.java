package web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the JieYi (LanvaVik) pages: the subclass makes its content view, binds its views, then
 * loads its data once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void onBindView(View rootView);

    public abstract void initData();

    /** Whether the page handles the back key itself. */
    protected boolean supportsBackPress() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onBindView(view);
        initData();
    }

    protected View findView(View rootView, int id) {
        return rootView.findViewById(id);
    }

    protected void bindClick(View rootView, int id, View.OnClickListener listener) {
        rootView.findViewById(id).setOnClickListener(listener);
    }
}
