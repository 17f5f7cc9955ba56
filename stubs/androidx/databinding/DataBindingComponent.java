// Stand-in for the data binding runtime's DataBindingComponent (androidx.databinding:databinding-runtime
// is not served by Maven Central), written from its callers in this project (the generated mappers,
// DataBinderMapperImpl, take one; they name it o.setTextClassifier).
package androidx.databinding;

/**
 * Supplies the binding adapters a binding layout asks for.
 */
public interface DataBindingComponent {
}
