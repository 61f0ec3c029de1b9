/*
 * Builds an hour-and-minute picker from two cyclic wheels filled from string-array resources. When
 * the confirm button is clicked, it reports the two selected indices to a registered
 * OnTimeSetListener. The constructor inflates the layout into this view and wires the wheels,
 * adapters and confirm listener in one pass. Callers read the selection through getHours and
 * getMinutes, or receive it through the listener.
 */
package oms.mmc.app.eightcharacters.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.widget.WheelView;
import oms.mmc.widget.wheel.ArrayWheelAdapter;

public class DayTimeView extends LinearLayout implements WheelView.OnWheelScrollListener {
	private WheelView mHourView;
	private WheelView mMinuteView;
	private Button mCancelBtn;
	private Button mConfirmBtn;
	private ArrayWheelAdapter<String> mHourAdapter;
	private ArrayWheelAdapter<String> mMinAdapter;
	private String[] hourItems;
	private String[] minItems;
	private OnTimeSetListener onTimeSetListener;

	public DayTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, R.layout.eightcharacters_time_layout_main, this);

		Resources r = context.getResources();
		mHourView = (WheelView) findViewById(R.id.time_hour);
		mMinuteView = (WheelView) findViewById(R.id.time_minute);
		mConfirmBtn = (Button) findViewById(R.id.time_confirm_btn);
		mCancelBtn = (Button) findViewById(R.id.time_cancel_btn);

		// Instance field initializers run right after super() returns and before initView is
		// called, so confirmClickListener is already non-null here.
		mConfirmBtn.setOnClickListener(confirmClickListener);

		// The arrays go to the adapters as they are; the wheels' indices into them are what
		// getHours and getMinutes return.
		hourItems = r.getStringArray(R.array.eightcharacters_day_hour);
		minItems = r.getStringArray(R.array.eightcharacters_day_minute);

		mHourAdapter = new ArrayWheelAdapter<String>(context, hourItems);
		mMinAdapter = new ArrayWheelAdapter<String>(context, minItems);

		mHourAdapter.setItemResource(R.layout.eightcharacters_time_layout_item);
		mHourAdapter.setItemTextResource(R.id.date_text_time_item);

		mMinAdapter.setItemResource(R.layout.eightcharacters_time_layout_item);
		mMinAdapter.setItemTextResource(R.id.date_text_time_item);

		mHourView.setViewAdapter(mHourAdapter);
		mHourView.addScrollingListener(this);
		// A cyclic wheel wraps around, so scrolling up from the first item reaches the last.
		mHourView.setCyclic(true);

		mMinuteView.setViewAdapter(mMinAdapter);
		mMinuteView.addScrollingListener(this);
		mMinuteView.setCyclic(true);
	}

	OnClickListener confirmClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			onConfirm();
		}
	};

	/**
	 * Does nothing when no listener is set; subclasses may override it to act on confirm directly.
	 */
	protected void onConfirm() {
		int hour = getHours();
		int min = getMinutes();
		if (onTimeSetListener != null) {
			onTimeSetListener.onTimeSet(hour, min);
		}
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	@Override
	public void onScrollingFinished(WheelView wheel) {


	}

	/**
	 * Returns the selected index into hourItems, not the parsed item text; for example, the third
	 * item gives 2.
	 */
	public int getHours() {
		return mHourView.getCurrentItem();
	}

	public int getMinutes() {
		return mMinuteView.getCurrentItem();
	}

	public WheelView getmHourView() {
		return mHourView;
	}

	public WheelView getmMinuteView() {
		return mMinuteView;
	}

	public interface OnTimeSetListener {
		void onTimeSet(int hour, int minute);
	}

	public void setOnTimeSetListener(OnTimeSetListener listener) {
		onTimeSetListener = listener;
	}
}
