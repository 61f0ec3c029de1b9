/*
 * Returns PersonAnalyzeFragment as its fragment class and builds Intents that open this activity,
 * one per "module" value: caiyun, jiankang, qinggan, shiye or xingge.
 */
package oms.mmc.app.eightcharacters.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import oms.mmc.app.eightcharacters.fragment.PersonAnalyzeFragment
import oms.mmc.fast.base.BaseCommonActivity

class PersonAnalysisActivity : BaseCommonActivity() {

    override fun getFragmentClass(): Class<*> {
        return PersonAnalyzeFragment::class.java
    }

    /**
     * All five factories share createIntent, so the extra key "module" is written in one place
     * only.
     */
    companion object {

        /** 创建带"module"参数的Intent */
        private fun createIntent(act: Activity, module: String): Intent {
            // An explicit Intent aimed at PersonAnalysisActivity, launched from the given
            // Activity.
            val intent = Intent(act, PersonAnalysisActivity::class.java)
            val bundle = Bundle()
            bundle.putString("module", module)
            intent.putExtras(bundle)
            return intent
        }

        @JvmStatic
        fun caiyunIntent(activity: Activity): Intent {
            return createIntent(activity, "caiyun")
        }

        @JvmStatic
        fun jiankangIntent(activity: Activity): Intent {
            return createIntent(activity, "jiankang")
        }

        @JvmStatic
        fun qingganIntent(activity: Activity): Intent {
            return createIntent(activity, "qinggan")
        }

        @JvmStatic
        fun shiyeIntent(activity: Activity): Intent {
            return createIntent(activity, "shiye")
        }

        @JvmStatic
        fun xinggeIntent(activity: Activity): Intent {
            return createIntent(activity, "xingge")
        }
    }

}
