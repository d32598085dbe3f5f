/*
 * Binds one Boolean, visible, to the visibility of the root ConstraintLayout. The constructor maps
 * the views, tags the root and calls invalidateAll(), and setVisible stores a value, sets bit 0x1
 * and requests a rebind. executeBindings() takes and clears the flags under the lock. Then, if bit
 * 0x1 or 0x2 is set, it shows the root for true and makes it INVISIBLE for false or null.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Bits: 0x1 comes from setVisible and 0x2 from invalidateAll(). Both fall in the only mask, 0x3.
 */
public final class AnimatedPanelBindingImpl extends BooleanBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    // Each key goes to the bindings slot given as its value, 1 to 3, which matches the casts in
    // the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131230838, 1);
    sViewsWithIds.put(2131230807, 2);
    sViewsWithIds.put(2131230850, 3);
  }

  // views
  public final ConstraintLayout rootLayout;

  public AnimatedPanelBindingImpl(androidx.databinding.DataBindingComponent databindingComponent, View root) {
    // The 4 sizes the array to slots 0 to 3.
    this(databindingComponent, root, ViewDataBinding.mapBindings(databindingComponent, root, 4, null, sViewsWithIds));
  }

  private AnimatedPanelBindingImpl(androidx.databinding.DataBindingComponent databindingComponent, View root, Object[] bindings) {
    // Passes 0 observed fields, so nothing is ever registered and onFieldChange has no index to
    // handle.
    super(databindingComponent, root, 0);
    // views with ids but without bindings
    LottieAnimationView animationView = (LottieAnimationView) bindings[2];
    AppCompatTextView firstTextView = (AppCompatTextView) bindings[1];
    AppCompatTextView secondTextView = (AppCompatTextView) bindings[3];

    // views
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    final Boolean value = this.visible;
    int valueInt0 = View.VISIBLE;
    boolean value1 = false;

    if ((dirtyFlags & 0x3L) != 0) {

      // read safeUnbox(value)
      value1 = ViewDataBinding.safeUnbox(value);
      if ((dirtyFlags & 0x3L) != 0) {
        if (value1) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }

  // read value1 ? View.VISIBLE : View.INVISIBLE
  valueInt0 = ((value1) ? (View.VISIBLE) : (View.INVISIBLE));
    }
    // E.g. flags 0x1 after setVisible(TRUE) give View.VISIBLE here.
    if ((dirtyFlags & 0x3L) != 0) {
      this.rootLayout.setVisibility(valueInt0);
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing, which replaces the all-ones start value; 0x2 alone still passes
      // the 0x3 mask.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void setVisible(Boolean value) {
    this.visible = value;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(49);
    requestRebind();
  }

  /**
   * No observed fields exist, so only setVisible and invalidateAll() ever mark this binding dirty.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
