/*
 * Hosts one fragment chosen by a subclass: loadFragment creates an instance of the class from
 * getFragmentClass and, only if it is a BaseCommonFragment, stores it, gives it the intent extras
 * as arguments and loads it into base_container. Activity results are then forwarded to the stored
 * fragment.
 */
package oms.mmc.fast.base

import android.content.Intent
import databinding.ActivityCommonBinding
import fragment.BaseCommonFragment
import oms.mmc.fast.R

/**
 * 一个通用的activity，通过 getFragmentClass 指定要加载的 fragment
 */
abstract class BaseCommonActivity : BaseFastActivity<ActivityCommonBinding>() {

    private var currentFragment: BaseCommonFragment? = null

    override fun loadFragment() {
        // newInstance needs a no-argument constructor, and a class that is not a
        // BaseCommonFragment is created but never stored or shown.
        getFragmentClass().newInstance().apply {
            if (this is BaseCommonFragment) {
                setFragment(this)
                arguments = intent.extras
                loadRootFragment(R.id.base_container, this)
            }
        }
    }

    protected open fun getFragment(): BaseCommonFragment? {
        return currentFragment
    }

    protected open fun setFragment(fragment: BaseCommonFragment?) {
        currentFragment = fragment
    }

    override fun createViewBinding() = ActivityCommonBinding.inflate(layoutInflater)

    abstract fun getFragmentClass(): Class<*>

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This does nothing when no fragment was stored.
        getFragment()?.onActivityResult(requestCode, resultCode, data)
    }

}
