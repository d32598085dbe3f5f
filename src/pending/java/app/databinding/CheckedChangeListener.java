/*
 * Writes the check box state back into the view model's isLoading field, reversing the binding
 * that checks the box from it; FeedbackRatingBinding attaches it on a full rebind.
 */
package app.databinding;

import androidx.lifecycle.LiveData;
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoViewModelState;

import androidx.databinding.InverseBindingListener;

public final class CheckedChangeListener implements InverseBindingListener
{
    public final FeedbackRatingBinding binding;
    
    public CheckedChangeListener(final FeedbackRatingBinding binding) {
        this.binding = binding;
    }
    
    @Override
    public final void onChange() {
        final RatingInfoBinding binding = this.binding;
        final boolean checked = binding.checkBox.isChecked();
        final InfoViewModelState viewModel = binding.viewModel;
        // With no view model or no isLoading field, the click is dropped.
        if (viewModel != null) {
            final LiveData isLoading = viewModel.isLoading;
            if (isLoading != null) {
                isLoading.setValue(checked);
            }
        }
    }
}
