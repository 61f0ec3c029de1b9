/*
 * Keeps one selection across RadioButtons that sit either directly in the group or one level down
 * inside a nested ViewGroup child, which RadioGroup's own tracking does not reach. Buttons in such
 * a nested container get a touch listener when the container is added. On release, that listener
 * checks the button, unchecks every other button at both levels through checkRadioButton, and
 * reports the id to the listener stored by setOnCheckedChangeListener. getCheckId walks the same
 * two levels to read the selection back.
 */
package oms.mmc.pay.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class MutiRadioGroup extends RadioGroup {

	/**
	 * Held here rather than passed to RadioGroup, so the framework's own listener stays unset and
	 * only the touch handler set up in addView calls it.
	 */
	private OnCheckedChangeListener mOnCheckedChangeListener;

	public MutiRadioGroup(Context context) {
		super(context);
	}

	public MutiRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void checkRadioButton(int id) {
		View v = findViewById(id);
		// An id that is not found, or that belongs to a view other than a RadioButton, leaves the
		// selection unchanged.
		if (v instanceof RadioButton)
			checkRadioButton((RadioButton) v);
	}

	/**
	 * 选中RadioButton
	 */
	public void checkRadioButton(RadioButton radioButton) {
		for (int i = 0, size = getChildCount(); i < size; i++) {
			View v = getChildAt(i);
			if (v instanceof RadioButton) {
				RadioButton b = (RadioButton) v;
				if (v == radioButton)
					b.setChecked(true);
				else
					b.setChecked(false);
			} else if (v instanceof ViewGroup) {
				ViewGroup g = (ViewGroup) v;
				for (int j = 0, size1 = g.getChildCount(); j < size1; j++) {
					View v1 = g.getChildAt(j);
					if (v1 instanceof RadioButton) {
						RadioButton b = (RadioButton) v1;
						if (b == radioButton)
							b.setChecked(true);
						else
							b.setChecked(false);
					}
				}
			}
		}
	}

	@Override
	public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
		// RadioButton触摸事件
		if (child instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) child;
			for (int i = 0, size = g.getChildCount(); i < size; i++) {
				View v = g.getChildAt(i);
				if (v instanceof RadioButton) {
					final RadioButton button = (RadioButton) v;
					button.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// Returning true for every action consumes the whole gesture, so the
							// button's default click handling never runs and the check happens
							// only on release.
							if (event.getActionMasked() != MotionEvent.ACTION_UP)
								return true;
							button.setChecked(true);
							checkRadioButton(button);
							if (getCheckedChangeListener(MutiRadioGroup.this) != null) {
								getCheckedChangeListener(MutiRadioGroup.this).onCheckedChanged(MutiRadioGroup.this, button.getId());
							}
							return true;
						}
					});
				}
			}
		}
		super.addView(child, index, params);
	}

	@SuppressWarnings("unused")
	public int getCheckId() {
		// Returns the id of the first checked button, looking at direct children before each
		// nested container's buttons, or 0 when none is checked.
		for (int i = 0, size = getChildCount(); i < size; i++) {
			View v = getChildAt(i);
			if (v instanceof RadioButton) {
				RadioButton b = (RadioButton) v;
				if (b.isChecked())
					return b.getId();
			} else if (v instanceof ViewGroup) {
				ViewGroup g = (ViewGroup) v;
				for (int j = 0, size1 = g.getChildCount(); j < size1; j++) {
					View v1 = g.getChildAt(j);
					if (v1 instanceof RadioButton) {
						RadioButton b = (RadioButton) v1;
						if (b.isChecked())
							return b.getId();
					}
				}
			}
		}
		return 0;
	}

	@Override
	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.mOnCheckedChangeListener = listener;
	}
	
	static OnCheckedChangeListener getCheckedChangeListener(MutiRadioGroup g){
		return g.mOnCheckedChangeListener;
	}
}
