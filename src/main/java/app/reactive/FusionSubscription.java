package app.reactive;

public interface FusionSubscription<T> extends dc.j_2<T> {
    /**
     * Takes a mode as an int and returns an int, on top of dc.j_2.
     */
    int requestFusion(int mode);
}
