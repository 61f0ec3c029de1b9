/*
 * Searches depth first, and returns the first match in each manager's list order, or null.
 */
package extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * 在 FragmentManager 及其子 Fragment 中按类型查找 Fragment
 */
object FragmentUtils {
    @JvmStatic
    fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        fm.fragments.forEach { f ->
            if (type.isInstance(f)) return type.cast(f)
            // Only the children of added fragments are searched; a null result from a child search
            // moves on to the next sibling.
            if (f.isAdded) find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }
}
