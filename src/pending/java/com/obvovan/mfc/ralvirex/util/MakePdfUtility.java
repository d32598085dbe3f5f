/*
 * Writes a list of image files into one PDF at the given path, in list order, passing each file's
 * paired integer to the writer. The PDF is deleted if writing throws an IOException or runs out of
 * memory. A cancel is turned into such an IOException, so a cancelled run also loses its partial
 * file.
 */
package com.obvovan.mfc.ralvirex.util;

import java.io.File;
import java.io.IOException;
import java.util.List;

import kotlin.Pair;

public class MakePdfUtility {
    private static final String TAG = "makePdfTask" + MakePdfUtility.class.getSimpleName();
    public int mQuality = 100;
    private List<Pair<File, Integer>> mSrcImages = null;
    public List<Integer> mPdfDpi;
    private String mPdfFilePath = null;
    private File mCacheDir = null;
    /**
     * Volatile so that a cancel from another thread is seen by the running loop, which reads it
     * before each image.
     */
    private volatile boolean mIsCancelled = false;

    public MakePdfUtility(List<Pair<File, Integer>> targetImages, String pdfPath, File cacheDir) {
        mSrcImages = targetImages;
        mPdfFilePath = pdfPath;
        mCacheDir = cacheDir;
    }

    public void createPdfFile() {
        // Reset on each call, so a cancel made before createPdfFile starts has no effect.
        mIsCancelled = false;
        File pdfFile = new File(mPdfFilePath);
        BrImgPDFCreate pdfCreator = null;
        try {
            pdfCreator = new BrImgPDFCreate();
            pdfCreator.BrImgPdfOpen(mPdfFilePath);
            if (mSrcImages != null && mSrcImages.size() != 0) {
                List<Pair<File, Integer>> srcImages = mSrcImages;
                for (Pair<File, Integer> image : srcImages) {
                    if (mIsCancelled) {
                        throw new IOException("task has been cancelled");
                    }
                    File temp = image.getFirst();
                    pdfCreator.BrImgPdfFileWrite(temp.getAbsolutePath(), image.getSecond());
                }
            }
        } catch (IOException e) {
            // Failed or cancelled: drop the partially written PDF
            pdfCreator.BrImgPdfClose();
            pdfFile.delete();
        } catch (OutOfMemoryError e) {
            if (pdfCreator != null) {
                pdfCreator.BrImgPdfClose();
            }
            pdfFile.delete();
        } finally {
            if (pdfCreator != null) {
                pdfCreator.BrImgPdfClose();
            }
        }
    }

    public void cancel() {
        mIsCancelled = true;
    }
}
