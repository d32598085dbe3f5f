/*
 * Keeps a page thumbnail row in step with its page item, position and total, and turns taps on the
 * thumbnail or the toggle into a selection callback. Each setter stores its input, marks a bit in
 * mDirtyFlags and requests a rebind. executeBindings swaps the flags out under the lock and
 * updates only the views whose masks match. The item drives the toggle state, the thumbnail image
 * and its foreground, index and count form the label text, and the callback and item are read
 * again at click time.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener;
import com.obvovan.mfc.ralvirex.view.print.PrintPageRangeAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeItem;

public class LayoutPrintPageRangeItemBindingImpl extends LayoutPrintPageRangeItemBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bits: 0x1 item, 0x2 count, 0x4 index, 0x10 callback, 0x20 full refresh. The field starts with
   * every bit set until invalidateAll.
   */
  private long mDirtyFlags = -1L;

  /**
   * Listener ids tell _internalCallbackOnClick which view was tapped: id 1 goes on the thumbnail
   * and id 2 on the toggle.
   */
  @Nullable
  private final View.OnClickListener mCallback45;

  @Nullable
  private final View.OnClickListener mCallback46;

  public LayoutPrintPageRangeItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four views are collected: index 0 is the container, 1 the thumbnail, 2 the page label and 3
    // the toggle, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutPrintPageRangeItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatToggleButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
    this.checkbox.setTag(null);
    this.pageIndex.setTag(null);
    this.pageItem.setTag(null);
    this.thumbnail.setTag(null);
    setRootTag(root);
    // Both listeners exist before invalidateAll, so the first refresh can attach them.
    mCallback45 = new OnClickListener(this, 1);
    mCallback46 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The 0x20 bit is part of every mask in executeBindings, so one bit forces all views to
      // refresh.
      mDirtyFlags = 0x20L;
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
    // Ids 20, 6, 19, 22 and 3 map to item, count, index, large and callback. Unknown ids return
    // false.
    if (20 == variableId) {
      setItem((com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeItem) variable);
    }
    else if (6 == variableId) {
      setCount((java.lang.Integer) variable);
    }
    else if (19 == variableId) {
      setIndex((java.lang.Integer) variable);
    }
    else if (22 == variableId) {
      setLarge((java.lang.Boolean) variable);
    }
    else if (3 == variableId) {
      setCallback((com.obvovan.mfc.ralvirex.view.print.PrintPageRangeAdapter.SelectCallback) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(
      @Nullable com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  public void setCount(@Nullable java.lang.Integer Count) {
    this.mCount = Count;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  public void setIndex(@Nullable java.lang.Integer Index) {
    this.mIndex = Index;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  public void setLarge(@Nullable java.lang.Boolean Large) {
    this.mLarge = Large;
  }
  public void setCallback(
      @Nullable com.obvovan.mfc.ralvirex.view.print.PrintPageRangeAdapter.SelectCallback Callback) {
    this.mCallback = Callback;
    synchronized(this) {
      // No view shows the callback, so 0x10 matches no mask in executeBindings; the current
      // callback is read when a click arrives.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(3);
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
      // Taking and clearing the flags together lets a setter that runs mid-pass queue another pass
      // rather than be lost.
      mDirtyFlags = 0;
    }
    com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeItem item = mItem;
    java.lang.Integer count = mCount;
    java.lang.Integer index = mIndex;
    com.obvovan.mfc.ralvirex.view.print.PrintPageRangeAdapter.SelectCallback callback = mCallback;
    java.lang.String stringValueOfCount = null;
    java.lang.String stringValueOfIndex = null;
    java.lang.String itemPreview = null;
    java.lang.String stringValueOfIndexJavaLangString = null;
    java.lang.String stringValueOfCountJavaLangString = null;
    boolean itemSelected = false;

    // Mask 0x21 is item or full refresh. A null item leaves preview null and selected false, so
    // the toggle shows unchecked.
    if ((dirtyFlags & 0x21L) != 0) {



      if (item != null) {
        // read item.preview
        itemPreview = item.getPreview();
        // read item.selected
        itemSelected = item.getSelected();
      }
    }
    // Mask 0x26 covers count, index and full refresh. Java string concatenation turns a null part
    // into the text null: index 3 with count 10 gives 3/10, and a null count gives 3/null.
    if ((dirtyFlags & 0x26L) != 0) {


      // read count != null
      if (count != null) {
        // read count.toString()
        stringValueOfCount = count.toString();
      }
      // read index != null
      if (index != null) {
        // read index.toString()
        stringValueOfIndex = index.toString();
      }
      // read (index.toString()) + ("/")
      stringValueOfIndexJavaLangString = (stringValueOfIndex) + ("/");
      // read ((index.toString()) + ("/")) + (count.toString())
      stringValueOfCountJavaLangString = (stringValueOfIndexJavaLangString) + (
          stringValueOfCount);
    }
    if ((dirtyFlags & 0x21L) != 0) {

      androidx.databinding.adapters.CompoundButtonBindingAdapter
          .setChecked(this.checkbox, itemSelected);
      // The same selected flag sets both the toggle and the thumbnail foreground, so the two match
      // after each refresh.
      com.obvovan.mfc.ralvirex.view.print.PrintPageRangeAdapter
          .thumbnailPath(this.thumbnail, itemPreview);
      com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter
          .setForeground(this.thumbnail, itemSelected);
    }
    if ((dirtyFlags & 0x20L) != 0) {

      // The listeners depend on no input, so they are attached only on a full refresh.
      this.checkbox.setOnClickListener(mCallback46);
      this.thumbnail.setOnClickListener(mCallback45);
    }
    if ((dirtyFlags & 0x26L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter
          .setText(this.pageIndex, stringValueOfCountJavaLangString);
    }
  }
  /**
   * Both source ids call select with the current item, so tapping the thumbnail or the toggle has
   * the same effect. The locals keep the fields from changing mid-call, and a null callback drops
   * the click.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // item
    PrintPageRangeItem item = mItem;
    // callback != null
    boolean callbackJavaLangObjectNull = false;
    // callback
    PrintPageRangeAdapter.SelectCallback callback = mCallback;

    switch(sourceId) {
      case 1: {
        // callback != null
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




          callback.select(item);
        }
        break;
      }
      case 2: {
        // callback != null
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




          callback.select(item);
        }
        break;
      }
    } }

  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): count
      flag 2 (0x4L): index
      flag 4 (0x10L): callback
      flag 5 (0x20L): null
  flag mapping end*/
}
