package app.reactive;

import xb.e_2;

/**
 * Implementations hand out their e_2 source, typed to the same T.
 */
public interface FlowableProvider<T> {
    e_2<T> getFlowable();
}
