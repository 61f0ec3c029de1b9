package listpage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listmodel.ListViewModel

/** A list page's view model that loads in coroutines on the main thread. */
abstract class BaseListViewModel : ListViewModel() {

    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /** Shows list; all of it is loaded when page reaches totalPage (paging isn't used). */
    fun showData(list: List<Any>, totalPage: Int) {
        showData(list)
    }
}
