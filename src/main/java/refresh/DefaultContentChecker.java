package refresh;

import android.graphics.PointF;
import android.view.View;

import app.refresh.listener.ContentViewChecker;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * A set delegate takes over both checks. Otherwise SmartUtil decides from point, and
 * enabled affects only the load-more check.
 */
public class DefaultContentChecker implements ContentViewChecker {
    public ContentViewChecker delegate;
    public boolean enabled = true;

    public PointF point;

    @Override
    public boolean canRefreshContent(View content) {
        return delegate != null ? delegate.canRefreshContent(content) : SmartUtil.canRefresh(content, point);
    }

    @Override
    public boolean canLoadContent(View content) {
        return delegate != null ? delegate.canLoadContent(content) : SmartUtil.canLoadMore(content, point, enabled);
    }
}
