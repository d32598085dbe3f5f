/*
 * Binds one page tile of a print preview: a page counter, a preview image loaded from a file path,
 * and two floating buttons whose enabled state, alpha and visibility follow four Boolean LiveData
 * values from the callbacks object, while a fifth enables the image. setViewModel (bit 0x20),
 * setActivity (0x40), invalidateAll (0x200) and changes in LiveData slots 0 to 4 (bits 0x1 to
 * 0x10) mark dirty bits, and executeBindings recomputes and writes only the groups whose mask is
 * hit. Clicks go through three generated listeners whose ids are routed back to the callbacks
 * object.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter;
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewActivity;
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener;
import com.obvovan.mfc.ralvirex.BR;

public final class PrintPreviewItemBindingSw600dpLandImpl extends PrintPreviewItemBinding
implements OnClickListener.Listener
{
  /**
   * Id 2, routed to onPageSelected; attached to secondFab.
   */
  public final OnClickListener layoutListener;
  /**
   * Id 3, routed to onPageClick; attached to firstFab.
   */
  public final OnClickListener buttonListener;
  /**
   * Id 1, routed to onPageLongClick; attached to previewImage.
   */
  public final OnClickListener imageListener;
  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x200.
   */
  public long dirtyFlags = -1L;
  /**
   * @param bindingComponent The binding component.
   * @param view The view.
   */
  public PrintPreviewItemBindingSw600dpLandImpl(final DataBindingComponent bindingComponent, final View view) {
    // Five slots and no id map, so every bound view is found by its binding tag.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
  }
  private PrintPreviewItemBindingSw600dpLandImpl(final DataBindingComponent bindingComponent, final View view, final Object[] map) {
    // Slots 3 and 2 are the two buttons, 0 the root layout, 4 the title and 1 the image; the sixth
    // view argument is passed as null.
    super(bindingComponent, view, (FloatingActionButton)map[3], (FloatingActionButton)map[2], (ConstraintLayout)map[0], (AppCompatTextView)map[4], null, (AppCompatImageView)map[1]);
    this.firstFab.setTag(null);
    this.secondFab.setTag(null);
    this.contentLayout.setTag(null);
    this.titleView.setTag(null);
    this.previewImage.setTag(null);
    this.setRootTag(view);
    // The listeners exist before any binding pass, so the pass triggered by bit 0x200 can attach
    // them.
    this.layoutListener = new OnClickListener(this, 2);
    this.buttonListener = new OnClickListener(this, 3);
    this.imageListener = new OnClickListener(this, 1);
    this.invalidateAll();
  }
  @Override
  public final void _internalCallbackOnClick(final int come_from_id, final View view) {
    switch (come_from_id) {
      case 1: {
        final PrintImageInfo printPreviewViewModel = this.printPreviewViewModel;
        final PrintPreviewAdapter.PrintPreviewCallbacks printSettings = this.printSettings;
        if (printSettings != null) {
          printSettings.onPageLongClick(printPreviewViewModel);
          break;
        }
        break;
      }
      case 2: {
        final PrintImageInfo printPreviewViewModel2 = this.printPreviewViewModel;
        final PrintPreviewAdapter.PrintPreviewCallbacks printSettings2 = this.printSettings;
        if (printSettings2 != null) {
          printSettings2.onPageSelected(printPreviewViewModel2);
          break;
        }
        break;
      }
      case 3: {
        final PrintImageInfo printPreviewViewModel3 = this.printPreviewViewModel;
        final PrintPreviewAdapter.PrintPreviewCallbacks printSettings3 = this.printSettings;
        if (printSettings3 != null) {
          printSettings3.onPageClick(printPreviewViewModel3);
          break;
        }
        break;
      }
    }
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final PrintImageInfo printPreviewViewModel = this.printPreviewViewModel;
    final PrintPreviewAdapter.PrintPreviewCallbacks printSettings = this.printSettings;
    String path;
    String pageText;
    // 0x220 means setViewModel (0x20) or invalidateAll (0x200). Example: index 0 and total 3 give
    // "1/3"; a null view model gives "1/0" and a null path.
    if ((dirtyFlags & 0x220L) != 0x0L) {
      int total;
      int index;
      if (printPreviewViewModel != null) {
        total = printPreviewViewModel.getTotal();
        index = printPreviewViewModel.getIndex();
        path = printPreviewViewModel.getPath();
      }
      else {
        total = 0;
        index = 0;
        path = null;
      }
      pageText = String.valueOf(index + 1) + "/" + total;
    }
    else {
      path = null;
      pageText = null;
    }
    boolean firstFabEnabled;
    float firstFabAlpha;
    boolean previewEnabled;
    int secondFabVisibility;
    int firstFabVisibility;
    boolean secondFabEnabled;
    float secondFabAlpha;
    // 0x25F joins invalidateAll, setActivity and all five LiveData bits; each inner block narrows
    // to its own LiveData bit plus 0x240, so a new callbacks object re-fetches every LiveData.
    if ((dirtyFlags & 0x25FL) != 0x0L) {
      if ((dirtyFlags & 0x241L) != 0x0L) {
        LiveData<Boolean> pageStateA = null;
        if (printSettings != null) {
          pageStateA = printSettings.getPageStateA();
        }
        // Moves the observer in slot 0 to the LiveData just fetched, so its later changes reach
        // onFieldChange with id 0 and set bit 0x1.
        this.updateLiveDataRegistration(0, pageStateA);
        firstFabEnabled = ViewDataBinding.safeUnbox((pageStateA != null) ? ((Boolean)pageStateA.getValue()) : null);
        if ((dirtyFlags & 0x241L) != 0x0L) {
          if (firstFabEnabled) {
            dirtyFlags |= 0x8000L;
          }
          else {
            dirtyFlags |= 0x4000L;
          }
        }
        // A disabled button is drawn at 30% opacity: pageStateA false gives enabled false and
        // alpha 0.3.
        firstFabAlpha = (firstFabEnabled ? 1.0f : 0.3f);
      }
      else {
        firstFabEnabled = false;
        // These fallbacks are never written: the setters below use the same mask as this block, so
        // they only keep the variables assigned.
        firstFabAlpha = 0.0f;
      }
      if ((dirtyFlags & 0x242L) != 0x0L) {
        LiveData<Boolean> lifecycleOwner = null;
        if (printSettings != null) {
          lifecycleOwner = printSettings.getLifecycleOwner();
        }
        // Slot 1 observes the LiveData from getLifecycleOwner; its value enables the preview
        // image.
        this.updateLiveDataRegistration(1, lifecycleOwner);
        previewEnabled = ViewDataBinding.safeUnbox((lifecycleOwner != null) ? ((Boolean)lifecycleOwner.getValue()) : null);
      }
      else {
        previewEnabled = false;
      }
      if ((dirtyFlags & 0x244L) != 0x0L) {
        LiveData<Boolean> pageStateC = null;
        if (printSettings != null) {
          pageStateC = printSettings.getPageStateC();
        }
        this.updateLiveDataRegistration(2, pageStateC);
        final boolean secondFabShown = ViewDataBinding.safeUnbox((pageStateC != null) ? ((Boolean)pageStateC.getValue()) : null);
        if ((dirtyFlags & 0x244L) != 0x0L) {
          if (secondFabShown) {
            dirtyFlags |= 0x2000L;
          }
          else {
            dirtyFlags |= 0x1000L;
          }
        }
        // A false or missing value hides the second button with GONE, which removes its space.
        secondFabVisibility = (secondFabShown ? View.VISIBLE : View.GONE);
      }
      else {
        secondFabVisibility = View.VISIBLE;
      }
      if ((dirtyFlags & 0x248L) != 0x0L) {
        LiveData<Boolean> pageStateD = null;
        if (printSettings != null) {
          pageStateD = printSettings.getPageStateD();
        }
        this.updateLiveDataRegistration(3, pageStateD);
        final boolean firstFabShown = ViewDataBinding.safeUnbox((pageStateD != null) ? ((Boolean)pageStateD.getValue()) : null);
        if ((dirtyFlags & 0x248L) != 0x0L) {
          if (firstFabShown) {
            dirtyFlags |= 0x20000L;
          }
          else {
            dirtyFlags |= 0x10000L;
          }
        }
        // pageStateD drives the first button's visibility the same way.
        firstFabVisibility = (firstFabShown ? View.VISIBLE : View.GONE);
      }
      else {
        firstFabVisibility = View.VISIBLE;
      }
      if ((dirtyFlags & 0x250L) != 0x0L) {
        LiveData<Boolean> pageStateB = null;
        if (printSettings != null) {
          pageStateB = printSettings.getPageStateB();
        }
        this.updateLiveDataRegistration(4, pageStateB);
        secondFabEnabled = ViewDataBinding.safeUnbox((pageStateB != null) ? ((Boolean)pageStateB.getValue()) : null);
        if ((dirtyFlags & 0x250L) != 0x0L) {
          if (secondFabEnabled) {
            dirtyFlags |= 0x800L;
          }
          else {
            dirtyFlags |= 0x400L;
          }
        }
        secondFabAlpha = (secondFabEnabled ? 1.0f : 0.3f);
      }
      else {
        secondFabAlpha = 0.0f;
        secondFabEnabled = false;
      }
    }
    else {
      // None of the button or image setters below can run when 0x25F is clear, so these values are
      // never applied.
      firstFabAlpha = 0.0f;
      secondFabAlpha = 0.0f;
      firstFabVisibility = View.VISIBLE;
      secondFabEnabled = false;
      secondFabVisibility = View.VISIBLE;
      previewEnabled = false;
      firstFabEnabled = false;
    }
    if ((dirtyFlags & 0x241L) != 0x0L) {
      this.firstFab.setEnabled(firstFabEnabled);
      // setAlpha exists only from API 11, hence the build check.
      if (ViewDataBinding.getBuildSdkInt() >= android.os.Build.VERSION_CODES.HONEYCOMB) {
        this.firstFab.setAlpha(firstFabAlpha);
      }
    }
    // Listeners are attached only on a full invalidation, since they never change.
    if ((dirtyFlags & 0x200L) != 0x0L) {
      this.firstFab.setOnClickListener(this.buttonListener);
      this.secondFab.setOnClickListener(this.layoutListener);
      this.previewImage.setOnClickListener(this.imageListener);
    }
    if ((dirtyFlags & 0x248L) != 0x0L) {
      this.firstFab.setVisibility(firstFabVisibility);
    }
    if ((dirtyFlags & 0x250L) != 0x0L) {
      this.secondFab.setEnabled(secondFabEnabled);
      if (ViewDataBinding.getBuildSdkInt() >= android.os.Build.VERSION_CODES.HONEYCOMB) {
        this.secondFab.setAlpha(secondFabAlpha);
      }
    }
    if ((dirtyFlags & 0x244L) != 0x0L) {
      this.secondFab.setVisibility(secondFabVisibility);
    }
    // The title and the image file both depend on the page info alone.
    if ((dirtyFlags & 0x220L) != 0x0L) {
      TextViewBindingAdapter.setText(this.titleView, pageText);
      ImageViewBindingAdapter.setImageFromFile(this.previewImage, path);
    }
    if ((dirtyFlags & 0x242L) != 0x0L) {
      this.previewImage.setEnabled(previewEnabled);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Every mask in executeBindings includes 0x200, so this refreshes all views and attaches the
      // listeners.
      this.dirtyFlags = 512L;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Slots 0 to 4 map to bits 0x1 to 0x10 in registration order: pageStateA, the
    // getLifecycleOwner LiveData, pageStateC, pageStateD, pageStateB; only BR._all changes count.
    switch (localFieldId) {
      default: {
        return false;
      }
      case 4: {
        final LiveData<?> pageStateB = (LiveData<?>)object;
        if (fieldId != BR._all) {
          return false;
        }
        synchronized (this) {
          this.dirtyFlags |= 0x10L;
          return true;
        }
      }
      case 3: {
        final LiveData<?> pageStateD = (LiveData<?>)object;
        if (fieldId != BR._all) {
          return false;
        }
        synchronized (this) {
          this.dirtyFlags |= 0x8L;
          return true;
        }
      }
      case 2: {
        final LiveData<?> pageStateC = (LiveData<?>)object;
        if (fieldId != BR._all) {
          return false;
        }
        synchronized (this) {
          this.dirtyFlags |= 0x4L;
          return true;
        }
      }
      case 1: {
        final LiveData<?> lifecycleOwner = (LiveData<?>)object;
        if (fieldId != BR._all) {
          return false;
        }
        synchronized (this) {
          this.dirtyFlags |= 0x2L;
          return true;
        }
      }
      case 0: {
        final LiveData<?> pageStateA = (LiveData<?>)object;
        if (fieldId != BR._all) {
          return false;
        }
        synchronized (this) {
          this.dirtyFlags |= 0x1L;
          return true;
        }
      }
    }
  }
  @Override
  public final void setActivity(final PrintPreviewActivity printSettings) {
    this.printSettings = printSettings;
    synchronized (this) {
      // Bit 0x40 re-fetches all five LiveData values and re-registers their observers, because
      // each one comes from the callbacks object.
      this.dirtyFlags |= 0x40L;
    }
    this.notifyPropertyChanged(3);
    requestRebind();
  }
  @Override
  public final void setViewModel(final PrintImageInfo printPreviewViewModel) {
    this.printPreviewViewModel = printPreviewViewModel;
    synchronized (this) {
      // Bit 0x20 refreshes only the page text and the image.
      this.dirtyFlags |= 0x20L;
    }
    this.notifyPropertyChanged(22);
    requestRebind();
  }
  @Override
  public final void setPrinting(final Boolean flag) {
    // Stores the flag only; no dirty bit is set and no rebind is requested.
    this.isPrinting = flag;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
