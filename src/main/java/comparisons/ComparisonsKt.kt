package comparisons

/**
 * Compares two nullable objects using [Comparable.compareTo] function of [a].
 *
 * Null values order as less than non-null values.
 */
fun <T : Comparable<*>> compare(a: T?, b: T?): Int {
    // Identical references, including two nulls, compare equal before either null check runs.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    // Both are non-null here; the cast lets a compare itself with b.
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * Returns a comparator that compares [Comparable] objects using the [Comparable.compareTo] method on instances.
 */
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrder as Comparator<T>
