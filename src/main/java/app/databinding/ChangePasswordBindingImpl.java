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
  
  public final LinearLayoutCompat mboundView5;
  
  public final TextInputEditText mboundView2;
  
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
        String str = TextViewBindingAdapter.getTextString(ChangePasswordBindingImpl.this.mboundView2);
        ChangePasswordViewModel changePasswordViewModel = ChangePasswordBindingImpl.this.mViewModel;
        if (changePasswordViewModel != null) {
          MutableLiveData<String> liveData = changePasswordViewModel.getPassword();
          if (liveData != null)
            liveData.setValue(str); 
        } 
      }
    };
  
  /**
   * Same as newPasswordListener, but for the confirm field and viewModel.getConfirmPassword().
   */
  public final InverseBindingListener confirmPasswordListener = new InverseBindingListener() {
      @Override
      public final void onChange() {
        String str = TextViewBindingAdapter.getTextString(ChangePasswordBindingImpl.this.mboundView4);
        ChangePasswordViewModel changePasswordViewModel = ChangePasswordBindingImpl.this.mViewModel;
        if (changePasswordViewModel != null) {
          MutableLiveData<String> liveData = changePasswordViewModel.getConfirmPassword();
          if (liveData != null)
            liveData.setValue(str); 
        } 
      }
    };
  
  public ChangePasswordBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
    // 20 is the size of the bound-view array. Indices 0 to 7 are the views read by index in the
    // next constructor, and 8 to 19 come from VIEW_INDEX_MAP.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 20, null, VIEW_INDEX_MAP));
  }
  
  private ChangePasswordBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // These array indices must agree with VIEW_INDEX_MAP. Indices 11 and 13 are mapped there by
    // id.
    super(paramDataBindingComponent, paramView, (MaterialButton)paramArrayOfObject[6], (AppCompatToggleButton)paramArrayOfObject[5], (TextInputLayout)paramArrayOfObject[11], (TextInputLayout)paramArrayOfObject[13], (AppCompatImageView)paramArrayOfObject[1], (AppCompatImageView)paramArrayOfObject[3]);
    this.submitButton.setTag(null);
    this.showPasswordToggle.setTag(null);
    ((ConstraintLayout)paramArrayOfObject[0]).setTag(null);
    this.mboundView2 = (TextInputEditText)paramArrayOfObject[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (TextInputEditText)paramArrayOfObject[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (LinearLayoutCompat)paramArrayOfObject[7];
    this.mboundView5.setTag(null);
    this.passwordIcon.setTag(null);
    this.confirmIcon.setTag(null);
    setRootTag(paramView);
    // Schedules a first full pass, so the views get defaults even before setViewModel is called.
    invalidateAll();
  }
  
  /**
   * Each onChange handler below reacts only to field id 0 and sets its slot's bit. Any other id
   * returns false, so no rebind follows. The lock is the same one executeBindings uses to read and
   * clear the flags.
   */
  private boolean onChangeViewModelCanSubmit(MediatorLiveData<Boolean> paramLiveData, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
      return true;
    } 
  }
  
  private boolean onChangeViewModelConfirmPassword(MutableLiveData<String> paramLiveData, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
      return true;
    } 
  }
  
  private boolean onChangeViewModelIsConfirmFilled(MediatorLiveData<Boolean> paramLiveData, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x100L;
      return true;
    } 
  }
  
  private boolean onChangeViewModelIsConfirmValidated(MediatorLiveData<Boolean> paramLiveData, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
      return true;
    } 
  }
  
  private boolean onChangeViewModelIsPasswordFilled(MediatorLiveData<Boolean> paramLiveData, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x40L;
      return true;
    } 
  }
  
  private boolean onChangeViewModelIsPasswordValidated(MediatorLiveData<Boolean> paramLiveData, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x20L;
      return true;
    } 
  }
  
  private boolean onChangeViewModelIsSending(MutableLiveData<Boolean> paramLiveData, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
      return true;
    } 
  }
  
  private boolean onChangeViewModelPassword(MutableLiveData<String> paramLiveData, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
      return true;
    } 
  }
  
  private boolean onChangeViewModelPasswordsValid(MutableLiveData<Boolean> paramLiveData, int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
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
        LiveData<Boolean> liveData7;
        if (changePasswordViewModel != null) {
          liveData7 = changePasswordViewModel.getCanSubmit();
        } else {
          liveData7 = null;
        } 
        // The slot numbers passed here must match the ids dispatched in onFieldChange.
        updateLiveDataRegistration(0, liveData7);
        canSubmit = ViewDataBinding.safeUnbox(liveData7 != null ? liveData7.getValue() : null);
      } else {
        canSubmit = false;
      } 
      long l2 = dirtyFlags & 0x602L;
      if (l2 != 0L) {
        LiveData<Boolean> liveData6;
        if (changePasswordViewModel != null) {
          liveData6 = changePasswordViewModel.isConfirmValidated();
        } else {
          liveData6 = null;
        } 
        updateLiveDataRegistration(1, liveData6);
        boolean bool6 = ViewDataBinding.safeUnbox(liveData6 != null ? liveData6.getValue() : null);
        if (l2 != 0L)
          if (bool6) {
            dirtyFlags |= 4096L;
          } else {
            dirtyFlags |= 2048L;
          }  
        if (bool6) {
          confirmIconDrawable = ContextExtensions.getDrawable(this.confirmIcon.getContext(), 2131165464);
        } else {
          confirmIconDrawable = ContextExtensions.getDrawable(this.confirmIcon.getContext(), 2131165588);
        } 
      } else {
        confirmIconDrawable = null;
      } 
      long l3 = dirtyFlags & 0x604L;
      if (l3 != 0L) {
        LiveData<Boolean> liveData4;
        if (changePasswordViewModel != null) {
          liveData4 = changePasswordViewModel.isSending();
        } else {
          liveData4 = null;
        } 
        updateLiveDataRegistration(2, liveData4);
        boolean bool6 = ViewDataBinding.safeUnbox(liveData4 != null ? liveData4.getValue() : null);
        if (l3 != 0L) {
          if (bool6) {
            dirtyFlags |= 65536L;
          } else {
            dirtyFlags |= 32768L;
          } 
        } 
        // While sending, the row is VISIBLE (0). Otherwise it is INVISIBLE (4), so it still takes
        // its space.
        if (bool6) {
          sendingVisibility = View.VISIBLE;
        } else {
          sendingVisibility = View.INVISIBLE;
        } 
      } else {
        sendingVisibility = View.VISIBLE;
      } 
      if ((dirtyFlags & 0x608L) != 0L) {
        LiveData<String> liveData3;
        if (changePasswordViewModel != null) {
          liveData3 = changePasswordViewModel.getConfirmPassword();
        } else {
          liveData3 = null;
        } 
        updateLiveDataRegistration(3, liveData3);
        if (liveData3 != null) {
          confirmPassword = liveData3.getValue();
        } else {
          confirmPassword = null;
        } 
      } else {
        confirmPassword = null;
      } 
      if ((dirtyFlags & 0x610L) != 0L) {
        LiveData<String> liveData5;
        if (changePasswordViewModel != null) {
          liveData5 = changePasswordViewModel.getPassword();
        } else {
          liveData5 = null;
        } 
        updateLiveDataRegistration(4, liveData5);
        if (liveData5 != null) {
          password = liveData5.getValue();
        } else {
          password = null;
        } 
      } else {
        password = null;
      } 
      long l4 = dirtyFlags & 0x620L;
      if (l4 != 0L) {
        LiveData<Boolean> liveData3;
        if (changePasswordViewModel != null) {
          liveData3 = changePasswordViewModel.isPasswordValidated();
        } else {
          liveData3 = null;
        } 
        updateLiveDataRegistration(5, liveData3);
        boolean bool6 = ViewDataBinding.safeUnbox(liveData3 != null ? liveData3.getValue() : null);
        if (l4 != 0L)
          if (bool6) {
            dirtyFlags |= 16384L;
          } else {
            dirtyFlags |= 8192L;
          }  
        if (bool6) {
          passwordIconDrawable = ContextExtensions.getDrawable(this.passwordIcon.getContext(), 2131165464);
        } else {
          passwordIconDrawable = ContextExtensions.getDrawable(this.passwordIcon.getContext(), 2131165588);
        } 
      } else {
        passwordIconDrawable = null;
      } 
      long l5 = dirtyFlags & 0x640L;
      if (l5 != 0L) {
        LiveData<Boolean> liveData2;
        if (changePasswordViewModel != null) {
          liveData2 = changePasswordViewModel.isPasswordFilled();
        } else {
          liveData2 = null;
        } 
        updateLiveDataRegistration(6, liveData2);
        boolean bool6 = ViewDataBinding.safeUnbox(liveData2 != null ? liveData2.getValue() : null);
        if (l5 != 0L)
          if (bool6) {
            dirtyFlags |= 262144L;
          } else {
            dirtyFlags |= 131072L;
          }  
        // When the password is filled, the icon is VISIBLE (0). When it is empty, the icon is GONE
        // (8).
        if (bool6) {
          passwordIconVisibility = View.VISIBLE;
        } else {
          passwordIconVisibility = View.GONE;
        } 
      } else {
        passwordIconVisibility = View.VISIBLE;
      } 
      if ((dirtyFlags & 0x680L) != 0L) {
        LiveData<Boolean> liveData3;
        if (changePasswordViewModel != null) {
          liveData3 = changePasswordViewModel.getPasswordsValid();
        } else {
          liveData3 = null;
        } 
        updateLiveDataRegistration(7, liveData3);
        passwordsValid = ViewDataBinding.safeUnbox(liveData3 != null ? liveData3.getValue() : null);
      } else {
        passwordsValid = false;
      } 
      long l6 = dirtyFlags & 0x700L;
      if (l6 != 0L) {
        LiveData<Boolean> liveData3;
        if (changePasswordViewModel != null) {
          liveData3 = changePasswordViewModel.isConfirmFilled();
        } else {
          liveData3 = null;
        } 
        updateLiveDataRegistration(8, liveData3);
        boolean bool6 = ViewDataBinding.safeUnbox(liveData3 != null ? liveData3.getValue() : null);
        if (l6 != 0L) {
          if (bool6) {
            dirtyFlags |= 1048576L;
          } else {
            dirtyFlags |= 524288L;
          } 
        } 
        // Same rule for the confirm icon, driven by isConfirmFilled.
        if (bool6) {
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
    if ((dirtyFlags & 0x601L) != 0L)
      this.submitButton.setEnabled(canSubmit); 
    if ((dirtyFlags & 0x680L) != 0L)
      CompoundButtonBindingAdapter.setChecked(this.showPasswordToggle, passwordsValid); 
    if ((dirtyFlags & 0x610L) != 0L)
      TextViewBindingAdapter.setText(this.mboundView2, password); 
    // Text watchers are attached only on a full rebind (0x400), not when the view model changes.
    // The listeners read mViewModel at call time.
    if ((dirtyFlags & 0x400L) != 0L) {
      TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, this.newPasswordListener);
      TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, this.confirmPasswordListener);
    } 
    if ((dirtyFlags & 0x608L) != 0L)
      TextViewBindingAdapter.setText(this.mboundView4, confirmPassword); 
    if ((dirtyFlags & 0x604L) != 0L)
      this.mboundView5.setVisibility(sendingVisibility); 
    if ((dirtyFlags & 0x620L) != 0L)
      this.passwordIcon.setImageDrawable(passwordIconDrawable);
    if ((dirtyFlags & 0x640L) != 0L)
      this.passwordIcon.setVisibility(passwordIconVisibility); 
    if ((dirtyFlags & 0x602L) != 0L)
      this.confirmIcon.setImageDrawable(confirmIconDrawable);
    if ((dirtyFlags & 0x700L) != 0L)
      this.confirmIcon.setVisibility(confirmIconVisibility);
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1024L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    switch (paramInt1) {
      default:
        return false;
      case 8:
        return onChangeViewModelIsConfirmFilled((MediatorLiveData<Boolean>)paramObject, paramInt2);
      case 7:
        return onChangeViewModelPasswordsValid((MutableLiveData<Boolean>)paramObject, paramInt2);
      case 6:
        return onChangeViewModelIsPasswordFilled((MediatorLiveData<Boolean>)paramObject, paramInt2);
      case 5:
        return onChangeViewModelIsPasswordValidated((MediatorLiveData<Boolean>)paramObject, paramInt2);
      case 4:
        return onChangeViewModelPassword((MutableLiveData<String>)paramObject, paramInt2);
      case 3:
        return onChangeViewModelConfirmPassword((MutableLiveData<String>)paramObject, paramInt2);
      case 2:
        return onChangeViewModelIsSending((MutableLiveData<Boolean>)paramObject, paramInt2);
      case 1:
        return onChangeViewModelIsConfirmValidated((MediatorLiveData<Boolean>)paramObject, paramInt2);
      case 0:
        break;
    } 
    return onChangeViewModelCanSubmit((MediatorLiveData<Boolean>)paramObject, paramInt2);
  }
  
  @Override
  public final void setViewModel(ChangePasswordViewModel paramChangePasswordViewModel) {
    this.mViewModel = paramChangePasswordViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x200L;
    } 
    notifyPropertyChanged(50);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
