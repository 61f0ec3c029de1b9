/*
 * Shows the stored person profiles and lets the user add a new one, switch the default one, or
 * delete one from a bottom menu. onCreate loads the list from UserManager and then wires the views
 * and the RecyclerView. Touching the birthday field opens a lunar/solar picker, whose callback
 * fills mSolarCalendar, hourKnown, year and calendarType. The save button runs submitForm, which
 * validates, calls PersonUtils.addPerson and then switchPerson; switchPerson stores the new
 * default id, notifies listeners and closes the screen after a delay. Most interactions also log a
 * MobclickAgent event.
 */
package oms.mmc.app.eightcharacters.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import toast.PayToast;

import adapter.PersonListAdapter;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import oms.mmc.app.BaseMMCActionBarActivity;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.dialog.DeletePersonDialog;
import oms.mmc.app.eightcharacters.dialog.WaitingDialog;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.app.eightcharacters.tools.ShareHelper;
import oms.mmc.app.eightcharacters.view.TextLetterEditText;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;
import oms.mmc.widget.LunarDateTimeView;
import oms.mmc.widget.LunarDateTimePicker;

/**
 * Receives save-button clicks, birthday-field touches, and row click and long-click callbacks from
 * the adapter.
 */
public class UpdatePersonActivity extends BaseMMCActionBarActivity
        implements View.OnClickListener, View.OnTouchListener, PersonListAdapter.PersonItemListener {

    /**
     * Application context, set in onCreate before initAll, because the views, adapter setup and
     * analytics calls all use it.
     */
    private Context mContext;
    /**
     * The same list object handed to the adapter, so removing from it here changes the rows once
     * notifyDataSetChanged runs.
     */
    private List<PersonMap> mPersonList;
    private PersonListAdapter mPersonAdapter;

    private Button mSaveButton;
    private TextLetterEditText mNameEdit;
    private RadioGroup mSexRadiogroup;
    private EditText mBirthdayEdit;
    private LunarDateTimePicker mLunarDateTimePicker;
    /**
     * Year last chosen in the picker; it is used only in the analytics label after a person is
     * added.
     */
    private int year;
    /**
     * Picker type: 0 logs the solar event and anything else logs the lunar event; it is also
     * passed to addPerson.
     */
    private int calendarType;

    /**
     * Starts at the current time; the picker overwrites it with the chosen hour, and submitForm
     * rejects it if it is later than now.
     */
    private Calendar mSolarCalendar = Calendar.getInstance();
    private boolean hourKnown = true; // 出生时辰已知

    /**
     * Posts finish() 230 ms later on the calling thread's looper instead of finishing at once.
     */
    private void finishDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 230);
    }

    private void initViews() {
        mNameEdit = (TextLetterEditText) findViewById(R.id.baZiAddPersonName);
        mBirthdayEdit = (EditText) findViewById(R.id.baZiAddPersonBirthday);
        mSexRadiogroup = (RadioGroup) findViewById(R.id.baZiAddPersonSexGroup);
        mSaveButton = (Button) findViewById(R.id.baZiAddPersonSave);

        mSexRadiogroup.check(R.id.baZiAddPersonSexMan);

        // The picker reports a 1-based month, so March arrives as 3 and is stored as
        // Calendar.MONTH 2; minutes, seconds and milliseconds are zeroed so the stored time is the
        // start of the chosen hour.
        mLunarDateTimePicker = new LunarDateTimePicker(getActivity(), new LunarDateTimeView.OnDateTimeSetListener() {
            @Override
            public void onDateTimeSet(LunarDateTimeView pLunarDateTimeView, int erayear, int year, int month, int date,
                                      int hourOfDay, String showStr, boolean pHourKnown) {
                mSolarCalendar.set(Calendar.YEAR, year);
                mSolarCalendar.set(Calendar.MONTH, month - 1);
                mSolarCalendar.set(Calendar.DAY_OF_MONTH, date);
                mSolarCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mSolarCalendar.set(Calendar.MINUTE, 0);
                mSolarCalendar.set(Calendar.SECOND, 0);
                mSolarCalendar.set(Calendar.MILLISECOND, 0);

                String hour = getResources().getString(R.string.eightcharacters_hour);
                String zi = getResources().getString(R.string.eightcharacters_zi);

                // This text is what submitForm checks for emptiness and passes to addPerson as the
                // birthday string.
                mBirthdayEdit.setText(showStr);
                // Kept so that addPerson stores whether the birth hour is known.
                hourKnown = pHourKnown;

                // Qualified with the outer instance because the callback parameter year shadows
                // the field.
                UpdatePersonActivity.this.year = year;
                calendarType = pLunarDateTimeView.getType();
                if (calendarType == 0) {
                    MobclickAgent.onEvent(mContext.getApplicationContext(), "user_birthday_new_click",
                            "选择出生时间_选择西历");
                } else {
                    MobclickAgent.onEvent(mContext.getApplicationContext(), "user_birthday_old_click",
                            "选择出生时间_选择农历");
                }
            }
        });

        // Returning true marks the editor action as handled, so pressing the keyboard action only
        // logs the event.
        mNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                MobclickAgent.onEvent(mContext.getApplicationContext(), "user_name_click", "添加姓名事件");
                return true;
            }
        });

        mSaveButton.setOnClickListener(this);
        mBirthdayEdit.setOnTouchListener(this);
    }

    private void initRecyclerView() {
        // The adapter reads mPersonList directly, so the delete flow below edits the list in place
        // and then refreshes the adapter.
        mPersonAdapter = new PersonListAdapter(this.getApplicationContext(), mPersonList);
        mPersonAdapter.setPersonItemListener(this);

        RecyclerView mRecy = (RecyclerView) findViewById(R.id.baZiUserInfoUpdateRecyclerView);
        mRecy.setHasFixedSize(true);
        //设置layoutmanager
        LinearLayoutManager manger = new LinearLayoutManager(mContext);
        manger.setOrientation(LinearLayoutManager.VERTICAL);
        mRecy.setLayoutManager(manger);
        // Both overrides only call super, so this decoration adds no spacing and draws nothing.
        mRecy.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });
        mRecy.setAdapter(mPersonAdapter);
        // Fires on every scroll-state change, so one fling can log the event several times
        // (dragging, settling, idle).
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * Callback method to be invoked when the RecyclerView's scroll state changes.
             *
             * @param recyclerView The RecyclerView whose scroll state has changed.
             * @param newState     The updated scroll state. One of {@link RecyclerView#SCROLL_STATE_IDLE},
             *                     {@link RecyclerView#SCROLL_STATE_DRAGGING} or {@link RecyclerView#SCROLL_STATE_SETTLING}.
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                MobclickAgent.onEvent(mContext.getApplicationContext(), "user_list_skating", "用户表单上滑");
            }
        });
    }

    private void initAll() {
        initViews();
        initRecyclerView();
    }

    /**
     * Stores the default id before notifying, so listeners see the new default. The waiting dialog
     * stays up for 2000 ms, then finishDelayed adds another 230 ms, so the screen closes about
     * 2.23 s after the switch.
     */
    private void switchPerson(PersonMap person) {
        AppPreferences.setDefaultPersonId(mContext, person.getID());
        final WaitingDialog dialog = new WaitingDialog(UpdatePersonActivity.this);
        dialog.show();

        // 通知所有订阅用户变化的人
        PersonUtils.notifyUserListeners();
        // 直接 finish 出去
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                finishDelayed();
            }
        }, 2000);
    }

    /**
     * Checks run in order: both fields filled, name length, birth time not in the future; only
     * then are gender and analytics handled and the person added.
     */
    protected void submitForm() {
        String name = this.mNameEdit.getText().toString().trim();
        String bd = mBirthdayEdit.getText().toString();

        if (name.isEmpty() || bd.isEmpty()) {
            Toast.makeText(getActivity(), R.string.eightcharacters_tishi_input_message, Toast.LENGTH_SHORT).show();
            return;
        }

        // Names longer than 12 characters are rejected. If any character falls in U+4E00–U+9FA5
        // the limit drops to 6, so a 7-character name containing one such character fails, while a
        // 10-letter Latin name passes.
        if (name.isEmpty() || name.length() > 12) {
            Toast.makeText(mContext, R.string.eightcharacters_tishi_input_message1, Toast.LENGTH_SHORT).show();
            return;
        } else if (Pattern.compile("[\u4e00-\u9fa5]+").matcher(name).find() && name.length() > 6) {
            Toast.makeText(mContext, R.string.eightcharacters_tishi_input_message1, Toast.LENGTH_SHORT).show();
            return;
        } else if (Pattern.compile("[a-zA-Z]+").matcher(name).find() && name.length() > 12) {
            Toast.makeText(mContext, R.string.eightcharacters_tishi_input_message1, Toast.LENGTH_SHORT).show();
            return;
        }

        // Example: choosing today with an hour later than the current one makes the calendar later
        // than now, so the form is rejected.
        if (mSolarCalendar.getTimeInMillis() > System.currentTimeMillis()) {
            PayToast.show(mContext, R.string.bazi_tishi_input_message4);
            return;
        }

        // Any state other than the woman button being checked counts as male (1), including no
        // button checked.
        int gender = 0; // 0：女，1：男
        if (mSexRadiogroup.getCheckedRadioButtonId() == R.id.baZiAddPersonSexWoMan) {
            gender = 0;
        } else {
            gender = 1;
        }

        if (gender == 0)
            MobclickAgent.onEvent(mContext.getApplicationContext(), "user_girl_click", "选择女");
        else
            MobclickAgent.onEvent(mContext.getApplicationContext(), "user_boy_click", "选择男");

        // If addPerson returns null, the form stays open and no message is shown.
        PersonMap person = PersonUtils.addPerson(this, name, mBirthdayEdit.getText().toString(), gender, hourKnown, mSolarCalendar, calendarType);
        if (person != null) {
            // Detaches this activity from row callbacks before the delayed switch and finish
            // begin.
            mPersonAdapter.setPersonItemListener(null);
            String sexTxt = gender == 0 ? mContext.getString(R.string.bazi_person_analyze_sex_woman) : mContext.getString(R.string.bazi_person_analyze_sex_man);
            // The label joins the picked year and the localized sex text, for example 1990
            // followed by "-" and the man string.
            MobclickAgent.onEvent(mContext, "grrentab_yhxxsj", year + "-" + sexTxt);
            switchPerson(person);
        }
    }

    /*点击布局面板，切换用户*/
    @Override
    public void onPersonClick(int position) {
        // Tapping the person who is already the default does nothing; any other row switches to
        // that person and closes the screen.
        final PersonMap person = mPersonList.get(position);
        String defId = person.getID();
        String id = AppPreferences.getDefaultPersonId(mContext);
        if (defId.equals(id)) {
            return;
        }
        MobclickAgent.onEvent(mContext.getApplicationContext(), "user_switch_click", "切换用户");
        switchPerson(person);
    }

    @Override
    public void onPersonLongClick(final int position) {
        final PersonMap person = mPersonList.get(position);
        // Example persons get no share/delete menu.
        if (person.getBoolean("key_person_is_example")) {
            return;
        }

        final Dialog dialog = new Dialog(this, R.style.bazi_user_menu_dialog);
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_user_menu_layout, null);
        // 分享
        view.findViewById(R.id.bz_user_open_share)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ShareHelper.shareApp(UpdatePersonActivity.this.getActivity());
                    }
                });
        // 删除
        view.findViewById(R.id.bz_user_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                DeletePersonDialog deleteDialog = new DeletePersonDialog(UpdatePersonActivity.this);
                deleteDialog.setNameText(person.getName());
                deleteDialog.setListener(new DeletePersonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Deletes the person from storage first, then removes the row at the same
                        // position if the list is still long enough.
                        UserManager.deletePerson(UpdatePersonActivity.this.getActivity(), person);
                        // for remove person
                        if (person != null) {
                            int size = mPersonList.size();
                            if (size > position) {
                                mPersonList.remove(position);
                            }
                        }
                        // for reset default person
                        String defPersonId = AppPreferences.getDefaultPersonId(mContext);
                        if (person.getID().equals(defPersonId)) {
                            PersonMap newDefaultPerson = null;
                            Iterator<PersonMap> iterator = mPersonList.iterator();
                            while (iterator.hasNext()) {
                                PersonMap list = iterator.next();
                                boolean example = list.getBoolean("key_person_is_example");
                                if (example) {
                                    newDefaultPerson = list;
                                    break;
                                }
                            }
                            if (newDefaultPerson == null) {
                                newDefaultPerson = mPersonList.get(0);
                            }
                            AppPreferences.setDefaultPersonId(mContext, newDefaultPerson.getID());
                            PersonUtils.notifyUserListeners();
                        }
                        // for update main ui
                        mPersonAdapter.notifyDataSetChanged();

                        Toast.makeText(getApplicationContext(), R.string.bazi_person_user_info_delete_tip6,
                                Toast.LENGTH_SHORT).show();
                    }
                });
                deleteDialog.show();
            }
        });
        // 取消
        view.findViewById(R.id.bz_user_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();

        // Docks the menu at the bottom across the full screen width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs for both axes, so the height is the layout's
        // natural content height.
        view.measure(0, 0);
        lp.height = view.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only the save button is routed here; other views set their own listeners.
        if (v == mSaveButton) {
            MobclickAgent.onEvent(mContext, "user_now_click", "立即查看");
            submitForm();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bazi_person_update);
        // Must be assigned before initAll, since initRecyclerView builds its LayoutManager with
        // mContext.
        mContext = getApplicationContext();
        // Loaded before initAll because the adapter is built from this list.
        mPersonList = UserManager.getPersons(mContext);
        initAll();
    }

    @Override
    protected void setupTopTitle(TextView tv) {
        tv.setText(R.string.archive_change_title);
    }

    @Override
    protected void setupTopLeftBottom(Button bt) {
        super.setupTopLeftBottom(bt);
        // Logs the event after the base class has set up the button.
        MobclickAgent.onEvent(mContext, "user_return_click", "返回");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Clearing focus, switching the field to TYPE_NULL and hiding the keyboard keep the soft
        // keyboard from covering the picker; returning true consumes the touch, so the field never
        // starts its own editing.
        mNameEdit.clearFocus();
        mBirthdayEdit.setInputType(InputType.TYPE_NULL);
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(mBirthdayEdit.getWindowToken(), 0);

        mLunarDateTimePicker.setPortraitMode(false);
        mLunarDateTimePicker.showAtLocation(getActivity().getWindow()
                .getDecorView(), Gravity.BOTTOM, 0, 0);
        MobclickAgent.onEvent(mContext.getApplicationContext(), "user_birthday_click", "选择出生时间事件");
        return true;
    }
}
