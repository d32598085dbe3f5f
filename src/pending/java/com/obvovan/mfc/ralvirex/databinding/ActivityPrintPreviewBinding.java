/*
 * Holds typed references to the views of the activity_print_preview layout, plus the two bindable
 * variables the layout reads: a PrintPreviewViewModel and a PrintPreviewListAdapter. Callers get
 * an instance from an inflate overload, which inflates the layout, or from bind, which wraps a
 * view already inflated from that layout. Every one of these paths ends in a ViewDataBinding
 * helper given R.layout.activity_print_preview. The caller then supplies vm and adapter through
 * the abstract setters and reads them back through the getters.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewViewModel;
import com.obvovan.mint.ProgressButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Declared abstract because setVm and setAdapter have no body here, so every instance returned by
 * inflate or bind is a concrete subclass.
 */
public abstract class ActivityPrintPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton buttonAddPhotoAbnormal;

  @NonNull
  public final FloatingActionButton buttonAddPhotoNormal;

  @NonNull
  public final AppCompatImageButton buttonOption;

  @NonNull
  public final MaterialButton buttonSelectPage;

  @NonNull
  public final AppCompatImageButton buttonSettings;

  @NonNull
  public final AppCompatImageButton buttonZoomIn;

  @NonNull
  public final AppCompatImageButton buttonZoomOut;

  @NonNull
  public final AppCompatImageView deviceState;

  @NonNull
  public final ProgressButton executeButton;

  /**
   * Typed as plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final AppCompatTextView modelName;

  @NonNull
  public final AppCompatImageView netState;

  @NonNull
  public final LinearLayoutCompat noDeviceHint;

  @NonNull
  public final AppCompatTextView noDeviceHintMessage;

  @NonNull
  public final AppCompatTextView noDeviceHintTitle;

  @NonNull
  public final AppCompatImageView noDeviceIcon;

  @NonNull
  public final LinearLayoutCompat noDeviceRoot;

  @NonNull
  public final AppCompatTextView noDeviceTitle;

  @NonNull
  public final RecyclerView preview;

  @NonNull
  public final LinearLayoutCompat printDeviceStatus;

  @NonNull
  public final AppCompatTextView printParameter;

  @NonNull
  public final LinearProgressIndicator progress;

  /**
   * Exposed as-is by getVm, so it reads null until a view model has been set.
   */
  @Bindable
  protected PrintPreviewViewModel mVm;

  /**
   * Returned unchanged by getAdapter, and null until an adapter has been set.
   */
  @Bindable
  protected PrintPreviewListAdapter mAdapter;

  protected ActivityPrintPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton buttonAddPhotoAbnormal, FloatingActionButton buttonAddPhotoNormal,
      AppCompatImageButton buttonOption, MaterialButton buttonSelectPage,
      AppCompatImageButton buttonSettings, AppCompatImageButton buttonZoomIn,
      AppCompatImageButton buttonZoomOut, AppCompatImageView deviceState,
      ProgressButton executeButton, View guideline, AppCompatTextView modelName,
      AppCompatImageView netState, LinearLayoutCompat noDeviceHint,
      AppCompatTextView noDeviceHintMessage, AppCompatTextView noDeviceHintTitle,
      AppCompatImageView noDeviceIcon, LinearLayoutCompat noDeviceRoot,
      AppCompatTextView noDeviceTitle, RecyclerView preview, LinearLayoutCompat printDeviceStatus,
      AppCompatTextView printParameter, LinearProgressIndicator progress) {
    // The base class receives the binding component, the root view and the count of locally
    // observed fields before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddPhotoAbnormal = buttonAddPhotoAbnormal;
    this.buttonAddPhotoNormal = buttonAddPhotoNormal;
    this.buttonOption = buttonOption;
    this.buttonSelectPage = buttonSelectPage;
    this.buttonSettings = buttonSettings;
    this.buttonZoomIn = buttonZoomIn;
    this.buttonZoomOut = buttonZoomOut;
    this.deviceState = deviceState;
    this.executeButton = executeButton;
    this.guideline = guideline;
    this.modelName = modelName;
    this.netState = netState;
    this.noDeviceHint = noDeviceHint;
    this.noDeviceHintMessage = noDeviceHintMessage;
    this.noDeviceHintTitle = noDeviceHintTitle;
    this.noDeviceIcon = noDeviceIcon;
    this.noDeviceRoot = noDeviceRoot;
    this.noDeviceTitle = noDeviceTitle;
    this.preview = preview;
    this.printDeviceStatus = printDeviceStatus;
    this.printParameter = printParameter;
    this.progress = progress;
  }

  /**
   * Nullable by annotation, so clearing the view model with null is a permitted call.
   */
  public abstract void setVm(@Nullable PrintPreviewViewModel vm);

  @Nullable
  public PrintPreviewViewModel getVm() {
    return mVm;
  }

  /**
   * Also nullable, so passing null is an accepted way to clear the adapter variable.
   */
  public abstract void setAdapter(@Nullable PrintPreviewListAdapter adapter);

  @Nullable
  public PrintPreviewListAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless a default component was
    // registered, then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not yet added to it.
    return ViewDataBinding.<ActivityPrintPreviewBinding>inflateInternal(inflater, R.layout.activity_print_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component lookup as above, but with no parent group at all.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the binding's root view is detached and the caller must
    // place it, for example with setContentView.
    return ViewDataBinding.<ActivityPrintPreviewBinding>inflateInternal(inflater, R.layout.activity_print_preview, null, false, component);
  }

  @NonNull
  public static ActivityPrintPreviewBinding bind(@NonNull View view) {
    // Wraps an already inflated view with the default component instead of inflating anything new.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from activity_print_preview; the helper is given that
    // layout id to pick the matching binding class.
    return (ActivityPrintPreviewBinding)bind(component, view, R.layout.activity_print_preview);
  }
}
