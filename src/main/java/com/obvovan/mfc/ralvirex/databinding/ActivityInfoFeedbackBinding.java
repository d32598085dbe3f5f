/*
 * Gives typed access to the feedback screen's send button, list, progress bar and a text view. It
 * also holds two bindable variables, a feedback view model and a feedback list adapter, which a
 * subclass stores through its setters. The concrete subclass uses the model to enable the button
 * and show the progress bar, and installs the adapter and option list on the list view. Every
 * inflate and bind overload resolves to R.layout.activity_info_feedback, using the default binding
 * component when the caller passes none.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.info.FeedbackListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoFeedbackViewModel;

public abstract class ActivityInfoFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonSend;

  @NonNull
  public final RecyclerView listFeedbackItem;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final TextView textView15;

  /**
   * Written only by the subclass's setVm and read back through getVm; null until then.
   */
  @Bindable
  protected InfoFeedbackViewModel mVm;

  /**
   * Written only by the subclass's setAdapter. The subclass installs it on listFeedbackItem at the
   * next binding pass.
   */
  @Bindable
  protected FeedbackListAdapter mAdapter;

  /**
   * The four views arrive already cast by the subclass. The local field count sizes the base
   * class's table of observed LiveData.
   */
  protected ActivityInfoFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonSend, RecyclerView listFeedbackItem, ProgressBar progressBar3,
      TextView textView15) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSend = buttonSend;
    this.listFeedbackItem = listFeedbackItem;
    this.progressBar3 = progressBar3;
    this.textView15 = textView15;
  }

  public abstract void setVm(@Nullable InfoFeedbackViewModel vm);

  @Nullable
  public InfoFeedbackViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable FeedbackListAdapter adapter);

  @Nullable
  public FeedbackListAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static ActivityInfoFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_info_feedback, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the root view to a
   * hierarchy.
   */
  @NonNull
  public static ActivityInfoFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_info_feedback, null, false, bindingComponent);
  }

  /**
   * Wraps a view that already holds the activity_info_feedback layout, using the default binding
   * component.
   */
  public static ActivityInfoFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInfoFeedbackBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityInfoFeedbackBinding)bind(bindingComponent, view, R.layout.activity_info_feedback);
  }
}
