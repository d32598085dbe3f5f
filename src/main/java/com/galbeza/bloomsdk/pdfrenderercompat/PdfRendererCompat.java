/*
 * Wraps a PDF, opened from a seekable file descriptor, in a native document handle and hands out
 * one page at a time for rendering into ARGB_8888 bitmaps. Every native call runs inside
 * synchronized(lock), one static monitor shared by all instances and pages. The constructor
 * measures the file, opens the document and reads its page count and permissions. openPage creates
 * a Page that registers itself in currentPage, and close refuses while that page is open. release
 * tears things down in order (page, native document, descriptor), and finalize falls back to it.
 */
package com.galbeza.bloomsdk.pdfrenderercompat;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructStat;

import java.io.IOException;

/*
 * Renders PDF pages through the native braltpdf library.
 */
public final class PdfRendererCompat implements AutoCloseable {
    static {
        try {
            // A load failure is only printed, so the first native call made later would throw
            // UnsatisfiedLinkError instead.
            System.loadLibrary("braltpdf");
        } catch (UnsatisfiedLinkError ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static, so native calls are serialized across every document and page, not per document.
     */
    public static final Object lock = new Object();
    // やっかいごとを防ぐために、ライブラリへの1つのアクセスだけを許します!
    // 進行中のAPIを呼び出します。

    // 対応するドキュメントオブジェクトへのネイティブポインタ
    // これをオブジェクト内に保存します
    public long nativeDocument;
    /**
     * Read once from the native document at construction; nothing in this class interprets it.
     */
    public final long permissions;
    /**
     * Doubles as the open flag: ensureOpen treats null as closed, and release nulls it last.
     */
    public ParcelFileDescriptor fileDescriptor;

    /**
     * Fixed at open; openPage accepts indexes 0 to pageCount-1, so a 3-page document allows 0, 1
     * and 2.
     */
    public final int pageCount;

    /**
     * Shared output buffer that the native page open fills with width then height; Page copies it
     * right after, so it holds the size of the most recently opened page.
     */
    public final double[] pageSize = new double[2];

    // この変数は、呼び出し者に返されたページオブジェクト内に格納されます
    // ページオブジェクトがまだ開かれているかどうかを追跡する
    public Page currentPage;

    @TargetApi(19)
    public PdfRendererCompat(ParcelFileDescriptor input, String password) {
        if (input == null)
            throw new NullPointerException("input cannot be null");

        // A descriptor no document can be opened from is closed here, so no caller leaks it.
        try {
            final long length;
            try {
                // Rewinds to offset 0, and fstat supplies the length passed to the native open; a
                // descriptor that cannot seek ends up as IllegalArgumentException.
                Os.lseek(input.getFileDescriptor(), 0L, OsConstants.SEEK_SET);
                final StructStat stat = Os.fstat(input.getFileDescriptor());
                length = stat.st_size;
            } catch (ErrnoException ex) {
                throw new IllegalArgumentException("file descriptor not seekable");
            }

            fileDescriptor = input;
            synchronized (lock) {
                nativeDocument = nativeCreate(fileDescriptor.getFd(), length, password);
                // If reading the count or permissions fails, the half-opened native document is
                // closed and zeroed before rethrowing, so the outer handler only has the
                // descriptor left to close.
                try {
                    pageCount = nativeGetPageCount(nativeDocument);
                    permissions = nativeGetUserPermissions(nativeDocument);
                } catch (Throwable ex) {
                    nativeClose(nativeDocument);
                    nativeDocument = 0;
                    throw ex;
                }
            }
        } catch (RuntimeException | Error ex) {
            // A close failure is swallowed so that the original exception is the one rethrown.
            try {
                input.close();
            } catch (java.io.IOException ignored) {
            }
            throw ex;
        }
    }

    @Override
    public final void close() {
        // After release, fileDescriptor is null, so a second close throws IllegalStateException,
        // while release itself can be repeated.
        ensureOpen();
        if (currentPage != null) {
            throw new IllegalStateException("Current page not closed");
        }
        release();
    }

    @Override
    public final void finalize() throws Throwable {
        // Unlike close, release closes a still-open page instead of throwing.
        try {
            release();
        } finally {
            super.finalize();
        }
    }

    /**
     * Each step checks its own field and resets it, so a second call does nothing; the page is
     * closed before the document it was opened from, and the descriptor last.
     */
    public final void release() {
        if (currentPage != null) {
            currentPage.close();
            currentPage = null;
        }

        if (nativeDocument != 0) {
            synchronized (lock) {
                nativeClose(nativeDocument);
            }
            nativeDocument = 0;
        }

        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException ex) { }
            fileDescriptor = null;
        }
    }

    /**
     * Inner class, so it reads nativeDocument and currentPage of the document that opened it.
     */
    public final class Page implements AutoCloseable {
        public final int width;
        public final int height;
        public long pageHandle;

        public Page(int pageIndex) {
            synchronized (lock) {
                // The native call opens the page and writes its size into the shared pageSize; the
                // int casts truncate, e.g. 595.3 becomes 595.
                pageHandle = openPageHandle(nativeDocument, pageIndex, pageSize);
            }
            width = (int)pageSize[0];
            height = (int)pageSize[1];
        }

        @Override
        public final void close() {
            // Closing twice throws, while releasePage and finalize tolerate a zero handle.
            if (pageHandle == 0)
                throw new IllegalStateException("Already closed");
            releasePage();
        }

        @Override
        public final void finalize() throws Throwable {
            try {
                releasePage();
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
            super.finalize();
        }

        public final void releasePage() {
            if (pageHandle != 0) {
                synchronized (lock) {
                    closePage(pageHandle);
                }
                pageHandle = 0;
            }
            // Clears the slot only if it still points at this page, so a stale page cannot clear a
            // newer one.
            if (currentPage == this) {
                currentPage = null;
            }
        }

        public final void render(
                Bitmap destination,
                Rect destBounds,
                Matrix transform,
                int renderMode,
                boolean annotate,
                boolean fillForms
        ) {
            // Checks run in order (format, bounds, affine transform, mode), and each fails with
            // IllegalArgumentException before any native call.
            if (destination.getConfig() != Bitmap.Config.ARGB_8888)
                throw new IllegalArgumentException("Unsupported pixel format");

            if (destBounds != null) {
                // Right and bottom may equal the bitmap's width and height; a negative left or top
                // is rejected.
                if (destBounds.left < 0 || destBounds.top < 0 ||
                        destBounds.right > destination.getWidth() ||
                        destBounds.bottom > destination.getHeight())
                    throw new IllegalArgumentException("destBounds not in destination");
            }

            final float[] arr = new float[9];
            transform.getValues(arr);
            // getValues fills nine row-major entries, and the last row must be 0, 0, 1; the
            // identity passes, and any perspective term fails.
            if (arr[Matrix.MPERSP_0] != 0 ||
                    arr[Matrix.MPERSP_1] != 0 ||
                    arr[Matrix.MPERSP_2] != 1)
                throw new IllegalArgumentException("transform is not affine");

            // Only the two platform PdfRenderer mode constants are accepted.
            if (renderMode != PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY &&
                    renderMode != PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
                throw new IllegalArgumentException("Unsupported render mode");

            // With null destBounds the whole bitmap is the target, so a 200x100 bitmap gives 0, 0,
            // 200, 100.
            final int destLeft = (destBounds != null) ? destBounds.left : 0;
            final int destTop = (destBounds != null) ? destBounds.top : 0;
            final int destRight = (destBounds != null) ? destBounds.right : destination.getWidth();
            final int destBottom = (destBounds != null) ? destBounds.bottom : destination.getHeight();

            synchronized (lock) {
                renderPage(nativeDocument, pageHandle, destination, destLeft, destTop, destRight, destBottom, arr, renderMode, annotate, fillForms);
            }
        }

    /**
     * 点を表す{@link
     * android.graphics.Point}に類似していますが、これは浮動小数点座標が必要です。
     */
    public final class PagePoint {
        public final float x;
        public final float y;

        public PagePoint(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    }

    /**
     * One page at a time: a second openPage before the first page is closed throws.
     */
    public final Page openPage(int pageIndex) {
        ensureOpen();
        if (currentPage != null) {
            throw new IllegalStateException("Current page not closed");
        }
        if (pageIndex < 0 || pageIndex >= pageCount) {
            throw new IllegalArgumentException("Invalid page index");
        }
        currentPage = new Page(pageIndex);
        return currentPage;
    }

    /**
     * Closed state is keyed on fileDescriptor alone.
     */
    public final void ensureOpen() {
        if (fileDescriptor == null) {
            throw new IllegalStateException("Already closed");
        }
    }

    // statics
    private static native long nativeCreate(int fd, long fileLength, String password);
    private static native void nativeClose(long handle);

    private static native int nativeGetPageCount(long handle);
    private static native long nativeOpenPageAndGetSize(long handle, int index, double[] sizeArrayOut);
    private static native void nativeClosePage(long handle);

    private static native long nativeGetUserPermissions(long handle);

    private static native float[] nativeGetImageDpi(long pageHandle);

    private static native void nativeRenderPage(
            long docHandle, long pageHandle,
            Bitmap destination, int destLeft, int destTop, int destRight, int destBottom,
            float[] transform, int renderMode, boolean annotate, boolean fillForms);

    /**
     * These static wrappers forward without taking lock; the Page methods wrap each call in
     * synchronized(lock).
     */
    public static long openPageHandle(long document, int index, double[] sizeOut) {
        return nativeOpenPageAndGetSize(document, index, sizeOut);
    }

    public static void closePage(long page) {
        nativeClosePage(page);
    }

    public static void renderPage(
            long docHandle, long pageHandle,
            Bitmap destination, int destLeft, int destTop, int destRight, int destBottom,
            float[] transform, int renderMode, boolean annotate, boolean fillForms
    ) {
        nativeRenderPage(docHandle, pageHandle,
                destination, destLeft, destTop, destRight, destBottom,
                transform, renderMode, annotate, fillForms);
    }

    /**
     * Forwards the page handle as given, with no lock taken.
     */
    public static float[] getImageDpi(long pageHandle) {
        return nativeGetImageDpi(pageHandle);
    }
}
