/*
 * Binds ScanImage items to scan-result preview rows. Each row's container is sized from the
 * RecyclerView's measured width and the column count, and a ThumbnailLayoutListener is attached to
 * the row's status icon. The ScanActivity is passed twice: once as lifecycle owner, so bound
 * LiveData updates follow it, and once as the row's activity variable.
 */
package com.obvovan.mfc.ralvirex.view.scan;

import app.databinding.ScanBinding;

import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.model.scan.ScanImage;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;
import com.obvovan.mfc.ralvirex.view.print.ThumbnailLayoutListener;

public final class ScanImageAdapter extends BaseBindingAdapter {

    public final ScanActivity activity;

    public final ScanActivity listener;

    /**
     * Number of grid columns the width is split into; it starts at 2. It is read on each bind, so
     * a change only affects rows bound afterwards.
     */
    public int columns;

    public ScanImageAdapter(ScanActivity activity, ScanActivity listener) {
        super(R.layout.layout_scan_result_preview_item);
        this.activity = activity;
        this.listener = listener;
        columns = 2;
    }

    public interface ScanImageListener {
        androidx.lifecycle.LiveData<?> getLifecycleOwner();

        androidx.lifecycle.LiveData<?> getSelectedImages();

        void onImageChecked(ScanImage scanImage);

        void onImageRemoved(ScanImage scanImage);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseBindingAdapter.BindingViewHolder viewHolder = (BaseBindingAdapter.BindingViewHolder) holder;
        ScanBinding binding = (ScanBinding) viewHolder.binding;
        binding.setLifecycleOwner(activity);
        binding.setActivity(listener);
        binding.setScanImage((ScanImage) items.get(position));
        // count gets the 1-based position and index gets the list size, so the third of five rows
        // binds count 3 and index 5.
        binding.setCount(position + 1);
        binding.setIndex(items.size());

        Resources resources = binding.getRoot().getContext().getResources();
        int dp = (int)(resources.getDisplayMetrics().density * 16);

        // For a 1080-pixel-wide parent at density 3, dp is 48 and two columns give (1080 - 48) / 2
        // = 516. The container height then becomes 516 * 1.6, truncated to 825.
        int width = (viewHolder.parent.getMeasuredWidth() - dp) / columns;

        binding.container.getLayoutParams().height = (int)(width * 1.6F);

        // Each bind replaces the row's global-layout listener, kept in the icon's tag, with one
        // carrying this binding, this adapter and the position.
        if (binding.statusIcon.getTag() instanceof ThumbnailLayoutListener) {
            binding.statusIcon.getViewTreeObserver()
                    .removeOnGlobalLayoutListener((ThumbnailLayoutListener) binding.statusIcon.getTag());
        }
        ThumbnailLayoutListener layoutListener = new ThumbnailLayoutListener(binding, this, position, 1);
        binding.statusIcon.setTag(layoutListener);
        binding.statusIcon.getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return super.createViewHolder(parent);
    }
}
