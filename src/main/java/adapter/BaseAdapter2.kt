package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate

/**
 * Draws one item type of an ItemAdapter from a layout.
 */
abstract class BaseAdapter2<T> : ItemViewDelegate<T, AdapterViewHolder>() {

    abstract fun getLayoutId(): Int

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): AdapterViewHolder =
        AdapterViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false))
}
