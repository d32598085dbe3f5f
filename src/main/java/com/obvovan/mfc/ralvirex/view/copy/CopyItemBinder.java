/*
 * Fills each copy option row with the CopyItem at its position, giving the row binding the
 * lifecycle owner, the owning activity and the item as its view model. The callbacks interface
 * declares item selection and a MediatorLiveData getter, but this adapter calls neither.
 */
package com.obvovan.mfc.ralvirex.view.copy;

import app.databinding.CopyActivityBinding;

import androidx.lifecycle.MediatorLiveData;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.copy.CopyItem;

public final class CopyItemBinder extends BaseBindingAdapter<CopyItem, CopyActivityBinding> {

    public interface CopyItemCallbacks {
        MediatorLiveData<Boolean> getLifecycleOwner();

        void onItemSelected(CopyItem copyItem);
    }

    public final CopyActivity activity;
    public final CopyActivity owner;

    public CopyItemBinder(CopyActivity activity, CopyActivity owner) {
        super(R.layout.layout_item_copy_option);

        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public final void onBindViewHolder(BindingHolder holder, int position) {
        CopyActivityBinding binding = holder.binding;
        // With a lifecycle owner set, LiveData expressions in the layout refresh the row whenever
        // their values change.
        binding.setLifecycleOwner(activity);
        binding.setActivity(owner);
        binding.setViewModel((CopyItem) items.get(position));
    }
}
