/*
 * The list pages' top bar. Four children are added in a fixed order: back icon, left container,
 * title and right container. onFinishInflate relies on that order when it moves the views nested
 * by a layout into the right container. Menus are built by addMenus from two-entry lists, into the
 * left or the right container.
 */
package oms.mmc.fastlist.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import oms.mmc.app.eightcharacters.R;

/**
 * The top bar of the list pages: a back icon, left menus, a title and a right container that
 * holds the right menus. A menu is given as its label (text) or its drawable id, followed by its
 * click listener.
 */
public class TopBarView extends LinearLayout {

    private final TextView backIcon;
    private final LinearLayout leftContainer;
    private final TextView titleView;
    private final LinearLayout rightContainer;

    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The title has weight 1 and takes the free width, which pushes the right container to the
        // end.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backIcon = new TextView(context);
        backIcon.setId(R.id.vTopBarBackIcon);
        backIcon.setText(R.string.pay_top_bar_back);
        // This padding is in raw pixels, as is the padding on menu items.
        backIcon.setPadding(24, 24, 24, 24);
        addView(backIcon);
        leftContainer = new LinearLayout(context);
        addView(leftContainer);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rightContainer = new LinearLayout(context);
        addView(rightContainer);
    }

    /** Views that a layout nests in the bar are its right menus. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Nested views follow the four built-in children, from index 4 on. Each removal shifts the
        // next one down to 4, so all of them move across in their order.
        while (getChildCount() > 4) {
            View menu = getChildAt(4);
            removeViewAt(4);
            rightContainer.addView(menu);
        }
    }

    /** The back icon finishes the activity that shows the bar. */
    public void init() {
        // The context is unwrapped through ContextWrappers until an Activity is found; if none is
        // found, the tap does nothing.
        backIcon.setOnClickListener(v -> {
            Context context = getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        });
    }

    public void setBackIconVisibility(int visibility) {
        backIcon.setVisibility(visibility);
    }

    public void showBackIcon() {
        setBackIconVisibility(View.VISIBLE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public ViewGroup getRightContainer() {
        return rightContainer;
    }

    public void setMenuList(List<? extends List<?>> menus) {
        // setMenuList replaces the right menus, while setLeftMenus only appends; clearLeftMenus
        // empties the left side first.
        rightContainer.removeAllViews();
        addMenus(rightContainer, menus);
    }

    public void clearLeftMenus() {
        leftContainer.removeAllViews();
    }

    public void setLeftMenus(List<? extends List<?>> menus) {
        addMenus(leftContainer, menus);
    }

    private void addMenus(LinearLayout container, List<? extends List<?>> menus) {
        for (List<?> menu : menus) {
            View item;
            // The first entry chooses the kind of menu. An Integer is a drawable id; anything else
            // becomes text through String.valueOf, so null shows "null". Each menu list needs a
            // second entry, the click listener, which must be an OnClickListener or null.
            if (menu.get(0) instanceof Integer) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource((Integer) menu.get(0));
                item = icon;
            } else {
                TextView label = new TextView(getContext());
                label.setText(String.valueOf(menu.get(0)));
                item = label;
            }
            item.setPadding(24, 24, 24, 24);
            item.setOnClickListener((OnClickListener) menu.get(1));
            container.addView(item);
        }
    }
}
