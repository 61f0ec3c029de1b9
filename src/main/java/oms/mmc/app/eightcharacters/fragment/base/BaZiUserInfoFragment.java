/*
 * Adds a header showing the default person, a switch-user button in the top bar and tab styling to
 * the base chart fragment. setupUserInfo reads the default person id from AppPreferences, looks
 * the person up through UserManager and fills in the name, gender, birthday and avatar. Tapping
 * the avatar opens UpdatePersonActivity and then calls the subclass hook onUserInfoUpdated. The
 * top bar button opens the same activity. setupUserInfo reads the context field set in the base
 * onCreate, so it must run after that.
 */
package oms.mmc.app.eightcharacters.fragment.base;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.activity.UpdatePersonActivity;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.BirthInfoFormatter;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;
import oms.mmc.util.ClickListener;

import androidx.viewbinding.ViewBinding;

public abstract class BaZiUserInfoFragment<T extends ViewBinding> extends BaZiBaseFragment<T>
        implements View.OnTouchListener {

    /**
     * Assigned by setupUserInfo even when no person is found.
     */
    public LinearLayout userInfoLayout;

    private void onHeaderClick(View v) {
        startActivity(new Intent(getActivity(), UpdatePersonActivity.class));
        // startActivity returns at once, so the hook runs as soon as the editing screen is
        // launched, not when it closes.
        onUserInfoUpdated();
    }

    /**
     * One listener instance, created with the fragment and shared by every setupUserInfo call.
     */
    final private View.OnClickListener headerClickListener = this::onHeaderClick;

    protected abstract void onUserInfoUpdated();

    /**
     * A null view returns without touching anything. If no person matches the default id, only
     * userInfoLayout is set and the text fields keep whatever the layout holds.
     */
    protected void setupUserInfo(View v) {
        if (v == null) {
            return;
        }

        userInfoLayout = v.findViewById(R.id.baZiLayoutUserInfo);
        String defaultId = AppPreferences.getDefaultPersonId(context);
        PersonMap map = UserManager.getPersonById(context, defaultId);
        if (map != null) {
            String name = map.getName();
            int gender = map.getGender();
            long dateTime = map.getDateTime();
            TextView bazi_user_info_name = v.findViewById(R.id.baZiUserInfoName);
            bazi_user_info_name.setText(String.format(getString(R.string.bazi_person_user_info_name), name));

            TextView tvSex = v.findViewById(R.id.baZiUserInfoSex);
            // Gender 1 selects the male text; any other value, including 0, selects the female
            // text. The avatar below follows the same rule.
            String sex = getString(gender == 1 ? R.string.eightcharacters_male : R.string.eightcharacters_female);
            tvSex.setText(String.format(getString(R.string.bazi_person_user_info_sex), sex));

            ImageView items = v.findViewById(R.id.baZiUserInfoHeader);
            int resId = (gender == 1) ? R.drawable.bazi_person_user_head_man : R.drawable.bazi_person_user_head;
            items.setImageResource(resId);
            items.setOnClickListener(headerClickListener);

            TextView bazi_user_info_birthday = v.findViewById(R.id.baZiUserInfoBirthday);
            // The formatter turns the stored dateTime into display text, which is then inserted
            // into the birthday format string.
            String birthdayString = BirthInfoFormatter.formatSolarBirthday(context, dateTime, map);
            String birthday = String.format(getResources().getString(R.string.bazi_person_user_info_birthday), birthdayString);
            bazi_user_info_birthday.setText(birthday);

            ImageView example = v.findViewById(R.id.baZiUserExample);
            // The example badge shows only while PersonUtils reports that the current person is
            // the example person.
            example.setVisibility(PersonUtils.isExamplePerson(getActivity()) ? View.VISIBLE : View.GONE);
        }
    }

    protected void setupTopBar(View contentView) {
        TopBarView topBarView = contentView.findViewById(R.id.vTopBarView);
        topBarView.clearLeftMenus();
        // Each left menu is a list whose first element is the icon resource and whose second is
        // its click listener. This single menu is wrapped in a one-element list for setLeftMenus.
        List<Object> leftMenu = new ArrayList<>();
        leftMenu.add(R.drawable.bazi_switch_users_bg);
        leftMenu.add(new ClickListener() {
            @Override
            protected void onViewClick(View v) {
                Intent intent = new Intent(v.getContext(), UpdatePersonActivity.class);
                startActivity(intent);
            }
        });
        topBarView.setLeftMenus(Collections.singletonList(leftMenu));
    }

    /**
     * Does nothing for a null tab or a tab without a custom view; a custom view must contain
     * R.id.tab_text. Selected tabs get the selected background, the hehun_tab_selected colour and
     * bold text. Other tabs get the normal background, text_color_666 and the default typeface.
     */
    protected void styleTab(TabLayout.Tab tab, boolean selected) {
        if (tab == null) {
            return;
        }
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tabTextView = customView.findViewById(R.id.tab_text);
            Typeface font;
            if (selected) {
                tabTextView.setBackgroundResource(R.drawable.hehun_tab_bg_selected);
                tabTextView.setTextColor(_mActivity.getResources().getColor(R.color.hehun_tab_selected));
                font = Typeface.DEFAULT_BOLD;
            } else {
                tabTextView.setBackgroundResource(R.drawable.hehun_tab_bg_normal);
                tabTextView.setTextColor(_mActivity.getResources().getColor(R.color.text_color_666));
                font = Typeface.DEFAULT;
            }
            tabTextView.setTypeface(font);
            tabTextView.setSelected(selected);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the touched view handles it as usual.
        return false;
    }
}
