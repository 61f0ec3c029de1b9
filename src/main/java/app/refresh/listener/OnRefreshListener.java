package app.refresh.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 刷新监听器
 * Refresh listener
 */
public interface OnRefreshListener {
    /**
     * Receives the refresh layout that fired the callback, typed as RefreshLayout.
     */
    void onRefresh(RefreshLayout refreshLayout);
}
