/*
 * Runs the splash screen: shows the app version, tidies the stored person records, then either
 * plays a launcher ad or goes straight to BaZiMainActivity. checkPersons deletes leftover sample
 * records found under several default names, creates one example person with a matching order when
 * the store is empty, and renames the sample to the current locale's string resource.
 * AppPreferences keeps the sample's id and last name between launches. showAd reads an online JSON
 * setting; when the launcher ad is enabled, each ad outcome and a timeout lead to goToMain.
 */
package oms.mmc.app.eightcharacters.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import oms.mmc.app.BaseActivity;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.PaiPanUtils;
import oms.mmc.gmad.ad.view.fullscreen.FullScreenAdView;
import oms.mmc.gmad.ad.view.base.BaseAdInfo;
import oms.mmc.gmad.ad.view.base.BaseAdView;
import oms.mmc.order.OrderMap;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;

import order.OrderManager;

import org.json.JSONObject;

import app.provider.OnlineParams;

public class LauncherActivity extends BaseActivity
{
	private boolean adShown = false;
	private FullScreenAdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bazi_launcher);
		showVersion();

		// Person cleanup runs before showAd because showAd can call goToMain right away and finish
		// this activity.
		checkPersons();

		showAd();
	}

	/**
	 * 在第一次安装本软件或者清楚这个软件所有数据的时候，需要添加一个默认的一个命
	 */
	private void initDefaultPerson()
	{

		// A stored id means the default person already exists, so creation is skipped until that
		// preference is cleared, as checkPersons does before calling here.
		String _id = AppPreferences.getDefaultPersonId(getApplicationContext());

		if (_id != null)
			return;

		// 需要初始化一个默认数据用户
		Calendar date = Calendar.getInstance();
		date.set(1978, 6, 10, 17, 23, 53);
		long dateTime = date.getTimeInMillis();

		String name = getString(R.string.eightcharacters_default_name_2);

		PersonMap person = PersonMap.newInstance(name, 0, dateTime, 0, "EightCharacters");
		// Marks this record as the example, with a known birth hour.
		person.putBoolean("key_person_is_example", true);
		person.putBoolean("key_person_unknown_hourofbirthday", true);

		UserManager.addPerson(getApplicationContext(), person);
		OrderMap order = OrderMap.newInstance(person.getFingerPrint(), "EightCharacters");
		order.putString("order_buy_item", String.valueOf(269553920L));
		OrderManager.addOrder(getApplicationContext(), order);

		// 设置缓存
		AppPreferences.setLastSampleUsername(getApplicationContext(), getString(R.string.eightcharacters_default_name_2));
		// Both the sample id and the default person id point to the new record; updateDefaultName
		// and the duplicate cleanup in checkPersons later look it up through the sample id.
		AppPreferences.setDefaultSampleId(getApplicationContext(), person.getID());
		AppPreferences.setDefaultPersonId(getApplicationContext(), person.getID());

	}

	/**
	 * 检测数据库里面是否有数据，如果没有，则创建一个命盘，如果有，找到此命盘
	 */
	private void checkPersons()
	{

		String name1 = getResources().getString(R.string.eightcharacters_default_name_1);
		List<PersonMap> p1s = UserManager.getPersonsByName(getApplicationContext(), name1);
		if (p1s != null)
		{
			int len = p1s.size();
			// One match with this name is always deleted; with several, only those whose year,
			// month, day and hour equal a fixed value are deleted, and minutes and seconds are
			// ignored.
			if (len == 1)
			{
				UserManager.deletePerson(getApplicationContext(), p1s.get(0));
			}
			else if (len > 1)
			{
				Calendar cal = Calendar.getInstance();
				for (int i = 0; i < len; i++)
				{
					PersonMap temp = p1s.get(i);
					long time = temp.getDateTime();
					cal.setTimeInMillis(time);

					int year = cal.get(Calendar.YEAR);
					int month = cal.get(Calendar.MONTH);
					int day = cal.get(Calendar.DAY_OF_MONTH);
					int hour = cal.get(Calendar.HOUR_OF_DAY);
					if (year == 1940 && month == 11 && day == 25 && hour == 23)
					{
						UserManager.deletePerson(getApplicationContext(), temp);
					}
				}
			}
		}


		String name2 = getResources().getString(R.string.eightcharacters_default_name_3);
		List<PersonMap> p2s = UserManager.getPersonsByName(getApplicationContext(), name2);
		long dateTime;
		if (p2s != null)
		{
			int len = p2s.size();
			if (len == 1)
			{
				UserManager.deletePerson(getApplicationContext(), p2s.get(0));
			}
			else if (len > 1)
			{
				Calendar date = Calendar.getInstance();
				// Month 9 is October; with several matches, only entries whose timestamp matches
				// this value to the second are deleted.
				date.set(1963, 9, 10, 17, 9, 9);
				dateTime = date.getTimeInMillis();

				for (int i = 0; i < len; i++)
				{
					PersonMap temp = p2s.get(i);
					if (Math.floorDiv(temp.getDateTime(), 1000) == Math.floorDiv(dateTime, 1000))
					{
						UserManager.deletePerson(getApplicationContext(), temp);
					}
				}
			}
		}

		String name = getString(R.string.eightcharacters_default_name_2);
		List<PersonMap> person = UserManager.getPersons(this);

		List<PersonMap> defaultPublicPersons = null;
		defaultPublicPersons = UserManager.getPersonsByName(getApplicationContext(), name);
		String lastSampleName = AppPreferences.getLastSampleUsername(getApplicationContext());
		// 系统默认名称被修改过

		if (lastSampleName.isEmpty() || name.equals(lastSampleName) || defaultPublicPersons == null)
		{
			// When the last sample name is empty or unchanged, a new example person is created
			// only if no record has the default name and the store holds no persons at all; a null
			// list from either query skips creation.
			if (defaultPublicPersons != null && defaultPublicPersons.size() == 0 && person != null && person.size() == 0)
			{
				AppPreferences.setDefaultPersonId(getApplicationContext(), null);
				initDefaultPerson();
			}
		}
		else
		{

			// The stored sample name differs from the current string, as after a language change;
			// if no record carries the current name, the sample record found by its id is renamed.
			if (defaultPublicPersons != null && defaultPublicPersons.size() == 0)
			{
				updateDefaultName();
			}
		}

		int count = 0;
		// Counts records named with the simplified or the traditional sample string; two or more
		// means a duplicate sample, and the record stored as the default sample id is deleted.
		for (int i = 0; i < person.size(); i++)
		{
			if ((person.get(i).getName().equals("李明华")))
			{
				count++;
			}
		}
		
		for (int i = 0; i < person.size(); i++)
		{
			if ((person.get(i).getName().equals("李明華")))
			{
				count++;
			}
		}

		if (count >= 2)
		{
			UserManager.deletePersonById(this, AppPreferences.getDefaultSampleId(getApplicationContext()));
		}
		
		// Only a Chinese-language locale whose country equals that of Locale.SIMPLIFIED_CHINESE
		// returns here; every other locale, including those in the empty branches below, goes on
		// to the rename step.
		Locale l = Locale.getDefault();
		String country = l.getCountry();
		String language = l.getLanguage();

		// 针对各个国家和地区和语言进行详细划分
		if (language.equalsIgnoreCase("zh"))
		{
			// 简体中文环境下不修改示例名称
			if (Locale.SIMPLIFIED_CHINESE.getCountry().equals(country))
			{
				return;
			}
			else if ("HK".equals(country))// 繁体香港
			{
			}
			else if ("TW".equals(country))// 繁体台湾
			{
			}
		}
		else if (language.equals("en"))
		{
		}
	

		// Checks only the first record in the list fetched at the start of this method; if it
		// carries the simplified sample name, it is renamed to the locale's string and becomes the
		// stored sample and default person.
		if (person.size() != 0 && person.get(0).getName().equals("李明华"))
		{
			String id = person.get(0).getID();
			String newName = getString(R.string.eightcharacters_default_name_2);
			PersonMap p = UserManager.getPerson(getApplicationContext(), id);
			p.setName(newName);
			UserManager.updatePerson(getApplicationContext(), p);
			// 结束修改繁简体用户名

			AppPreferences.setLastSampleUsername(getApplicationContext(), getString(R.string.eightcharacters_default_name_2));
			// 设置缓存
			AppPreferences.setDefaultSampleId(getApplicationContext(), p.getID());
			AppPreferences.setDefaultPersonId(getApplicationContext(), p.getID());
		}

	}

	private void showAd()
	{
		// The fallback JSON turns the launcher ad off, so without an online value, or when parsing
		// fails below, the app goes straight to the main screen.
		String config = OnlineParams.getInstance().getParam("index_ad_config",
				"{\"location\":\"top\",\"type\":\"fullScreenAd\",\"showLauncherAd\":false,\"showSaveArchiveAd\":false,\"showEnterAdView\":false,\"showUnlockVideoAd\":false}");

		try
		{
			JSONObject json = new JSONObject(config);

			boolean isEnable = json.optBoolean("showLauncherAd");
			if (!isEnable)
			{
				goToMain();
				return;
			}
		}
		catch (Exception e)
		{
			goToMain();
			return;
		}

		adView = new FullScreenAdView(this);
		adView.setUpSettings(getString(R.string.launcher_google_id), getString(R.string.launcher_face_book_id));
		adView.setIsAutoShow(true);
		adView.setOnAdViewListener(new BaseAdView.AdViewListener()
		{
			@Override
			public void onStartRequest()
			{
				super.onStartRequest();
				final Handler handler = new Handler();
				// Six-second timeout counted from the request: if no ad has shown and the activity
				// is not finishing, the main screen opens instead, and a timeout firing after an
				// ad failure does nothing because finish already ran.
				handler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						if (!isFinishing() && !LauncherActivity.this.adShown)
							goToMain();
					}
				}, 6000);
			}

			@Override
			public void onAdShow(BaseAdInfo info)
			{
				super.onAdShow(info);
				LauncherActivity.this.adShown = true;
			}

			@Override
			public void onAdFailed(int ad_id)
			{
				super.onAdFailed(ad_id);
				goToMain();
			}

			@Override
			public void onCloseAd()
			{
				super.onCloseAd();
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						goToMain();
					}
				}, 600);
			}
		});
		adView.start();
	}

	/**
	 * 跳转到首页
	 */
	public void goToMain()
	{
		Intent i = new Intent(this, BaZiMainActivity.class);
		startActivity(i);
		finish();
	}

	private void showVersion()
	{
		String currVersion = PaiPanUtils.getVersionName(getApplicationContext());
		TextView tv = (TextView) findViewById(R.id.version);
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		// A version name of 1.2 is displayed as V1.2.
		ssb.append("V").append(currVersion);
		tv.setText(ssb.toString());
	}

	private void updateDefaultName()
	{
		// Looks up the sample by the id saved in initDefaultPerson or in the locale rename; a
		// missing record leaves everything unchanged, including the last sample name.
		String _id = AppPreferences.getDefaultSampleId(getApplicationContext());

		String newName = getString(R.string.eightcharacters_default_name_2);
		PersonMap p = UserManager.getPerson(getApplicationContext(), _id);
		if (p == null)
			return;

		p.setName(newName);

		UserManager.updatePerson(getApplicationContext(), p);

		// 设置缓存
		AppPreferences.setLastSampleUsername(getApplicationContext(), getString(R.string.eightcharacters_default_name_2));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// adView exists only when the online setting enabled the launcher ad.
		if(adView != null)
		{
			adView.destroy();
		}
	}
}
