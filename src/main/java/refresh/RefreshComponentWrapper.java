package refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.calendar.level.CalendarKind;
import app.refresh.listener.OnStateChangedListener;
import component.FooterWidget;
import component.HeaderWidget;
import component.RefreshHost;
import component.RefreshWidget;
import component.WidgetKernel;

/**
 * Wraps a plain view or a RefreshWidget. Callbacks are forwarded to the wrapped component, and
 * when there is none they do nothing or return defaults.
 */
public abstract class RefreshComponentWrapper extends RelativeLayout implements RefreshWidget {
    protected View wrappedView;
    protected RefreshWidget wrappedComponent;
    protected CalendarKind spinnerStyle;

    protected RefreshComponentWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected RefreshComponentWrapper(View wrappedView) {
        // A view that is itself a RefreshWidget becomes the wrapped component. Any other view is
        // kept only as the view.
        this(wrappedView, (wrappedView instanceof RefreshWidget) ? (RefreshWidget) wrappedView : null);
    }

    protected RefreshComponentWrapper(View wrappedView, RefreshWidget wrappedComponent) {
        super(wrappedView.getContext(), null, 0);
        this.wrappedView = wrappedView;
        this.wrappedComponent = wrappedComponent;
        // Flip the wrapped view when a header wraps a footer (or the reverse) in KIND_4 style
        if (this instanceof FooterWidget) {
            if (wrappedComponent instanceof HeaderWidget) {
                if (wrappedComponent.getSpinnerStyle() == CalendarKind.KIND_4) {
                    wrappedComponent.getView().setScaleY(-1);
                    return;
                }
            }
        }
        if (this instanceof HeaderWidget) {
            if (wrappedComponent instanceof FooterWidget) {
                if (wrappedComponent.getSpinnerStyle() == CalendarKind.KIND_4) {
                    wrappedComponent.getView().setScaleY(-1);
                }
            }
        }
    }

    @Override
    public void onInitialized(WidgetKernel kernel, int height, int extendHeight) {
        RefreshWidget wrapped = this.wrappedComponent;
        View view = this.wrappedView;
        // The wrapped != this guard is repeated in each forwarder. If a subclass passes itself as
        // the wrapped component, forwarding would otherwise recurse forever.
        if (wrapped != null && wrapped != this) {
            wrapped.onInitialized(kernel, height, extendHeight);
        } else if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof SmartRefreshLayout.LayoutParams) {
                // With no component to delegate to, the value comes from the view's
                // SmartRefreshLayout params, if it has them.
                kernel.applyComponentParam(this, ((SmartRefreshLayout.LayoutParams) params).a);
            }
        }
    }

    public boolean setNoMoreData(boolean noMoreData) {
        RefreshWidget wrapped = this.wrappedComponent;
        // Returns false when the wrapped component is not a footer.
        return wrapped instanceof FooterWidget && ((FooterWidget) wrapped).setNoMoreData(noMoreData);
    }

    @Override
    public void onMoving(float percent, int offset, int height) {
        RefreshWidget wrapped = this.wrappedComponent;
        if (wrapped != null && wrapped != this) {
            wrapped.onMoving(percent, offset, height);
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        RefreshWidget wrapped = this.wrappedComponent;
        return wrapped != null && wrapped != this && wrapped.isSupportHorizontalDrag();
    }

    @Override
    public void onReleased(RefreshHost refreshLayout, int height, int extendHeight) {
        RefreshWidget wrapped = this.wrappedComponent;
        if (wrapped != null && wrapped != this) {
            wrapped.onReleased(refreshLayout, height, extendHeight);
        }
    }

    @Override
    public void onStateChanged(RefreshHost refreshLayout, RefreshState oldState, RefreshState newState) {
        RefreshWidget wrapped = this.wrappedComponent;
        if (wrapped != null && wrapped != this) {
            // When a footer wraps a header, or the reverse, states are translated to the wrapped
            // component's own side so it sees the states it expects.
            if (this instanceof FooterWidget && wrapped instanceof HeaderWidget) {
                if (oldState.isFooter) {
                    oldState = oldState.toHeader();
                }
                if (newState.isFooter) {
                    newState = newState.toHeader();
                }
            } else if ((this instanceof HeaderWidget && wrapped instanceof FooterWidget)) {
                if (oldState.isHeader) {
                    oldState = oldState.toFooter();
                }
                if (newState.isHeader) {
                    newState = newState.toFooter();
                }
            }
            // This is the same object as wrapped, typed as a listener.
            OnStateChangedListener listener = this.wrappedComponent;
            if (listener != null) {
                listener.onStateChanged(refreshLayout, oldState, newState);
            }
        }
    }


    @Override
    public void onMovingDone(boolean targetHeaderShowing, float percent, int targetHeight, int contentOffset, int height) {
        RefreshWidget wrapped = this.wrappedComponent;
        if (wrapped != null && wrapped != this) {
            wrapped.onMovingDone(targetHeaderShowing, percent, targetHeight, contentOffset, height);
        }
    }

    @Override
    public void onStartAnimator(RefreshHost refreshKernel, int height, int extendHeight) {
        RefreshWidget wrapped = this.wrappedComponent;
        if (wrapped != null && wrapped != this) {
            wrapped.onStartAnimator(refreshKernel, height, extendHeight);
        }
    }

    @Override
    public int onFinish(RefreshHost refreshLayout, boolean success) {
        RefreshWidget wrapped = this.wrappedComponent;
        if (wrapped != null && wrapped != this) {
            return wrapped.onFinish(refreshLayout, success);
        }
        // Returns 0 when there is nothing to delegate to.
        return 0;
    }

    @Override
    public CalendarKind getSpinnerStyle() {
        // Resolution order is: cached value, then the wrapped component's style (not cached), then
        // the view's params, then the first legacy kind for zero or MATCH_PARENT height, then
        // KIND_0.
        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        RefreshWidget wrapped = this.wrappedComponent;
        View view = this.wrappedView;
        if (wrapped != null && wrapped != this) {
            return wrapped.getSpinnerStyle();
        }
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                spinnerStyle = ((SmartRefreshLayout.LayoutParams) lp).b;
                if (spinnerStyle != null) {
                    return spinnerStyle;
                }
            }
            if (lp != null) {
                // For example, a wrapped view with height MATCH_PARENT gets the first legacy entry
                // of KINDS. A 100px-high view falls through to KIND_0.
                if (lp.height == 0 || lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    for (CalendarKind style : CalendarKind.KINDS) {
                        if (style.legacy) {
                            spinnerStyle = style;
                            return spinnerStyle;
                        }
                    }
                }
            }
        }
        return spinnerStyle = CalendarKind.KIND_0;
    }

    @Override
    public View getView() {
        // Without a wrapped view, this layout itself is the view the refresh layout works with.
        return wrappedView == null ? this : wrappedView;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        RefreshWidget wrapped = this.wrappedComponent;
        if (wrapped != null && wrapped != this) {
            wrapped.setPrimaryColors(colors);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (super.equals(obj)) {
            return true;
        }
        if (obj instanceof RefreshWidget) {
            RefreshWidget wrapper = (RefreshWidget) obj;
            // Two widgets are equal when they expose the same view object, so a wrapper matches
            // the widget whose view it wraps.
            return (getView() != wrapper.getView()) ? false : true;
        }
        return false;
    }
}
