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

/**
 * Runs after layout, once icon sizes are measured, and places an overlay against the image as
 * scaled to fit the icon. Mode 0 serves page-range items, and any other value serves scan images.
 */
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
        switch (mode) {
            default:
                ScanBinding b2 = (ScanBinding) target;
                BaseBindingAdapter a2 = (ScanImageAdapter) adapter;
                int p2 = position;
                try {
                    int w2 = b2.statusIcon.getWidth();
                    int h2 = b2.statusIcon.getHeight();
                    File f = ((ScanImage) a2.items.get(p2)).getImage();
                    Size sz2;
                    try {
                        // Only the image bounds are decoded, not the pixels
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(f.getPath(), options);
                        sz2 = (options.outWidth > 0 && options.outHeight > 0)
                                ? new Size(options.outWidth, options.outHeight) : new Size(1, 1);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        sz2 = new Size(1, 1);
                    }
                    float r2 = Math.min(((float) w2) / ((float) sz2.getWidth()), ((float) h2) / ((float) sz2.getHeight()));
                    Log.d("ADP", w2 + ", " + h2 + ", " + sz2 + ", R=" + r2);
                    // The fab moves right by half the scaled width and up by half the scaled
                    // height. A 400x200 image at r 0.5 gives 100 and -50.
                    b2.fab.setTranslationX((((float) sz2.getWidth()) * r2) / 2.0f);
                    b2.fab.setTranslationY((-(((float) sz2.getHeight()) * r2)) / 2.0f);
                    return;
                } catch (Exception ignored2) {
                    return;
                }
        }
    }
}
