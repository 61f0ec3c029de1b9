package callback

/**
 * Hands one value on (an item clicked, a result loaded).
 */
fun interface ClickCallback<T, R> {
    fun invoke(value: T): R
}
