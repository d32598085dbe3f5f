/*
 * Keeps the information screen's rows, auto-clean labels, switch and region summary in step with
 * an InformationViewModel, and writes the switch's state back into it. A binding pass in
 * executeBindings() registers each of eleven live data fields. After that, a change to any of them
 * arrives through onFieldChange(), which sets that field's dirty bit. setViewModel() and
 * invalidateAll() set bits that every mask includes. dirtyFlags is the shared state and is guarded
 * by synchronizing on this. requestRebind() leads to executeBindings(), which takes and clears the
 * flags, re-reads the affected live data and updates only the views whose mask matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.obvovan.mfc.ralvirex.model.data.RegionInfo;
import com.obvovan.mfc.ralvirex.model.scan.AutoCleanTrigger;
import com.obvovan.mfc.ralvirex.viewmodel.info.InformationViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.BR;

/**
 * Binds the information screen to an InformationViewModel. Dirty bit n (for n from 0 to 10) tracks
 * one live data field. Bit 11 marks a view-model change and bit 12 a full rebind. executeBindings() reapplies
 * only the views whose mask has a set bit.
 */
public final class InformationBindingImpl extends InformationBinding {
  /**
   * Maps view IDs to slots in the array that mapBindings() fills. The nine buttons listed take
   * slots 14 to 22, and every slot must stay below the 23 passed to mapBindings().
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // writes the switch state back to viewModel.autoDownloadDisabled
  public final InverseBindingListener autoCleanSwitchListener = new InverseBindingListener() {
    @Override
    public final void onChange() {
      // The switch state and viewModel are both read when the listener fires. A later
      // setViewModel therefore takes effect without reinstalling it. With no view model or a null
      // autoDownloadDisabled, the change is dropped.
      boolean checked = autoCleanSwitch.isChecked();
      InformationViewModel viewModel = InformationBindingImpl.this.viewModel;
      if (viewModel != null) {
        MutableLiveData<Boolean> autoDownloadDisabled = viewModel.isAutoDownloadDisabled();
        if (autoDownloadDisabled != null) {
          autoDownloadDisabled.setValue(checked);
        }
      }
    }
  };

  // bits 0-10: the view model's live data, bit 11: the view model, bit 12: full rebind
  public long dirtyFlags = -1L;

  // views
  public final AppCompatTextView autoCleanNoneLabel;

  public final AppCompatTextView autoCleanDateLabel;

  public final AppCompatTextView autoCleanSizeLabel;

  /**
   * Two-way: its checked state comes from isAutoDownloadDisabled() in executeBindings() and goes
   * back through autoCleanSwitchListener.
   */
  public final SwitchMaterial autoCleanSwitch;

  public final AppCompatTextView autoCleanSummary;

  public final LinearLayoutCompat mppLoadedRow;

  static {
    // Slots 14 to 22 are cast to the parent's view fields in the private constructor, so a slot
    // change here must be matched there.
    sViewsWithIds.put(R.id.buttonMoveStorage, 14);
    sViewsWithIds.put(R.id.buttonNotificationSetting, 15);
    sViewsWithIds.put(R.id.buttonMoveAppVersion, 16);
    sViewsWithIds.put(R.id.buttonMoveLicense, 17);
    sViewsWithIds.put(R.id.buttonMoveEULA, 18);
    sViewsWithIds.put(R.id.buttonMovePrivacyPolicy, 19);
    sViewsWithIds.put(R.id.buttonShowSupportedModels, 20);
    sViewsWithIds.put(R.id.buttonShowSupportSite, 21);
    sViewsWithIds.put(R.id.buttonShowMoreApp, 22);
  }

  public InformationBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings() walks the view tree once and fills a 23-slot array. Views listed in
    // sViewsWithIds land at their mapped index, and slot 0 is cast to the ScrollView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
  }

  private InformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parameter order of InformationBinding's constructor. A cast throws
    // ClassCastException if the layout puts a different view type in that slot.
    super(bindingComponent, root,
        (AppCompatTextView) bindings[16]
        , (AppCompatTextView) bindings[18]
        , (AppCompatTextView) bindings[17]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[19]
        , (LinearLayoutCompat) bindings[5]
        , (AppCompatTextView) bindings[7]
        , (LinearLayoutCompat) bindings[14]
        , (AppCompatTextView) bindings[15]
        , (LinearLayoutCompat) bindings[12]
        , (LinearLayoutCompat) bindings[13]
        , (LinearLayoutCompat) bindings[11]
        , (LinearLayoutCompat) bindings[10]
        , (AppCompatTextView) bindings[22]
        , (AppCompatTextView) bindings[21]
        , (AppCompatTextView) bindings[20]
        , (ScrollView) bindings[0]
        );
    // Each bound view's tag is cleared once the view has been picked out of the array.
    this.ipText.setTag(null);
    this.nameText.setTag(null);
    this.tonerRow.setTag(null);
    this.pageRow.setTag(null);
    this.statusRow.setTag(null);
    this.wifiRow.setTag(null);
    this.paperRow.setTag(null);
    this.autoCleanNoneLabel = (AppCompatTextView) bindings[1];
    this.autoCleanNoneLabel.setTag(null);
    this.autoCleanDateLabel = (AppCompatTextView) bindings[2];
    this.autoCleanDateLabel.setTag(null);
    this.autoCleanSizeLabel = (AppCompatTextView) bindings[3];
    this.autoCleanSizeLabel.setTag(null);
    this.autoCleanSwitch = (SwitchMaterial) bindings[4];
    this.autoCleanSwitch.setTag(null);
    this.autoCleanSummary = (AppCompatTextView) bindings[6];
    this.autoCleanSummary.setTag(null);
    this.mppLoadedRow = (LinearLayoutCompat) bindings[9];
    this.mppLoadedRow.setTag(null);
    this.scrollView.setTag(null);
    // setRootTag() stores this binding on the root view so the library can find the binding from
    // the view later.
    setRootTag(root);
    // Called last, once every view field is assigned, because the first executeBindings() writes
    // to all of them.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs. Bit 12 alone is enough because every mask tested in executeBindings()
        // contains it, so all views and the switch listener are rewritten.
        dirtyFlags = 4096L;
    }
    // requestRebind() schedules a pass rather than running one, so several invalidations before
    // the next frame lead to a single executeBindings().
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true until executeBindings() takes and clears the flags.
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId n must agree with the slot passed to updateLiveDataRegistration(n, ...) in executeBindings() and with dirty bit 1 <<
    // n. For example, 8 (regionInfo) sets 0x100.
    switch (localFieldId) {
      case 0 :
        return onChangeIsExistsName((MutableLiveData) object, fieldId);
      case 1 :
        return onChangeIsExistsModel((MutableLiveData) object, fieldId);
      case 2 :
        return onChangeAutoCleanTrigger((MutableLiveData) object, fieldId);
      case 3 :
        return onChangeIsExistsTonerInfo((MutableLiveData) object, fieldId);
      case 4 :
        return onChangeIsExistsStatus((MutableLiveData) object, fieldId);
      case 5 :
        return onChangeIsExistsPrintedPages((MutableLiveData) object, fieldId);
      case 6 :
        return onChangeIsExistsMarkingInfo((MutableLiveData) object, fieldId);
      case 7 :
        return onChangeAutoDownloadDisabled((MutableLiveData) object, fieldId);
      case 8 :
        return onChangeRegionInfo((MutableLiveData) object, fieldId);
      case 9 :
        return onChangeIsMppLoaded((MutableLiveData) object, fieldId);
      case 10 :
        return onChangeIsExistsInfo((MutableLiveData) object, fieldId);
    }
    // Unknown slot ids return false, and the library then requests no rebind for the change.
    return false;
  }
  /**
   * Each handler below acts only on BR._all, the id that live data observers report for a value
   * change, and ORs in one bit so bits still pending from other fields are kept. Returning true
   * makes the library request a rebind.
   */
  private boolean onChangeIsExistsName(MutableLiveData isExistsName, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIsExistsModel(MutableLiveData isExistsModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAutoCleanTrigger(MutableLiveData autoCleanTrigger, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIsExistsTonerInfo(MutableLiveData isExistsTonerInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIsExistsStatus(MutableLiveData isExistsStatus, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIsExistsPrintedPages(MutableLiveData isExistsPrintedPages, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIsExistsMarkingInfo(MutableLiveData isExistsMarkingInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAutoDownloadDisabled(MutableLiveData autoDownloadDisabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRegionInfo(MutableLiveData regionInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIsMppLoaded(MutableLiveData isMppLoaded, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIsExistsInfo(MutableLiveData isExistsInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  @Override
  public final void setViewModel(InformationViewModel viewModel) {
    // The field is assigned outside the lock. executeBindings() copies it once, so a single pass
    // works with a single view model.
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 11 is in every mask tested in executeBindings(). A new view model, including null, therefore
      // re-reads all eleven live data fields and passes each one to p.
      dirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(50);
    requestRebind();
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags are taken and cleared under the lock. A change that arrives while executeBindings() runs then sets
      // a bit for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // With a null view model, every getter below is skipped and each live data slot is registered
    // with null, which drops its old observer.
    InformationViewModel viewModel = this.viewModel;
    int nameRowVisibility;
    int autoCleanDateVisibility;
    int autoCleanSizeVisibility;
    int autoCleanNoneVisibility;
    int tonerInfoRowVisibility;
    int statusTextVisibility;
    int printedPagesRowVisibility;
    int markingInfoRowVisibility;
    boolean autoDownloadDisabled;
    String regionName;
    int mppLoadedRowVisibility;
    int modelRowVisibility;
    int infoTextVisibility;

    // 0x1fff covers bits 0 to 12. If none is set, the else branch assigns the locals.
    if ((dirtyFlags & 0x1fffL) != 0L) {
      // 0x1801 is bit 0, bit 11 and bit 12, so this field is re-read when its own live data
      // changed, the view model changed or all was invalidated. Each block below uses the same
      // pattern with its own low bit, for example 0x1820 for bit 5.
      long isExistsNameFlags = dirtyFlags & 0x1801L;
      if (isExistsNameFlags != 0L) {
        LiveData isExistsName = (viewModel != null) ? viewModel.getCardPrintAvailable() : null;
        // updateLiveDataRegistration() observes this LiveData in slot 0 and drops whatever slot 0
        // held before, so repeated passes never stack observers.
        updateLiveDataRegistration(0, isExistsName);
        // safeUnbox() turns a null Boolean into false. A missing view model, missing live data or
        // unset value therefore hides the row with GONE, and the result drives statusRow below.
        boolean nameExists = safeUnbox(isExistsName != null ? (Boolean) isExistsName.getValue() : null);
        if (isExistsNameFlags != 0L) {
          dirtyFlags |= nameExists ? 0x100000L : 0x80000L;
        }
        nameRowVisibility = nameExists ? View.VISIBLE : View.GONE;
      } else {
        nameRowVisibility = View.VISIBLE;
      }

      long isExistsModelFlags = dirtyFlags & 0x1802L;
      if (isExistsModelFlags != 0L) {
        // Slot 1 with bit 0x2; the result drives pageRow.
        LiveData isExistsModel = (viewModel != null) ? viewModel.getCdLabelAvailable() : null;
        updateLiveDataRegistration(1, isExistsModel);
        boolean modelExists = safeUnbox(isExistsModel != null ? (Boolean) isExistsModel.getValue() : null);
        if (isExistsModelFlags != 0L) {
          dirtyFlags |= modelExists ? 0x400000L : 0x200000L;
        }
        modelRowVisibility = modelExists ? View.VISIBLE : View.GONE;
      } else {
        modelRowVisibility = View.VISIBLE;
      }

      long autoCleanTriggerFlags = dirtyFlags & 0x1804L;
      if (autoCleanTriggerFlags != 0L) {
        LiveData autoCleanTrigger = (viewModel != null) ? viewModel.getAutoCleanTrigger() : null;
        updateLiveDataRegistration(2, autoCleanTrigger);
        // A null trigger, from no view model or no value, matches none of the three constants, so
        // all three labels become GONE. With SIZE, only autoCleanSizeLabel is VISIBLE.
        AutoCleanTrigger trigger = (autoCleanTrigger != null) ? (AutoCleanTrigger) autoCleanTrigger.getValue() : null;
        boolean isDate = trigger == AutoCleanTrigger.DATE;
        boolean isSize = trigger == AutoCleanTrigger.SIZE;
        boolean isNone = trigger == AutoCleanTrigger.NONE;
        if (autoCleanTriggerFlags != 0L) {
          dirtyFlags |= isDate ? 0x100000000L : 0x80000000L;
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
          dirtyFlags |= isSize ? 0x400000000L : 0x200000000L;
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
          dirtyFlags |= isNone ? 0x10000L : 0x8000L;
        }
        autoCleanDateVisibility = isDate ? View.VISIBLE : View.GONE;
        autoCleanSizeVisibility = isSize ? View.VISIBLE : View.GONE;
        autoCleanNoneVisibility = isNone ? View.VISIBLE : View.GONE;
      } else {
        autoCleanDateVisibility = View.VISIBLE;
        autoCleanNoneVisibility = View.VISIBLE;
        autoCleanSizeVisibility = View.VISIBLE;
      }

      long isExistsTonerInfoFlags = dirtyFlags & 0x1808L;
      if (isExistsTonerInfoFlags != 0L) {
        // Slot 3 with bit 0x8; the result drives paperRow.
        LiveData isExistsTonerInfo = (viewModel != null) ? viewModel.getPrinterAvailable() : null;
        updateLiveDataRegistration(3, isExistsTonerInfo);
        boolean tonerInfoExists = safeUnbox(isExistsTonerInfo != null ? (Boolean) isExistsTonerInfo.getValue() : null);
        if (isExistsTonerInfoFlags != 0L) {
          dirtyFlags |= tonerInfoExists ? 0x40000000L : 0x20000000L;
        }
        tonerInfoRowVisibility = tonerInfoExists ? View.VISIBLE : View.GONE;
      } else {
        tonerInfoRowVisibility = View.VISIBLE;
      }

      long isExistsStatusFlags = dirtyFlags & 0x1810L;
      if (isExistsStatusFlags != 0L) {
        // Slot 4 with bit 0x10; the result drives tonerRow.
        LiveData isExistsStatus = (viewModel != null) ? viewModel.getShowSupport() : null;
        updateLiveDataRegistration(4, isExistsStatus);
        boolean statusExists = safeUnbox(isExistsStatus != null ? (Boolean) isExistsStatus.getValue() : null);
        if (isExistsStatusFlags != 0L) {
          dirtyFlags |= statusExists ? 0x10000000L : 0x8000000L;
        }
        statusTextVisibility = statusExists ? View.VISIBLE : View.GONE;
      } else {
        statusTextVisibility = View.VISIBLE;
      }

      long isExistsPrintedPagesFlags = dirtyFlags & 0x1820L;
      if (isExistsPrintedPagesFlags != 0L) {
        // Slot 5 with bit 0x20; the result drives nameText.
        LiveData isExistsPrintedPages = (viewModel != null) ? viewModel.getHasSupportedRegion() : null;
        updateLiveDataRegistration(5, isExistsPrintedPages);
        boolean printedPagesExist = safeUnbox(isExistsPrintedPages != null ? (Boolean) isExistsPrintedPages.getValue() : null);
        if (isExistsPrintedPagesFlags != 0L) {
          dirtyFlags |= printedPagesExist ? 0x1000000L : 0x800000L;
        }
        printedPagesRowVisibility = printedPagesExist ? View.VISIBLE : View.GONE;
      } else {
        printedPagesRowVisibility = View.VISIBLE;
      }

      long isExistsMarkingInfoFlags = dirtyFlags & 0x1840L;
      if (isExistsMarkingInfoFlags != 0L) {
        // Slot 6 with bit 0x40; the result drives wifiRow.
        LiveData isExistsMarkingInfo = (viewModel != null) ? viewModel.getShowWelcome() : null;
        updateLiveDataRegistration(6, isExistsMarkingInfo);
        boolean markingInfoExists = safeUnbox(isExistsMarkingInfo != null ? (Boolean) isExistsMarkingInfo.getValue() : null);
        if (isExistsMarkingInfoFlags != 0L) {
          dirtyFlags |= markingInfoExists ? 0x4000000L : 0x2000000L;
        }
        markingInfoRowVisibility = markingInfoExists ? View.VISIBLE : View.GONE;
      } else {
        markingInfoRowVisibility = View.VISIBLE;
      }

      if ((dirtyFlags & 0x1880L) != 0L) {
        LiveData viewModelAutoDownloadDisabled = (viewModel != null) ? viewModel.isAutoDownloadDisabled() : null;
        updateLiveDataRegistration(7, viewModelAutoDownloadDisabled);
        // A null value reads as false, so the switch shows unchecked when the view model or the
        // value is missing.
        autoDownloadDisabled = safeUnbox(viewModelAutoDownloadDisabled != null ? (Boolean) viewModelAutoDownloadDisabled.getValue() : null);
      } else {
        autoDownloadDisabled = false;
      }

      if ((dirtyFlags & 0x1900L) != 0L) {
        LiveData viewModelRegionInfo = (viewModel != null) ? viewModel.getCurrentRegion() : null;
        updateLiveDataRegistration(8, viewModelRegionInfo);
        RegionInfo regionInfo = (viewModelRegionInfo != null) ? (RegionInfo) viewModelRegionInfo.getValue() : null;
        // regionName stays null when there is no view model, no live data or no region value, and
        // autoCleanSummary is then given null text.
        regionName = (regionInfo != null) ? regionInfo.getName() : null;
      } else {
        regionName = null;
      }

      long isMppLoadedFlags = dirtyFlags & 0x1a00L;
      if (isMppLoadedFlags != 0L) {
        // Slot 9 with bit 0x200; the result drives mppLoadedRow.
        LiveData isMppLoaded = (viewModel != null) ? viewModel.getShowLinks() : null;
        updateLiveDataRegistration(9, isMppLoaded);
        boolean mppLoaded = safeUnbox(isMppLoaded != null ? (Boolean) isMppLoaded.getValue() : null);
        mppLoadedRowVisibility = mppLoaded ? View.VISIBLE : View.GONE;
        if (isMppLoadedFlags != 0L) {
          dirtyFlags |= mppLoaded ? 0x4000L : 0x2000L;
        }
      } else {
        mppLoadedRowVisibility = View.VISIBLE;
      }

      long isExistsInfoFlags = dirtyFlags & 0x1c00L;
      if (isExistsInfoFlags != 0L) {
        // Slot 10 with bit 0x400; the result drives ipText.
        LiveData isExistsInfo = (viewModel != null) ? viewModel.getLoggingEnabled() : null;
        updateLiveDataRegistration(10, isExistsInfo);
        boolean infoExists = safeUnbox(isExistsInfo != null ? (Boolean) isExistsInfo.getValue() : null);
        if (isExistsInfoFlags != 0L) {
          dirtyFlags |= infoExists ? 0x40000L : 0x20000L;
        }
        infoTextVisibility = infoExists ? View.VISIBLE : View.GONE;
      } else {
        infoTextVisibility = View.VISIBLE;
      }
    } else {
      // These defaults only satisfy definite assignment. Every write below needs a bit inside
      // 0x1fff, so none of them reaches a view.
      regionName = null;
      modelRowVisibility = View.VISIBLE;
      infoTextVisibility = View.VISIBLE;
      nameRowVisibility = View.VISIBLE;
      mppLoadedRowVisibility = View.VISIBLE;
      autoCleanDateVisibility = View.VISIBLE;
      autoCleanNoneVisibility = View.VISIBLE;
      autoCleanSizeVisibility = View.VISIBLE;
      tonerInfoRowVisibility = View.VISIBLE;
      statusTextVisibility = View.VISIBLE;
      printedPagesRowVisibility = View.VISIBLE;
      markingInfoRowVisibility = View.VISIBLE;
      autoDownloadDisabled = false;
    }

    // Each view is written only when its mask matches. For example, a change in slot 5 sets just
    // 0x20, which matches only 0x1820, so nameText is the only view updated.
    if ((dirtyFlags & 0x1c00L) != 0L) {
      this.ipText.setVisibility(infoTextVisibility);
    }
    if ((dirtyFlags & 0x1820L) != 0L) {
      this.nameText.setVisibility(printedPagesRowVisibility);
    }
    if ((dirtyFlags & 0x1810L) != 0L) {
      this.tonerRow.setVisibility(statusTextVisibility);
    }
    if ((dirtyFlags & 0x1802L) != 0L) {
      this.pageRow.setVisibility(modelRowVisibility);
    }
    if ((dirtyFlags & 0x1801L) != 0L) {
      this.statusRow.setVisibility(nameRowVisibility);
    }
    if ((dirtyFlags & 0x1840L) != 0L) {
      this.wifiRow.setVisibility(markingInfoRowVisibility);
    }
    if ((dirtyFlags & 0x1808L) != 0L) {
      this.paperRow.setVisibility(tonerInfoRowVisibility);
    }
    // All three labels share one mask because they come from the same trigger value, and exactly
    // one at most is VISIBLE.
    if ((dirtyFlags & 0x1804L) != 0L) {
      this.autoCleanNoneLabel.setVisibility(autoCleanNoneVisibility);
      this.autoCleanDateLabel.setVisibility(autoCleanDateVisibility);
      this.autoCleanSizeLabel.setVisibility(autoCleanSizeVisibility);
    }
    if ((dirtyFlags & 0x1880L) != 0L) {
      // This causes no loop. CompoundButtonBindingAdapter.setChecked() changes the switch only
      // when the state differs, and any listener callback then writes back the value just read.
      CompoundButtonBindingAdapter.setChecked(this.autoCleanSwitch, autoDownloadDisabled);
    }
    // The listener is installed only on a full rebind (bit 12), which the constructor's
    // invalidateAll() ensures on the first pass. Passing null as the first listener leaves only
    // the inverse listener on the switch.
    if ((dirtyFlags & 0x1000L) != 0L) {
      CompoundButtonBindingAdapter.setListeners(this.autoCleanSwitch, null, autoCleanSwitchListener);
    }
    if ((dirtyFlags & 0x1900L) != 0L) {
      TextViewBindingAdapter.setText(this.autoCleanSummary, regionName);
    }
    if ((dirtyFlags & 0x1a00L) != 0L) {
      this.mppLoadedRow.setVisibility(mppLoadedRowVisibility);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, so no variable can be set by id, and the view model can only
        // arrive through setViewModel().
        return false;
    }
}
