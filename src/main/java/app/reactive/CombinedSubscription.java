package app.reactive;

/**
 * Joins fusion negotiation with Subscription so one object can serve as both.
 */
public interface CombinedSubscription<T> extends FusionSubscription<T>, org.reactivestreams.Subscription {
}
