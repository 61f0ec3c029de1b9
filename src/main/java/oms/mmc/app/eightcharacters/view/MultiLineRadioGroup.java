/*
 * Keeps a single checked RadioButton across nested rows. Every RadioButton found inside a child
 * when that child is added here, at any depth, gets a listener; the listener unchecks the previous
 * button by id and reports the new id. checkedId is the one shared state, so buttons need distinct
 * ids. Buttons put into a row after the row was added here are not watched.
 */
package oms.mmc.app.eightcharacters.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

/**
 * Radio buttons laid out over several rows (LinearLayouts inside this one) of which one is checked
 * at a time; a disabled button can't be checked and shows greyed out.
 */
public class MultiLineRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MultiLineRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener listener;
    /**
     * NO_ID until a button is checked, or until a button that is already checked is added.
     */
    private int checkedId = View.NO_ID;
    /**
     * False only while setCheckWithoutNotif runs, which skips the listener for that check.
     */
    private boolean notify = true;

    public MultiLineRadioGroup(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        watch(child);
    }

    /**
     * Recurses into nested groups so buttons inside row layouts are found; a button that is
     * already checked sets checkedId, and the last such button found wins.
     */
    private void watch(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(this::onButtonChecked);
            if (((RadioButton) view).isChecked()) {
                checkedId = view.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watch(group.getChildAt(i));
            }
        }
    }

    private void onButtonChecked(CompoundButton button, boolean isChecked) {
        // Ignores unchecks, including the one this method causes on the previous button, and a
        // repeat check of the current button.
        if (!isChecked || button.getId() == checkedId) {
            return;
        }
        // The previous button is found before checkedId changes; with NO_ID no button is found, so
        // nothing is unchecked. checkedId is updated before unchecking, so it is current when the
        // listener runs.
        RadioButton previous = findViewById(checkedId);
        checkedId = button.getId();
        if (previous != null) {
            previous.setChecked(false);
        }
        if (notify && listener != null) {
            listener.onCheckedChanged(this, checkedId);
        }
    }

    /** Checks the button without telling the listener. */
    public void setCheckWithoutNotif(int id) {
        // setChecked calls onButtonChecked synchronously, so the flag is back on right after; an
        // unknown id changes nothing.
        notify = false;
        RadioButton button = findViewById(id);
        if (button != null) {
            button.setChecked(true);
        }
        notify = true;
    }

    public void setButtonEnabled(Context context, int id, boolean enabled) {
        RadioButton button = findViewById(id);
        if (button != null) {
            button.setEnabled(enabled);
            // The colour is resolved from the given context, and enabling sets plain black rather
            // than any colour the layout gave.
            button.setTextColor(ContextCompat.getColor(context, enabled ? android.R.color.black : android.R.color.darker_gray));
        }
    }
}
