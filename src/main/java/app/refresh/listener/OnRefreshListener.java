package app.refresh.listener;

/**
 * 刷新监听器
 * Refresh listener
 */
public interface OnRefreshListener {
    /**
     * Receives the refresh layout that fired the callback, typed as jb.f_2.
     */
    void onRefresh(jb.f_2 refreshLayout);
}
