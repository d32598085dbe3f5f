/*
 * Keeps the views of a password-change form in step with a ChangePasswordViewModel. Nine LiveData
 * values are observed through numbered slots, and when one changes, onFieldChange routes its slot
 * to a handler that sets that slot's bit in mDirtyFlags under the object lock. executeBindings
 * later takes and clears the bits, re-reads only the values whose masks match, and writes each
 * result to its view under the same mask. Text typed into the two password fields travels the
 * other way, through the two InverseBindingListeners that the full pass attaches. setViewModel and
 * invalidateAll only mark bits and request a rebind, so the views change on a later pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obvovan.mfc.ralvirex.extension.ContextExtensions;
import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ChangePasswordViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the change-password layout to ChangePasswordViewModel. Each observed LiveData has one bit
 * in mDirtyFlags: canSubmit is 0x1 (slot 0) and isConfirmFilled is 0x100 (slot 8). A new view
 * model sets 0x200 and a full rebind sets 0x400.
 */
public final class ChangePasswordBindingImpl extends ChangePasswordBinding {
  // View id -> index in the array of bound views
  public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();
  
  static {
      // Each entry maps a layout view id to its slot in the bound-view array. Of these slots, only
      // 11 and 13 are kept, as the two TextInputLayouts passed to the superclass.
      VIEW_INDEX_MAP.put(2131231822, 8);
      VIEW_INDEX_MAP.put(2131231828, 9);
      VIEW_INDEX_MAP.put(2131231565, 10);
      VIEW_INDEX_MAP.put(2131231160, 11);
      VIEW_INDEX_MAP.put(2131231687, 12);
      VIEW_INDEX_MAP.put(2131231161, 13);
      VIEW_INDEX_MAP.put(2131231919, 14);
      VIEW_INDEX_MAP.put(2131231920, 15);
      VIEW_INDEX_MAP.put(2131231921, 16);
      VIEW_INDEX_MAP.put(2131231562, 17);
      VIEW_INDEX_MAP.put(2131231832, 18);
      VIEW_INDEX_MAP.put(2131230943, 19);
  }
  
  /**
   * The row from slot 7, which executeBindings makes VISIBLE or INVISIBLE from isSending.
   */
  public final LinearLayoutCompat mboundView5;
  
  /**
   * The new-password field from slot 2. Its text is set from getPassword(), and its edits return
   * through newPasswordListener.
   */
  public final TextInputEditText mboundView2;
  
  /**
   * The confirm field from slot 4, paired the same way with getConfirmPassword() and
   * confirmPasswordListener.
   */
  public final TextInputEditText mboundView4;
  
  /**
   * Starts with every bit set. The invalidateAll call in the constructor replaces this with 0x400
   * before any binding runs.
   */
  public long mDirtyFlags = -1L;
  
  /**
   * Two-way binding for the new-password field: each edit is copied into viewModel.getPassword(). With
   * no view model, or a null LiveData, the edit is dropped.
   */
  public final InverseBindingListener newPasswordListener = new InverseBindingListener() {
      @Override
      public final void onChange() {
        // Called once per text change by the text watcher that executeBindings attaches on the
        // 0x400 pass. The text is read as a String from the view at that moment.
        String text = TextViewBindingAdapter.getTextString(ChangePasswordBindingImpl.this.mboundView2);
        // mViewModel is read on every call, so after setViewModel the same listener writes to the
        // new model without being attached again.
        ChangePasswordViewModel changePasswordViewModel = ChangePasswordBindingImpl.this.mViewModel;
        if (changePasswordViewModel != null) {
          MutableLiveData<String> liveData = changePasswordViewModel.getPassword();
          // setValue must run on the main thread. The change comes back as bit 0x10, and the next
          // pass calls setText with equal contents, which TextViewBindingAdapter.setText does not
          // apply, so the round trip stops there.
          if (liveData != null)
            liveData.setValue(text); 
        } 
      }
    };
  
  /**
   * Same as newPasswordListener, but for the confirm field and viewModel.getConfirmPassword().
   */
  public final InverseBindingListener confirmPasswordListener = new InverseBindingListener() {
      @Override
      public final void onChange() {
        String text = TextViewBindingAdapter.getTextString(ChangePasswordBindingImpl.this.mboundView4);
        // Read at call time, as in newPasswordListener.
        ChangePasswordViewModel changePasswordViewModel = ChangePasswordBindingImpl.this.mViewModel;
        if (changePasswordViewModel != null) {
          MutableLiveData<String> liveData = changePasswordViewModel.getConfirmPassword();
          // The resulting change sets bit 0x8, and the next pass writes the same text back to the
          // confirm field, where setText skips equal contents.
          if (liveData != null)
            liveData.setValue(text); 
        } 
      }
    };
  
  /**
   * Builds the binding over an already inflated root. The views are collected into one array and
   * passed to the private constructor.
   */
  public ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 20 is the size of the bound-view array. Indices 0 to 7 are the views read by index in the
    // next constructor, and 8 to 19 come from VIEW_INDEX_MAP.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, VIEW_INDEX_MAP));
  }
  
  private ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // These array indices must agree with VIEW_INDEX_MAP. Indices 11 and 13 are mapped there by
    // id.
    super(bindingComponent, root, (MaterialButton)bindings[6], (AppCompatToggleButton)bindings[5], (TextInputLayout)bindings[11], (TextInputLayout)bindings[13], (AppCompatImageView)bindings[1], (AppCompatImageView)bindings[3]);
    // Clearing the tags removes the markers that mapBindings used to find these views.
    this.submitButton.setTag(null);
    this.showPasswordToggle.setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    // If a slot holds a different view type, these casts fail with ClassCastException when the
    // binding is created.
    this.mboundView2 = (TextInputEditText)bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (TextInputEditText)bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (LinearLayoutCompat)bindings[7];
    this.mboundView5.setTag(null);
    this.passwordIcon.setTag(null);
    this.confirmIcon.setTag(null);
    // Stores this binding on the root view so that it can be looked up again from that view.
    setRootTag(root);
    // Schedules a first full pass, so the views get defaults even before setViewModel is called.
    invalidateAll();
  }
  
  /**
   * Each onChange handler below reacts only to field id 0 and sets its slot's bit. Any other id
   * returns false, so no rebind follows. The lock is the same one executeBindings uses to read and
   * clear the flags.
   */
  private boolean onChangeViewModelCanSubmit(MediatorLiveData<Boolean> liveData, int fieldId) {
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      // Slot 0's bit. Mask 0x601 picks it up, and only the submit button's enabled state is
      // rewritten.
      this.mDirtyFlags |= 0x1L;
      return true;
    } 
  }
  
  private boolean onChangeViewModelConfirmPassword(MutableLiveData<String> liveData, int fieldId) {
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      // Slot 3's bit, tested by mask 0x608, which rewrites only the confirm field's text.
      this.mDirtyFlags |= 0x8L;
      return true;
    } 
  }
  
  private boolean onChangeViewModelIsConfirmFilled(MediatorLiveData<Boolean> liveData, int fieldId) {
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      // Slot 8's bit. Mask 0x700 uses it to show or remove the confirm icon.
      this.mDirtyFlags |= 0x100L;
      return true;
    } 
  }
  
  private boolean onChangeViewModelIsConfirmValidated(MediatorLiveData<Boolean> liveData, int fieldId) {
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      // Slot 1's bit. Mask 0x602 uses it to choose the confirm icon's drawable.
      this.mDirtyFlags |= 0x2L;
      return true;
    } 
  }
  
  private boolean onChangeViewModelIsPasswordFilled(MediatorLiveData<Boolean> liveData, int fieldId) {
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      // Slot 6's bit. Mask 0x640 uses it to set the password icon's visibility.
      this.mDirtyFlags |= 0x40L;
      return true;
    } 
  }
  
  private boolean onChangeViewModelIsPasswordValidated(MediatorLiveData<Boolean> liveData, int fieldId) {
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      // Slot 5's bit. Mask 0x620 uses it to swap the password icon's drawable.
      this.mDirtyFlags |= 0x20L;
      return true;
    } 
  }
  
  private boolean onChangeViewModelIsSending(MutableLiveData<Boolean> liveData, int fieldId) {
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      // Slot 2's bit. Mask 0x604 uses it to show or hide the row from slot 7.
      this.mDirtyFlags |= 0x4L;
      return true;
    } 
  }
  
  private boolean onChangeViewModelPassword(MutableLiveData<String> liveData, int fieldId) {
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      // Slot 4's bit. Mask 0x610 uses it to write the new-password field's text.
      this.mDirtyFlags |= 0x10L;
      return true;
    } 
  }
  
  private boolean onChangeViewModelPasswordsValid(MutableLiveData<Boolean> liveData, int fieldId) {
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      // Slot 7's bit. Mask 0x680 uses it to set the show-password toggle's checked state.
      this.mDirtyFlags |= 0x80L;
      return true;
    } 
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Read and clear the flags under the lock. A change arriving during this pass then marks a
    // fresh pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    // Read once, after the flags are taken. A setViewModel that lands during the pass sets 0x200
    // again and gets a pass of its own.
    ChangePasswordViewModel changePasswordViewModel = this.mViewModel;
    boolean canSubmit;
    Drawable confirmIconDrawable;
    int sendingVisibility;
    String confirmPassword;
    String password;
    Drawable passwordIconDrawable;
    int passwordIconVisibility;
    boolean passwordsValid;
    int confirmIconVisibility;
    // 0x7ff covers every bit. When none is set, every setter below is skipped.
    if ((0x7ffL & dirtyFlags) != 0L) {
      // Each section tests its own bit together with 0x600, so a new view model or a full rebind
      // recomputes everything. For example, 0x601 is canSubmit (0x1) | 0x200 | 0x400.
      if ((dirtyFlags & 0x601L) != 0L) {
        // For example, after setViewModel alone dirtyFlags is 0x200, which every section mask from
        // 0x601 to 0x700 contains, so all nine LiveData are re-read and registered against the new
        // model.
        LiveData<Boolean> canSubmitLiveData;
        if (changePasswordViewModel != null) {
          canSubmitLiveData = changePasswordViewModel.getCanSubmit();
        } else {
          // With no view model the slot is given null, and updateLiveDataRegistration then stops
          // observing whatever LiveData slot 0 held before.
          canSubmitLiveData = null;
        } 
        // The slot numbers passed here must match the ids dispatched in onFieldChange.
        updateLiveDataRegistration(0, canSubmitLiveData);
        // safeUnbox turns a null Boolean into false, so a LiveData with no value yet leaves the
        // button disabled.
        canSubmit = ViewDataBinding.safeUnbox(canSubmitLiveData != null ? canSubmitLiveData.getValue() : null);
      } else {
        // This is only a placeholder. setEnabled below is guarded by the same 0x601 mask, so it
        // never sees this value.
        canSubmit = false;
      } 
      long l2 = dirtyFlags & 0x602L;
      if (l2 != 0L) {
        LiveData<Boolean> isConfirmValidatedLiveData;
        if (changePasswordViewModel != null) {
          isConfirmValidatedLiveData = changePasswordViewModel.isConfirmValidated();
        } else {
          isConfirmValidatedLiveData = null;
        } 
        updateLiveDataRegistration(1, isConfirmValidatedLiveData);
        boolean isConfirmValidated = ViewDataBinding.safeUnbox(isConfirmValidatedLiveData != null ? isConfirmValidatedLiveData.getValue() : null);
        if (l2 != 0L)
          if (isConfirmValidated) {
            dirtyFlags |= 4096L;
          } else {
            dirtyFlags |= 2048L;
          }  
        if (isConfirmValidated) {
          // A true isConfirmValidated picks the first drawable. False, a null value or no view
          // model picks the second.
          confirmIconDrawable = ContextExtensions.getDrawable(this.confirmIcon.getContext(), 2131165464);
        } else {
          confirmIconDrawable = ContextExtensions.getDrawable(this.confirmIcon.getContext(), 2131165588);
        } 
      } else {
        confirmIconDrawable = null;
      } 
      long l3 = dirtyFlags & 0x604L;
      if (l3 != 0L) {
        LiveData<Boolean> isSendingLiveData;
        if (changePasswordViewModel != null) {
          isSendingLiveData = changePasswordViewModel.isSending();
        } else {
          isSendingLiveData = null;
        } 
        updateLiveDataRegistration(2, isSendingLiveData);
        boolean isSending = ViewDataBinding.safeUnbox(isSendingLiveData != null ? isSendingLiveData.getValue() : null);
        if (l3 != 0L) {
          if (isSending) {
            dirtyFlags |= 65536L;
          } else {
            dirtyFlags |= 32768L;
          } 
        } 
        // While sending, the row is VISIBLE (0). Otherwise it is INVISIBLE (4), so it still takes
        // its space.
        if (isSending) {
          sendingVisibility = View.VISIBLE;
        } else {
          sendingVisibility = View.INVISIBLE;
        } 
      } else {
        // Placeholder for when 0x604 is clear; in that case the setVisibility call for this row is
        // skipped.
        sendingVisibility = View.VISIBLE;
      } 
      if ((dirtyFlags & 0x608L) != 0L) {
        LiveData<String> confirmPasswordLiveData;
        if (changePasswordViewModel != null) {
          confirmPasswordLiveData = changePasswordViewModel.getConfirmPassword();
        } else {
          confirmPasswordLiveData = null;
        } 
        updateLiveDataRegistration(3, confirmPasswordLiveData);
        if (confirmPasswordLiveData != null) {
          // The value may be null, and setText then receives null for the confirm field.
          confirmPassword = confirmPasswordLiveData.getValue();
        } else {
          confirmPassword = null;
        } 
      } else {
        confirmPassword = null;
      } 
      if ((dirtyFlags & 0x610L) != 0L) {
        LiveData<String> passwordLiveData;
        if (changePasswordViewModel != null) {
          passwordLiveData = changePasswordViewModel.getPassword();
        } else {
          passwordLiveData = null;
        } 
        // Keeping slot 4 registered is what turns a write from newPasswordListener into bit 0x10
        // on the next pass.
        updateLiveDataRegistration(4, passwordLiveData);
        if (passwordLiveData != null) {
          password = passwordLiveData.getValue();
        } else {
          password = null;
        } 
      } else {
        password = null;
      } 
      long l4 = dirtyFlags & 0x620L;
      if (l4 != 0L) {
        LiveData<Boolean> isPasswordValidatedLiveData;
        if (changePasswordViewModel != null) {
          isPasswordValidatedLiveData = changePasswordViewModel.isPasswordValidated();
        } else {
          isPasswordValidatedLiveData = null;
        } 
        updateLiveDataRegistration(5, isPasswordValidatedLiveData);
        boolean isPasswordValidated = ViewDataBinding.safeUnbox(isPasswordValidatedLiveData != null ? isPasswordValidatedLiveData.getValue() : null);
        if (l4 != 0L)
          if (isPasswordValidated) {
            dirtyFlags |= 16384L;
          } else {
            dirtyFlags |= 8192L;
          }  
        if (isPasswordValidated) {
          // The same two drawables as the confirm icon, chosen here by isPasswordValidated.
          passwordIconDrawable = ContextExtensions.getDrawable(this.passwordIcon.getContext(), 2131165464);
        } else {
          passwordIconDrawable = ContextExtensions.getDrawable(this.passwordIcon.getContext(), 2131165588);
        } 
      } else {
        passwordIconDrawable = null;
      } 
      long l5 = dirtyFlags & 0x640L;
      if (l5 != 0L) {
        LiveData<Boolean> isPasswordFilledLiveData;
        if (changePasswordViewModel != null) {
          isPasswordFilledLiveData = changePasswordViewModel.isPasswordFilled();
        } else {
          isPasswordFilledLiveData = null;
        } 
        updateLiveDataRegistration(6, isPasswordFilledLiveData);
        boolean isPasswordFilled = ViewDataBinding.safeUnbox(isPasswordFilledLiveData != null ? isPasswordFilledLiveData.getValue() : null);
        if (l5 != 0L)
          if (isPasswordFilled) {
            dirtyFlags |= 262144L;
          } else {
            dirtyFlags |= 131072L;
          }  
        // When the password is filled, the icon is VISIBLE (0). When it is empty, the icon is GONE
        // (8).
        if (isPasswordFilled) {
          passwordIconVisibility = View.VISIBLE;
        } else {
          passwordIconVisibility = View.GONE;
        } 
      } else {
        // Placeholder for when 0x640 is clear; it is not written to the icon in that case.
        passwordIconVisibility = View.VISIBLE;
      } 
      if ((dirtyFlags & 0x680L) != 0L) {
        LiveData<Boolean> passwordsValidLiveData;
        if (changePasswordViewModel != null) {
          passwordsValidLiveData = changePasswordViewModel.getPasswordsValid();
        } else {
          passwordsValidLiveData = null;
        } 
        updateLiveDataRegistration(7, passwordsValidLiveData);
        // This value drives the toggle's checked state, not the submit button, which follows
        // canSubmit.
        passwordsValid = ViewDataBinding.safeUnbox(passwordsValidLiveData != null ? passwordsValidLiveData.getValue() : null);
      } else {
        passwordsValid = false;
      } 
      long l6 = dirtyFlags & 0x700L;
      if (l6 != 0L) {
        LiveData<Boolean> isConfirmFilledLiveData;
        if (changePasswordViewModel != null) {
          isConfirmFilledLiveData = changePasswordViewModel.isConfirmFilled();
        } else {
          isConfirmFilledLiveData = null;
        } 
        updateLiveDataRegistration(8, isConfirmFilledLiveData);
        // As in the other sections, a missing LiveData or a missing value counts as false, which
        // hides the confirm icon.
        boolean isConfirmFilled = ViewDataBinding.safeUnbox(isConfirmFilledLiveData != null ? isConfirmFilledLiveData.getValue() : null);
        if (l6 != 0L) {
          if (isConfirmFilled) {
            dirtyFlags |= 1048576L;
          } else {
            dirtyFlags |= 524288L;
          } 
        } 
        // Same rule for the confirm icon, driven by isConfirmFilled.
        if (isConfirmFilled) {
          confirmIconVisibility = View.VISIBLE;
        } else {
          confirmIconVisibility = View.GONE;
        } 
      } else {
        confirmIconVisibility = View.VISIBLE;
      } 
    } else {
      // Defaults for a pass with no bits set; none of them reach a view.
      passwordIconDrawable = null;
      canSubmit = false;
      passwordIconVisibility = View.VISIBLE;
      confirmIconDrawable = null;
      sendingVisibility = View.VISIBLE;
      password = null;
      confirmPassword = null;
      confirmIconVisibility = View.VISIBLE;
      passwordsValid = false;
    } 
    // Each write below is guarded by the mask that produced its value, so placeholders are never
    // written. For example, a password edit alone leaves dirtyFlags at 0x10, and only the setText
    // on the new-password field runs.
    if ((dirtyFlags & 0x601L) != 0L)
      this.submitButton.setEnabled(canSubmit); 
    // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state differs, so an
    // unchanged value fires no checked-change event.
    if ((dirtyFlags & 0x680L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.showPasswordToggle, passwordsValid); 
    if ((dirtyFlags & 0x610L) != 0L)
      TextViewBindingAdapter.setText(this.mboundView2, password); 
    // Text watchers are attached only on a full rebind (0x400), not when the view model changes.
    // The listeners read mViewModel at call time.
    if ((dirtyFlags & 0x400L) != 0L) {
      // The three null arguments mean there are no before, during or after callbacks; only the
      // inverse listener is told about changes.
      TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, this.newPasswordListener);
      TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, this.confirmPasswordListener);
    } 
    if ((dirtyFlags & 0x608L) != 0L)
      TextViewBindingAdapter.setText(this.mboundView4, confirmPassword); 
    if ((dirtyFlags & 0x604L) != 0L)
      this.mboundView5.setVisibility(sendingVisibility); 
    if ((dirtyFlags & 0x620L) != 0L)
      this.passwordIcon.setImageDrawable(passwordIconDrawable);
    // The password icon gets two writes from two masks: the drawable under 0x620 and the
    // visibility under 0x640.
    if ((dirtyFlags & 0x640L) != 0L)
      this.passwordIcon.setVisibility(passwordIconVisibility); 
    if ((dirtyFlags & 0x602L) != 0L)
      this.confirmIcon.setImageDrawable(confirmIconDrawable);
    if ((dirtyFlags & 0x700L) != 0L)
      this.confirmIcon.setVisibility(confirmIconVisibility);
  }
  
  @Override
  public final boolean hasPendingBindings() {
    // Stays true from construction until the first pass clears the 0x400 set by invalidateAll. It
    // is true again whenever a handler or setViewModel sets a bit.
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // The bits are assigned, not OR-ed. This is safe because 0x400 is in every section and view
      // mask of executeBindings, so any bits it replaces are still covered.
      this.mDirtyFlags = 1024L;
    } 
    // Asks for executeBindings to run later rather than running it here.
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration, so each case must stay in step
    // with the slot numbers in executeBindings. Ids outside 0 to 8 return false.
    switch (localFieldId) {
      default:
        return false;
      case 8:
        return onChangeViewModelIsConfirmFilled((MediatorLiveData<Boolean>)object, fieldId);
      case 7:
        return onChangeViewModelPasswordsValid((MutableLiveData<Boolean>)object, fieldId);
      case 6:
        return onChangeViewModelIsPasswordFilled((MediatorLiveData<Boolean>)object, fieldId);
      case 5:
        return onChangeViewModelIsPasswordValidated((MediatorLiveData<Boolean>)object, fieldId);
      case 4:
        return onChangeViewModelPassword((MutableLiveData<String>)object, fieldId);
      case 3:
        return onChangeViewModelConfirmPassword((MutableLiveData<String>)object, fieldId);
      case 2:
        return onChangeViewModelIsSending((MutableLiveData<Boolean>)object, fieldId);
      case 1:
        return onChangeViewModelIsConfirmValidated((MediatorLiveData<Boolean>)object, fieldId);
      // Slot 0 leaves the switch and is handled by the return after it.
      case 0:
        break;
    } 
    return onChangeViewModelCanSubmit((MediatorLiveData<Boolean>)object, fieldId);
  }
  
  @Override
  public final void setViewModel(ChangePasswordViewModel viewModel) {
    // The field is written before the bit is set under the lock, so a pass that takes bit 0x200
    // reads the new model.
    this.mViewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x200L;
    } 
    // Tells this binding's property-change callbacks that variable id 50 changed.
    notifyPropertyChanged(50);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
