/*
 * Callback that receives a refresh layout together with its previous and new RefreshState.
 */
package app.refresh.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 状态改变监听器
 * State change listener
 */
public interface OnStateChangedListener {
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
