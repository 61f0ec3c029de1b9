/*
 * Adapts NumberPicker to a wheel-style API: positions run from 0 to the item count minus 1, each
 * shown by its adapter text, and the current item is the picker value.
 */
package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import oms.mmc.widget.wheel.ArrayWheelAdapter;

/**
 * 滚轮：显示适配器的各项，可循环滚动。
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        // Clearing the old texts first keeps NumberPicker from pairing the new range with an array
        // of the old length, for example when the month wheel grows from 12 to 13 items.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(adapter.getItemsCount() - 1);
        setDisplayedValues(adapter.getItemTexts());
    }

    public void setCyclic(boolean cyclic) {
        // NumberPicker only wraps when there are more items than the wheel shows at once.
        setWrapSelectorWheel(cyclic);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    /**
     * Replaces any earlier scroll listener; only the idle and touch-scroll states are forwarded,
     * so a fling start is not reported.
     */
    public void addScrollingListener(final OnWheelScrollListener listener) {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    listener.onScrollingFinished(WheelView.this);
                } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    listener.onScrollingStarted(WheelView.this);
                }
            }
        });
    }

    public interface OnWheelScrollListener {
        void onScrollingStarted(WheelView wheel);

        void onScrollingFinished(WheelView wheel);
    }
}
