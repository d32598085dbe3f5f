/*
 * Binds a scan option view model to its row and forwards clicks to a selection callback. Setters
 * mark dirty bits (0x1 callback, 0x2 option, 0x4 full refresh) and request a rebind. When the
 * option or a full refresh is dirty, executeBindings copies out the option's title and value ids,
 * enabled state and visibility. The click listener is installed on the first full pass and reads
 * the current option and callback when a click arrives, so changing either never needs the
 * listener reset.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.view.scan.ScanOptionListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionViewModel;

public class LayoutItemScanOptionBindingImpl extends LayoutItemScanOptionBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.FrameLayout rootLayout;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Starts with all bits set, so hasPendingBindings reports true until the constructor's
   * invalidateAll narrows the value to 0x4.
   */
  private long mDirtyFlags = -1L;
  public LayoutItemScanOptionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four tagged views are mapped: index 0 is the root frame, 1 the option container, 2 the title
    // and 3 the value.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LayoutItemScanOptionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );

    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.optionTitle.setTag(null);
    this.optionValue.setTag(null);
    this.scanOptionLayout.setTag(null);

    setRootTag(root);
    // Created before the first rebind is requested, so the full pass has a listener to install;
    // source id 1 comes back to _internalCallbackOnClick.
    mCallback1 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // These ids match those the setters send to notifyPropertyChanged; unknown ids return false.
    if (3 == variableId) {
      setCallback((com.obvovan.mfc.ralvirex.view.scan.ScanOptionListAdapter.SelectCallback) variable);
    }
    else if (25 == variableId) {
      setOption((com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCallback(@Nullable ScanOptionListAdapter.SelectCallback Callback) {
    this.mCallback = Callback;
    synchronized(this) {
      // No view is bound from the callback, so this bit alone makes executeBindings change
      // nothing; the new callback takes effect at the next click.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setOption(@Nullable ScanOptionViewModel Option) {
    this.mOption = Option;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.obvovan.mfc.ralvirex.view.scan.ScanOptionListAdapter.SelectCallback callback = mCallback;
    com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionViewModel option = mOption;
    int optionValueId = 0;
    int optionTitleId = 0;
    boolean optionEnable = false;
    int optionVisibilityVISIBLEOptionVisibilityGone = 0;
    boolean optionVisibility = false;

    // Mask 0x6 means option or full refresh. A null option leaves both ids at 0 and enable and
    // visible false, which hides and disables the container.
    if ((dirtyFlags & 0x6L) != 0) {

            if (option != null) {
                    // read option.valueId
                    optionValueId = option.getValueId();
                    // read option.enable
                    optionEnable = option.getEnable();
                    // read option.titleId
                    optionTitleId = option.getTitleId();
                    // read option.visible
                    optionVisibility = option.getVisible();
            }
        if((dirtyFlags & 0x6L) != 0) {
            if(optionVisibility) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

            // read option.visible ? View.VISIBLE : View.GONE
            optionVisibilityVISIBLEOptionVisibilityGone = ((optionVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x6L) != 0) {

            // Enabled state is set on both the root frame and the container, since setEnabled on a
            // parent does not reach its children.
            this.rootLayout.setEnabled(optionEnable);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setTextId(this.optionTitle, optionTitleId);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setTextId(this.optionValue, optionValueId);
            this.scanOptionLayout.setVisibility(optionVisibilityVISIBLEOptionVisibilityGone);
            this.scanOptionLayout.setEnabled(optionEnable);
    }
    // Only a full refresh reaches this block, so the listener is set once after construction and
    // then reused.
    if ((dirtyFlags & 0x4L) != 0) {

            this.scanOptionLayout.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // callback != null
    boolean callbackJavaLangObjectNull = false;
    // option
    com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionViewModel option = mOption;
    // callback
    com.obvovan.mfc.ralvirex.view.scan.ScanOptionListAdapter.SelectCallback callback = mCallback;

    callbackJavaLangObjectNull = (callback) != (null);
    if (callbackJavaLangObjectNull) {

        callback.optionSelected(option);
    }
  }
}
