// Stand-in for the DataBinding runtime (androidx.databinding:databinding-runtime, not served; its
// binding classes come from the Android build's code generator, which this build has not): the
// base of a data-binding class, holding the root of the layout it binds.
package androidx.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {

    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
