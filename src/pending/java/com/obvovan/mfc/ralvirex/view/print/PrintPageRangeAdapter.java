/*
 * Shows one card per page for page range selection, sized from the measured RecyclerView parent:
 * full parent height when portrait is set, otherwise the width split by columns at a 1.6
 * height-to-width ratio. Each bind also registers a ThumbnailLayoutListener on the page icon and
 * flushes the bindings at once.
 */
package com.obvovan.mfc.ralvirex.view.print;

import app.databinding.PrintPageRangeBinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.util.CommonUtils;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeItem;

public final class PrintPageRangeAdapter extends BaseBindingAdapter<PrintPageRangeItem, PrintPageRangeBinding> {
    public int columns;
    public final PrintPageRangeActivity hostActivity;
    public final PrintPageRangeActivity listener;
    public boolean portrait;

    public interface PageClickListener {
        void onItemToggled(PrintPageRangeItem printPageRangeItem);
    }

    public PrintPageRangeAdapter(PrintPageRangeActivity host, PrintPageRangeActivity listener2) {
        super(R.layout.layout_print_page_range_item);
        hostActivity = host;
        listener = listener2;
        columns = 2;
    }

    /** Rebinds every page, e.g. after the column count or scroll direction changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(BindingHolder holder, int position) {
        BindingHolder bh = holder;
        View parent = bh.parent;
        PrintPageRangeBinding b = bh.binding;
        b.setLifecycleOwner(hostActivity);
        View card = b.getRoot();
        View container = b.pageRangeLayout;
        b.setActivity(listener);
        b.setViewModel(items.get(position));
        // For the third of ten pages, setEndPage receives 3 and setStartPage receives 10.
        b.setEndPage(position + 1);
        b.setStartPage(items.size());
        // 16dp in pixels; at density 3 this is 48.
        int margin = (int) (16 * card.getContext().getResources().getDisplayMetrics().density);
        if (portrait) {
            int h = parent.getMeasuredHeight() - (margin * 2);
            container.getLayoutParams().height = h;
            if (CommonUtils.isTablet()) {
                container.getLayoutParams().width = (int) (((float) h) / 1.6f);
            } else {
                container.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else {
            // With parent width 1200, margin 48 and three columns, w is 384 and, after truncation,
            // the height is 614.
            int w = (parent.getMeasuredWidth() - margin) / columns;
            if (CommonUtils.isTablet()) {
                container.getLayoutParams().width = w;
            } else {
                container.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            container.getLayoutParams().height = (int) (((float) w) * 1.6f);
        }
        // The listener gets this binding, adapter and position, and runs when the icon's view tree
        // next lays out, after the sizes above take effect.
        b.pageRangeIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ThumbnailLayoutListener(b, this, position, 0));
        b.executePendingBindings();
        card.invalidateOutline();
    }

    public final RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    public final BindingHolder createViewHolder(ViewGroup parent) {
        BindingHolder bh = super.createViewHolder(parent);
        PrintPageRangeBinding b = bh.binding;
        // Integer division happens before the 3/2 factor: parent width 1001 with two columns gives
        // 500 * 3 / 2 = 750, capped by the parent height.
        b.pageRangeLayout.getLayoutParams().height = Math.min(parent.getMeasuredHeight(), (parent.getMeasuredWidth() / this.columns) * 3 / 2);
        return bh;
    }
}
