// Replacement for the unserved androidx.databinding runtime (databinding-runtime is not in the
// registry): the component interface that the generated code passes around. The app declares no
// component getters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
