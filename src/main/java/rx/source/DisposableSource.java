package rx.source;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.ConnectConsumer;

import io.reactivex.Observable;

/**
 * An {@link Observable} that hands the {@link Disposable} of its connection to a {@link Consumer}.
 */
public abstract class DisposableSource<T> extends Observable<T> {

    public final Disposable collectDisposable() {
        // The disposable is read right after subscribeActual returns. Only one the subclass hands
        // over during that call is returned.
        ConnectConsumer observer = new ConnectConsumer();
        subscribeActual(observer);

        return observer.disposable;
    }

    public abstract void subscribeActual(Consumer<? super Disposable> observer);
}
