package app.refresh.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 加载更多监听器
 * Load more listener
 */
public interface OnLoadMoreListener {
    /**
     * Receives the layout that asked for more data, typed as RefreshLayout.
     */
    void onLoadMore(RefreshLayout refreshLayout);
}
