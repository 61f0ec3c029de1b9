package app.reactive;

import io.reactivex.Observable;

/**
 * Implementations hand out their Observable source, typed to the same T.
 */
public interface ObservableProvider<T> {
    Observable<T> getObservable();
}
