package ui.common;

import fragment.BaseCommonFragment;

/**
 * Base of the app's binding fragments (ui.base.BaseBindingFragment): back handling and the hooks
 * its subclasses override. initView() sets a fragment up once its view binding exists; the others
 * are the screens' state callbacks, empty by default.
 */
public abstract class BaseFragment extends BaseCommonFragment {

    /** A back press offered to this fragment; true when it was consumed. */
    public boolean onBackPressed() {
        return false;
    }

    protected void popChildFragment() {
        getChildFragmentManager().popBackStack();
    }

    protected void initView() {
    }

    public void onError() {
    }

    public void onError(String message) {
    }

    public void onFail(String message) {
    }

    public void onEmpty() {
    }

    public void onNoData() {
    }

    public void onEmptyData() {
    }

    public void onDataEmpty() {
    }

    public void onDataReady() {
    }

    public void onDataError(String message) {
    }

    public void onDataChanged(String dataKey) {
    }

    public void onRefresh(String from) {
    }

    public void onSectionSelected(String key) {
    }

    public void onPageShown() {
    }

    public void onPageHidden() {
    }

    public void onPauseFragment() {
    }

    public void onStopFragment() {
    }
}
