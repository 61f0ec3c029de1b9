package app.reactive;

import xb.i_2;

/**
 * Implementations hand out their i_2 source, typed to the same T.
 */
public interface SingleProvider<T> {
    i_2<T> getSingle();
}
