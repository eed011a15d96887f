package androidx.databinding;

/**
 * The binding component every generated binding takes (the data-binding compiler would generate
 * it): this app declares no binding adapters that need instances, so it has no members.
 */
public interface DataBindingComponent {
}
