/*
 * Base fragment that builds its view from a subclass-supplied ViewBinding and runs initView either
 * right after the view is created or once per view lifecycle on the first resume while it is not
 * hidden. isLazyLoadEnabled chooses between the two paths, and onFirstVisible runs on the lazy
 * path either way.
 */
package ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import presenter.Presenter
import ui.common.BaseFragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<T : ViewBinding> : BaseFragment() {

    protected lateinit var fragment: Fragment
    lateinit var viewBinding: T
    /**
     * Cleared in onDestroyView, so a recreated view loads again on its next visible resume.
     */
    private var lazyLoaded = false

    protected abstract fun createViewBinding(): T

    /** The subclasses' set-up hook, initView, runs as the data load. */
    private fun loadData() = initView()

    protected open fun onFirstVisible() {}

    protected open fun createPresenter(): Presenter? = null

    protected open fun isLazyLoadEnabled(): Boolean = true

    /**
     * With lazy loading off, this skips initView, because onViewCreated already ran it, and only
     * calls onFirstVisible.
     */
    protected open fun lazyLoad() {
        if (isLazyLoadEnabled()) {
            loadData()
        }
        onFirstVisible()
    }

    /**
     * With more than one child back-stack entry, this pops a child and reports the press as
     * handled; otherwise the parent class decides.
     */
    override fun onBackPressed(): Boolean {
        if (childFragmentManager.backStackEntryCount > 1) {
            popChildFragment()
        } else {
            return super.onBackPressed()
        }

        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragment = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is made before the presenter is created, and the presenter's return value is
        // not kept here.
        viewBinding = createViewBinding()
        createPresenter()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lazyLoaded = false
    }

    /**
     * Changes that arrive while the fragment is not added are dropped.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!isAdded) {
            return
        }
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()

        // Lazy load once per view lifecycle, on first visible resume
        if (!lazyLoaded && !isHidden) {
            lazyLoad()
            lazyLoaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The eager path runs initView here and never calls onFirstVisible from this method.
        if (!isLazyLoadEnabled()) {
            loadData()
        }
    }


}
