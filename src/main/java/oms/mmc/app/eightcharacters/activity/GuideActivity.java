/*
 * Shows a swipeable guide of full-screen images and closes itself from a button on the last page.
 * onCreate sets the layout and then runs setupViewFlow. setupViewFlow builds a GuideAdapter over
 * the pages array, attaches it to the ViewFlow, and links the circle indicator when there is more
 * than one page. Each value in pages picks an image from the adapter's imageIds, and the adapter's
 * button click goes to onBackPressed, which finishes the activity.
 */
package oms.mmc.app.eightcharacters.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import oms.mmc.app.BaseActivity;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.widget.viewflow.CircleFlowIndicator;
import oms.mmc.widget.viewflow.ViewFlow;

public class GuideActivity extends BaseActivity
{
	/**
	 * Each value is an index into GuideAdapter.imageIds, so values must stay within 0 to 2; the
	 * array length sets how many pages appear.
	 */
	public static final int[] DEFAULT_PAGES = {0, 1, 2};

	private int[] pages = DEFAULT_PAGES;

	private void setupViewFlow()
	{
		final ViewFlow viewFlow = (ViewFlow) findViewById(R.id.viewflow_guide_intruction);
		GuideAdapter adapter = new GuideAdapter(this);
		viewFlow.setSideBuffer(adapter.getCount());
		// The listener must be set before setAdapter: getView attaches it only when it inflates a
		// new page view, and recycled views keep the listener they got then.
		adapter.setItemClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		viewFlow.setAdapter(adapter);

		final CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic_guide_intruction);
		// A single page needs no position dots, so the indicator is hidden and never linked to the
		// flow.
		if(pages.length > 1)
		{
			Drawable r1 = getResources().getDrawable(R.drawable.eightcharacters_point_off);
			indic.setDotDrawables(getResources().getDrawable(R.drawable.eightcharacters_point_on), r1);
			viewFlow.setFlowIndicator(indic);
		}
		else
		{
			indic.setVisibility(View.GONE);
		}
	}

	private class GuideAdapter extends BaseAdapter
	{

		private LayoutInflater inflater;
		private View.OnClickListener clickListener;

		private int[] imageIds = {R.drawable.eightcharacters_guide_01, R.drawable.eightcharacters_guide_02, R.drawable.eightcharacters_guide_03};

		public void setItemClickListener(View.OnClickListener clickListener)
		{
			this.clickListener = clickListener;
		}

		public GuideAdapter(Context context)
		{
			super();
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount()
		{
			return pages.length;
		}

		@Override
		public Integer getItem(int position)
		{
			return pages[position];
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		class ViewHolder
		{
			ImageView image;
			Button button;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			if(convertView == null)
			{
				convertView = inflater.inflate(R.layout.eightcharacters_guide_viewflower_item, null);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.guide_img);
				holder.button = (Button) convertView.findViewById(R.id.guide_button);
				holder.button.setOnClickListener(clickListener);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			// Maps position to image in two steps: position 1 gives pages[1] = 1, then
			// imageIds[1], the second guide image.
			int key = getItem(position);
			int bgResId = imageIds[key];

			holder.image.setImageResource(bgResId);
			// Only the last page, position 2 of 3, shows the button that closes the guide.
			holder.button.setVisibility((position == getCount() - 1) ? View.VISIBLE : View.GONE);
			return convertView;
		}

	}

	@Override
	public void onBackPressed()
	{
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.eightcharacters_guide_instruction_activity_layout);

		setupViewFlow();
	}
}
