/*
 * Gives typed access to the views of the activity_nfc_file_select layout: two ConstraintLayout
 * containers, selectPhoto and selectDoc, and an image view and a text view for each. Callers get
 * an instance through inflate, which builds the layout, or through bind, which wraps a view that
 * is already inflated. The overloads without a component argument pass DataBindingUtil's default
 * component to their deprecated counterparts. A concrete subclass hands the found views to the
 * protected constructor, which keeps them in final fields.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public abstract class ActivityNfcFileSelectBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView docImage;

  @NonNull
  public final AppCompatTextView docText;

  @NonNull
  public final AppCompatImageView photoImage;

  @NonNull
  public final AppCompatTextView photoText;

  @NonNull
  public final ConstraintLayout selectDoc;

  @NonNull
  public final ConstraintLayout selectPhoto;

  /**
   * Called only by a subclass, which passes each view it found in the layout; _localFieldCount is
   * the number of observable fields the binding will track.
   */
  protected ActivityNfcFileSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView docImage, AppCompatTextView docText, AppCompatImageView photoImage,
      AppCompatTextView photoText, ConstraintLayout selectDoc, ConstraintLayout selectPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.docImage = docImage;
    this.docText = docText;
    this.photoImage = photoImage;
    this.photoText = photoText;
    this.selectDoc = selectDoc;
    this.selectPhoto = selectPhoto;
  }

  @NonNull
  public static ActivityNfcFileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so most callers never need the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNfcFileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated hierarchy is added to root; when it is false, root
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityNfcFileSelectBinding>inflateInternal(inflater, R.layout.activity_nfc_file_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNfcFileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNfcFileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityNfcFileSelectBinding>inflateInternal(inflater, R.layout.activity_nfc_file_select, null, false, component);
  }

  public static ActivityNfcFileSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNfcFileSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_nfc_file_select.
    return (ActivityNfcFileSelectBinding)bind(component, view, R.layout.activity_nfc_file_select);
  }
}
