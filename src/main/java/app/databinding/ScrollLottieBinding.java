/*
 * Binds one Boolean, visible, to the visibility of a scroll view root that holds an animation and
 * two text views, using the same setter and dirty-bit scheme as its parent type. setVisible sets
 * bit 1 and invalidateAll sets bit 2. executeBindings clears both under the lock, then shows the
 * scroll view when the value is true and makes it INVISIBLE when it is false or null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class ScrollLottieBinding extends LayoutUserConfirmLineBinding {
   /**
    * Three view ids go to slots 1 to 3; slot 0 is the scroll view root.
    */
   public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
   public long dirtyFlags = -1L;
   public final ScrollView scrollView;

   static {
      VIEW_INDICES.put(2131230839, 1);
      VIEW_INDICES.put(2131230807, 2);
      VIEW_INDICES.put(2131230851, 3);
   }

   public ScrollLottieBinding(DataBindingComponent bindingComponent, View root) {
      // Four slots in all, so views holds the root plus the three id-mapped views.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_INDICES));
    }

    private ScrollLottieBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      super(bindingComponent, root, 0);
      LottieAnimationView animationView = (LottieAnimationView) views[2];
      AppCompatTextView titleView = (AppCompatTextView) views[1];
      AppCompatTextView messageView = (AppCompatTextView) views[3];
      this.scrollView = (ScrollView) views[0];
      this.scrollView.setTag(null);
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
      long changed = flags & 3L;
      // 0 is View.VISIBLE, and it is kept unless the value unboxes to false.
      int visibility = 0;
      if (changed != 0L) {
         // A null visible unboxes to false, so it hides the scroll view.
         boolean isVisible = ViewDataBinding.safeUnbox(visible);
         if (changed != 0L) {
            flags |= isVisible ? 8L : 4L;
         }
         if (!isVisible) {
            visibility = View.INVISIBLE;
         }
      }
      // Either bit 1 or bit 2 reapplies visibility; with neither set, the view is not touched.
      if ((flags & 3L) != 0L) {
         this.scrollView.setVisibility(visibility);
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
        // Only id 49 is accepted; a non-Boolean argument fails the cast with a ClassCastException.
        if (49 == variableId) {
            setVisible((Boolean) variable);
            return true;
        }
        return false;
    }
}
