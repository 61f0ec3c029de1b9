package app.refresh.listener;

/**
 * 加载更多监听器
 * Load more listener
 */
public interface OnLoadMoreListener {
    /**
     * Receives the layout that asked for more data, typed as jb.f_2.
     */
    void onLoadMore(jb.f_2 refreshLayout);
}
