package rx.source;

import stream.DataStream;

public abstract class KeyedSource<K, T> extends DataStream<T> {

    /**
     * Fixed at construction. Package-private, so only classes in rx.source read it.
     */
    final K key;

    protected KeyedSource(K key) {
        this.key = key;
    }
}
