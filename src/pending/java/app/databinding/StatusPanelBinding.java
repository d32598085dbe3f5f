/*
 * Binds a status panel layout to two visibility flags. contentVisible shows or hides the start
 * icon, the title and one text view together, and pageVisible shows or hides the ScrollView.
 * Construction maps the layout's views into an array, passes some of them to SwitchBindingBase and
 * keeps the others here. It then calls invalidateAll so that the first pass applies both flags.
 * Each setter records its value, sets a dirty bit and requests a rebind, and executeBindings then
 * snapshots and clears the bits and updates only the views whose bits were set.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obvovan.mfc.ralvirex.R;

public final class StatusPanelBinding extends SwitchBindingBase {
  @NonNull
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_start_pane, 4);
    sViewsWithIds.put(R.id.status_content, 5);
    sViewsWithIds.put(R.id.title_middle_pane, 6);
    sViewsWithIds.put(R.id.button_pane, 7);
  }

  @NonNull
  public final ScrollView mboundView0;

  @NonNull
  public final AppCompatTextView mboundView1;

  /* flag mapping
      flag 0 (0x1L): contentVisible
      flag 1 (0x2L): pageVisible
    flag mapping end*/
  public long mDirtyFlags = -1L;

  public StatusPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root and returns an 8-slot array, placing each view at
    // the index given by its binding tag or by sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private StatusPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Passes the image view at slot 2, the text view at slot 3 and the button at slot 7 to
    // SwitchBindingBase, with null for two other view parameters; each cast throws
    // ClassCastException if the layout holds a different type at that slot.
    super(bindingComponent, root, (AppCompatImageView) bindings[2], null,
        (AppCompatTextView) bindings[3], null, (AppCompatButton) bindings[7]);
    // Clears the tags that identified these views for mapBindings once the views have been
    // captured into fields.
    this.iconStart.setTag(null);
    this.titleText.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    // setRootTag stores this binding on the root view; invalidateAll has to come after every view
    // field is assigned because it schedules the first executeBindings.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-invalidate bit and is part of both masks, 0x5 and 0x6, in
        // executeBindings, so the next pass reapplies both flags; assigning rather than OR-ing is
        // enough because it already covers bits 0x1 and 0x2.
        mDirtyFlags = 0x4L;
    }
    // Runs outside the lock; the base class schedules executeBindings instead of running it
    // inline.
    requestRebind();
  }

  /**
   * True while any bit is pending, including the 0x4 set by invalidateAll().
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void setContentVisible(@Nullable Boolean ContentVisible) {
    this.mContentVisible = ContentVisible;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    requestRebind();
  }

  @Override
  public final void setPageVisible(@Nullable Boolean PageVisible) {
    this.mPageVisible = PageVisible;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(49);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // The flags are snapshotted and cleared under the lock, so a setter that runs during this pass
    // sets a fresh bit and triggers another pass instead of having its change lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean contentVisible = mContentVisible;
    java.lang.Boolean pageVisible = mPageVisible;
    int ContentVisibleAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
    int pageVisibleAndroidViewViewVISIBLEAndroidViewViewINVISIBLE = 0;

    // Example: after only setPageVisible the flags are 0x2, so 0x2 & 0x5 is 0 and the content
    // views are skipped, while 0x2 & 0x6 is 2 and the ScrollView updates; after invalidateAll, 0x4
    // matches both masks.
    if ((dirtyFlags & 0x5L) != 0) {
          // read ContentVisible ? View.VISIBLE : View.GONE
        ContentVisibleAndroidViewViewVISIBLEAndroidViewViewGONE = (ViewDataBinding.safeUnbox(contentVisible)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
    }
    if ((dirtyFlags & 0x6L) != 0) {
          // read PageVisible ? View.VISIBLE : View.INVISIBLE
        pageVisibleAndroidViewViewVISIBLEAndroidViewViewINVISIBLE = (ViewDataBinding.safeUnbox(pageVisible)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        this.iconStart.setVisibility(ContentVisibleAndroidViewViewVISIBLEAndroidViewViewGONE);
        this.titleText.setVisibility(ContentVisibleAndroidViewViewVISIBLEAndroidViewViewGONE);
        this.mboundView1.setVisibility(ContentVisibleAndroidViewViewVISIBLEAndroidViewViewGONE);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.mboundView0.setVisibility(pageVisibleAndroidViewViewVISIBLEAndroidViewViewINVISIBLE);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
