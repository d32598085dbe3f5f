/*
 * Declares the binding for the layout R.layout.activity_select_setup_model. It holds typed
 * references to the layout's views and two bindable variables, a SelectSetupModelViewModel and a
 * SetupModelAdapter, whose setters subclasses implement. The static inflate overloads build the
 * view tree through ViewDataBinding.inflateInternal. The bind overloads attach to a view tree that
 * already exists. Each overload that takes no component passes
 * DataBindingUtil.getDefaultComponent() to its sibling, so all paths end in two library calls that
 * pick the concrete subclass.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.setup.SetupModelAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.setup.SelectSetupModelViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivitySelectSetupModelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatTextView appCompatTextView3;

  @NonNull
  public final AppCompatTextView descriptionBottom;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView modelList;

  @NonNull
  public final TextInputEditText modelName;

  @NonNull
  public final AppCompatTextView note;

  @NonNull
  public final LinearLayoutCompat searchLayout;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final View view;

  /**
   * Written by the subclass setVm before it requests a rebind, and read back unchanged by getVm.
   * It may be null, and the subclass binding code checks for that before reading any LiveData.
   */
  @Bindable
  protected SelectSetupModelViewModel mVm;

  /**
   * Written by the subclass setAdapter. A null adapter is passed straight to the RecyclerView on
   * the next binding pass.
   */
  @Bindable
  protected SetupModelAdapter mAdapter;

  /**
   * _localFieldCount sets how many observable slots the subclass can register LiveData in. Each
   * view argument is stored as given, so a subclass must pass views that match the field types.
   * The casts in the subclass constructors enforce that.
   */
  protected ActivitySelectSetupModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView2,
      AppCompatTextView appCompatTextView3, AppCompatTextView descriptionBottom,
      ConstraintLayout layoutRoot, RecyclerView modelList, TextInputEditText modelName,
      AppCompatTextView note, LinearLayoutCompat searchLayout, TextInputLayout textInputLayout,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView2 = appCompatImageView2;
    this.appCompatTextView2 = appCompatTextView2;
    this.appCompatTextView3 = appCompatTextView3;
    this.descriptionBottom = descriptionBottom;
    this.layoutRoot = layoutRoot;
    this.modelList = modelList;
    this.modelName = modelName;
    this.note = note;
    this.searchLayout = searchLayout;
    this.textInputLayout = textInputLayout;
    this.view = view;
  }

  /**
   * Implementations must store the value in mVm and schedule a rebind. getVm only returns the
   * field and does no work itself.
   */
  public abstract void setVm(@Nullable SelectSetupModelViewModel vm);

  @Nullable
  public SelectSetupModelViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable SetupModelAdapter adapter);

  @Nullable
  public SetupModelAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * attachToRoot has the usual LayoutInflater meaning: with a non-null root and true, the inflated
   * tree is added to root. Otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivitySelectSetupModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectSetupModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectSetupModelBinding>inflateInternal(inflater, R.layout.activity_select_setup_model, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, which is the same as passing a null root and attachToRoot false to
   * the four-argument overload.
   */
  @NonNull
  public static ActivitySelectSetupModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectSetupModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectSetupModelBinding>inflateInternal(inflater, R.layout.activity_select_setup_model, null, false, component);
  }

  /**
   * The view is expected to be the root of a tree inflated from this same layout id. The result of
   * the base bind is cast to this type.
   */
  public static ActivitySelectSetupModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectSetupModelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectSetupModelBinding)bind(component, view, R.layout.activity_select_setup_model);
  }
}
