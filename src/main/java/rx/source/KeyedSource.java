/*
 * Observable base type that holds a fixed key supplied by its subclass.
 */
package rx.source;

import io.reactivex.Observable;

public abstract class KeyedSource<K, T> extends Observable<T> {

    final K key;

    protected KeyedSource(K key) {
        this.key = key;
    }
}
