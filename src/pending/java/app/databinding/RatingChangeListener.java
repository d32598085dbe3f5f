/*
 * Writes the rating bar's current rating into the view model's progress field, reversing the
 * binding that sets the bar from progress; FeedbackRatingBinding wraps it in a RatingBarListener.
 */
package app.databinding;

import androidx.lifecycle.LiveData;
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoViewModelState;

import androidx.databinding.InverseBindingListener;

public final class RatingChangeListener implements InverseBindingListener
{
    public final FeedbackRatingBinding binding;
    
    public RatingChangeListener(final FeedbackRatingBinding binding) {
        this.binding = binding;
    }
    
    @Override
    public final void onChange() {
        final RatingInfoBinding binding = this.binding;
        final float rating = binding.ratingBar.getRating();
        final InfoViewModelState viewModel = binding.mViewModel;
        // A missing view model or progress field drops the new rating.
        if (viewModel != null) {
            final LiveData progress = viewModel.progress;
            if (progress != null) {
                progress.j(rating);
            }
        }
    }
}
