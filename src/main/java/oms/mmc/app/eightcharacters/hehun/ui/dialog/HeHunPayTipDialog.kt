package oms.mmc.app.eightcharacters.hehun.ui.dialog

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView

import oms.mmc.app.eightcharacters.R

class HeHunPayTipDialog(context: Context, private val clickCallback: (Boolean) -> Unit) : CenterPopupView(context) {

    // 关闭弹窗并回调：false 为免费领取，true 为付费
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.HeHunPayDialog_tvFreeGet).setOnClickListener {
            dismiss()
            clickCallback.invoke(false)
        }

        findViewById<TextView>(R.id.HeHunPayDialog_tvPay).setOnClickListener {
            dismiss()
            clickCallback.invoke(true)
        }
    }

    /**
     * This layout must contain both button ids used in onCreate(); if one is missing, setOnClickListener
     * throws.
     */
    override fun getImplLayoutId() = R.layout.dialog_hehun_pay_tip
}
