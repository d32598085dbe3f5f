/*
 * Binding for the activity_copy layout that exposes thirteen views, among them three
 * MaterialButtons, a ProgressButton, a RecyclerView and a ProgressBar. It also holds two bindable
 * variables, a CopyViewModel and a CopyOptionListAdapter. A subclass supplies the located views to
 * the constructor and implements both setters. The static inflate and bind overloads create or
 * attach an instance for that layout, and the shorter forms use the default binding component.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.copy.CopyOptionListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.copy.CopyViewModel;
import com.obvovan.mint.ProgressButton;
import com.google.android.material.button.MaterialButton;

/**
 * Each view field is final and non-null and is set once by the constructor.
 */
public abstract class ActivityCopyBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final MaterialButton button11;

  @NonNull
  public final MaterialButton button5;

  @NonNull
  public final MaterialButton button7;

  @NonNull
  public final AppCompatImageView buttonOption;

  /**
   * ProgressButton is a custom view from the com.obvovan.mint package, not a platform or AppCompat
   * widget.
   */
  @NonNull
  public final ProgressButton executeButton;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView imageView8;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView4;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView65;

  /**
   * Both bindable variables start null, and each has its own abstract setter, so a subclass can
   * handle them independently.
   */
  @Bindable
  protected CopyViewModel mVm;

  /**
   * Null until setAdapter is called; getAdapter returns the stored value.
   */
  @Bindable
  protected CopyOptionListAdapter mAdapter;

  /**
   * The thirteen views must arrive in the declared order, each already cast to its field type;
   * they are stored one to one.
   */
  protected ActivityCopyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button11, MaterialButton button5, MaterialButton button7,
      AppCompatImageView buttonOption, ProgressButton executeButton, AppCompatImageView imageView,
      AppCompatImageView imageView5, AppCompatImageView imageView8,
      LinearLayoutCompat linearLayoutCompat2, ProgressBar progressBar, RecyclerView recyclerView4,
      AppCompatTextView textView4, AppCompatTextView textView65) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button11 = button11;
    this.button5 = button5;
    this.button7 = button7;
    this.buttonOption = buttonOption;
    this.executeButton = executeButton;
    this.imageView = imageView;
    this.imageView5 = imageView5;
    this.imageView8 = imageView8;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.progressBar = progressBar;
    this.recyclerView4 = recyclerView4;
    this.textView4 = textView4;
    this.textView65 = textView65;
  }

  public abstract void setVm(@Nullable CopyViewModel vm);

  @Nullable
  public CopyViewModel getVm() {
    return mVm;
  }

  /**
   * Abstract; getAdapter only returns whatever mAdapter holds.
   */
  public abstract void setAdapter(@Nullable CopyOptionListAdapter adapter);

  @Nullable
  public CopyOptionListAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * attachToRoot chooses whether the inflated activity_copy tree is added to root.
   */
  @NonNull
  public static ActivityCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCopyBinding>inflateInternal(inflater, R.layout.activity_copy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that passes a null parent and false, leaving the tree detached.
   */
  @NonNull
  @Deprecated
  public static ActivityCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCopyBinding>inflateInternal(inflater, R.layout.activity_copy, null, false, component);
  }

  @NonNull
  public static ActivityCopyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts to this type, so view must be the root of activity_copy.
   */
  @NonNull
  @Deprecated
  public static ActivityCopyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCopyBinding)bind(component, view, R.layout.activity_copy);
  }
}
