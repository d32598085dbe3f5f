/*
 * Abstract binding for a one-line user confirmation layout, with one nullable Boolean flag
 * variable that subclasses supply through setFlag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutUserConfirm1lineEllBinding extends ViewDataBinding {
  public Boolean mFlag;
  
  public LayoutUserConfirm1lineEllBinding(Object paramObject, View paramView, int paramInt) {
    super(paramObject, paramView, paramInt);
  }
  
  public abstract void setFlag(Boolean paramBoolean);
}
