/*
 * Inverse binding callback for SelectSetupRecyclerBinding. It reads the text of the binding's
 * input field and stores it in the view model's modelName. If there is no view model, or modelName
 * is null, the edit is dropped without any change.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.obvovan.mfc.ralvirex.viewmodel.setup.SelectSetupModelViewModel;

public final class SelectSetupTextListener implements InverseBindingListener {

    public final SelectSetupRecyclerBinding binding;

    public SelectSetupTextListener(SelectSetupRecyclerBinding binding) {
        this.binding = binding;
    }

    // Writes the edited model name back into the view model
    @Override
    public void onChange() {
        // Widened to SelectSetupModelBinding, whose inputField and mViewModel members it reads.
        SelectSetupModelBinding selectBinding = binding;
        String text = TextViewBindingAdapter.getTextString(selectBinding.inputField);
        SelectSetupModelViewModel viewModel = selectBinding.mViewModel;
        if (viewModel != null) {
            androidx.lifecycle.MutableLiveData modelName = viewModel.getModelName();
            if (modelName != null) {
                modelName.setValue(text);
            }
        }
    }
}
