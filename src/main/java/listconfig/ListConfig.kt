package listconfig

/**
 * How a list page looks: the title on its top bar and the title's colour.
 */
class ListConfig {
    var title: CharSequence? = null
        private set
    var titleColor: Int? = null
        private set

    fun setTitle(title: CharSequence) {
        this.title = title
    }

    fun setTitleColor(color: Int) {
        titleColor = color
    }
}
