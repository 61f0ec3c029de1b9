/*
 * Adapts a view so a SmartRefreshLayout can use it as a header or footer. When a header is used as
 * a footer, or the reverse, in MatchLayout style, the constructor flips the wrapped view
 * vertically. onStateChanged then converts states to the kind the wrapped component expects.
 * getSpinnerStyle caches its answer in spinnerStyle. getView and equals identify the wrapper by
 * its wrapped view.
 */
package refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

/**
 * Wraps a plain view or a RefreshComponent. Callbacks are forwarded to the wrapped component, and
 * when there is none they do nothing or return defaults.
 */
public abstract class RefreshComponentWrapper extends RelativeLayout implements RefreshComponent {
    protected View wrappedView;
    /**
     * May be null for a plain view. Every forwarding method also checks that it is not this, so a
     * subclass that stores itself here does not call its own method endlessly.
     */
    protected RefreshComponent wrappedComponent;
    /**
     * Null until getSpinnerStyle resolves it. A subclass that sets it beforehand fixes the style.
     */
    protected SpinnerStyle spinnerStyle;

    /**
     * Leaves both wrapped fields null unless a subclass sets them, so getView returns the wrapper
     * itself.
     */
    protected RefreshComponentWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected RefreshComponentWrapper(View wrappedView) {
        // A view that is itself a RefreshComponent becomes the wrapped component. Any other view is
        // kept only as the view.
        this(wrappedView, (wrappedView instanceof RefreshComponent) ? (RefreshComponent) wrappedView : null);
    }

    protected RefreshComponentWrapper(View wrappedView, RefreshComponent wrappedComponent) {
        // wrappedView must be non-null, since its context is read before the fields are set.
        super(wrappedView.getContext(), null, 0);
        this.wrappedView = wrappedView;
        this.wrappedComponent = wrappedComponent;
        // Flip the wrapped view when a header wraps a footer (or the reverse) in MatchLayout style
        if (this instanceof RefreshFooter) {
            if (wrappedComponent instanceof RefreshHeader) {
                if (wrappedComponent.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
                    wrappedComponent.getView().setScaleY(-1);
                    return;
                }
            }
        }
        if (this instanceof RefreshHeader) {
            if (wrappedComponent instanceof RefreshFooter) {
                if (wrappedComponent.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
                    wrappedComponent.getView().setScaleY(-1);
                }
            }
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        RefreshComponent wrapped = this.wrappedComponent;
        View view = this.wrappedView;
        // When a delegate exists, the kernel goes to it. For a plain view, a backgroundColor from
        // SmartRefreshLayout params is registered so the kernel draws that color behind this
        // wrapper.
        if (wrapped != null && wrapped != this) {
            wrapped.onInitialized(kernel, height, extendHeight);
        } else if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof SmartRefreshLayout.LayoutParams) {
                kernel.requestDrawBackgroundFor(this, ((SmartRefreshLayout.LayoutParams) params).backgroundColor);
            }
        }
    }

    public boolean setNoMoreData(boolean noMoreData) {
        RefreshComponent wrapped = this.wrappedComponent;
        // Returns false unless the wrapped component is a footer, and otherwise returns the
        // footer's own result.
        return wrapped instanceof RefreshFooter && ((RefreshFooter) wrapped).setNoMoreData(noMoreData);
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
        RefreshComponent wrapped = this.wrappedComponent;
        if (wrapped != null && wrapped != this) {
            wrapped.onHorizontalDrag(percent, offset, height);
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        RefreshComponent wrapped = this.wrappedComponent;
        // Without a delegate, horizontal drag is reported as unsupported.
        return wrapped != null && wrapped != this && wrapped.isSupportHorizontalDrag();
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
        RefreshComponent wrapped = this.wrappedComponent;
        if (wrapped != null && wrapped != this) {
            wrapped.onReleased(refreshLayout, height, extendHeight);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        RefreshComponent wrapped = this.wrappedComponent;
        if (wrapped != null && wrapped != this) {
            // A footer that wraps a header has footer states mapped through toHeader before
            // forwarding. A header that wraps a footer uses toFooter. States already of the
            // matching kind pass through unchanged.
            if (this instanceof RefreshFooter && wrapped instanceof RefreshHeader) {
                if (oldState.isFooter) {
                    oldState = oldState.toHeader();
                }
                if (newState.isFooter) {
                    newState = newState.toHeader();
                }
            } else if ((this instanceof RefreshHeader && wrapped instanceof RefreshFooter)) {
                if (oldState.isHeader) {
                    oldState = oldState.toFooter();
                }
                if (newState.isHeader) {
                    newState = newState.toFooter();
                }
            }
            OnStateChangedListener listener = this.wrappedComponent;
            if (listener != null) {
                listener.onStateChanged(refreshLayout, oldState, newState);
            }
        }
    }


    @Override
    public void onMoving(boolean targetHeaderShowing, float percent, int targetHeight, int contentOffset, int height) {
        RefreshComponent wrapped = this.wrappedComponent;
        if (wrapped != null && wrapped != this) {
            wrapped.onMoving(targetHeaderShowing, percent, targetHeight, contentOffset, height);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshKernel, int height, int extendHeight) {
        RefreshComponent wrapped = this.wrappedComponent;
        if (wrapped != null && wrapped != this) {
            wrapped.onStartAnimator(refreshKernel, height, extendHeight);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        RefreshComponent wrapped = this.wrappedComponent;
        if (wrapped != null && wrapped != this) {
            // Returns the delegate's value. A plain view returns 0.
            return wrapped.onFinish(refreshLayout, success);
        }
        return 0;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Resolution order is: cached value, then the wrapped component's style (not cached), then
        // the view's params, then the first scale style for zero or MATCH_PARENT height, then
        // Translate.
        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        RefreshComponent wrapped = this.wrappedComponent;
        View view = this.wrappedView;
        if (wrapped != null && wrapped != this) {
            // The delegate's style is returned without being cached, so it is asked again on each
            // call.
            return wrapped.getSpinnerStyle();
        }
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                // Stored straight into the cache. If it is null, the cache stays empty and
                // resolution continues.
                spinnerStyle = ((SmartRefreshLayout.LayoutParams) lp).spinnerStyle;
                if (spinnerStyle != null) {
                    return spinnerStyle;
                }
            }
            if (lp != null) {
                // For example, a wrapped view with height MATCH_PARENT gets the first scale entry
                // of values. A 100px-high view falls through to Translate.
                if (lp.height == 0 || lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    // The first entry in the library's list of styles whose scale flag is set is
                    // taken.
                    for (SpinnerStyle style : SpinnerStyle.values) {
                        if (style.scale) {
                            spinnerStyle = style;
                            return spinnerStyle;
                        }
                    }
                }
            }
        }
        // Assigned and returned in one step, so later calls return Translate from the cache.
        return spinnerStyle = SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        // A wrapper built without a view stands for itself.
        return wrappedView == null ? this : wrappedView;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        RefreshComponent wrapped = this.wrappedComponent;
        if (wrapped != null && wrapped != this) {
            // Colors reach only a wrapped component. A plain view ignores them.
            wrapped.setPrimaryColors(colors);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Equal to itself, or to any RefreshComponent whose getView returns the same view object,
        // so a wrapper and another component reporting the same view compare equal.
        if (super.equals(obj)) {
            return true;
        }
        if (obj instanceof RefreshComponent) {
            RefreshComponent wrapper = (RefreshComponent) obj;
            return (getView() != wrapper.getView()) ? false : true;
        }
        return false;
    }
}
