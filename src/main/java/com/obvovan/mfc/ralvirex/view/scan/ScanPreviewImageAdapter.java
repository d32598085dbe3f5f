/*
 * Binds ScanImage pages to preview rows and sizes each row's previewPage from the RecyclerView's
 * measured size. It either fits the available height or splits the width into columns. Tablets get
 * an explicit width at a 1 to 1.6 width-to-height ratio, while other devices let the preview fill
 * the row's width.
 */
package com.obvovan.mfc.ralvirex.view.scan;

import app.databinding.ScanPreviewItemBinding;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.model.scan.ScanImage;
import com.obvovan.mfc.ralvirex.util.CommonUtils;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;

public final class ScanPreviewImageAdapter extends BaseBindingAdapter {

    /**
     * When true, rows are sized from the parent's height; otherwise from its width divided by
     * columns. It is read on each bind, like columns.
     */
    public boolean fitByHeight;

    public final ScanPreviewActivity activity;

    public final ScanPreviewActivity listener;

    public int columns;

    public ScanPreviewImageAdapter(ScanPreviewActivity activity, ScanPreviewActivity listener) {
        super(R.layout.layout_scan_preview_item);
        this.activity = activity;
        this.listener = listener;
        columns = 2;
    }

    public interface ScanPreviewImageListener {

        androidx.lifecycle.LiveData<?> getSelectedImages();

        void onImageSelected(ScanImage scanImage);

        void onImageChecked(ScanImage scanImage);

        void onImageRemoved(ScanImage scanImage);

        androidx.lifecycle.LiveData<?> getImageStates();

        androidx.lifecycle.LiveData<?> getLifecycleOwner();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseBindingAdapter.BindingViewHolder viewHolder = (BaseBindingAdapter.BindingViewHolder) holder;
        View parent = viewHolder.parent;
        ScanPreviewItemBinding binding = (ScanPreviewItemBinding) viewHolder.binding;
        View root = binding.getRoot();
        View previewContainer = binding.previewPage;
        // The rows observe the screen's LiveData (the page's edit and delete buttons follow canSlide).
        binding.setLifecycleOwner(activity);
        binding.setActivity(listener);
        binding.setScanImage((ScanImage) items.get(position));
        // pageCount gets the 1-based position and pageNumber gets the list size, so the second of
        // four pages binds 2 and 4.
        binding.setPageCount(position + 1);
        binding.setPageNumber(items.size());
        binding.setAutoCrop(columns == 1);

        final Resources resources = root.getContext().getResources();

        int param = (int) (resources.getDisplayMetrics().density * 16);

        // Size the preview either to the available height or to one column's width
        if (fitByHeight) {
            // The margin is taken twice here: a 2000-pixel-high parent at density 2 gives param 32
            // and a height of 2000 - 64 = 1936. On a tablet the width becomes 1936 / 1.6 = 1210.
            int height = parent.getMeasuredHeight() - param * 2;

            previewContainer.getLayoutParams().height = height;

            if (CommonUtils.isTablet()) {
                previewContainer.getLayoutParams().width = (int) (height / 1.6F);
            } else {
                previewContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }

        } else {
            // The margin is taken once: a 1200-pixel-wide parent at density 2 with two columns
            // gives (1200 - 32) / 2 = 584 wide and a height of 934. Phones keep the 934 height but
            // take the full width.
            int width = (parent.getMeasuredWidth() - param) / columns;

            if (CommonUtils.isTablet()) {
                previewContainer.getLayoutParams().width = width;
            } else {
                previewContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            previewContainer.getLayoutParams().height = (int) (width * 1.6F);
        }
        // The bindings are flushed at once so a recycled row shows this page's values before
        // drawing. The root's outline is then recomputed for its new size.
        binding.executePendingBindings();
        root.invalidateOutline();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return super.createViewHolder(parent);
    }
}
