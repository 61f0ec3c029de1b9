package app.reactive;

import io.reactivex.Flowable;

/**
 * Implementations hand out their Flowable source, typed to the same T.
 */
public interface FlowableProvider<T> {
    Flowable<T> getFlowable();
}
