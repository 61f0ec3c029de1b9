/*
 * Base activity that builds its screen in a fixed order once onCreate runs. It stores itself and
 * its base context, asks the subclass for a view binding and calls createOptionalView. It then
 * sets the binding root as the content view, loads fragments and finally calls onInitFinished.
 */
package oms.mmc.fast.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.OptionalViewBinding
import me.yokeyword.fragmentation.SupportActivity

abstract class BaseFastActivity<T : ViewBinding> : SupportActivity() {

    protected lateinit var activity: AppCompatActivity
    protected lateinit var context: Context
    protected lateinit var viewBinding: T

    /**
     * 创建fragment，比如fragmentMananger，或者fragmentation 的那种api。
     */
    protected abstract fun loadFragment()

    /**
     * 这个是创建ViewBinding，只需要写一个 TestActivityViewBinding.inflate(layoutInflate) 这种就行了
     */
    protected abstract fun createViewBinding(): T

    protected open fun setupActivity() {
        activity = this
        context = baseContext
        // viewBinding is lateinit, so reading it before this assignment, for example inside
        // createViewBinding, throws.
        viewBinding = createViewBinding()
        // setupActivity does not use the binding returned here.
        createOptionalView()
        setContentView(viewBinding.root)
        loadFragment()
        onInitFinished()
    }

    /**
     * 创建可选的页面，默认不创建
     */
    protected open fun createOptionalView(): OptionalViewBinding? {
        return null
    }

    protected open fun onInitFinished() {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActivity()
    }

}
