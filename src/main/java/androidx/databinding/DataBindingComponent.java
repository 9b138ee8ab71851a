package androidx.databinding;

/**
 * Written by hand in place of the one the data-binding compiler generates. The app's layouts use
 * no binding adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
