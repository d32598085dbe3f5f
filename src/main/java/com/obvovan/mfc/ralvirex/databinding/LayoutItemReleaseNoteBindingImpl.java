/*
 * Turns a release note, an image adapter and a dialog flag into the state of one release-note row.
 * Each setter records a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose inputs changed. The dialog
 * flag picks which of two version titles is visible, the note supplies version text, text id and
 * images, and the adapter goes onto the image pager. No observable fields are watched, so changes
 * inside a note show only after it is set again or invalidateAll runs.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote;
import com.obvovan.mfc.ralvirex.view.info.InfoImageResourceAdapter;

public class LayoutItemReleaseNoteBindingImpl extends LayoutItemReleaseNoteBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  @NonNull
  private final android.widget.TextView titleView;

  /**
   * Bit 0x1 is the image adapter, 0x2 the dialog flag, 0x4 the note and 0x8 a full refresh;
   * starting at -1 keeps hasPendingBindings true until the constructor replaces it.
   */
  private long mDirtyFlags = -1L;
  public LayoutItemReleaseNoteBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects the layout's five tagged views into an array, indexed as the casts in
    // the private constructor read them: 0 root, 1 textView13, 2 titleView, 3 imagePager, 4
    // textView14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LayoutItemReleaseNoteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    // Clearing each tag removes the binding marker from the view once it has been mapped.
    this.imagePager.setTag(null);

    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (android.widget.TextView) bindings[2];
    this.titleView.setTag(null);
    this.textView13.setTag(null);
    this.textView14.setTag(null);

    // Attaching the binding to the root lets a later lookup on that view find it; invalidateAll
    // then forces the first full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, since 0x8 alone already makes every block in executeBindings run.
      mDirtyFlags = 0x8L;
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
    // These ids match those each setter passes to notifyPropertyChanged; any other id returns
    // false, so the caller can tell the variable does not belong to this layout.
    if (17 == variableId) {
      setImageAdapter((com.obvovan.mfc.ralvirex.view.info.InfoImageResourceAdapter) variable);
    }
    else if (9 == variableId) {
      setDialog((java.lang.Boolean) variable);
    }
    else if (45 == variableId) {
      setVm((com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setImageAdapter(@Nullable InfoImageResourceAdapter ImageAdapter) {
    this.mImageAdapter = ImageAdapter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Override
  public void setDialog(@Nullable Boolean Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setVm(@Nullable ReleaseNote Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(45);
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
      // Reading and zeroing the flags in one locked step means a setter that runs during this pass
      // sets fresh bits for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.obvovan.mfc.ralvirex.view.info.InfoImageResourceAdapter imageAdapter = mImageAdapter;
    java.lang.Boolean dialog = mDialog;
    int titleViewVisibility = View.VISIBLE;
    com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote vm = mVm;
    java.lang.String[] vmImages = null;
    java.lang.String vmTextId = null;
    java.lang.String vmVersion = null;
    int textView13Visibility = View.VISIBLE;
    boolean androidxDatabindingViewDataBindingSafeUnboxDialog = false;
    int imagePagerVISIBLEImagePagerGONE = View.VISIBLE;
    boolean cVmImagesNullLength0 = false;

    // Mask 0xa means dialog or full refresh. Example: setDialog(true) alone gives flags 0x2, so
    // titleView becomes GONE and textView13 VISIBLE, while the note block (mask 0xc) is skipped. A
    // null dialog is never unboxed and counts as false.
    if ((dirtyFlags & 0xaL) != 0) {
            if (dialog != null) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(dialog)
                androidxDatabindingViewDataBindingSafeUnboxDialog = androidx.databinding.ViewDataBinding.safeUnbox(dialog);
            }
        if((dirtyFlags & 0xaL) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxDialog) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }
            // read androidx.databinding.ViewDataBinding.safeUnbox(dialog) ? View.GONE : View.VISIBLE
            titleViewVisibility = ((androidxDatabindingViewDataBindingSafeUnboxDialog) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(dialog) ? View.VISIBLE : View.GONE
            textView13Visibility = ((androidxDatabindingViewDataBindingSafeUnboxDialog) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Mask 0xc means note or full refresh. A null note leaves images, text id and version null; a
    // null or empty image array makes the pager GONE, while, for example, three images make it
    // VISIBLE.
    if ((dirtyFlags & 0xcL) != 0) {

            if (vm != null) {
                    // read vm.images
                    vmImages = vm.getImages();
                    // read vm.textId
                    vmTextId = vm.getTextId();
                    // read vm.version
                    vmVersion = vm.getVersion();
            }

            // read (vm.images != null ? vm.images.length : 0) == 0
            cVmImagesNullLength0 = (vmImages != null ? vmImages.length : 0) == 0;
        if((dirtyFlags & 0xcL) != 0) {
            if(cVmImagesNullLength0) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
            // read vm.images != null ? vm.images.length == 0 ? View.GONE : View.VISIBLE : View.GONE
            imagePagerVISIBLEImagePagerGONE = ((cVmImagesNullLength0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0xcL) != 0) {

            this.imagePager.setVisibility(imagePagerVISIBLEImagePagerGONE);
            // Images, version and text id are passed even when null, so the binding adapters
            // receive the null-note case too.
            com.obvovan.mfc.ralvirex.view.info.InfoImageResourceAdapter.setImageResources(this.imagePager, vmImages);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setVersionTitle(this.titleView, vmVersion);
            // titleView and textView13 get the same version text; the dialog block decides which
            // one is visible.
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setVersionTitle(this.textView13, vmVersion);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setTextResource(this.textView14, vmTextId);
    }
    // The adapter is set only when it or a full refresh is dirty, so a note change alone keeps the
    // pager's current adapter.
    if ((dirtyFlags & 0x9L) != 0) {

            this.imagePager.setAdapter(imageAdapter);
    }
    if ((dirtyFlags & 0xaL) != 0) {

            this.titleView.setVisibility(titleViewVisibility);
            this.textView13.setVisibility(textView13Visibility);
    }
  }
}
