package androidx.databinding;

/**
 * The component interface the data-binding compiler would generate. No binding adapters need
 * instances, so it declares nothing.
 */
public interface DataBindingComponent {
}
