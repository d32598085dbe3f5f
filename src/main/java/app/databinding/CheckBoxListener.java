/*
 * Inverse binding callback: it reads the check box's current checked state from its binding and
 * passes it to setChecked, which marks the value dirty and schedules a rebind.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;

public final class CheckBoxListener implements InverseBindingListener {

    public final CheckBoxBindingImpl binding;

    public CheckBoxListener(CheckBoxBindingImpl binding) {
        this.binding = binding;
    }

    // Writes the check box state back into the binding
    @Override
    public void onChange() {
        CheckBoxBindingImpl binding = this.binding;
        boolean checked = binding.checkBox.isChecked();
        if (binding != null) {
            binding.setChecked(checked);
        }
    }
}
