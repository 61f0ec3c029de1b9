/*
 * Declares YunChengDevelopFragment as this activity's fragment class and offers static factories
 * for Intents that open it; each factory puts a different fixed "module" string into the extras.
 */
package oms.mmc.app.eightcharacters.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import oms.mmc.app.eightcharacters.fragment.YunChengDevelopFragment
import oms.mmc.fast.base.BaseCommonActivity

class FortuneActivity : BaseCommonActivity() {

    override fun getFragmentClass(): Class<*> {
        return YunChengDevelopFragment::class.java
    }

    companion object {

        /** 创建带"module"参数的Intent */
        private fun createIntent(act: Activity, module: String): Intent {
            // Explicit Intent: the calling Activity is the Context and FortuneActivity is the
            // target.
            val intent = Intent(act, FortuneActivity::class.java)
            val bundle = Bundle()
            bundle.putString("module", module)
            // putExtras adds the bundle's single "module" entry to the Intent.
            intent.putExtras(bundle)
            return intent
        }

        @JvmStatic
        fun dailyIntent(activity: Activity): Intent {
            return createIntent(activity, "daily")
        }

        @JvmStatic
        fun monthIntent(activity: Activity): Intent {
            return createIntent(activity, "month")
        }

        @JvmStatic
        fun tenYearIntent(activity: Activity): Intent {
            return createIntent(activity, "tenYear")
        }

        @JvmStatic
        fun yearIntent(activity: Activity): Intent {
            return createIntent(activity, "year")
        }
    }
}
