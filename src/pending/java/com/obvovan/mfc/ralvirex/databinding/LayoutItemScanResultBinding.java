/*
 * Declares the binding for one scan-result row: the views a row shows plus five bindable values.
 * Besides the result's view model and a selection callback, three values arrive as LiveData:
 * editing state, sort order and an enabled flag. Instances come from the static inflate and bind
 * factories, with the non-deprecated ones supplying DataBindingUtil's default component. The
 * abstract setters are left to a concrete subclass, and the getters only return the stored fields.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.scan.ScanResultListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultViewModel;

public abstract class LayoutItemScanResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout checkboxHolder;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatImageView favoriteButton;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatImageButton optionButton;

  @NonNull
  public final AppCompatTextView scannedDate;

  @NonNull
  public final AppCompatImageView thumbnail;

  /**
   * The row's own data; the other four values describe how the row is shown and what a click
   * reports to.
   */
  @Bindable
  protected ScanResultViewModel mVm;

  /**
   * LiveData in a binding is observed only while a lifecycle owner is set on the binding; without
   * one, only the value present at binding time is used.
   */
  @Bindable
  protected LiveData<Boolean> mEditing;

  @Bindable
  protected LiveData<ScanResultOrderType> mSort;

  /**
   * This is ScanResultListAdapter's SelectCallback, a different type from the scan option row's
   * callback of the same simple name.
   */
  @Bindable
  protected ScanResultListAdapter.SelectCallback mClick;

  @Bindable
  protected LiveData<Boolean> mEnable;

  /**
   * _localFieldCount is the number of observable values the subclass tracks, handed straight to
   * ViewDataBinding.
   */
  protected LayoutItemScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout checkboxHolder, AppCompatTextView deviceName, AppCompatImageView favoriteButton,
      AppCompatTextView label, AppCompatImageButton optionButton, AppCompatTextView scannedDate,
      AppCompatImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxHolder = checkboxHolder;
    this.deviceName = deviceName;
    this.favoriteButton = favoriteButton;
    this.label = label;
    this.optionButton = optionButton;
    this.scannedDate = scannedDate;
    this.thumbnail = thumbnail;
  }

  /**
   * As with every setter here, storing the value and scheduling a rebind are the subclass's job.
   */
  public abstract void setVm(@Nullable ScanResultViewModel vm);

  @Nullable
  public ScanResultViewModel getVm() {
    return mVm;
  }

  public abstract void setEditing(@Nullable LiveData<Boolean> editing);

  @Nullable
  public LiveData<Boolean> getEditing() {
    return mEditing;
  }

  public abstract void setSort(@Nullable LiveData<ScanResultOrderType> sort);

  @Nullable
  public LiveData<ScanResultOrderType> getSort() {
    return mSort;
  }

  public abstract void setClick(@Nullable ScanResultListAdapter.SelectCallback click);

  @Nullable
  public ScanResultListAdapter.SelectCallback getClick() {
    return mClick;
  }

  public abstract void setEnable(@Nullable LiveData<Boolean> enable);

  @Nullable
  public LiveData<Boolean> getEnable() {
    return mEnable;
  }

  @NonNull
  public static LayoutItemScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutItemScanResultBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_item_scan_result, null, false, component);
  }

  /**
   * For a RecyclerView item, pass the parent and attachToRoot false, so the parent supplies layout
   * params and the list adds the view itself.
   */
  @NonNull
  public static LayoutItemScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutItemScanResultBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_item_scan_result, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view instead of inflating; it must be the root of layout_item_scan_result as
   * inflated.
   */
  @NonNull
  public static LayoutItemScanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemScanResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutItemScanResultBinding)bind(component, view, R.layout.layout_item_scan_result);
  }
}
