package androidx.databinding;

/**
 * Stands for the interface the Android Gradle plugin generates for data binding. It is empty
 * because every binding adapter of this app is static.
 */
public interface DataBindingComponent {
}
