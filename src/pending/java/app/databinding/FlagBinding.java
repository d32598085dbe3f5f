package app.databinding;

import android.view.View;

import binding.BindingUtil2;

public abstract class FlagBinding extends BindingUtil2 {
  /**
   * Boxed, so it may be null as well as true or false.
   */
  public Boolean mFlag;
  
  public FlagBinding(Object paramObject, View paramView, int paramInt) {
    super(paramObject, paramView, paramInt);
  }
  
  public abstract void setFlag(Boolean paramBoolean);
}
