/*
 * Binds a layout with a container view and a navigation view, but observes nothing and binds no
 * values. It only tracks whether a rebind was requested, through a single dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.databinding.DataBindingComponent;

public final class BottomNavigationBinding extends NavigationBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Maps the container and navigation view ids to binding slots 1 and 2; the constructor here
    // receives those views already resolved.
    sViewsWithIds.put(R.id.flContainer, 1);
    sViewsWithIds.put(R.id.navigation, 2);
  }
  public long mDirtyFlags;

  public BottomNavigationBinding(DataBindingComponent bindingComponent, View root,
      ConstraintLayout container, BottomNavigationView navigation) {
    super(bindingComponent, root,
        container, navigation);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Only clears the flag, so hasPendingBindings turns false again; no view is touched.
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
