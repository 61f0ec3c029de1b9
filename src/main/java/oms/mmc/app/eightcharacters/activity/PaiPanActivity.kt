/*
 * Names ProfessionTabFragment as its fragment class and supplies Intents that start this activity,
 * each marked with one of four "module" values: analysis, dayun, minggong or shishen.
 */
package oms.mmc.app.eightcharacters.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import oms.mmc.app.eightcharacters.fragment.ProfessionTabFragment
import oms.mmc.fast.base.BaseCommonActivity

class PaiPanActivity : BaseCommonActivity() {

    override fun getFragmentClass(): Class<*> {
        return ProfessionTabFragment::class.java
    }

    companion object {

        /** 创建带"module"参数的Intent */
        private fun createIntent(act: Activity, module: String): Intent {
            // The target is this activity; the given Activity only serves as the launching
            // Context.
            val intent = Intent(act, PaiPanActivity::class.java)
            val bundle = Bundle()
            bundle.putString("module", module)
            // The Bundle holds nothing but "module" when it is merged into the Intent.
            intent.putExtras(bundle)
            return intent
        }

        @JvmStatic
        fun analysisIntent(activity: Activity): Intent {
            return createIntent(activity, "analysis")
        }

        @JvmStatic
        fun dayunIntent(activity: Activity): Intent {
            return createIntent(activity, "dayun")
        }

        @JvmStatic
        fun minggongIntent(activity: Activity): Intent {
            return createIntent(activity, "minggong")
        }

        @JvmStatic
        fun shishenIntent(activity: Activity): Intent {
            return createIntent(activity, "shishen")
        }
    }
}
