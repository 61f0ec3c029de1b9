package presenter;

/**
 * A fragment's presenter, made by BaseBindingFragment.createPresenter (none by default).
 */
public interface Presenter {
}
