package androidx.databinding;

/**
 * The binding component DataBindingUtil and ViewDataBinding name. The app's bindings use static
 * binding adapters only, so the component provides no adapter instances.
 */
public interface DataBindingComponent {
}
