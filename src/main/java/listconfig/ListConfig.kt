package listconfig

/**
 * How a list page looks: the title on its top bar, the title's colour and whether the bar shows
 * its back icon.
 */
class ListConfig {
    var title: CharSequence? = null
        private set
    var titleColor: Int? = null
        private set
    var showBack = true
        private set

    fun setTitle(title: CharSequence) {
        this.title = title
    }

    fun setTitleColor(color: Int) {
        titleColor = color
    }

    fun setShowBack(show: Boolean) {
        showBack = show
    }

    /** The back button shows only with View.VISIBLE. */
    fun setBackVisibility(visibility: Int) {
        showBack = visibility == 0
    }
}
