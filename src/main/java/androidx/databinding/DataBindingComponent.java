package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler makes this interface in the app, with a
 * getter for each class holding instance binding adapters; the app's adapters are all static, so it
 * has none.
 */
public interface DataBindingComponent {
}
