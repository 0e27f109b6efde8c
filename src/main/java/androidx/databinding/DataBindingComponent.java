package androidx.databinding;

/**
 * The binding component that the data-binding compiler would generate for the app. The app's
 * bindings use no instance binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
