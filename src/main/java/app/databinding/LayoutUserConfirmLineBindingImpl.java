/*
 * Binds one Boolean, visible, to the visibility of a constraint-layout root that also holds an
 * animation and two text views. setVisible or setVariable sets bit 1 and asks for a rebind, and
 * invalidateAll sets bit 2. executeBindings takes and clears the bits under the lock. It then
 * makes the root VISIBLE when the value is true and INVISIBLE when it is false or null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class LayoutUserConfirmLineBindingImpl extends LayoutUserConfirmLineBinding {
   /**
    * Maps three view ids to slots 1 to 3 of the array that mapBindings fills; slot 0 is the root
    * layout.
    */
   public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
   /**
    * Starts with every bit set; invalidateAll in the constructor then replaces it with the
    * full-refresh bit 2.
    */
   public long dirtyFlags = -1L;
   public final ConstraintLayout rootLayout;

   static {
      VIEW_INDICES.put(2131230837, 1);
      VIEW_INDICES.put(2131230807, 2);
      VIEW_INDICES.put(2131230849, 3);
   }

   public LayoutUserConfirmLineBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Four slots in all, so views holds the root plus the three id-mapped views, in the order
      // set by VIEW_INDICES.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_INDICES));
    }

    private LayoutUserConfirmLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
      super(bindingComponent, root, 0);
      LottieAnimationView animationView = (LottieAnimationView) views[2];
      AppCompatTextView titleView = (AppCompatTextView) views[1];
      AppCompatTextView messageView = (AppCompatTextView) views[3];
      this.rootLayout = (ConstraintLayout) views[0];
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      Boolean visible = this.visible;
      // Bit 1 means visible changed and bit 2 means a full refresh, so either one reapplies
      // visibility; with neither set, the root is not touched.
      long changed = flags & 3L;
      int visibility = View.VISIBLE;
      if (changed != 0L) {
         // safeUnbox turns a null Boolean into false, so an unset value hides the root rather than
         // throwing.
         boolean isVisible = ViewDataBinding.safeUnbox(visible);
         if (changed != 0L) {
            flags |= isVisible ? 8L : 4L;
         }
         if (!isVisible) {
            visibility = View.INVISIBLE;
         }
      }
      if ((flags & 3L) != 0L) {
         this.rootLayout.setVisibility(visibility);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
      return false;
   }

   @Override
   public final void setVisible(Boolean visible) {
      this.visible = visible;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(49);
      this.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 49 is the id this binding uses for visible. Any other id returns false, so the caller
        // knows the variable was not taken.
        if (49 == variableId) {
            setVisible((Boolean) variable);
            return true;
        }
        return false;
    }
}
