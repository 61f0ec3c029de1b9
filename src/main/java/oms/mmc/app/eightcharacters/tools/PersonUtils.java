/*
 * Manages the stored people: reading the default person and their lunar birth date, checking for
 * duplicates, adding a person and making them the default. It also keeps a static set of listeners
 * told about changes. AppPreferences holds the default id, which UserManager resolves to a
 * PersonMap. Callers call notifyUserListeners themselves after a change.
 */
package oms.mmc.app.eightcharacters.tools;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import java.util.Calendar;
import java.util.LinkedHashSet;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarConverter;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;
import oms.mmc.util.DebugFlags;

/**
 * 用户信息
 */
public class PersonUtils {
	
	/**
	 * Created on first registration. Insertion order is kept, and registering the same listener
	 * twice has no effect.
	 */
	private static LinkedHashSet<UserListener> userListeners;

	public PersonUtils() {
		
	}

	/**
	 * 获取当前用户
	 * @param context
	 * @return PersonMap
	 */
	public static PersonMap getCurrentPerson(Context context) {
		String id = AppPreferences.getDefaultPersonId(context);
		return UserManager.getPerson(context, id);
	}
	
	/**
	 * 获取当前农历
	 */
	public static Lunar getCurrentLunar(Context context) {
		String id = AppPreferences.getDefaultPersonId(context);
		PersonMap map = UserManager.getPerson(context, id);
		// Expects a person stored for the default id; the solar birth time is converted to a
		// Lunar.
		long date = map.getDateTime();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date);
		return LunarConverter.solarToLunar(c);
	}

	/**
	 * 判断用户是否已经存在
	 * @param context
	 * @return 若存在则为true
	 */
	public static boolean isPersonExists(Context context, String userName, int gender, long date) {
		// A person counts as existing only when name, gender and birth time in milliseconds all
		// match exactly.
		String selection = "name=? AND gender=? AND date=?";
		String[] selectionArgs = new String[] {
				userName,
				String.valueOf(gender),
				String.valueOf(date)
		}; 
		Cursor query = UserManager.getDatabase(context).query(UserManager.PERSON_TABLE, null, selection, selectionArgs, null);
		// moveToFirst returns true when at least one row matches.
		boolean isExist = query.moveToFirst();
		return isExist;
	}
	
	/**
	 * 获取当前用户是否为示例用户
	 */
	public static boolean isExamplePerson(Context context) {
		String id = AppPreferences.getDefaultPersonId(context);
		PersonMap map = UserManager.getPerson(context, id);
		// Reports whether the default person is flagged as the example person.
		boolean is = map.getBoolean("key_person_is_example");
		return is;
	}
	
	public static boolean isExamplePerson(PersonMap map) {
		// A null map counts as not an example person.
		if (map != null) {
			boolean is = map.getBoolean("key_person_is_example");
			return is;
		} 
		return false;
	}
	
	/**
	 * 添加一个用户监听
	 * @param userChangedListener
	 */
	public static void addUserListener(UserListener userChangedListener) {
		if (userListeners == null) {
			userListeners = new LinkedHashSet<>();
		} 
		userListeners.add(userChangedListener);
	}
    
	/**
	 * 添加一个用户
	 * @param context
	 * @return PersonMap
	 */
	public static PersonMap addPerson(Context context, String userName, String currentLunarTime,
			int gender, boolean hourKnown, Calendar mCalendar, int userser) {
		
		// The application context is used for the toasts and the database, so the Activity itself
		// is not kept.
		if (context instanceof Activity) {
			context = context.getApplicationContext();
		}
		
		// An empty name or lunar time string shows a prompt and adds nothing. A null string would
		// throw before that.
		if ((userName.isEmpty()) || (currentLunarTime.isEmpty())) {
			int resId = R.string.eightcharacters_tishi_input_message;
			Toast toast = Toast.makeText(context, resId,
					Toast.LENGTH_SHORT);
			toast.show();
			return null;
		}
		
		// 生日日期
		long date = mCalendar.getTimeInMillis();
		PersonMap personMap = PersonMap.newInstance(userName, gender, date, userser, "EightCharacters");
		// BirthInfoFormatter reads this flag back, and false there hides the birth hour.
		personMap.putBoolean("key_person_unknown_hourofbirthday", hourKnown);
		boolean isPersonExists = PersonUtils.isPersonExists(context, userName, gender, date);
		if (!isPersonExists) {
			// Only a new person is stored and then made the default person, with a success toast.
			// A duplicate shows a different prompt, and null is returned.
			UserManager.addPerson(context, personMap);
			
			// 设置默认用户中
			String id = personMap.getID();
			AppPreferences.setDefaultPersonId(context, id);

			int resId = R.string.eightcharacters_add_person_success;
			Toast toast = Toast.makeText(context, resId,
					Toast.LENGTH_LONG);
			toast.show();

			return personMap;
		} else {
			int resId = R.string.eightcharacters_tishi_input_message3;
			Toast toast = Toast.makeText(context, resId,
					Toast.LENGTH_SHORT);
			toast.show();
		}
		
        return null;
	}

	/**
	 * 通知用户信息改变了
	 */
	public static void notifyUserListeners() {
		LinkedHashSet<UserListener> userListeners = PersonUtils.userListeners;
		if (userListeners == null) {
			DebugFlags.log("userListeners为空，你是否注册了用户监听？没注册你发个毛信息哩");
			return;
		} 
		
		// Listeners are called in registration order. Adding or removing a listener from inside
		// onUserChanged changes the set during iteration, and the set's fail-fast iterator then
		// throws ConcurrentModificationException.
		for (UserListener user : userListeners) {
			user.onUserChanged();
		}
	}
	
	/**
	 * 用户移除user监听
	 */
	public static void removeUserListener(UserListener userListener) {
		LinkedHashSet<UserListener> userListeners = PersonUtils.userListeners;
		if (userListeners == null) {
			DebugFlags.log("userListeners为空，你是否注册了用户监听？没注册你解个毛注册哩");
			return;
		} 
		// Removing a listener that was never added leaves the set unchanged.
		userListeners.remove(userListener);
	}
	
	/**
	 * 用户的生辰信息监听
	 */
	public interface UserListener {
		public void onUserChanged();
	}
}
