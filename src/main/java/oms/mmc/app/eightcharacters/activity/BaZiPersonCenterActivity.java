/*
 * Shows the personal-center list: a RecyclerView of title-and-icon rows whose taps come back to
 * onItemClick as the row title. That title is compared with string resources to choose an action:
 * open an order or archive screen, start order recovery, open a web page, share, rate, or open
 * help and feedback. Rows are separated by LineItemDecoration. A rate tap records the time and
 * sets waitingForRating, and the next onResume uses the elapsed time to choose between a success
 * toast that also saves a preference flag and a failure toast. A token text view is shown only
 * when DebugFlags.debug is set.
 */
package oms.mmc.app.eightcharacters.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import adapter.PersonCenterAdapter;

import java.lang.ref.WeakReference;

import app.bazi.binding.PersonCenterBinding;

import oms.mmc.app.eightcharacters.BaZiCommonApplication;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.hehun.ui.HeHunArchiveListActivity;
import oms.mmc.app.eightcharacters.tools.ShareHelper;
import oms.mmc.app.eightcharacters.tools.WebIntentHelper;
import oms.mmc.app.eightcharacters.utils.FeedbackHelper;
import oms.mmc.fast.base.BaseFastActivity;
import oms.mmc.util.AppIntentUtils;
import oms.mmc.util.DebugFlags;
import oms.mmc.web.WebIntentParams;

import app.purchase.OrderSyncer;
import ordersync.OrderSyncManager;
import id.AbstractPayHelper;
import token.UmengTokenFormatter;
import listener.PersonCallback;

public class BaZiPersonCenterActivity extends BaseFastActivity<PersonCenterBinding> implements PersonCenterAdapter.OnItemClickListener {

	private PersonCenterAdapter adapter;

	private RecyclerView recyclerView;

	private String[]     titles;
	private int[]        icons;
	private TextView     umengTokenView;
	/**
	 * Time of the last rate tap, compared with the clock in onResume.
	 */
	private long         analyzeStartTime;
	/**
	 * Set by a rate tap and cleared by the next onResume, so the elapsed time is checked once per
	 * tap.
	 */
	private boolean      waitingForRating;
	/**
	 * Receives the OrderSyncer result during order recovery; created once in onCreate.
	 */
	private PersonCenterCallback callbackListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bazi_person_center);
		// Created before loadFragment, so it exists before any row can be tapped.
		callbackListener = new PersonCenterCallback(getApplicationContext());
		loadFragment();
		// Analytics event counted each time this screen is created.
		MobclickAgent.onEvent(getApplicationContext(), "setting_Click");
	}

	@Override
	public void loadFragment() {
		umengTokenView = (TextView) findViewById(R.id.bazi_umeng_token);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

		recyclerView = (RecyclerView) findViewById(R.id.baziMainMeRV);
		recyclerView.setHasFixedSize(true);
		recyclerView.addItemDecoration(new LineItemDecoration(getApplicationContext()));
		recyclerView.setLayoutManager(layoutManager);
		initList();

		if (DebugFlags.debug) {
			umengTokenView.setVisibility(View.VISIBLE);
			// The debug flag controls the token view: it shows the formatted token, and otherwise
			// the view is gone.
			umengTokenView.setText(UmengTokenFormatter.format(getActivity()));
		} else {
			umengTokenView.setVisibility(View.GONE);
		}
	}

	private void initList() {
		// The titles come from a resource array, while the twelve icon ids below are listed by
		// hand.
		titles = getResources().getStringArray(R.array.bazi_person_center_titles_without_dade);
		icons = new int[]{
			R.drawable.bazi_person_center_jiehuo,
			R.drawable.bazi_main_tab_jiehuo_sel,
			R.drawable.bazi_person_center_rec_order,
			R.drawable.bazi_person_center_hehun_archive,
			R.drawable.bazi_person_center_order_recover,          // 订单恢复
			R.drawable.bazi_person_center_zaixiancesuan,           // 在线测算
			R.drawable.bazi_person_center_share,
			R.drawable.bazi_person_center_pingjia,
			R.drawable.bazi_facebook_icon,
			R.drawable.bazi_person_center_xuetang1,
			R.drawable.bazi_person_center_help,
			R.drawable.bazi_person_center_my_order


		};

		// Both arrays go to the adapter, and this activity becomes its click listener.
		adapter = new PersonCenterAdapter(getApplicationContext(), titles, icons);
		adapter.setListener(this);
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(String key) {
		// Keys are compared with localized resource strings, so a key must equal a resource text
		// exactly; a key matching none of them does nothing.
		if (key.equals(getResources().getString(R.string.bazi_person_center_jiehuo_order))) {
			startActivity(new Intent(this, OrderRecordActivity.class));
		} else if (key.equals(getResources().getString(R.string.bazi_person_center_lanvavik_order))) {
			startActivity(new Intent(this, LanvaVikOrderRecordActivity.class));
		} else if (key.equals(getResources().getString(R.string.bazi_person_center_my_order))) {
			startActivity(new Intent(this, BaZiOrderActivity.class));
		} else if (key.equals(getResources().getString(R.string.bazi_person_center_hehun_archive))) {
			startActivity(new Intent(this, HeHunArchiveListActivity.class));
		} else if (key.equals(getResources().getString(R.string.bazi_person_center_order_async))) {
			// Recovery shows a toast, then OrderSyncer queries paid orders and reports to
			// callbackListener, while OrderSyncManager syncs orders for the pay helper's source id
			// with a callback that ignores the outcome.
			MobclickAgent.onEvent(BaZiCommonApplication.getInstance(), "tab_wode_huifu_click", "我的_订单恢复点击数");
			Toast.makeText(getApplicationContext(), R.string.eightcharacters_order_recover_start, Toast.LENGTH_SHORT).show();
			new OrderSyncer(
				getApplicationContext(), callbackListener
			).queryPaidOrders();

			OrderSyncManager.syncOrders(
				getActivity(),
				AbstractPayHelper.sourceId,
				new OrderSyncManager.OrderSyncCallback() {
					@Override
					public void onSyncComplete(boolean success) {
					}
				}
			);

		} else if (key.equals(getResources().getString(R.string.bazi_person_center_online_cesuan))) {
			MobclickAgent.onEvent(BaZiCommonApplication.getInstance(), "wdtab_zxcs");
			NotificationActivity.openWebPage(getApplicationContext(), "https://hd.cesuan.example/cslist/index?channel=app_gm_1006_zxcs",BaZiCommonApplication.getInstance().isGmChannel());
		} else if (key.equals(getResources().getString(R.string.bazi_person_center_dadefuzhou))) {
			// This row only logs an analytics event.
			MobclickAgent.onEvent(BaZiCommonApplication.getInstance(), "wdtab_ddfy");
		} else if (key.equals(getResources().getString(R.string.bazi_person_center_share))) {
			MobclickAgent.onEvent(BaZiCommonApplication.getInstance(), "tab_wode_fenxiang_click", "我的_分享点击数");
			ShareHelper.shareApp(getActivity());
		} else if (key.equals(getResources().getString(R.string.bazi_person_center_pingjia))) {
			MobclickAgent.onEvent(BaZiCommonApplication.getInstance(), "tab_wode_pingjia_click", "我的_我的评价点击数");
			// The isGmChannel result decides between rateApp and rateAppWeb.
			if (BaZiCommonApplication.getInstance().isGmChannel()) {

				AppIntentUtils.rateApp(getApplicationContext());
			} else {
				AppIntentUtils.rateAppWeb(getApplicationContext());
			}

			// The timestamp and flag are read in onResume when the user returns from rating.
			analyzeStartTime = System.currentTimeMillis();
			waitingForRating = true;
		} else if (key.equals(getResources().getString(R.string.bazi_person_center_facebook_fans))) {
			// The page opens in WebBrowserActivity with params built by WebIntentHelper.
			final WebIntentParams params = WebIntentHelper.buildWebParams(true);
			params.setUrl("https://www.facebook.com/example.page/");
			WebBrowserActivity.start(getApplicationContext(), params);
		} else if (key.equals(getResources().getString(R.string.bazi_person_center_bazi_xuetang))) {
			MobclickAgent.onEvent(BaZiCommonApplication.getInstance(), "tab_wode_bazi_click", "我的_八字学堂点击数");
			startActivity(new Intent(getActivity(), BaziXuetangActivity.class));
			// Slide-in animation; BaziXuetangActivity plays the reverse one on back.
			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

		} else if (key.equals(getResources().getString(R.string.bazi_person_center_feedback))) {
			MobclickAgent.onEvent(BaZiCommonApplication.getInstance(), "tab_wode_bangzhu_click", "我的_使用帮助点击数");
			FeedbackHelper.openFeedback(this);
		}
	}


	@Override
	protected PersonCenterBinding createViewBinding() {
		return PersonCenterBinding.inflate(getLayoutInflater());
	}


	@Override
	public void onResume() {
		super.onResume();

		if (waitingForRating) {
			// Cleared first, so later resumes do nothing until the next rate tap.
			waitingForRating = false;
			long elapsedTime = System.currentTimeMillis() - analyzeStartTime;
			Context context = getApplicationContext();
			// Staying away more than ten seconds counts as success. Example: returning after 12000
			// ms toasts success and stores is_haoping_success as true, while 8000 ms, or exactly
			// 10000, only shows the failure toast.
			if (elapsedTime > 10 * 1000) {
				Toast.makeText(context, R.string.bazi_perosn_analyze_xinggefenxi_haoping_success, Toast.LENGTH_SHORT).show();
				PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
					.edit()
					.putBoolean("is_haoping_success", true)
					.apply();
			} else {
				Toast.makeText(context, R.string.bazi_perosn_analyze_xinggefenxi_haoping_fail, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Draws a 1 px divider inset 20 px on each side. When there are more than five items, a
	 * full-width 20 px band goes under the second-to-last item.
	 */
	private static class LineItemDecoration extends RecyclerView.ItemDecoration {

		private final Drawable divider;

		private LineItemDecoration(Context context) {
			// The divider drawable is loaded once and reused for every row.
			divider = context.getResources().getDrawable(R.drawable.bazi_recyclerview_line);
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			// The bottom offset is 20 only for the item at position count - 2 when count exceeds
			// 5, and 1 otherwise. Example: count 12 gives 20 for position 10.
			int count = state.getItemCount();
			outRect.set(
				0,
				0,
				0,
				!(parent.getChildAdapterPosition(view) == count - 2) || count <= 5 ? 1 : 20
			);
		}

		@Override
		public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
			// Loops over attached children only, so the adapter position comes from
			// getChildAdapterPosition rather than from the loop index.
			int count = parent.getChildCount();
			for (int i = 0; i < count; i++) {
				final View child = parent.getChildAt(i);
				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
				// Each line starts at the child's bottom edge plus its bottom margin.
				int top = child.getBottom() + params.bottomMargin;
				//绘制分割线
				if (i != count - 1) {
					divider.setBounds(parent.getLeft() + 20, top, parent.getRight() - 20, top + 1);
				}
				// Checked after the inset line, so it overrides it and fills the 20 px offset from
				// getItemOffsets; with 12 items, position 10 gets a full-width band 20 px tall.
				if (parent.getChildAdapterPosition(child) == state.getItemCount() - 2 && state.getItemCount() > 5) {
					divider.setBounds(parent.getLeft(), top, parent.getRight(), top + 20);
				}
				// Draws for every child with whatever bounds were set last.
				divider.draw(canvas);
			}
		}
	}

	/**
	 * Holds the context only through a weak reference and stores the last onResult value in
	 * result.
	 */
	private static class PersonCenterCallback implements PersonCallback {
		private final WeakReference<Context> contextRef;
		boolean result = false;
		boolean ready  = false;

		private PersonCenterCallback(Context context) {
			contextRef = new WeakReference<>(context);
		}

		@Override
		public void onResult(boolean isUserIdChanged) {
			result = isUserIdChanged;

		}
	}
}
