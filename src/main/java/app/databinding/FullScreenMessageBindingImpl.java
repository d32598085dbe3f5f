/*
 * Binds a FullScreenMessageViewModel to a full-screen layout. The loading LiveData switches
 * between the content layout and the action button, and the message LiveData supplies the button's
 * text. setViewModel and onFieldChange only set bits in dirtyFlags and request a rebind;
 * executeBindings then takes and clears the bits under the lock, registers observers on the view
 * model's two LiveData objects and updates only the views whose bits are set. Bit 1 is loading,
 * bit 2 is message, bit 4 is a new view model and bit 8 is a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.model.notification.Message;
import com.obvovan.mfc.ralvirex.viewmodel.notification.FullScreenMessageViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import com.obvovan.mfc.ralvirex.BR;

public final class FullScreenMessageBindingImpl extends FullScreenMessageBinding {
    /**
     * Maps R.id.webView to index 3, so mapBindings places that view in the last slot of the
     * four-slot array the constructor unpacks.
     */
    public static final SparseIntArray indexByViewId;
    public final LinearLayoutCompat contentLayout;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        indexByViewId = sparseIntArray;
        sparseIntArray.put(R.id.webView, 3);
    }

    public FullScreenMessageBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, indexByViewId));
    }

    private FullScreenMessageBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1 is the action button and slot 3 the web view; slot 0 is the root FrameLayout and
        // slot 2 the content layout.
        super(component, root, (AppCompatButton) bindings[1], (WebView) bindings[3]);
        ((FrameLayout) bindings[0]).setTag(null);
        LinearLayoutCompat contentLayout2 = (LinearLayoutCompat) bindings[2];
        this.actionButton.setTag(null);
        this.contentLayout = contentLayout2;
        contentLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit and lies in both masks 13 and 14, so the next
            // executeBindings refreshes every bound view.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading LiveData and slot 1 the message LiveData, matching the ids given
        // to updateLiveDataRegistration below; any other slot, or a field id other than BR._all,
        // leaves the flags alone and returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            MutableLiveData liveData = (MutableLiveData) object;
            if (fieldId == BR._all) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        } else {
            MutableLiveData liveData2 = (MutableLiveData) object;
            if (fieldId == BR._all) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(FullScreenMessageViewModel fullScreenMessageViewModel) {
        this.viewModel = fullScreenMessageViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // Announces the change under the same variable id that setVariable accepts.
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        int contentVisibility;
        int buttonVisibility;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FullScreenMessageViewModel fullScreenMessageViewModel = this.viewModel;
        String actionTitle = null;
        // Masks: 13 is loading, view model or full rebind; 14 is message, view model or full
        // rebind; 15 is any of the four bits.
        if ((j & 15) != 0) {
            if ((j & 13) != 0) {
                LiveData liveData = fullScreenMessageViewModel != null ? fullScreenMessageViewModel.loading : null;
                // Registering slot 0 on each pass moves the observer to the current view model's
                // loading LiveData; with a null view model, null is registered.
                updateLiveDataRegistration(0, liveData);
                boolean loading = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if ((j & 13) != 0) {
                    long j2;
                    if (loading) {
                        j2 = j | 32;
                    } else {
                        j2 = j | 16;
                    }
                    j = loading ? j2 | 128 : j2 | 64;
                }
                // Example: loading emits true, onFieldChange sets bit 1, j is 1 and j & 13 is 1,
                // so the content layout becomes VISIBLE and the button GONE; j & 14 is 0, so the
                // button text is kept. A null view model, LiveData or value counts as false.
                contentVisibility = loading ? View.VISIBLE : View.GONE;
                if (loading) {
                    buttonVisibility = View.GONE;
                } else {
                    buttonVisibility = View.VISIBLE;
                }
            } else {
                buttonVisibility = View.VISIBLE;
                contentVisibility = View.VISIBLE;
            }
            if ((j & 14) != 0) {
                LiveData liveData2 = fullScreenMessageViewModel != null ? fullScreenMessageViewModel.message : null;
                updateLiveDataRegistration(1, liveData2);
                Message value = liveData2 != null ? (Message) liveData2.getValue() : null;
                // A null view model, LiveData or message leaves actionTitle null, and that null is
                // then written to the button text.
                if (value != null) {
                    actionTitle = value.getActionTitle();
                }
            }
        } else {
            actionTitle = null;
            buttonVisibility = View.VISIBLE;
            contentVisibility = View.VISIBLE;
        }
        if ((j & 13) != 0) {
            this.actionButton.setVisibility(buttonVisibility);
            this.contentLayout.setVisibility(contentVisibility);
        }
        if ((j & 14) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, actionTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (50 == variableId) {
            setViewModel((FullScreenMessageViewModel) variable);
            return true;
        }
        return false;
    }
}
