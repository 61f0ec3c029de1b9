package app.reactive;

/**
 * One type that carries both fusion negotiation and the disposables b_2 contract.
 */
public interface SubscriberContract<T> extends FusionSubscription<T>, io.reactivex.disposables.b_2 {
}
