/*
 * Shows one card per preview image in the NFC print preview list and sizes each card from the
 * measured RecyclerView parent. The columns and portrait fields choose the sizing. With portrait
 * set, a card fills the parent height; otherwise cards share the width by column count at a 1.6
 * height-to-width ratio.
 */
package com.obvovan.mfc.ralvirex.view.nfc;

import app.databinding.NfcPrintPreviewBinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.util.CommonUtils;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo;

public final class NfcPreviewAdapter extends BaseBindingAdapter {
    public int columns;
    public final NfcPrintPreviewActivity hostActivity;
    public final NfcPrintPreviewActivity listener;
    public boolean portrait;

    public NfcPreviewAdapter(NfcPrintPreviewActivity host, NfcPrintPreviewActivity listener2) {
        super(R.layout.layout_nfc_print_preview_item);
        hostActivity = host;
        listener = listener2;
        columns = 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder bh = (BindingViewHolder) holder;
        View parent = bh.parent;
        NfcPrintPreviewBinding b = (NfcPrintPreviewBinding) bh.binding;
        b.setHostActivity(hostActivity);
        View card = b.d;
        View container = b.container;
        b.setActivity(listener);
        b.setViewModel((PrintImageInfo) items.get(position));
        // A single column marks the item as printing in the binding.
        b.setPrinting(columns == 1);
        // 16dp converted to pixels; at density 2 the margin is 32.
        int margin = (int) (16 * card.getContext().getResources().getDisplayMetrics().density);
        if (portrait) {
            int h = parent.getMeasuredHeight() - (margin * 2);
            container.getLayoutParams().height = h;
            if (CommonUtils.isTablet()) {
                // Width follows height at 1 to 1.6, so h = 1536 gives 960.
                container.getLayoutParams().width = (int) (((float) h) / 1.6f);
            } else {
                container.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else {
            // Parent width 1080 and margin 32 with two columns give w = 524 and, after truncation,
            // a height of 838.
            int w = (parent.getMeasuredWidth() - margin) / columns;
            if (CommonUtils.isTablet()) {
                container.getLayoutParams().width = w;
            } else {
                container.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            container.getLayoutParams().height = (int) (((float) w) * 1.6f);
        }
        // Bindings are flushed now so the new values and sizes are in place before the card's
        // outline is recomputed.
        b.executePendingBindings();
        card.invalidateOutline();
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        // Delegates so holders built through either entry point get the initial height.
        return createViewHolder(parent);
    }

    @Override
    public final BindingViewHolder createViewHolder(ViewGroup parent) {
        BindingViewHolder bh = super.createViewHolder(parent);
        NfcPrintPreviewBinding b = (NfcPrintPreviewBinding) bh.binding;
        // The initial height before any bind is the lesser of the parent height and 1.5 times a
        // column's width: a parent 1080 wide and 1600 high with two columns gives min(1600, 810) =
        // 810.
        b.container.getLayoutParams().height = Math.min(parent.getMeasuredHeight(), (parent.getMeasuredWidth() / this.columns) * 3 / 2);
        return bh;
    }

    public interface NfcPreviewAdapterCallbacks {
        MutableLiveData getScalingData();

        MediatorLiveData getSlideData();

        MediatorLiveData getFitData();

        void onPreviewRemoved(PrintImageInfo printImageInfo);

        void onPreviewOpened(PrintImageInfo printImageInfo);

        void onPreviewEdit(PrintImageInfo printImageInfo);

        MediatorLiveData getPreviewData();

        MediatorLiveData getSelectionData();
    }
}
