package databinding;

import androidx.viewbinding.ViewBinding;

/**
 * The binding of the optional page a BaseFastActivity may add (createOptionalView; none by default).
 */
public interface OptionalViewBinding extends ViewBinding {
}
