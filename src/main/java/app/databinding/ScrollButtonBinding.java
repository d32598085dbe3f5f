/*
 * Drives a toggle button's enabled state and a scroll view's visibility from two Boolean
 * variables. setPressed() and setSelected() store a value, set a bit and request a rebind.
 * executeBindings() takes and clears the bits under the lock and updates only the views whose mask
 * matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;

/**
 * Dirty bits are 0 for pressed, 1 for selected and 2 for full rebind. No live data is observed, so
 * only the setters and invalidateAll() schedule updates.
 */
public final class ScrollButtonBinding extends ToggleButtonsBinding {
  /**
   * Maps three view IDs to slots 2 to 4 of the five-slot array filled by mapBindings(). This class
   * keeps no field for those slots.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  // views
  public final ScrollView scrollView;

  static {
    sViewsWithIds.put(2131230834, 2);
    sViewsWithIds.put(2131231811, 3);
    sViewsWithIds.put(2131231278, 4);
  }

  public ScrollButtonBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ScrollButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes the parent's toggleButton, and slot 0 is cast to the ScrollView.
    super(bindingComponent, root, (MaterialButton) bindings[1]);
    this.toggleButton.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 4 is bit 2 alone, and both masks used in executeBindings() (0x5 and 0x6) include it, so
        // every view is rewritten.
        dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so there is never a field change to handle.
    return false;
  }

  @Override
  public final void setPressed(Boolean pressed) {
    // The value is stored before the bit is set, so the pass that the bit triggers reads the new
    // value.
    this.mPressed = pressed;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(42);
    requestRebind();
  }

  @Override
  public final void setSelected(Boolean selected) {
    this.mSelected = selected;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(49);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    Boolean pressed = this.mPressed;
    Boolean selected = this.mSelected;
    int scrollViewVisibility = 0;
    // A null pressed unboxes to false, which disables the button. When only bit 1 is set, this is
    // skipped and the button is left as it is.
    boolean nonNullPressed = ((dirtyFlags & 0x5L) != 0L) ? safeUnbox(pressed) : false;

    long selectedFlags = dirtyFlags & 0x6L;
    if (selectedFlags != 0L) {
        boolean safeUnboxSelected = safeUnbox(selected);
        if (selectedFlags != 0L) {
            if (safeUnboxSelected) {
                    dirtyFlags |= 0x10L;
            } else {
                    dirtyFlags |= 0x8L;
            }
        }
        // When selected is false, the scroll view becomes INVISIBLE, which keeps its layout
        // space. Otherwise it stays at 0, which is VISIBLE.
        if (!safeUnboxSelected) {
            scrollViewVisibility = View.INVISIBLE;
        }
    }
    if ((dirtyFlags & 0x5L) != 0L) {
      // The button is enabled exactly when pressed is true.
      this.toggleButton.setEnabled(nonNullPressed);
    }
    if ((dirtyFlags & 0x6L) != 0L) {
      this.scrollView.setVisibility(scrollViewVisibility);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, so the two values can only be set through setPressed() and
        // setSelected().
        return false;
    }
}
