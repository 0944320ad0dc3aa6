// Stand-in for androidx.databinding's generated DataBindingComponent (not served here): the app's
// binding adapters are all static, so the component has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
