/*
 * Shows a list adapter's items as sideways-swiped pages by wrapping the adapter in a PagerAdapter,
 * and keeps the adapter for page counts. An indicator joined through setFlowIndicator is given
 * this view and is redrawn each time a page is selected.
 */
package oms.mmc.widget.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages swiped sideways, one page per item of a list adapter, with an optional indicator that
 * follows the page shown.
 */
public class ViewFlow extends ViewPager {

    /**
     * Held only so getPageCount can answer; it is null until setAdapter is called.
     */
    private Adapter adapter;

    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How many pages on each side of the shown one stay built. */
    public void setSideBuffer(int sideBuffer) {
        // ViewPager needs a limit of at least 1, so 0 or a negative buffer becomes 1.
        setOffscreenPageLimit(Math.max(1, sideBuffer));
    }

    /**
     * The PagerAdapter below captures the parameter rather than the field.
     */
    public void setAdapter(final Adapter adapter) {
        this.adapter = adapter;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own view, so an identity check links the two.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // No recycled view is passed, so each page is built anew from the adapter's
                // getView.
                View page = adapter.getView(position, null, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Takes out the page view that instantiateItem added and returned.
                container.removeView((View) object);
            }
        });
    }

    public int getPageCount() {
        // Gives 0 before any adapter is set.
        return adapter == null ? 0 : adapter.getCount();
    }

    public void setFlowIndicator(final CircleFlowIndicator indicator) {
        indicator.setViewFlow(this);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The indicator reads the current page from this view when it redraws.
                indicator.invalidate();
            }
        });
    }
}
