// Stand-in for the data-binding runtime (com.android.databinding:library, not served by any
// registry): replaces the DataBindingComponent interface the build tools would generate.
package android.databinding;

/**
 * Holder of binding adapters. The app declares none, so the interface has no methods; bindings
 * only pass it along.
 */
public interface DataBindingComponent {
}
