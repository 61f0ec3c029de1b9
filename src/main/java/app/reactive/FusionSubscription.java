package app.reactive;

public interface FusionSubscription<T> extends io.reactivex.internal.fuseable.SimpleQueue<T> {
    /**
     * Takes a mode as an int and returns an int, on top of SimpleQueue.
     */
    int requestFusion(int mode);
}
