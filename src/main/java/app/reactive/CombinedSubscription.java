package app.reactive;

/**
 * Joins fusion negotiation with zf.d_2 so one object can serve as both.
 */
public interface CombinedSubscription<T> extends FusionSubscription<T>, zf.d_2 {
}
