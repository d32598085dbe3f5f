/*
 * Binds print preview pages, each a PrintImageInfo, to item bindings and sizes each page's content
 * area from the list's measured size. Two mutable fields control the layout: columns splits the
 * width between pages, and isTall switches to sizing by height. Both are read at bind time and
 * when a holder is created, so a change affects only holders bound after it. The owner becomes
 * each binding's lifecycle owner and the listener its activity; both are PrintPreviewActivity
 * instances.
 */
package com.obvovan.mfc.ralvirex.view.print;

import app.databinding.PrintPreviewItemBinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.util.CommonUtils;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo;

public final class PrintPreviewAdapter extends BaseBindingAdapter<PrintImageInfo, PrintPreviewItemBinding> {
    /**
     * Pages per row, starting at 2; it is a divisor in both sizing paths, so it must not be 0, and
     * a value of 1 sets the binding's printing flag.
     */
    public int columns;
    /**
     * When true, each page takes the list height minus the top and bottom margins instead of a
     * share of the width.
     */
    public boolean isTall;
    public final PrintPreviewActivity listener;
    public final PrintPreviewActivity owner;

    /**
     * What a page's binding reads and calls: the LiveData that enable the page image, the first
     * (delete) button and the second (edit) button and show each button, and the page actions.
     */
    public interface PrintPreviewCallbacks {
        LiveData<Boolean> getLifecycleOwner();

        LiveData<Boolean> getPageStateA();

        LiveData<Boolean> getPageStateB();

        LiveData<Boolean> getPageStateC();

        LiveData<Boolean> getPageStateD();

        void onPageSelected(PrintImageInfo printImageInfo);

        void onPageClick(PrintImageInfo printImageInfo);

        void onPageLongClick(PrintImageInfo printImageInfo);
    }

    public PrintPreviewAdapter(PrintPreviewActivity owner, PrintPreviewActivity listener) {
        super(R.layout.layout_print_preview_item);
        this.owner = owner;
        this.listener = listener;
        this.columns = 2;
    }

    @Override
    public final void onBindViewHolder(BaseBindingAdapter<PrintImageInfo, PrintPreviewItemBinding>.BindingHolder bindingViewHolder, int position) {
        View parent = bindingViewHolder.parent;
        PrintPreviewItemBinding binding = bindingViewHolder.binding;
        binding.setLifecycleOwner(owner);
        View card = binding.getRoot();
        View contentLayout = binding.contentLayout;
        binding.setActivity(listener);
        binding.setViewModel(this.items.get(position));
        binding.setPrinting(columns == 1);
        // Converts 16 dp to pixels; for example, density 2.0 gives 32 px.
        int margin = (int) (16 * card.getContext().getResources().getDisplayMetrics().density);
        if (isTall) {
            // Example: with a parent height of 1000 px and a 32 px margin, the height is 936 px;
            // on a tablet the width becomes 936 / 1.6 = 585 px, so the page keeps a 1:1.6 shape.
            int measuredHeight = parent.getMeasuredHeight() - (margin * 2);
            contentLayout.getLayoutParams().height = measuredHeight;
            if (CommonUtils.isTablet()) {
                contentLayout.getLayoutParams().width = (int) (measuredHeight / 1.6f);
            } else {
                contentLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else {
            // Example: with a parent width of 1080, a 32 px margin and 2 columns, the share is
            // (1080 - 32) / 2 = 524 px and the height is 838 px (524 * 1.6, truncated); on phones
            // only the height uses this share.
            int measuredWidth = (parent.getMeasuredWidth() - margin) / columns;
            if (CommonUtils.isTablet()) {
                contentLayout.getLayoutParams().width = measuredWidth;
            } else {
                contentLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            contentLayout.getLayoutParams().height = (int) (measuredWidth * 1.6f);
        }
        // Applies the bindings now rather than on the next frame, so a recycled view does not
        // briefly show its previous page at the new size.
        binding.executePendingBindings();
        // Size and binding changes can alter the card's outline, so it is recomputed here.
        card.invalidateOutline();
    }

    @Override
    public final BaseBindingAdapter<PrintImageInfo, PrintPreviewItemBinding>.BindingHolder createViewHolder(ViewGroup viewGroup) {
        BaseBindingAdapter<PrintImageInfo, PrintPreviewItemBinding>.BindingHolder viewHolder = super.createViewHolder(viewGroup);
        // Holder-creation height, used before any bind: width / columns * 3 / 2 in integer
        // arithmetic, capped at the parent height. For example, width 1080, 2 columns and height
        // 800 give min(800, 810) = 800; onBindViewHolder later replaces this with the 1.6 ratio.
        viewHolder.binding.contentLayout.getLayoutParams().height = Math.min(viewGroup.getMeasuredHeight(),
                viewGroup.getMeasuredWidth() / this.columns * 3 / 2);
        return viewHolder;
    }
}
