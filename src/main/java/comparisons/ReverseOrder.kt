package comparisons

/**
 * Comparator that compares [Comparable] objects in reverse of their natural order.
 */
internal object ReverseOrder : Comparator<Comparable<Any>> {
    /**
     * Arguments are swapped, so greater values sort first.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    /**
     * Reversing twice returns the natural order singleton.
     */
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
