/*
 * Shows the eight ten-year luck periods (大运) for the current person. initView binds the view
 * fields from DayunBinding and applies an optional banner configured through online params.
 * onFirstVisible then reads the current person, picks either the pay lock or the analysis
 * container, and requests the chart from BaziApi. The callback fills eight gan-zhi labels, eight
 * start-year labels and one title/content pair per container child. onDataChanged and
 * onUserChanged rerun onFirstVisible once the view exists, so the whole flow repeats for every
 * change.
 */
package oms.mmc.app.eightcharacters.fragment;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import net.elrarix.CallResult;

import bazi.BaziApi;

import app.bazi.binding.DayunBinding;

import app.provider.OnlineParams;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.activity.WebBrowserActivity;
import oms.mmc.app.eightcharacters.entity.PaiPanBean;
import oms.mmc.app.eightcharacters.fragment.base.BaZiBaseFragment;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import imageloader.ImageLoader;
import oms.mmc.app.eightcharacters.tools.PaiPanUtils;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.app.eightcharacters.tools.WebIntentHelper;
import oms.mmc.user.PersonMap;
import oms.mmc.web.WebIntentParams;

import org.json.JSONException;
import org.json.JSONObject;

import callback.StringCallback;

/**
 * 十年大运
 */
public class ShiNianDaYunFragment extends BaZiBaseFragment<DayunBinding> {

	/**
	 * Set only in initView; later code checks it against null to know whether the views exist
	 * before rerunning onFirstVisible.
	 */
	private View                 inflatedView;


	// 十年大运
	private TextView dayunStartAge0;
	private TextView dayunStartAge1;
	private TextView dayunStartAge2;
	private TextView dayunStartAge3;
	private TextView dayunStartAge4;
	private TextView dayunStartAge5;
	private TextView dayunStartAge6;
	private TextView dayunStartAge7;
	// 十年大运-干支
	private TextView dayunGanZhi0;
	private TextView dayunGanZhi1;
	private TextView dayunGanZhi2;
	private TextView dayunGanZhi3;
	private TextView dayunGanZhi4;
	private TextView dayunGanZhi5;
	private TextView dayunGanZhi6;
	private TextView dayunGanZhi7;
	// 十年大运-格式文本
	private LinearLayout dayunContainer;

	// 支付布局
	private View    yindaoView;
	private Button  payButton;
	private View    payView;

	/**
	 * Assigned in onFirstVisible and read by requestDayunData and the pay listener, so both must
	 * run after onFirstVisible.
	 */
	private PersonMap person;

	private String bannerTitle;
	private String bannerUrl;
	private ImageView bannerImage;

	/**
	 * The default "{}" parses to an object with no isopen key, so without remote data the banner
	 * is hidden.
	 */
	private final String bannerDataKey = "shiniandayun_banner_img_data";
	private final String defaultBannerData = "{}";
	private WebIntentParams webParams;
	private SharedPreferences defaultPrefs;
	private boolean openUrlEnabled;

	/**
	 * Copies binding fields into shorthand fields and must run after createViewBinding. Suffix i
	 * on each label matches period entry i in the response.
	 */
	private void bindViews() {
		dayunGanZhi0 = viewBinding.ganZhi0;
		dayunGanZhi1 = viewBinding.ganZhi1;
		dayunGanZhi2 = viewBinding.ganZhi2;
		dayunGanZhi3 = viewBinding.ganZhi3;
		dayunGanZhi4 = viewBinding.ganZhi4;
		dayunGanZhi5 = viewBinding.ganZhi5;
		dayunGanZhi6 = viewBinding.ganZhi6;
		dayunGanZhi7 = viewBinding.ganZhi7;

		dayunStartAge0 = viewBinding.startYear0;
		dayunStartAge1 = viewBinding.startYear1;
		dayunStartAge2 = viewBinding.startYear2;
		dayunStartAge3 = viewBinding.startYear3;
		dayunStartAge4 = viewBinding.startYear4;
		dayunStartAge5 = viewBinding.startYear5;
		dayunStartAge6 = viewBinding.startYear6;
		dayunStartAge7 = viewBinding.startYear7;

		bannerImage = viewBinding.bannerImage;
		yindaoView = viewBinding.payLock.containerLayout;
		payButton = viewBinding.payLock.lockButton;
		payView = viewBinding.payLock.wenanLayout;

		dayunContainer = viewBinding.dayunContainer;

		viewBinding.guideText.setText(R.string.eightcharacters_dayun_yindao);
	}


	/**
	 * 加载Banner内容
	 */
	private void loadBanner() {
		// Reads the banner JSON from online params, falling back to "{}". It also prepares the web
		// params and preferences that the click handler and first-show flag use.
		String bannerJson = OnlineParams.getInstance().getParamLegacy(context, bannerDataKey, defaultBannerData);
		webParams = WebIntentHelper.buildWebParams(true);
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// With empty JSON or no bannerImage, nothing is changed and the banner keeps its layout
		// visibility.
		if (!TextUtils.isEmpty(bannerJson) && bannerImage != null) {
			try {
				// isopen：是否显示，startTime：开始时间，endTime：结束时间（秒）
				JSONObject jItem = new JSONObject(bannerJson);
				boolean isOpen = jItem.optBoolean("isopen", false);
				if (isOpen) {
					// title：web页面title，iconUrl：图片链接，url：跳转链接
					openUrlEnabled = jItem.optBoolean("isopenurl", false);
					long startDate = jItem.optLong("startTime", 0);
					long endDate = jItem.optLong("endTime", 0);
					bannerTitle = jItem.optString("title", "");
					// startTime and endTime are in seconds, hence the division. Example: startTime
					// 100, endTime 200 and now 150 passes the check; now 250 leaves visibility
					// untouched.
					long nowTime = System.currentTimeMillis() / 1000;


					if (nowTime >= startDate && nowTime <= endDate) {
						String iconUrl = jItem.optString("iconUrl");
						bannerUrl = jItem.optString("url");
						// The flag defaults to true. The first load inside the window therefore
						// hides the banner and stores false, and only later loads show it.
						if (!defaultPrefs.getBoolean("is_first_show_online_params", true)) {
							ImageLoader.getInstance().displayImage(getActivity(), iconUrl, bannerImage, 0);
							bannerImage.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Reads bannerUrl at click time, so a later loadBanner run
									// changes the target. An empty URL makes the click do nothing.
									if (!TextUtils.isEmpty(bannerUrl)) {
										webParams.setUrl(bannerUrl);
										webParams.setTitle(bannerTitle);
										WebBrowserActivity.start(context, webParams);
									}
								}
							});
							bannerImage.setVisibility(View.VISIBLE);
						} else {
							bannerImage.setVisibility(View.GONE);
							defaultPrefs.edit().putBoolean("is_first_show_online_params", false).apply();
						}
					}
					// 不在展示时间内时保持原状
					return;
				}
				// Reached only when isopen is false or missing.
				bannerImage.setVisibility(View.GONE);
			} catch (JSONException e) {
				e.printStackTrace();
				bannerImage.setVisibility(View.GONE);
			}

		}
	}

	private void startLoading() {
		// Counted on every load, including reruns triggered by data or user changes.
		AppPreferences.incrementWatchTimes(getActivity());

		requestDayunData();
	}

	/**
	 * 请求接口
	 */
	private void requestDayunData() {
		String name = person.getName();

		// Sends the name, the birth hour as yyyyMMddHH, a gender string and two empty arguments.
		// Cached and network responses both render through onSuccess.
		BaziApi.getPaipan(name, formatDateHour(person.getDateTime()), genderCode(person), "", "", new StringCallback() {
					@Override
					public void onSuccess(CallResult<String> response) {
						// The fragment is detached, so the views are not touched.
						if (getActivity() == null){
							return;
						}
						// A null bean means the response could not be parsed. The labels below
						// read entries 0 to 7 by index, so the list is expected to hold at least
						// eight periods.
						PaiPanBean bean = PaiPanUtils.parsePaiPan(response);
						// 服务器数据格式错误，直接返回
						if (bean == null){
							return;
						}
						// 显示数据内容
						dayunGanZhi0.setText(bean.getShi_nian_da_yun().get(0).getTgdz());
						dayunGanZhi1.setText(bean.getShi_nian_da_yun().get(1).getTgdz());
						dayunGanZhi2.setText(bean.getShi_nian_da_yun().get(2).getTgdz());
						dayunGanZhi3.setText(bean.getShi_nian_da_yun().get(3).getTgdz());
						dayunGanZhi4.setText(bean.getShi_nian_da_yun().get(4).getTgdz());
						dayunGanZhi5.setText(bean.getShi_nian_da_yun().get(5).getTgdz());
						dayunGanZhi6.setText(bean.getShi_nian_da_yun().get(6).getTgdz());
						dayunGanZhi7.setText(bean.getShi_nian_da_yun().get(7).getTgdz());
						dayunStartAge0.setText(bean.getShi_nian_da_yun().get(0).getKai_shi_nian() + "");
						dayunStartAge1.setText(bean.getShi_nian_da_yun().get(1).getKai_shi_nian() + "");
						dayunStartAge2.setText(bean.getShi_nian_da_yun().get(2).getKai_shi_nian() + "");
						dayunStartAge3.setText(bean.getShi_nian_da_yun().get(3).getKai_shi_nian() + "");
						dayunStartAge4.setText(bean.getShi_nian_da_yun().get(4).getKai_shi_nian() + "");
						dayunStartAge5.setText(bean.getShi_nian_da_yun().get(5).getKai_shi_nian() + "");
						dayunStartAge6.setText(bean.getShi_nian_da_yun().get(6).getKai_shi_nian() + "");
						dayunStartAge7.setText(bean.getShi_nian_da_yun().get(7).getKai_shi_nian() + "");
						// Entry i fills child i of dayunContainer. Each child must be a ViewGroup
						// with the title TextView at index 0 and the content TextView at index 1.
						for (int i = 0; i < bean.getShi_nian_da_yun().size(); i++) {
							ViewGroup containerItem = (ViewGroup) dayunContainer.getChildAt(i);

							// 标题
							TextView titleView = (TextView) containerItem.getChildAt(0);
							// 内容
							TextView contentView = (TextView) containerItem.getChildAt(1);

							titleView.setText(bean.getShi_nian_da_yun().get(i).getBiao_ti());
							StringBuffer buffer = new StringBuffer();
							// Each da_yun_ge line gets four tabs and a newline, and fen_xi follows
							// a blank line when non-null. Example: lines ["A","B"] with fen_xi "C"
							// give "\t\t\t\tA\n\t\t\t\tB\n\n\t\t\t\tC".
							for (int j = 0; j < bean.getShi_nian_da_yun().get(i).getDa_yun_ge().size(); j++) {
								buffer.append("\t\t\t\t" + bean.getShi_nian_da_yun().get(i).getDa_yun_ge().get(j) + "\n");
							}
							if (bean.getShi_nian_da_yun().get(i).getFen_xi() != null) {
								buffer.append("\n\t\t\t\t" + bean.getShi_nian_da_yun().get(i).getFen_xi());
							}
							contentView.setText(buffer.toString());
						}
					}

					@Override
					public void onError(CallResult<String> response) {
						super.onError(response);
						if (getActivity() != null) {
							Toast.makeText(getContext(), getActivity().getResources().getString(R.string.bazi_lanvavik_toast_net_error), Toast.LENGTH_SHORT).show();
						}
					}

			@Override
			public void onCacheSuccess(CallResult<String> response) {
				super.onCacheSuccess(response);
				// The cached response fills the same views as a network response.
				onSuccess(response);
			}
		});
	}

	/**
	 * Formats in the device default time zone with a 24-hour HH field, e.g. hour 14 yields a
	 * string ending in "14".
	 */
	private String formatDateHour(long timeMillis) {
		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeMillis);
		return DateFormat.format("yyyyMMddHH", calendar).toString();
	}

	private String genderCode(PersonMap person) {
		// Only value 1 maps to "male"; any other value, including 0, maps to "female".
		return person.getGender() == 1 ? "male" : "female";
	}

	@Override
	protected DayunBinding createViewBinding() {
		return DayunBinding.inflate(getLayoutInflater());
	}

	@Override
	protected void initView() {
		inflatedView = viewBinding.getRoot();

		bindViews();
		// Must follow bindViews because it needs bannerImage.
		loadBanner();
	}

	@Override
	public void onFirstVisible() {
		person = PersonUtils.getCurrentPerson(getActivity());

		payButton.setOnClickListener(payClickListener);
		payView.setOnClickListener(payClickListener);

		boolean isExampleToAnalyse = person.getBoolean("key_person_is_example");
		// The analysis is unlocked when the analyzer reports everything purchased or the person is
		// the example profile; otherwise the lock guide replaces the container.
		if (getAnalyzer().hasAll() || isExampleToAnalyse) {
			yindaoView.setVisibility(View.GONE);
			dayunContainer.setVisibility(View.VISIBLE);
		} else {
			yindaoView.setVisibility(View.VISIBLE);
			dayunContainer.setVisibility(View.GONE);
		}

		// The request runs whether or not the content is locked, so the hidden container is still
		// filled.
		startLoading();
	}

	@Override
	public void onPageShown() {

	}

	@Override
	public void onPageHidden() {

	}

	@Override
	public void onDataChanged(String dataKey) {
		super.onDataChanged(dataKey);
		// Skipped before initView; otherwise the person is reloaded and everything rebinds and
		// re-requests.
		if (inflatedView != null) {
			onFirstVisible();
		}
	}

	@Override
	public void onUserChanged() {
		super.onUserChanged();
		if (inflatedView != null) {
			onFirstVisible();
		}
	}

	/* 支付相关的逻辑 */
	private final View.OnClickListener payClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int id = view.getId();
			// Shared by the lock button and the text area. Only those two ids trigger the
			// purchase.
			if (id == R.id.fufei_lock_btn || id == R.id.fufei_wenan) {
				MobclickAgent.onEvent(getActivity(), "tab_yunchengfazhang_shinianpay_click", "十年大运支付弹窗点击数");
				// With no presenter the click only logs the analytics event.
				if (presenter != null) {
					presenter.setCallback(ShiNianDaYunFragment.this);
					presenter.purchaseDayunLiunian(person);
				}
			}
		}
	};

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Logs an event each time the page becomes visible to the user.
		if (isVisibleToUser) {
			MobclickAgent.onEvent(getContext().getApplicationContext(), "tab_yunchengfazhang_shinian_click", "十年大运点击数");
		}
	}
}
