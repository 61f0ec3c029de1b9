package token;

import android.app.Activity;

import com.umeng.message.PushAgent;

/**
 * The push device token as the person centre shows it in debug builds.
 */
public class UmengTokenFormatter {

    public static CharSequence format(Activity activity) {
        return "Umeng token: " + PushAgent.getInstance(activity).getRegistrationId();
    }
}
