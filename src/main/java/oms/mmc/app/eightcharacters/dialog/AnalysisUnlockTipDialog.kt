/*
 * Shows a centered confirm popup: tapping the confirm button closes it first and then runs
 * onConfirm, so onConfirm must be assigned before any tap.
 */
package oms.mmc.app.eightcharacters.dialog

import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import oms.mmc.app.eightcharacters.R

/**
 * 解锁测算提示弹窗
 */
class AnalysisUnlockTipDialog protected constructor() : CenterPopupView(null) {

    private lateinit var onConfirm: () -> Unit

    override fun getImplLayoutId(): Int = R.layout.dialog_person_analysis_unlock_tip

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.AnalysisUnlockDialog_tvConfirm).setOnClickListener {
            dismiss()
            onConfirm.invoke()
        }
    }
}
