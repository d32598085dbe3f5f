/*
 * Binds a remote scan setting form to four live values of its view model: the name error, an
 * applying flag, a can-apply flag and the setting name. The name's text field is bound both ways.
 * Dirty bits 1, 2, 4 and 8 mark those four values, 16 a new view model and 32 a full refresh.
 * executeBindings reads and clears the bits and re-registers each live value it reads in slots 0
 * to 3, so changes return through onFieldChange. It writes each view only when that view's own
 * bit, the model bit or the refresh bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.errors3.ErrorDialogInfo;

import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteScanSettingViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import bindingadapters.TextBindingAdapter;

public final class RemoteScanSettingBindingImpl extends RemoteScanSettingBinding {
   /**
    * Maps five view ids to slots 5 to 9: the four radio groups and the text view that are passed
    * to the parent constructor.
    */
   public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
   // Writes the edited text back into the view model's setting name.
   public final InverseBindingListener textCallback = new InverseBindingListener() {
      @Override
      public final void onChange() {
         RemoteScanSettingBindingImpl binding = RemoteScanSettingBindingImpl.this;
         // Reads the field's current text as a String; with a null model or a null settingName,
         // the text is not stored.
         String text = TextBindingAdapter.getTextString(binding.passwordEdit);
         RemoteScanSettingViewModel model = binding.viewModel;
         if (model != null) {
            androidx.lifecycle.LiveData settingName = model.settingName;
            if (settingName != null) {
               settingName.j(text);
            }
         }
      }
   };
   /**
    * Starts with every bit set until invalidateAll in the constructor leaves only bit 32.
    */
   public long dirtyFlags = -1L;
   public final TextInputEditText passwordEdit;

   static {
      VIEW_INDICES.put(2131231694, 5);
      VIEW_INDICES.put(2131231698, 6);
      VIEW_INDICES.put(2131231809, 7);
      VIEW_INDICES.put(2131231696, 8);
      VIEW_INDICES.put(2131231697, 9);
   }

   public RemoteScanSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Ten slots: 0 to 4 are the root, progress bar, name layout, text field and apply button,
      // and 5 to 9 are the id-mapped views.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_INDICES));
    }

    private RemoteScanSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
      // The parent receives the apply button, name layout, progress bar, four radio groups and
      // text view; the root and the text field are handled here.
      super(bindingComponent, root, (AppCompatButton) views[4], (TextInputLayout) views[2], (ProgressBar) views[1], (RadioGroup) views[5], (RadioGroup) views[8], (RadioGroup) views[9], (RadioGroup) views[6], (AppCompatTextView) views[7]);
      this.applyButton.setTag(null);
      this.settingNameLayout.setTag(null);
      ((ScrollView) views[0]).setTag(null);
      this.passwordEdit = (TextInputEditText) views[3];
      this.passwordEdit.setTag(null);
      this.progressBar.setTag(null);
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
      RemoteScanSettingViewModel model = this.viewModel;
      boolean canApply = false;
      String settingName = null;
      String errorMessage;
      boolean layoutEnabled;
      int progressVisibility;
      if ((0x3fL & flags) != 0L) {
         // 0x31 is bits 1, 16 and 32: the error data changed, the model changed, or a full refresh
         // was asked for.
         if ((flags & 0x31L) != 0L) {
            androidx.lifecycle.LiveData errorData;
            if (model != null) {
               errorData = model.settingNameError;
            } else {
               errorData = null;
            }
            // Slot 0 observes the error data; a null model registers null there.
            this.updateRegistration(0, errorData);
            ErrorDialogInfo errorInfo;
            if (errorData != null) {
               errorInfo = (ErrorDialogInfo) errorData.getValue();
            } else {
               errorInfo = null;
            }
            // With no error info the message is null, and writing null to the layout's error
            // clears it.
            if (errorInfo != null) {
               errorMessage = errorInfo.message;
            } else {
               errorMessage = null;
            }
         } else {
            errorMessage = null;
         }
         long applyingFlags = flags & 0x32L;
         if (applyingFlags != 0L) {
            androidx.lifecycle.LiveData applyingData;
            if (model != null) {
               applyingData = model.isApplying;
            } else {
               applyingData = null;
            }
            this.updateRegistration(1, applyingData);
            // A null model, null data or null value counts as not applying.
            boolean applying = ViewDataBinding.safeUnbox(applyingData != null ? (Boolean) applyingData.getValue() : null);
            if (applyingFlags != 0L) {
               flags |= applying ? 128L : 64L;
            }
            // While applying, the progress bar shows and the name layout is disabled: true gives
            // VISIBLE and disabled, false gives INVISIBLE and enabled.
            progressVisibility = applying ? View.VISIBLE : View.INVISIBLE;
            layoutEnabled = !applying;
         } else {
            layoutEnabled = false;
            progressVisibility = 0;
         }
         // 0x34 is bits 4, 16 and 32; a null can-apply value leaves the apply button disabled.
         if ((flags & 0x34L) != 0L) {
            androidx.lifecycle.LiveData canApplyData;
            if (model != null) {
               canApplyData = model.canApply;
            } else {
               canApplyData = null;
            }
            this.updateRegistration(2, canApplyData);
            canApply = ViewDataBinding.safeUnbox(canApplyData != null ? (Boolean) canApplyData.getValue() : null);
         }
         // 0x38 is bits 8, 16 and 32; the name is read as a String, and it stays null without a
         // model or a value.
         if ((flags & 0x38L) != 0L) {
            androidx.lifecycle.LiveData nameData;
            if (model != null) {
               nameData = model.settingName;
            } else {
               nameData = null;
            }
            this.updateRegistration(3, nameData);
            if (nameData != null) {
               settingName = (String) nameData.getValue();
            }
         }
      } else {
         progressVisibility = 0;
         layoutEnabled = false;
         settingName = null;
         errorMessage = null;
      }
      if ((0x34L & flags) != 0L) {
         this.applyButton.setEnabled(canApply);
      }
      if ((flags & 0x32L) != 0L) {
         this.settingNameLayout.setEnabled(layoutEnabled);
         this.progressBar.setVisibility(progressVisibility);
      }
      if ((flags & 0x31L) != 0L) {
         this.settingNameLayout.setError(errorMessage);
      }
      if ((flags & 0x38L) != 0L) {
         TextBindingAdapter.setText(this.passwordEdit, settingName);
      }
      // Only a full refresh (bit 32) installs the text watcher, so it is attached once per
      // invalidateAll and not on every rebind.
      if ((flags & 0x20L) != 0L) {
         TextBindingAdapter.setTextWatcher(this.passwordEdit, this.textCallback);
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
         // Bit 32 reaches every write group, because 0x31, 0x32, 0x34 and 0x38 all include it; it
         // also installs the text watcher.
         this.dirtyFlags = 32L;
      }
      this.requestRebind();
   }

   // Marks the binding dirty when one of the observed live data fields changes.
   @Override
   public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
      // Slots 0 and 2 hold MediatorLiveData (error and can-apply), and slots 1 and 3 hold
      // MutableLiveData (applying and name). Each slot sets its own bit 1, 2, 4 or 8 only for
      // field id 0; every other case returns false.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               if (localFieldId == 3) {
                  androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
                  if (fieldId == 0) {
                     synchronized (this) {
                        this.dirtyFlags |= 8L;
                        return true;
                     }
                  }
               }
            } else {
               androidx.lifecycle.MediatorLiveData liveData = (androidx.lifecycle.MediatorLiveData) observable;
               if (fieldId == 0) {
                  synchronized (this) {
                     this.dirtyFlags |= 4L;
                     return true;
                  }
               }
            }
         } else {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
            if (fieldId == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 2L;
                  return true;
               }
            }
         }
      } else {
         androidx.lifecycle.MediatorLiveData liveData = (androidx.lifecycle.MediatorLiveData) observable;
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 1L;
               return true;
            }
         }
      }
      return false;
   }

   @Override
   public final void setViewModel(RemoteScanSettingViewModel model) {
      this.viewModel = model;
      synchronized (this) {
         // Bit 16 makes every group reread from the new model and re-register all four slots,
         // passing null when the model is null.
         this.dirtyFlags |= 0x10L;
      }
      this.notifyPropertyChanged(50);
      this.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 50 is the id this binding uses for viewModel; any other id returns false.
        if (50 == variableId) {
            setViewModel((RemoteScanSettingViewModel) variable);
            return true;
        }
        return false;
    }
}
