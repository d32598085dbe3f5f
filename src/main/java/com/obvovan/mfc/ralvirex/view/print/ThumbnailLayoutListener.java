/*
 * Places the floating button of a scan item relative to the item's image once layout has measured
 * the status icon. On each global layout it reads the icon size and decodes only the image file's
 * bounds. It scales the image to fit the icon while keeping its aspect ratio, then offsets the fab
 * by half of the fitted size.
 */
package com.obvovan.mfc.ralvirex.view.print;

import app.databinding.ScanBinding;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.Size;
import android.view.ViewTreeObserver;

import com.obvovan.mfc.ralvirex.model.scan.ScanImage;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;
import com.obvovan.mfc.ralvirex.view.scan.ScanImageAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeItem;

import java.io.File;

public final class ThumbnailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final androidx.databinding.ViewDataBinding target;
    public final BaseBindingAdapter adapter;
    public final int position;
    public final int mode;

    public ThumbnailLayoutListener(androidx.databinding.ViewDataBinding binding, BaseBindingAdapter bindingAdapter, int pos, int mode) {
        this.mode = mode;
        target = binding;
        adapter = bindingAdapter;
        position = pos;
    }

    @Override
    public final void onGlobalLayout() {
        // Every mode value takes the same path, so the mode given to the constructor does not
        // change the result.
        switch (mode) {
            default:
                ScanBinding binding = (ScanBinding) target;
                BaseBindingAdapter scanAdapter = (ScanImageAdapter) adapter;
                try {
                    int iconWidth = binding.statusIcon.getWidth();
                    int iconHeight = binding.statusIcon.getHeight();
                    File f = ((ScanImage) scanAdapter.items.get(position)).getImage();
                    Size imageSize;
                    try {
                        // Only the image bounds are decoded, not the pixels
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(f.getPath(), options);
                        // Bounds that cannot be read come back as zero or negative sizes; 1x1 is
                        // used then, so the divisions below never divide by zero.
                        imageSize = (options.outWidth > 0 && options.outHeight > 0)
                                ? new Size(options.outWidth, options.outHeight) : new Size(1, 1);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        imageSize = new Size(1, 1);
                    }
                    // The smaller ratio fits the image inside the icon: a 100x100 icon and a
                    // 400x200 image give min(0.25, 0.5) = 0.25, a fitted size of 100x50.
                    float scale = Math.min(((float) iconWidth) / ((float) imageSize.getWidth()), ((float) iconHeight) / ((float) imageSize.getHeight()));
                    Log.d("ADP", iconWidth + ", " + iconHeight + ", " + imageSize + ", R=" + scale);
                    // The fab moves right by half the scaled width and up by half the scaled
                    // height. A 400x200 image at scale 0.5 gives 100 and -50.
                    binding.fab.setTranslationX((((float) imageSize.getWidth()) * scale) / 2.0f);
                    binding.fab.setTranslationY((-(((float) imageSize.getHeight()) * scale)) / 2.0f);
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
