/*
 * Declares the typed binding for the basket-in layout. It holds the buy button, four color views
 * and the date text view, and keeps the BasketInViewModel in a bindable field; setVm is left to
 * the concrete subclass. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.layout_basket_in, using the default binding component when
 * none is given.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.home.BasketInColorView;
import com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInViewModel;

public abstract class LayoutBasketInBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buySuppliesButton;

  @NonNull
  public final BasketInColorView color1;

  @NonNull
  public final BasketInColorView color2;

  @NonNull
  public final BasketInColorView color3;

  @NonNull
  public final BasketInColorView color4;

  @NonNull
  public final AppCompatTextView textViewDate;

  /**
   * Read by the subclass's executeBindings. It may be null, in which case every LiveData read
   * there stays null.
   */
  @Bindable
  protected BasketInViewModel mVm;

  /**
   * The subclass finds and casts the views; this constructor only stores them. The local field
   * count tells the base class how many observer slots to reserve.
   */
  protected LayoutBasketInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buySuppliesButton, BasketInColorView color1, BasketInColorView color2,
      BasketInColorView color3, BasketInColorView color4, AppCompatTextView textViewDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buySuppliesButton = buySuppliesButton;
    this.color1 = color1;
    this.color2 = color2;
    this.color3 = color3;
    this.color4 = color4;
    this.textViewDate = textViewDate;
  }

  public abstract void setVm(@Nullable BasketInViewModel vm);

  @Nullable
  public BasketInViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutBasketInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBasketInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBasketInBinding>inflateInternal(inflater, R.layout.layout_basket_in, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBasketInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached to any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBasketInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBasketInBinding>inflateInternal(inflater, R.layout.layout_basket_in, null, false, component);
  }

  public static LayoutBasketInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBasketInBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (LayoutBasketInBinding)bind(component, view, R.layout.layout_basket_in);
  }
}
