package oms.mmc.app.eightcharacters.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.tools.PaiPanUtils;

/**
 * Feedback: a mail to the app's makers, chosen among the mail apps, with the app and version in
 * its subject.
 */
public class FeedbackHelper {

    public static void openFeedback(Activity activity) {
        String subject = activity.getString(R.string.bazi_person_center_feedback) + " - "
                + activity.getString(R.string.eightcharacters_app_name) + " " + PaiPanUtils.getVersionName(activity);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.bazi_person_center_feedback)));
    }
}
