/*
 * Binds one region row per list item: each row gets its RegionInfo and the owning
 * InfoRegionActivity, so handlers declared in the layout can call back into that activity.
 */
package com.obvovan.mfc.ralvirex.view.info;

import app.databinding.InfoRegionBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.model.data.RegionInfo;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;

public final class InfoRegionAdapter extends BaseBindingAdapter {

    public final InfoRegionActivity activity;

    public InfoRegionAdapter(InfoRegionActivity activity) {
        super(R.layout.layout_item_region);
        this.activity = activity;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InfoRegionBinding b = (InfoRegionBinding) ((BindingViewHolder) holder).binding;
        // Position indexes the base adapter's items list, which must hold RegionInfo objects or
        // the cast fails.
        b.setRegionInfo((RegionInfo) items.get(position));
        b.setActivity(activity);
    }

    public interface RegionSelectListener {
        void onRegionSelected(RegionInfo info);
    }
}
