package app.reactive;

import xb.o_2;

/**
 * Implementations hand out their o_2 source, typed to the same T.
 */
public interface ObservableProvider<T> {
    o_2<T> getObservable();
}
