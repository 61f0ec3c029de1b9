/*
 * Collects a name, gender and birth date and hour from the user and turns them into a PersonMap.
 * The constructor inflates the layout and wires taps on the birthday field to a lunar/solar
 * date-time picker. The picker's callback writes the picked moment into a shared Calendar, along
 * with the hour-known flag and the lunar type. getInputUserInfo then checks the name, the birthday
 * text and that the moment is not in the future before building the result. setUserInfo fills the
 * same fields and state from an existing PersonMap so that it can be edited again.
 */
package com.privira.common.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.util.KeyboardUtils
import com.privira.common.R
import java.util.Calendar
import java.util.regex.Pattern
import oms.mmc.app.eightcharacters.tools.BirthInfoFormatter
import oms.mmc.user.PersonMap
import oms.mmc.widget.LunarDateTimePicker
import oms.mmc.widget.LunarDateTimeView
import toast.PayToast
import app.binding.UserInfoInputBinding

/**
 * 用户信息输入控件
 */
class UserInfoInputView : ConstraintLayout {
    private val binding: UserInfoInputBinding
    /**
     * Created on the first tap and then reused, so the picker keeps its state between openings.
     */
    private var popupView: LunarDateTimePicker? = null
    private var hourKnown = false
    private var lunarType = 0
    private var gender = 0 //0女，1男
    /**
     * Holds the picked birth moment and starts at the current time; only onDateTimePicked and
     * setUserInfo change it.
     */
    private val calendar = Calendar.getInstance()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserInfoInputView)
        val layoutId = typedArray.getResourceId(
            R.styleable.UserInfoInputView_layout_id,
            -1
        )
        typedArray.recycle()
        // -1 means the layout_id attribute was not given, so the default layout is used. A custom
        // layout must still contain the views that UserInfoInputBinding.bind expects.
        val layout = if (layoutId == -1) R.layout.view_user_info_input else layoutId
        binding = UserInfoInputBinding.bind(
            LayoutInflater.from(context).inflate(
                layout, this, true
            )
        )
        bindListeners()
    }

    private fun bindListeners() {

        binding.birthdayText.setOnClickListener(View.OnClickListener {  onInputClicked() })
        binding.genderGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group: RadioGroup?, checkedId: Int -> onGenderChanged(group, checkedId) })
    }

    private fun onInputClicked() { showDateTimePicker() }
    private fun onGenderChanged(group: RadioGroup?, checkedId: Int) {
        // Any id other than the female button counts as male (1), including -1 when the check is
        // cleared.
        gender = if (checkedId == R.id.UserInfoInput_rbFemale) 0 else 1
    }

    /**
     * 显示日期时间选择框
     */
    private fun showDateTimePicker() {
        if (popupView == null) {
            popupView = LunarDateTimePicker(context,
                LunarDateTimeView.OnDateTimeSetListener { view: LunarDateTimeView?, type: Int, year: Int, month: Int, day: Int, hour: Int, datetime: String?, hourKnown: Boolean ->
                    onDateTimePicked(
                        view,
                        type,
                        year,
                        month,
                        day,
                        hour,
                        datetime,
                        hourKnown
                    )
                }).apply { setCancelable(false) }
        }
        // An open picker is dismissed and shown again at the bottom. Otherwise the name field
        // drops focus and the soft keyboard is hidden before the popup appears.
        if (popupView?.popupWindow?.isShowing == true) popupView?.dismiss()
        else {
            binding.nameInput.clearFocus()
            KeyboardUtils.hideSoftInput(binding.nameInput)
        }
        popupView?.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    private fun onDateTimePicked(
        view: LunarDateTimeView?,
        type: Int,
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        datetime: String?,
        hourKnown: Boolean
    ) {
        calendar[Calendar.YEAR] = year
        // The picker's months start at 1, while Calendar.MONTH starts at 0, so a picked month of 3
        // is stored as 2 (March).
        calendar[Calendar.MONTH] = month - 1
        calendar[Calendar.DATE] = day
        calendar[Calendar.HOUR_OF_DAY] = hour
        // Minutes and smaller units are zeroed, so the stored time is always on the whole hour.
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        binding.birthdayText.setText(datetime)
        this.hourKnown = hourKnown
        // The lunar type is read from the picker view, not from the callback's type argument, and
        // a null view would throw here.
        lunarType = view!!.type
    }

    /**
     * Only the text is cleared; calendar, gender, hourKnown and lunarType keep their last values.
     */
    fun clearInput() {
        binding.nameInput.setText("")
        binding.birthdayText.setText("")
    }

    fun getInputUserInfo():PersonMap?{
        val mNameInput = binding.nameInput.text.trim().toString()
        if (TextUtils.isEmpty(mNameInput)) {
            PayToast.show(context, R.string.bazi_tishi_input_message)
            return null
        }
        // find() succeeds if any character in the CJK range appears, so a mixed name such as "Li李"
        // is still held to 6 characters.
        val isChinese = Pattern.compile("[\u4E00-\u9FA5]+").matcher(mNameInput).find()
        val inputMaxLength = if (isChinese) 6 else 12 //含有中文时最大长度为6
        if (mNameInput.length > inputMaxLength) {
            PayToast.show(context, R.string.bazi_tishi_input_message1)
            return null
        }
        //用户输入的年月日时
        val shengri = binding.birthdayText.text.toString()
        if (TextUtils.isEmpty(shengri)) {
            PayToast.show(context, R.string.bazi_tishi_input_message)
            return null
        }
        // This compares the last picked or loaded moment with now; a later date or hour today is
        // rejected.
        if (calendar.timeInMillis > System.currentTimeMillis()) {
            //未来的人不能排八字
            PayToast.show(context, R.string.bazi_tishi_input_message4)
            return null
        }
        val inputUserInfo = PersonMap.newInstance(mNameInput, gender, calendar.timeInMillis, lunarType, "")
        // "no": not the default hour, the picker gave a known hour.
        inputUserInfo.putString("defaultHour", if (hourKnown) "no" else "yes")
        return inputUserInfo
    }

    /**
     * 是否需要显示性别控件
     */
    fun setNeedGenderView(needGender: Boolean){
        binding.genderGroup.visibility = if (needGender) View.VISIBLE else View.GONE
    }

    fun setUserInfo(personMap: PersonMap){
        binding.nameInput.setText(personMap.name)
        calendar.timeInMillis = personMap.dateTime
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // The picker's values are taken from the person too, so that getInputUserInfo returns it.
        lunarType = personMap.type
        hourKnown = personMap.getBoolean("key_person_unknown_hourofbirthday", true)
        binding.genderGroup.check(if (personMap.gender == 0) R.id.UserInfoInput_rbFemale else R.id.UserInfoInput_rbMale)
        // A type of 0.0 selects the solar format and any other value the lunar one. This is read
        // from the map separately from personMap.type, which is used above.
        val type = personMap.getDouble("PersonMap_key_type")
        val time = if (type == 0.0) BirthInfoFormatter.formatSolarBirthday(
            context,
            personMap.dateTime,
            personMap
        ) else BirthInfoFormatter.formatLunarBirthday(
            context,
            personMap.dateTime, personMap
        )
        binding.birthdayText.text = time
    }


}
