package app.reactive;

import io.reactivex.Single;

/**
 * Implementations hand out their Single source, typed to the same T.
 */
public interface SingleProvider<T> {
    Single<T> getSingle();
}
