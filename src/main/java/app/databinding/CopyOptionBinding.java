/*
 * Binds one copy-setting row: a title, a message text that shows the setting's value, and a
 * clickable root layout. Setters and LiveData callbacks OR bits into dirtyFlags (1 LiveData
 * change, 2 callbacks, 4 view model, 8 full invalidation) and request a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose inputs
 * changed. Clicks go through clickListener into _internalCallbackOnClick, which hands the current
 * item to the callbacks.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.obvovan.mfc.ralvirex.model.copy.OptionValue;
import com.obvovan.mfc.ralvirex.view.copy.CopyActivity;
import com.obvovan.mfc.ralvirex.view.copy.CopyItemBinder;
import com.obvovan.mfc.ralvirex.viewmodel.copy.CopyItem;
import com.obvovan.mfc.ralvirex.viewmodel.copy.CopySettingMaps;

import java.util.List;
import java.util.Map;

import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener;
import options.IntOption;

public final class CopyOptionBinding extends CopyActivityBinding implements OnClickListener.Listener {

    public final OnClickListener clickListener;

    public final ConstraintLayout rootLayout;

    public long dirtyFlags;

    public CopyOptionBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // Maps three views from the layout: slot 0 is the root layout, 1 the title text and 2 the
        // message text; the private constructor's casts rely on this order.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null));
    }

    // Receives the views mapped once by the public constructor.
    private CopyOptionBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (TextView) bindings[1], (TextView) bindings[2]);
        // invalidateAll() below replaces this with bit 8 alone, so the first pass is a full rebind.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(view);
        // _internalCallbackOnClick ignores the id it receives.
        this.clickListener = new OnClickListener(this, 1);
        // Requests the first binding pass; the click listener is attached only on a pass that
        // carries bit 8.
        invalidateAll();
    }

    @Override // OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads both variables at click time, not at bind time, so a click after setViewModel uses
        // the new item; with no callbacks set the click does nothing, and a null item is passed on
        // as is.
        CopyItemBinder.CopyItemCallbacks copyItemCallbacks = this.callbacks;
        CopyItem copyItem = this.viewModel;
        if (copyItemCallbacks != null) {
            copyItemCallbacks.onItemSelected(copyItem);
        }
    }

    @Override // ViewDataBinding
    protected final void executeBindings() {
        long j2;
        // Takes the pending bits and clears them in one locked step; changes made after this point
        // set new bits and cause another pass.
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CopyItemBinder.CopyItemCallbacks copyItemCallbacks = this.callbacks;
        CopyItem copyItem = this.viewModel;
        boolean enabled = false;
        String label;
        String value;
        int messageVisibility;
        boolean valueChecked;
        if ((j2 & 15) != 0) {
            // Only bits 4 and 8 (view model or full invalidation) recompute the texts; with only
            // bit 1 or 2 set, label and value stay null but are not applied, because the text
            // setters below also check mask 12.
            long j3 = j2 & 12;
            if (j3 != 0) {
                int showMessage;
                if (copyItem != null) {
                    Object labels = CopySettingMaps.labelIds;
                    Integer labelId = (Integer) ((Map) labels).get(copyItem.getName());
                    // The message is hidden only when the item's name maps to that exact label id;
                    // a name with no mapping keeps it shown.
                    if (labelId == null || labelId.intValue() != 2131820754) {
                        showMessage = 1;
                    } else {
                        showMessage = 0;
                    }
                    label = copyItem.getLabel();
                    value = copyItem.getValue();
                    List<OptionValue> list = copyItem.getValueItems();
                    OptionValue optionValue = kotlin.collections.CollectionsKt.firstOrNull(list);
                    // When the first option holds an IntOption, its string form replaces the raw
                    // value; an empty list gives null here and takes the label path.
                    if ((optionValue != null ? optionValue.getValue() : null) instanceof IntOption) {
                        value = kotlin.collections.CollectionsKt.first(list).getValue().toString();
                    } else {
                        Integer nameLabelId = (Integer) ((Map) labels).get(copyItem.getName());
                        // Names mapped to this id keep the raw value; other names translate the
                        // value through the same map.
                        if (nameLabelId == null || nameLabelId.intValue() != 2131820779) {
                            Integer valueLabelId = (Integer) ((Map) labels).get(value);
                            if (valueLabelId != null) {
                                // Example: a value that maps to a string resource id shows that
                                // resource's text, while an unmapped value such as abc is shown as
                                // [abc].
                                value = copyItem.getContext().getText(valueLabelId).toString();
                            } else {
                                value = "[" + value + "]";
                            }
                        }
                    }
                } else {
                    label = null;
                    value = null;
                    showMessage = 0;
                }
                if (j3 != 0) {
                    j2 |= showMessage != 0 ? 128L : 64L;
                }
                if (showMessage == 0) {
                    messageVisibility = View.GONE;
                } else {
                    messageVisibility = View.VISIBLE;
                }
            } else {
                label = null;
                value = null;
                messageVisibility = View.VISIBLE;
            }
            // Checked state is re-read on every pass with any external bit, so a callbacks or
            // LiveData change alone can re-enable the row.
            if (copyItem != null) {
                valueChecked = copyItem.isValueChecked();
            } else {
                valueChecked = false;
            }
            if ((j2 & 15) != 0) {
                if (valueChecked) {
                    // Bit 32 is a local marker for the checked case; it gates the LiveData read
                    // below and never reaches dirtyFlags.
                    j2 |= 32L;
                } else {
                    j2 |= 16L;
                }
            }
        } else {
            label = null;
            value = null;
            messageVisibility = View.VISIBLE;
            valueChecked = false;
        }
        boolean lifecycleOwnerValue;
        // The callbacks' LiveData is registered under local field 0 only while the item is
        // checked; when unchecked no registration call is made on this pass and the value counts
        // as false.
        if ((j2 & 32) != 0) {
            LiveData liveData = copyItemCallbacks == null ? null : copyItemCallbacks.getLifecycleOwner();
            updateLiveDataRegistration(0, liveData);
            lifecycleOwnerValue = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
        } else {
            lifecycleOwnerValue = false;
        }
        long j4 = j2 & 15;
        // Enabled needs both the checked state and a true LiveData value; for example, checked
        // with a false or null value leaves the row disabled.
        if (j4 != 0 && valueChecked) {
            enabled = lifecycleOwnerValue;
        }
        if (j4 != 0) {
            this.rootLayout.setEnabled(enabled);
        }
        // Only a full invalidation sets the click listener, so it is attached on the first pass
        // and not again on ordinary updates.
        if ((8 & j2) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((j2 & 12) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, label);
            this.messageText.setVisibility(messageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, value);
        }
    }

    @Override // ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, so earlier bits are dropped; bit 8 alone still enables every
            // branch in executeBindings.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 with fieldId 0 marks bit 1; anything else is ignored.
        if (localFieldId != 0) {
            return false;
        }
        LiveData liveData = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Stores the callbacks, marks bit 2 and notifies property id 3, the same id setVariable routes
     * here.
     */
    @Override // app.databinding.CopyActivityBinding
    public final void setActivity(CopyActivity copyActivity) {
        this.callbacks = copyActivity;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Marks bit 4, which recomputes the texts on the next pass, and notifies id 8.
     */
    @Override // app.databinding.CopyActivityBinding
    public final void setViewModel(CopyItem copyItem) {
        this.viewModel = copyItem;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    /**
     * Routes variable ids 3 and 8 to the typed setters; a value of the wrong type throws
     * ClassCastException on the cast, and any other id returns false.
     */
    @Override // ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setActivity((CopyActivity) variable);
            return true;
        }
        if (variableId == 8) {
            setViewModel((CopyItem) variable);
            return true;
        }
        return false;
    }
}
