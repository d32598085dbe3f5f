// The branch of the R8-merged ThumbnailLayoutListener for the page-range rows: it names PrintPageRangeBinding and
// the Java PrintPageRangeAdapter, which are not in the build (the page-range screen in the build uses
// LayoutPrintPageRangeItemBinding). It waits here unchanged and moves back into ThumbnailLayoutListener when they land.
package com.obvovan.mfc.ralvirex.view.print;

import android.graphics.BitmapFactory;
import android.util.Size;
import app.databinding.PrintPageRangeBinding;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeItem;

final class ThumbnailLayoutListenerWaiting {
    void waitingCase(androidx.databinding.ViewDataBinding target, com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter adapter, int position, int mode) {
        switch (mode) {
            case 0:
                PrintPageRangeBinding b = (PrintPageRangeBinding) target;
                BaseBindingAdapter a = (PrintPageRangeAdapter) adapter;
                int p = position;
                try {
                    int w = b.pageRangeIcon.getWidth();
                    int h = b.pageRangeIcon.getHeight();
                    PrintPageRangeItem item = (PrintPageRangeItem) a.items.get(p);
                    Size sz;
                    try {
                        // Only the image bounds are decoded, not the pixels
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(item.getPreview(), options);
                        sz = new Size(options.outWidth, options.outHeight);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // If decoding throws, a 1x1 size is used so the layout math below still
                        // runs.
                        sz = new Size(1, 1);
                    }
                    // The smaller axis ratio keeps the whole image inside the icon. A 200x300 icon
                    // and a 1000x1000 image give 0.2.
                    float r = Math.min(((float) w) / ((float) sz.getWidth()), ((float) h) / ((float) sz.getHeight()));
                    // The toggle moves left by half the spare width and down by half the spare
                    // height. In the example above that is 0 and 50.
                    b.pageRangeToggle.setTranslationX((-(((float) w) - (((float) sz.getWidth()) * r))) / 2.0f);
                    b.pageRangeToggle.setTranslationY((((float) h) - (((float) sz.getHeight()) * r)) / 2.0f);
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
