/*
 * Abstract binding base for a feedback screen with a send button, a message list and a progress
 * bar; it holds a feedback action and a view model, which implementations set through the two
 * abstract setters.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.info.FeedbackAction;

import com.obvovan.mfc.ralvirex.viewmodel.info.InfoFeedbackViewModel;

public abstract class FeedbackBinding extends ViewDataBinding  {

    // views
    public final AppCompatButton sendButton;
    public final RecyclerView messageList;
    public final ProgressBar progressBar;
    // variables
    public FeedbackAction mFeedbackAction;
    public InfoFeedbackViewModel mViewModel;

    public FeedbackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , AppCompatButton sendButton
        , RecyclerView messageList
        , ProgressBar progressBar
    ) {
        // Reserves three observed-field slots for the implementation's registrations.
        super(bindingComponent, root, 3);
        this.sendButton = sendButton;
        this.messageList = messageList;
        this.progressBar = progressBar;
    }
    public abstract void setFeedbackAction(FeedbackAction feedbackAction);
    public abstract void setViewModel(InfoFeedbackViewModel viewModel);

}
