/*
 * Gives the same binding behaviour as the layout variant, for views passed in directly. loading
 * sets the visibility of the title, list and divider; modelNames feeds the list; modelName fills
 * the field; and the adapter goes onto the list. The sources use slots 0 to 2 and bits 0x1, 0x2
 * and 0x4; the view model uses 0x8, the listener 0x10 and everything 0x20. Unlike the layout
 * variant, the text listener is a public field set from outside. The flags start at zero, so
 * nothing is pending until a setter or invalidateAll runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.obvovan.mfc.ralvirex.view.binding.RecyclerBindingAdaptersKt;
import com.obvovan.mfc.ralvirex.view.setup.SelectSetupModelAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.setup.SelectSetupModelViewModel;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

public final class SelectSetupRecyclerBinding extends SelectSetupModelBinding {
	/**
	 * Maps six ids to slots 5 to 10.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131230812, 5);
		sViewsWithIds.put(2131230860, 6);
		sViewsWithIds.put(2131231107, 7);
		sViewsWithIds.put(2131231502, 8);
		sViewsWithIds.put(2131231674, 9);
		sViewsWithIds.put(2131231812, 10);
	}

	/**
	 * Read only on the pass that applies 0x20; if it is still null then, no
	 * SelectSetupTextListener is installed on the field.
	 */
	public SelectSetupTextListener textListener;
	
	// Dirty bits: 0x1 loading, 0x2 modelNames, 0x4 modelName, 0x8 viewModel, 0x10 listener, 0x20 everything
	public long dirtyFlags;

	public SelectSetupRecyclerBinding(DataBindingComponent bindingComponent,
			View root, AppCompatTextView titleText
			,ConstraintLayout contentLayout
			,RecyclerView modelList
			,TextInputEditText inputField
			,View divider
			) {
		super(bindingComponent, root, titleText, contentLayout, modelList
			, inputField, divider);
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final SelectSetupModelViewModel viewModel = this.mViewModel;
		final SelectSetupModelAdapter listener = this.mListener;
		int viewModelLoadingVisibility = 0;
		String viewModelModelNameD = null;
		List viewModelModelNamesD = null;
		if (((dirtyFlags & 0x2fL)) != 0) {

			// 0x29 is loading, view model and everything.
			long dirtyLoading = dirtyFlags & 0x29L;
			if (dirtyLoading != 0) {
				androidx.lifecycle.LiveData viewModelLoading = null;
				if (viewModel != null) {
					viewModelLoading = viewModel.getLoading();
				}


				updateLiveDataRegistration(0, viewModelLoading);
				boolean viewModelLoadingGet = safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
				// Sets 0x80 or 0x40 in the local copy only; the stored field stays cleared.
				if (dirtyLoading != 0) {
					if (viewModelLoadingGet) {
							dirtyFlags |= 0x80L;
					}
					else {
							dirtyFlags |= 0x40L;
					}
				}


					// A null or false loading value gives GONE for all three views.
					viewModelLoadingVisibility = viewModelLoadingGet ? View.VISIBLE : View.GONE;
			}
			// Sources are read in the order loading, modelName, modelNames; their separate slot
			// numbers keep the registrations apart.
			if (((dirtyFlags & 0x2cL)) != 0) {
				androidx.lifecycle.LiveData viewModelModelName = null;
				if (viewModel != null) {
					viewModelModelName = viewModel.getModelName();
				}


				updateLiveDataRegistration(2, viewModelModelName);
				if (viewModelModelName != null) {
					viewModelModelNameD = (String) viewModelModelName.getValue();
				}
			}
			if (((dirtyFlags & 0x2aL)) != 0) {
				androidx.lifecycle.LiveData viewModelModelNames = null;
				if (viewModel != null) {
					viewModelModelNames = viewModel.getModelNames();
				}


				updateLiveDataRegistration(1, viewModelModelNames);
				if (viewModelModelNames != null) {
					viewModelModelNamesD = (List) viewModelModelNames.getValue();
				}
			}
		}
		if ((0x29L & dirtyFlags) != 0) {
			this.titleText.setVisibility(viewModelLoadingVisibility);
			this.modelList.setVisibility(viewModelLoadingVisibility);
			this.divider.setVisibility(viewModelLoadingVisibility);
		}
		// 0x30 is listener and everything, so view model changes keep the current adapter.
		if ((0x30L & dirtyFlags) != 0) {
			this.modelList.setAdapter(listener);
		}
		if ((0x2aL & dirtyFlags) != 0) {
			RecyclerBindingAdaptersKt.setSetupItems(this.modelList, viewModelModelNamesD);
		}
		if ((0x2cL & dirtyFlags) != 0) {
			TextViewBindingAdapter.setText(this.inputField, viewModelModelNameD);
		}
		if ((0x20L & dirtyFlags) != 0) {
			// Uses whatever textListener holds at this moment.
			TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, textListener);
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
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
			case 1 :
				return onChangeViewModelModelNames((androidx.lifecycle.MediatorLiveData) object, fieldId);
			case 2 :
				return onChangeViewModelModelName((androidx.lifecycle.MutableLiveData) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData ViewModelLoading, int fieldId) {
		// Only field id 0 marks loading dirty; other ids return false.
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelModelNames(androidx.lifecycle.MediatorLiveData ViewModelModelNames, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelModelName(androidx.lifecycle.MutableLiveData ViewModelModelName, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setListener(SelectSetupModelAdapter listener) {
		this.mListener = listener;
		synchronized(this) {
			dirtyFlags |= 0x10L;
		}
		// 1 is the variable id that setVariable maps to setListener.
		notifyPropertyChanged(1);
		super.requestRebind();
	}
	@Override
	public void setViewModel(SelectSetupModelViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(50);
		super.requestRebind();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            setListener((SelectSetupModelAdapter) variable);
            return true;
        }
        if (50 == variableId) {
            setViewModel((SelectSetupModelViewModel) variable);
            return true;
        }
        return false;
    }
}
