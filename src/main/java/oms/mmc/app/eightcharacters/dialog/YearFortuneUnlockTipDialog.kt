/*
 * Shows a centered unlock popup whose title and text follow type, and reports the choice through
 * onResult. The free-get button reports false and the pay button reports true, each after
 * dismissing. type must be set before onCreate runs, and onResult must be set before any tap.
 */
package oms.mmc.app.eightcharacters.dialog

import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import oms.mmc.app.eightcharacters.R
import app.util.DensityUtils as ResourceUtils

/**
 * 解锁年运提示弹窗
 */
class YearFortuneUnlockTipDialog protected constructor() : CenterPopupView(null) {

    private lateinit var onResult: (Boolean) -> Unit
    private var type: Int = 0

    override fun getImplLayoutId(): Int = R.layout.dialog_year_fortune_unlock_tip

    override fun onCreate() {
        super.onCreate()


        val tvTitle = findViewById<TextView>(R.id.YearFortuneUnlockDialog_tvTitle)
        val tvContent = findViewById<TextView>(R.id.YearFortuneUnlockDialog_tvContent)


        // Only TYPE_MONTH (1) selects the month strings; TYPE_YEAR (0) and any other value fall
        // back to the year strings.
        if (type == TYPE_MONTH) {
            tvTitle.setText(ResourceUtils.getString(R.string.month_fortune_dialog_title))
            tvContent.setText(ResourceUtils.getString(R.string.month_fortune_dialog_content))
        } else {
            tvTitle.setText(ResourceUtils.getString(R.string.year_fortune_dialog_title))
            tvContent.setText(ResourceUtils.getString(R.string.year_fortune_dialog_content))
        }

        findViewById<TextView>(R.id.YearFortuneUnlockDialog_tvFreeGet).setOnClickListener {
            dismiss()
            onResult(false)
        }

        findViewById<TextView>(R.id.YearFortuneUnlockDialog_tvPay).setOnClickListener {
            dismiss()
            onResult(true)
        }
    }

    companion object {
        @JvmStatic
        val TYPE_MONTH = 1

        @JvmStatic
        val TYPE_YEAR = 0
    }
}
