package app.refresh.listener;

import android.view.View;

/**
 * 内容视图检查器
 * Content view checker
 */
public interface ContentViewChecker {
    /**
     * 检查是否可以刷新内容
     * Check if content can be refreshed
     */
    boolean canRefreshContent(View scrollableView);
    
    /**
     * 检查是否可以加载内容
     * Check if content can be loaded
     */
    boolean canLoadContent(View scrollableView);
}
