package scope

/**
 * Runs a block on two values only when both are present.
 */
object RelationMatcher {

    /** The block's result, or null when either value is null. */
    inline fun <A : Any, B : Any, R> match(first: A?, second: B?, block: (A, B) -> R): R? =
        if (first != null && second != null) block(first, second) else null
}
