package tab

import androidx.fragment.app.Fragment

/** One page of a tabbed pager: its fragment, title and id. */
class TabItem(val fragment: Fragment, val title: String, val id: Long)
