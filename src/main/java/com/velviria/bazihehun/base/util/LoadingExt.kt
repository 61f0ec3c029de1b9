/*
 * Ties a loading popup to a Lifecycle. The init block registers the object as an observer, and
 * onCreate builds the XPopup loading view from the owner's context. showLoading and dismissLoading
 * do nothing until then, and always do nothing when the owner is neither an AppCompatActivity nor
 * a Fragment with a context.
 */
package com.velviria.bazihehun.base.util

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.XPopup

class LoadingExt(lifecycle: Lifecycle) : DefaultLifecycleObserver {

    private var popupView: LoadingPopupView? = null

    init {
        lifecycle.addObserver(this)
    }

    fun showLoading() {
        popupView?.show()
    }

    fun dismissLoading() {
        popupView?.dismiss()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A Fragment that is not yet attached gives a null context, which leaves popupView null.
        val context: Context? = when(owner){
            is AppCompatActivity -> {
                owner
            }
            is Fragment -> {
            owner.context
            }
            else -> null
        }
        context?.let {
            popupView = XPopup.Builder(it).asLoading()
        }
    }

}
