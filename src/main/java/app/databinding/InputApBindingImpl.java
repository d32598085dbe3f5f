/*
 * Binds an access point input screen to its view model. The name field shows and edits ssid, the
 * next button follows canApply, and two text views show labels for the encryption type and the
 * authentication method. Each of the four LiveData sources has a local field slot (0 to 3) and a
 * dirty bit; the view model owns 0x10 and full invalidation owns 0x20. onFieldChange and
 * setViewModel only set bits. executeBindings reads and re-registers just the sources whose masks
 * hit, then updates the matching views. Edits in the name field flow back into ssid through
 * textListener.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;

import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod;
import com.galbeza.bloomsdk.wlansetup.EncryptionType;
import com.obvovan.mfc.ralvirex.view.setup.InputApActivity;
import com.obvovan.mfc.ralvirex.viewmodel.setup.InputApViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.BR;

public final class InputApBindingImpl extends InputApBinding {
	/**
	 * Maps ids to slots 5 to 9 of the ten-element bindings array; slots 0 to 4 are the tagged
	 * views the constructor takes out and untags.
	 */
	public static final SparseIntArray VIEW_INDEX_MAP;

	static {
		VIEW_INDEX_MAP = new SparseIntArray();
		VIEW_INDEX_MAP.put(R.id.inputLayout, 5);
		VIEW_INDEX_MAP.put(R.id.view2, 6);
		VIEW_INDEX_MAP.put(R.id.appCompatTextView6, 7);
		VIEW_INDEX_MAP.put(R.id.buttonAuth, 8);
		VIEW_INDEX_MAP.put(R.id.buttonEnc, 9);
	}

	public final TextInputEditText apNameInput;

	
	public final InverseBindingListener textListener;
	
	public final TextView detailView;
	
	public final TextView securityView;
	
	// Dirty bits: 0x1 canApply, 0x2 ssid, 0x4 encryptionType, 0x8 authMethod, 0x10 viewModel, 0x20 everything
	public long dirtyFlags = -1L;

	public InputApBindingImpl(DataBindingComponent bindingComponent,
			View view) {
		this(bindingComponent, view,
				mapBindings(bindingComponent, view, 10, null,
						VIEW_INDEX_MAP));
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final InputApViewModel viewModel = this.mViewModel;
		boolean viewModelGetCanApply = false;
		String viewModelSsidD = null;
		String authLabel = null;
		String encryptionLabel = null;
		// Each inner mask pairs one source bit with 0x10 and 0x20. For example, 0x31 is canApply,
		// view model and everything, so a new view model refreshes every source.
		if (((dirtyFlags & 0x3fL)) != 0) {

			if (((dirtyFlags & 0x31L)) != 0) {
				androidx.lifecycle.LiveData viewModelCanApply = null;
				if (viewModel != null) {
					viewModelCanApply = viewModel.canApply;
				}
				// Observes canApply in slot 0, so later changes to it arrive at onFieldChange case
				// 0.
				updateLiveDataRegistration(0, viewModelCanApply);
				// A null view model or null value unboxes to false, which disables the next
				// button.
				viewModelGetCanApply = safeUnbox(viewModelCanApply != null ? (Boolean) viewModelCanApply.getValue() : null);
			}
			if (((dirtyFlags & 0x32L)) != 0) {
				androidx.lifecycle.LiveData viewModelSsid = null;
				if (viewModel != null) {
					viewModelSsid = viewModel.ssid;
				}
				updateLiveDataRegistration(1, viewModelSsid);
				if (viewModelSsid != null) {
					viewModelSsidD = (String) viewModelSsid.getValue();
				}
			}
			if (((dirtyFlags & 0x34L)) != 0) {
				androidx.lifecycle.LiveData viewModelEncryptionType = null;
				if (viewModel != null) {
					viewModelEncryptionType = viewModel.encryptionType;
				}
				updateLiveDataRegistration(2, viewModelEncryptionType);
				EncryptionType viewModelEncryptionTypeD = viewModelEncryptionType != null ? (EncryptionType) viewModelEncryptionType.getValue() : null;
				// Labels are built with the root view's context; a null type or method is passed
				// straight to SecurityLabels.
				Context context = getRoot().getContext();
				encryptionLabel = InputApActivity.SecurityLabels.encryptionLabel(context, viewModelEncryptionTypeD);
			}
			if (((dirtyFlags & 0x38L)) != 0) {
				androidx.lifecycle.LiveData viewModelAuthMethod = null;
				if (viewModel != null) {
					viewModelAuthMethod = viewModel.authMethod;
				}
				updateLiveDataRegistration(3, viewModelAuthMethod);
				AuthenticationMethod viewModelAuthMethodD = viewModelAuthMethod != null ? (AuthenticationMethod) viewModelAuthMethod.getValue() : null;
				Context context = getRoot().getContext();
				authLabel = InputApActivity.SecurityLabels.authLabel(context, viewModelAuthMethodD);
			}
		}
		// Each view is updated only when its own source's mask hit, using the same pairings as the
		// reads above.
		if ((0x31L & dirtyFlags) != 0) {
			this.nextButton.setEnabled(viewModelGetCanApply);
		}
		if ((0x32L & dirtyFlags) != 0) {
			TextViewBindingAdapter.setText(this.apNameInput, viewModelSsidD);
		}
		// The text watcher is attached only on full invalidation, not on every ssid change.
		if ((0x20L & dirtyFlags) != 0) {
			TextViewBindingAdapter.setTextWatcher(this.apNameInput, null, null, null, this.textListener);
		}
		// securityView shows the authentication label and detailView shows the encryption label.
		if ((0x38L & dirtyFlags) != 0) {
			TextViewBindingAdapter.setText(this.securityView, authLabel);
		}
		if ((0x34L & dirtyFlags) != 0) {
			TextViewBindingAdapter.setText(this.detailView, encryptionLabel);
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
				dirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateLiveDataRegistration; any unknown slot returns
		// false.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelCanApply((androidx.lifecycle.MediatorLiveData) object, fieldId);
			case 1 :
				return onChangeViewModelSsid((androidx.lifecycle.MutableLiveData) object, fieldId);
			case 2 :
				return onChangeViewModelEncryptionType((androidx.lifecycle.MediatorLiveData) object, fieldId);
			case 3 :
				return onChangeViewModelAuthMethod((androidx.lifecycle.MutableLiveData) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelCanApply(androidx.lifecycle.MediatorLiveData ViewModelCanApply, int fieldId) {
		// Any other field id returns false and schedules nothing.
		if (fieldId == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelSsid(androidx.lifecycle.MutableLiveData ViewModelSsid, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelEncryptionType(androidx.lifecycle.MediatorLiveData ViewModelEncryptionType, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelAuthMethod(androidx.lifecycle.MutableLiveData ViewModelAuthMethod, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(InputApViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x10L;
		}
		// 50 is the same variable id that setVariable accepts.
		notifyPropertyChanged(50);
		super.requestRebind();
	}


	private InputApBindingImpl(DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// Slot 4 is the next button, and slots 8 and 9 are the views mapped from buttonAuth and
		// buttonEnc.
		super(bindingComponent, root, (LinearLayoutCompat) bindings[8]
			, (AppCompatButton) bindings[4]
			, (LinearLayoutCompat) bindings[9]
			);
		// Writes the edited access point name back into the view model's ssid
		this.textListener = new InverseBindingListener() {

			@Override
			public void onChange() {
				// The text is read first; with no view model or no ssid, the edit is dropped. ssid
				// is cast to MutableLiveData to write it.
				String viewModelApNameInputGetTextString = TextViewBindingAdapter.getTextString(InputApBindingImpl.this.apNameInput);
				InputApViewModel viewModel = InputApBindingImpl.this.mViewModel;
				if (viewModel != null) {
					androidx.lifecycle.LiveData viewModelSsid = viewModel.ssid;
					if (viewModelSsid != null) {

						((androidx.lifecycle.MutableLiveData) viewModelSsid).setValue(viewModelApNameInputGetTextString);
					}
				}
			}
		}
		;
		// Tags that located these views during mapBindings are cleared once the views are
		// captured.
		this.nextButton.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.apNameInput = (TextInputEditText) bindings[1];
		this.apNameInput.setTag(null);
		this.securityView = (TextView) bindings[2];
		this.securityView.setTag(null);
		this.detailView = (TextView) bindings[3];
		this.detailView.setTag(null);
		setRootTag(root);
		// The first pass runs with 0x20, which reads every source and installs the text watcher.
		invalidateAll();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (50 == variableId) {
            setViewModel((InputApViewModel) variable);
            return true;
        }
        return false;
    }
}
