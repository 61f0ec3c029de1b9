package app.reactive;

/**
 * One type that carries both fusion negotiation and the Disposable contract.
 */
public interface SubscriberContract<T> extends FusionSubscription<T>, io.reactivex.disposables.Disposable {
}
