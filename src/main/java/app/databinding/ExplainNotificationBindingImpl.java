/*
 * Binds one LiveData loading flag from a view model to two views: while loading is true the button
 * is hidden and the linear layout is shown, otherwise the reverse. The loading LiveData sets dirty
 * bit 0x1 through onFieldChange, setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings
 * recomputes both visibilities whenever any of the three is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.notification.ExplainNotificationViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import com.obvovan.mfc.ralvirex.BR;

public final class ExplainNotificationBindingImpl extends ExplainNotificationBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Five view ids are mapped into slots 3 to 7 of the eight-slot array; the constructor keeps
    // only the root in slot 0, the button in 1 and the layout in 2.
    sViewsWithIds.put(R.id.scroll, 3);
    sViewsWithIds.put(R.id.image_second, 4);
    sViewsWithIds.put(R.id.text_title, 5);
    sViewsWithIds.put(R.id.image_second_title, 6);
    sViewsWithIds.put(R.id.text_detail, 7);
  }
  /**
   * Every bit is set until the constructor's invalidateAll replaces it with 0x4.
   */
  public long mDirtyFlags = -1;
  public final LinearLayoutCompat linearLayout;

  public ExplainNotificationBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ExplainNotificationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root,
        (AppCompatButton) bindings[1]);
    this.button.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.linearLayout = (LinearLayoutCompat) bindings[2];
    this.linearLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData viewModelLoading, int fieldId) {
    // Only a notification with field id BR._all marks the loading bit; any other id returns false
    // and schedules nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(ExplainNotificationViewModel viewModel) {
    // Bit 0x2 lies inside the 0x7 mask, so a new view model forces a fresh read and
    // re-registration of its loading LiveData.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(50);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // viewModel
    ExplainNotificationViewModel viewModel = this.viewModel;
    // viewModel.loading
    LiveData<Boolean> viewModelLoading = null;
    // viewModel.loading.getValue()
    Boolean viewModelLoadingValue = null;
    // ViewDataBinding.safeUnbox(viewModel.loading.getValue()) ? View.GONE : View.VISIBLE
    int viewModelLoadingValueViewGONE = View.VISIBLE;
    // ViewDataBinding.safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
    int viewModelLoadingValueViewVISIBLE = View.VISIBLE;

    if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
            // Re-registers the observer for field id 0 on the current loading LiveData, or drops
            // it when there is none.
            updateLiveDataRegistration(0, viewModelLoading);


            if (viewModelLoading != null) {
                // read viewModel.loading.getValue()
                viewModelLoadingValue = viewModelLoading.getValue();
            }

            // A null view model, null LiveData or null value all unbox to false, giving button
            // VISIBLE and layout GONE.
            boolean viewModelLoadingUnboxed = ViewDataBinding.safeUnbox(viewModelLoadingValue);
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= viewModelLoadingUnboxed ? 80L : 40L;
            }


                // Example: loading true gives button GONE and layout VISIBLE; the two computed
                // values are always opposite.
                viewModelLoadingValueViewGONE = viewModelLoadingUnboxed ? View.GONE : View.VISIBLE;
                viewModelLoadingValueViewVISIBLE = viewModelLoadingUnboxed ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.button.setVisibility(viewModelLoadingValueViewGONE);
        this.linearLayout.setVisibility(viewModelLoadingValueViewVISIBLE);
    }

  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so only setViewModel sets the view model.
        return false;
    }
}
