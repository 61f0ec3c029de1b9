/*
 * Handles a tap on a push notification without showing its own screen. For the action_zaixian
 * action it logs analytics events and opens the given url in WebBrowserActivity, and it always
 * finishes afterwards. openWebPage builds the WebIntentParams for that browser page and is static,
 * so other screens can open pages the same way.
 */
package oms.mmc.app.eightcharacters.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.app.eightcharacters.BaZiCommonApplication;
import oms.mmc.app.fragment.BaseMMCFragmentActivity;
import oms.mmc.web.WebIntentParams;

public class NotificationActivity extends BaseMMCFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String action = intent.getAction();

		if ("action_zaixian".equals(action)) {
			String url = intent.getStringExtra("url");
			// Selects which category event to log: values 0 to 4 each map to one event, while a
			// missing extra (default -1) or any other value logs only the general push_click
			// count.
			int tongji = intent.getIntExtra("tongji", -1);
			if (tongji == 0) {
				MobclickAgent.onEvent(
						BaZiCommonApplication.getInstance(),
						"tab_yunchengfazhang_meiri_caiyunpush_click",
						"财运推荐点击数（≤60分）");
			} else if (tongji == 1) {
				MobclickAgent.onEvent(
						BaZiCommonApplication.getInstance(),
						"tab_yunchengfazhang_meiri_shiyepush_click",
						"事业推荐点击数（≤60分）");
			} else if (tongji == 2) {
				MobclickAgent.onEvent(
						BaZiCommonApplication.getInstance(),
						"tab_yunchengfazhang_meiri_aiqingApush_click",
						"爱情推荐点击数（≤60分）");
			} else if (tongji == 3) {
				MobclickAgent.onEvent(
						BaZiCommonApplication.getInstance(),
						"tab_yunchengfazhang_meiri_aiqingBpush_click",
						"爱情推荐点击数（60-70分）");
			} else if (tongji == 4) {
				MobclickAgent.onEvent(
						BaZiCommonApplication.getInstance(),
						"tab_yunchengfazhang_meiri_aiqingCpush_clic",
						"爱情推荐点击数（≥80分）");
			}
			MobclickAgent.onEvent(BaZiCommonApplication.getInstance(),
					"push_click", "push点击数");
			// Push pages always open in gm mode, which sets the hidden price flag and the gm
			// channel.
			openWebPage(getActivity(), url, true);

		}

		// Runs for every action, so any other intent simply closes the activity.
		finish();
	}

	public static void openWebPage(Context context, String url, boolean gm) {
		WebIntentParams params = new WebIntentParams();
		params.setOnlinePayVersion("200");
		params.setWxV3(true);
		if (gm) {
			// 是否显示价格
			params.setHiddenPrice(true);
			params.setChannel("gm_bazihehun");
			params.setIsgm(true);
		} else {
			params.setChannel("cn_bazipaipan");
			params.setIsgm(false);
		}
		params.setAppSpell("bzhp");
		params.setUseAndroidM(false);
		params.setOnlinePayVersion("200");
		params.setProductId("10024");
		params.setPayVersion(3);
		/*
		 * * 设置是否使用安卓6.0权限机制。如果手机的SDK版本是6，
		 * 1，当useAndroidM=false时，不使用6.0权限，按之前的方式处理。 2，当useAndroidM=true时， 则需要按6.0权限的机制处理。
		 */
		params.setUseAndroidM(true);
		// Hidden price is passed true after both branches, and setUseAndroidM was passed true just
		// above after the earlier false, so the last values passed are true whichever branch ran.
		params.setHiddenPrice(true);

		params.setUrl(url);
		WebBrowserActivity.start(context, params);
	}

}
