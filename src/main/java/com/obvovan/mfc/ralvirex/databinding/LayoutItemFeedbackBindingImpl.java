/*
 * Keeps a feedback row's RatingBar and CheckBox in two-way sync with a FeedbackItemViewModel's
 * option, rating and selected LiveData. LiveData observers, setVm and invalidateAll set bits in
 * mDirtyFlags, and executeBindings takes and clears those bits, re-reads only the values they
 * reach and pushes them into the views. User edits travel back through two InverseBindingListeners
 * that write into vm.rating and vm.selected. The option's type picks the visible control: RATE
 * shows the rating bar, CHOICE shows the checkbox, and any other type or a null option leaves both
 * INVISIBLE.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RatingBarBindingAdapter;

import com.obvovan.mfc.ralvirex.BR;

public class LayoutItemFeedbackBindingImpl extends LayoutItemFeedbackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener ratingBarandroidRatingAttrChanged = new InverseBindingListener() {
        // Fires when the bar's rating changes, once a full bind has installed it. It reads the bar
        // and stores the value only when both vm and vm.rating are non-null, so with no view model
        // the user's change is not recorded.
        @Override
        public void onChange() {
            // Inverse of vm.rating
            //         is vm.rating((float) value)
            float callbackArg_0 = ratingBar.getRating();
            // localize variables for thread safety
            // vm
            com.obvovan.mfc.ralvirex.viewmodel.info.FeedbackItemViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.rating
            androidx.lifecycle.MutableLiveData<java.lang.Float> vmRating = null;
            // vm.rating != null
            boolean vmRatingJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmRating = vm.getRating();

                vmRatingJavaLangObjectNull = (vmRating) != (null);
                if (vmRatingJavaLangObjectNull) {




                    // setValue makes the rating observer set bit 0x2 and request a rebind, which
                    // re-applies the value through RatingBarBindingAdapter.setRating. setValue
                    // must run on the main thread, which is where view callbacks run.
                    vmRating.setValue(((float) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Checkbox counterpart of the rating listener: it reads isChecked and stores it in vm.selected
     * under the same two null checks, so a missing view model or LiveData drops the change.
     */
    private InverseBindingListener switch2androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.selected
            //         is vm.selected((boolean) value)
            boolean callbackArg_0 = switch2.isChecked();
            // localize variables for thread safety
            // vm
            com.obvovan.mfc.ralvirex.viewmodel.info.FeedbackItemViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.selected
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSelected = null;
            // vm.selected != null
            boolean vmSelectedJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmSelected = vm.getSelected();

                vmSelectedJavaLangObjectNull = (vmSelected) != (null);
                if (vmSelectedJavaLangObjectNull) {




                    // The selected observer then sets bit 0x4, and the rebind re-applies the value
                    // with CompoundButtonBindingAdapter.setChecked.
                    vmSelected.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Sets only bit 0x10, but that bit is inside every mask executeBindings tests (0x1f, 0x19,
     * 0x1a, 0x1c and 0x10). The next pass therefore re-reads all values and also installs both
     * inverse listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * True while any bit is waiting for executeBindings; the field starts at -1, so this already
     * holds before the constructor's invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 lies in masks 0x19, 0x1a and 0x1c, so a new model makes the next pass re-read
     * option, rating and selected and re-observe its LiveData. The inverse listeners read mVm when
     * they fire, so they follow the swap without being reinstalled.
     */
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.info.FeedbackItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Only id 45 is accepted; it goes to setVm through an unchecked cast, so a value of another
     * type throws ClassCastException. Any other id returns false, telling the caller this layout
     * lacks that variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.info.FeedbackItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * mapBindings collects three views by slot: 0 is the root ConstraintLayout, 1 the RatingBar
     * and 2 the CheckBox. The private constructor unpacks that array, and its 3 is the count of
     * observed LiveData.
     */
    public LayoutItemFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutItemFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (RatingBar) bindings[1]
            , (CheckBox) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ratingBar.setTag(null);
        this.switch2.setTag(null);
        // Stores this binding on the root view so it can be found from the view later;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Routes a LiveData change by the local id assigned in updateLiveDataRegistration. A true
     * result makes the base class schedule a rebind; an unknown id returns false and nothing
     * happens.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmOption((androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.feedback.FeedbackOption>) object, fieldId);
            case 1 :
                return onChangeVmRating((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeVmSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these three handlers acts only when fieldId is BR._all, the id a LiveData change
     * arrives with. It then sets its own bit: 0x1 for option, 0x2 for rating and 0x4 for selected.
     */
    private boolean onChangeVmOption(androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.feedback.FeedbackOption> VmOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRating(androidx.lifecycle.MutableLiveData<java.lang.Float> VmRating, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits are copied and zeroed inside the lock, so a change arriving mid-pass sets fresh
     * bits and gets its own rebind instead of being lost. Values are computed first, and views are
     * touched after the batch.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm.option
        androidx.lifecycle.MutableLiveData<com.obvovan.mfc.ralvirex.model.feedback.FeedbackOption> vmOption = null;
        // vm.option.getValue()
        com.obvovan.mfc.ralvirex.model.feedback.FeedbackOption vmOptionGetValue = null;
        // vm
        com.obvovan.mfc.ralvirex.viewmodel.info.FeedbackItemViewModel vm = mVm;
        // vm.option.getValue().getType()
        com.obvovan.mfc.ralvirex.model.feedback.FeedbackOptionType vmOptionGetValueGetType = null;
        // vm.option.getValue().getType() == com.obvovan.mfc.ralvirex.model.feedback.FeedbackOptionType.RATE
        boolean vmOptionGetValueGetTypeCom = false;
        // vm.selected
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSelected = null;
        // vm.selected.getValue()
        java.lang.Boolean vmSelectedGetValue = null;
        // vm.rating.getValue()
        java.lang.Float vmRatingGetValue = null;
        // vm.option.getValue().getType() == com.obvovan.mfc.ralvirex.model.feedback.FeedbackOptionType.CHOICE
        boolean vmOptionGetValueGetTypeCom1 = false;
        // vm.option.getValue().getTitleId()
        java.lang.String vmOptionGetTitleId = null;
        // vm.rating
        androidx.lifecycle.MutableLiveData<java.lang.Float> vmRating = null;
        // vm.option.getValue().getType() == com.obvovan.mfc.ralvirex.model.feedback.FeedbackOptionType.RATE ? View.VISIBLE : View.INVISIBLE
        int ratingBarVisibility = View.VISIBLE;
        // vm.option.getValue().getType() == com.obvovan.mfc.ralvirex.model.feedback.FeedbackOptionType.CHOICE ? View.VISIBLE : View.INVISIBLE
        int switch2Visibility = View.VISIBLE;

        // These defaults stand when the model, a LiveData or its value is null: safeUnbox turns
        // null into 0f or false, so the bar shows 0 and the box is unchecked.
        float vmRatingGetValueUnboxed = 0f;
        boolean vmSelectedGetValueUnboxed = false;

        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 joins option, vm and the full bit. For example, a rating-only change (0x2)
                // gives 0x2 & 0x19 = 0, so the option is neither re-read nor re-applied.
                if ((dirtyFlags & 0x19L) != 0) {
                        // read vm.option
                        vmOption = (vm != null) ? vm.getOption() : null;
                        // Observes the current option LiveData under local id 0, replacing the one
                        // observed before. A null vm passes null and leaves nothing observed under
                        // that id.
                        updateLiveDataRegistration(0, vmOption);


                        if (vmOption != null) {
                            // read vm.option.getValue()
                            vmOptionGetValue = vmOption.getValue();
                        }


                        // With a null option value, type and title stay null, both enum
                        // comparisons are false, and both controls end up INVISIBLE.
                        if (vmOptionGetValue != null) {
                            // read vm.option.getValue().getType()
                            vmOptionGetValueGetType = vmOptionGetValue.getType();
                            // read vm.option.getValue().getTitleId()
                            vmOptionGetTitleId = vmOptionGetValue.getTitleId();
                        }
                        // read vm.option.getValue().getType() == com.obvovan.mfc.ralvirex.model.feedback.FeedbackOptionType.RATE
                        vmOptionGetValueGetTypeCom = (vmOptionGetValueGetType) == (com.obvovan.mfc.ralvirex.model.feedback.FeedbackOptionType.RATE);
                        // read vm.option.getValue().getType() == com.obvovan.mfc.ralvirex.model.feedback.FeedbackOptionType.CHOICE
                        vmOptionGetValueGetTypeCom1 = (vmOptionGetValueGetType) == (com.obvovan.mfc.ralvirex.model.feedback.FeedbackOptionType.CHOICE);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(vmOptionGetValueGetTypeCom) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(vmOptionGetValueGetTypeCom1) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read vm.option.getValue().getType() == com.obvovan.mfc.ralvirex.model.feedback.FeedbackOptionType.RATE ? View.VISIBLE : View.INVISIBLE
                    ratingBarVisibility = ((vmOptionGetValueGetTypeCom) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read vm.option.getValue().getType() == com.obvovan.mfc.ralvirex.model.feedback.FeedbackOptionType.CHOICE ? View.VISIBLE : View.INVISIBLE
                    switch2Visibility = ((vmOptionGetValueGetTypeCom1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                // 0x1a joins rating, vm and the full bit; the rating LiveData is observed under id
                // 1.
                if ((dirtyFlags & 0x1aL) != 0) {
                        // read vm.rating
                        vmRating = (vm != null) ? vm.getRating() : null;
                        updateLiveDataRegistration(1, vmRating);


                        if (vmRating != null) {
                            // read vm.rating.getValue()
                            vmRatingGetValue = vmRating.getValue();
                        }


                        // read vm.rating.getValue()
                        vmRatingGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(vmRatingGetValue);
                }
                // 0x1c joins selected, vm and the full bit; the selected LiveData is observed
                // under id 2.
                if ((dirtyFlags & 0x1cL) != 0) {
                        // read vm.selected
                        vmSelected = (vm != null) ? vm.getSelected() : null;
                        updateLiveDataRegistration(2, vmSelected);


                        if (vmSelected != null) {
                            // read vm.selected.getValue()
                            vmSelectedGetValue = vmSelected.getValue();
                        }


                        // read vm.selected.getValue()
                        vmSelectedGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(vmSelectedGetValue);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs for a rating change, a new vm or a full pass, and re-applies the value even
            // when it came from the user through the inverse listener.
            RatingBarBindingAdapter.setRating(this.ratingBar, vmRatingGetValueUnboxed);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both visibilities and the checkbox label change together because all three derive
            // from the option. setTextResource receives the title id, which is null when the
            // option or its value is null.
            this.ratingBar.setVisibility(ratingBarVisibility);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setTextResource(this.switch2, vmOptionGetTitleId);
            this.switch2.setVisibility(switch2Visibility);
        }
        // Only a full pass (bit 0x10) installs the inverse listeners, with no plain change
        // listener. This happens on the constructor's first bind and on any later invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            RatingBarBindingAdapter.setListeners(this.ratingBar, (RatingBar.OnRatingBarChangeListener)null, ratingBarandroidRatingAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.switch2, (CompoundButton.OnCheckedChangeListener)null, switch2androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.switch2, vmSelectedGetValueUnboxed);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.option
        flag 1 (0x2L): vm.rating
        flag 2 (0x4L): vm.selected
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.option.getValue().getType() == com.obvovan.mfc.ralvirex.model.feedback.FeedbackOptionType.RATE ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): vm.option.getValue().getType() == com.obvovan.mfc.ralvirex.model.feedback.FeedbackOptionType.RATE ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): vm.option.getValue().getType() == com.obvovan.mfc.ralvirex.model.feedback.FeedbackOptionType.CHOICE ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): vm.option.getValue().getType() == com.obvovan.mfc.ralvirex.model.feedback.FeedbackOptionType.CHOICE ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
