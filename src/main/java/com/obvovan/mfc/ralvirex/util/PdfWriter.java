/*
 * Builds a PDF by writing raw bytes, with one JPEG image filling each page. The caller calls open
 * to create the file and write the header, then addImage once per page, then finish to write the
 * page tree, catalog, cross-reference table and trailer and close the file. For zero-based page n,
 * the image, content stream and page dictionary are objects 3+3n, 4+3n and 5+3n. Objects 1 and 2
 * are the catalog and the page tree. Byte offsets for the cross-reference table come from the
 * output file's length, read as each object is written.
 */
package com.obvovan.mfc.ralvirex.util;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PdfWriter {
    /**
     * Output file. Writes go straight through the unbuffered FileOutputStream, so its length is
     * the byte offset of the next object. Non-null means a document is open.
     */
    public File mPDFfile;
    /**
     * Byte offset of the page tree, object 2, set in finish.
     */
    public long mPagesObject;
    /**
     * Byte offset of the catalog, object 1, set in finish.
     */
    public long mCatalogObject;
    /**
     * Byte offset where the cross-reference table starts, written after startxref in the trailer.
     */
    public long mXrefOffset;
    /**
     * Fixed pool of 256 entries created by open, one per page, holding the byte offsets of that
     * page's three objects.
     */
    public PageEntry[] mPageEntry;
    /**
     * Pages added so far; it also sets the object numbers and the image name for the next page.
     */
    public int mPageNums;
    public FileOutputStream mPDFoutStream;

    /**
     * Open only while addImage copies one image; it must be null for addImage to start a new page.
     */
    public FileInputStream mImginStream;

    public static final byte[] S_STR_HEADER = {'%', 'P', 'D', 'F', '-', '1',
            '.', '3', '\r', '\n'};
    /**
     * Follows an object number to open an indirect object with generation 0.
     */
    public static final byte[] S_STR_OBJHEAD = {' ', '0', ' ', 'o', 'b', 'j',
            '\r', '\n'};

    public static final byte[] S_STR_DICTHEAD = {'<', '<', '\r', '\n'};
    public static final byte[] S_STR_TYPEXOBJECT = {' ', ' ', '/', 'T', 'y',
            'p', 'e', ' ', '/', 'X', 'O', 'b', 'j', 'e', 'c', 't', '\r',
            '\n'};
    public static final byte[] S_STR_SUBTYPEIMAGE = {' ', ' ', '/', 'S',
            'u', 'b', 't', 'y', 'p', 'e', ' ', '/', 'I', 'm', 'a', 'g', 'e',
            '\r', '\n'};
    /**
     * Readers decode the image stream as JPEG data, which is why the image file's bytes can be
     * copied unchanged.
     */
    public static final byte[] S_STR_FILTERDCT = {' ', ' ', '/', 'F', 'i',
            'l', 't', 'e', 'r', ' ', '/', 'D', 'C', 'T', 'D', 'e', 'c', 'o',
            'd', 'e', '\r', '\n'};
    public static final byte[] S_STR_WIDTH = {' ', ' ', '/', 'W', 'i', 'd',
            't', 'h', ' '};
    public static final byte[] S_STR_HEIGHT = {' ', ' ', '/', 'H', 'e', 'i',
            'g', 'h', 't', ' '};
    public static final byte[] S_STR_LENGTH = {' ', ' ', '/', 'L', 'e', 'n',
            'g', 't', 'h', ' '};
    public static final byte[] S_STR_BPC = {' ', ' ', '/', 'B', 'i', 't',
            's', 'P', 'e', 'r', 'C', 'o', 'm', 'p', 'o', 'n', 'e', 'n', 't',
            ' ', '8', '\r', '\n'};
    public static final byte[] S_STR_COLOR = {' ', ' ', '/', 'C', 'o', 'l',
            'o', 'r', 'S', 'p', 'a', 'c', 'e', ' ', '/', 'D', 'e', 'v', 'i',
            'c', 'e', 'R', 'G', 'B', '\r', '\n'};
    public static final byte[] S_STR_DICTEND = {'>', '>', '\r', '\n'};

    public static final byte[] S_STR_STREAM = {'s', 't', 'r', 'e', 'a', 'm',
            '\r', '\n'};
    public static final byte[] CRLF = {'\r', '\n'};
    public static final byte[] S_STR_ENDSTREAM = {'e', 'n', 'd', 's', 't',
            'r', 'e', 'a', 'm', '\r', '\n'};
    public static final byte[] S_STR_ENDOBJ = {'e', 'n', 'd', 'o', 'b', 'j',
            '\r', '\n'};

    public static final byte[] S_STR_OBJHEAD2 = S_STR_OBJHEAD;

    /**
     * The pieces below build each page's content stream object.
     */
    public static final byte[] S_STR_CONTENT_LENGTH = {'\t', '<', '<', '/',
            'L', 'e', 'n', 'g', 't', 'h', ' '};
    public static final byte[] S_STR_CONTENT_STREAM = {'\t', 's', 't', 'r',
            'e', 'a', 'm', '\r', '\n'};
    public static final byte[] S_STR_SAVESTATE = {'\t', 'q', '\r', '\n'};
    public static final byte[] S_STR_ENDS = {'\t'};
    public static final byte[] S_STR_ENDSZERO = {'0', ' ', '0'};
    public static final byte[] S_STR_SAVECONTENT1 = {'c', 'm', '\r', '\n'};
    public static final byte[] S_STR_SAVECONTENT2 = {'\t', '/', 'I', 'm'};
    public static final byte[] S_STR_SAVECONTENT3 = {' ', 'D', 'o', '\r',
            '\n'};
    public static final byte[] S_STR_RESTORESTATE = {'\t', 'Q', '\r', '\n'};
    public static final byte[] S_STR_CONTENT_ENDSTREAM = {'\t', 'e', 'n', 'd',
            's', 't', 'r', 'e', 'a', 'm', '\r', '\n'};

    public static final byte[] S_STR_DICTHEAD2 = {'\t', '<', '<', '\r',
            '\n'};
    public static final byte[] S_STR_TYPEPAGE = {'\t', '/', 'T', 'y', 'p',
            'e', ' ', '/', 'P', 'a', 'g', 'e', '\r', '\n'};
    /**
     * Every page names object 2, the page tree written by finish, as its parent.
     */
    public static final byte[] S_STR_PARENT = {'\t', '/', 'P', 'a', 'r',
            'e', 'n', 't', ' ', '2', ' ', '0', ' ', 'R', '\r', '\n'};
    public static final byte[] S_STR_RESOURCE = {'\t', '/', 'R', 'e', 's',
            'o', 'u', 'r', 'c', 'e', 's', '\r', '\n'};
    public static final byte[] S_STR_RESOURCE2 = {'\t', '\t', '<', '<',
            '\r', '\n'};
    public static final byte[] S_STR_XOBJECT = {'\t', '\t', '/', 'X', 'O',
            'b', 'j', 'e', 'c', 't', ' ', '<', '<', '/', 'I', 'm'};
    public static final byte[] S_STR_IMAGEPROCSET = {' ', '0', ' ',
            'R', '>', '>', '\r', '\n'};
    public static final byte[] S_STR_PROCSET = {'\t', '\t', '/', 'P', 'r',
            'o', 'c', 'S', 'e', 't', ' ', '[', '/', 'P', 'D', 'F', ' ', '/',
            'I', 'm', 'a', 'g', 'e', 'C', ']', '\r', '\n'};
    public static final byte[] S_STR_RESEND = {'\t', '\t', '>', '>', '\r',
            '\n'};
    /**
     * MediaBox starts at the origin; width and height in points are appended after it.
     */
    public static final byte[] S_STR_BOX = {'\t', '/', 'M', 'e', 'd', 'i',
            'a', 'B', 'o', 'x', ' ', '[', '0', ' ', '0', ' '};
    public static final byte[] S_STR_BOXEND = {']', '\r', '\n'};
    public static final byte[] S_STR_CONTENT = {'\t', '/', 'C', 'o', 'n',
            't', 'e', 'n', 't', 's', ' ', '['};
    public static final byte[] S_STR_CONTENTEND = {' ', '0', ' ', 'R', ']',
            '\r', '\n'};
    public static final byte[] S_STR_ENDOBJ2 = S_STR_ENDOBJ;
    /**
     * The page tree is always object 2; finish appends one kid reference per page and then the
     * count.
     */
    public static final byte[] S_STR_PAGES_OBJ = {'2', ' ', '0', ' ', 'o',
            'b', 'j', '\r', '\n', '\t', '<', '<', '\r', '\n', '\t', '/',
            'T', 'y', 'p', 'e', ' ', '/', 'P', 'a', 'g', 'e', 's', '\r',
            '\n', '\t', '/', 'K', 'i', 'd', 's', '[', '\r', '\n'};
    public static final byte[] S_STR_PAGES_OBJ2 = {'\t', '\t'};
    public static final byte[] S_STR_PAGES_OBJ3 = {' ', '0', ' ', 'R', '\r',
            '\n'};
    public static final byte[] S_STR_PAGES_OBJ4 = {'\t', ']', '\r', '\n',
            '\t', '/', 'C', 'o', 'u', 'n', 't', ' '};
    public static final byte[] S_STR_PAGES_OBJ5 = {'\r', '\n', '\t', '>',
            '>', '\r', '\n', 'e', 'n', 'd', 'o', 'b', 'j', '\r', '\n'};
    /**
     * The catalog is always object 1 and points to the page tree, object 2.
     */
    public static final byte[] S_STR_CATALOG_OBJ = {'1', ' ', '0', ' ', 'o',
            'b', 'j', '\r', '\n', ' ', ' ', '<', '<', '\r', '\n', ' ', ' ',
            ' ', ' ', '/', 'T', 'y', 'p', 'e', ' ', '/', 'C', 'a', 't', 'a',
            'l', 'o', 'g', '\r', '\n', ' ', ' ', ' ', ' ', '/', 'P', 'a',
            'g', 'e', 's', ' ', '2', ' ', '0', ' ', 'R', '\r', '\n', ' ', ' ',
            '>', '>', '\r', '\n', 'e', 'n', 'd', 'o', 'b', 'j', '\r', '\n'};
    public static final byte[] S_STR_XREF = {'x', 'r', 'e', 'f', '\r',
            '\n', '0', ' '};
    /**
     * Entry for object 0, the head of the free list, written after the entry count.
     */
    public static final byte[] S_STR_NULL_OFFSET = {'\r', '\n', '0', '0',
            '0', '0', '0', '0', '0', '0', '0', '0', ' ', '6', '5', '5', '3',
            '5', ' ', 'f', '\r', '\n'};
    /**
     * Suffix for each in-use entry after its 10-digit offset, making every entry 20 bytes.
     */
    public static final byte[] S_STR_XREFTABLE = {' ', '0', '0', '0', '0',
            '0', ' ', 'n', '\r', '\n'};
    public static final byte[] S_STR_TRAILER_SIZE = {'t', 'r', 'a', 'i',
            'l', 'e', 'r', '\r', '\n', '<', '<', '\r', '\n', ' ', ' ', ' ',
            ' ', '/', 'S', 'i', 'z', 'e', ' '};
    public static final byte[] S_STR_TRAILER_ROOT = {'\r', '\n', ' ', ' ',
            ' ', ' ', '/', 'R', 'o', 'o', 't', ' ', '1', ' ', '0', ' ', 'R',
            '\r', '\n', '>', '>', '\r', '\n', 's', 't', 'a', 'r', 't', 'x',
            'r', 'e', 'f', '\r', '\n'};
    public static final byte[] S_STR_TRAILER_END = {'\r', '\n', '%', '%',
            'E', 'O', 'F', '\r', '\n'};

    /**
     * mPageImageLen holds the image object's offset, mPageObj the content stream's and mPageCont
     * the page dictionary's. This matches the order finish writes them, as objects 3+3n, 4+3n and
     * 5+3n.
     */
    public static final class PageEntry {
        public long mPageImageLen;
        public long mPageObj;
        public long mPageCont;
    }

    /**
     * Leaves the writer closed; open must be called before addImage or finish has any effect.
     */
    public PdfWriter() {
        mPageEntry = null;
        mPageNums = 0;
        mPagesObject = 0;
        mCatalogObject = 0;
        mXrefOffset = 0;
        mPDFoutStream = null;
    }

    /**
     * Writes the decimal text of nValue one byte per character, so 123 becomes '1','2','3'; a
     * negative value starts with '-'.
     */
    public static void writeInt(final FileOutputStream dest, final int nValue)
            throws IOException {
        final String sStrNo = String.valueOf(nValue);
        for (int i = 0; i < sStrNo.length(); i++) {
            dest.write((byte) sStrNo.charAt(i));
        }
    }

    /**
     * Completes and closes the document: writes the page tree, catalog, cross-reference table and
     * trailer, then closes the stream and resets state so open can start a new file. IOExceptions
     * are swallowed, and the stream is still closed after a failed write.
     */
    public final void finish() {
        if (mPDFoutStream != null) {
            try {
                // Offset is taken before writing, so it points at the start of object 2.
                mPagesObject = mPDFfile.length();
                mPDFoutStream.write(S_STR_PAGES_OBJ);

                // Kids list each page dictionary, object 5+3i for page i; two pages give 5 and 8.
                for (int i = 0; i < mPageNums; i++) {
                    mPDFoutStream.write(S_STR_PAGES_OBJ2);
                    writeInt(mPDFoutStream, (i * 3 + 5));
                    mPDFoutStream.write(S_STR_PAGES_OBJ3);
                }

                mPDFoutStream.write(S_STR_PAGES_OBJ4);
                writeInt(mPDFoutStream, mPageNums);
                mPDFoutStream.write(S_STR_PAGES_OBJ5);

                mCatalogObject = mPDFfile.length();
                mPDFoutStream.write(S_STR_CATALOG_OBJ);

                final byte[] sStrOffset = S_STR_XREFTABLE;
                final byte[] sStrNo = new byte[10];
                mXrefOffset = mPDFfile.length();
                // Entry count covers objects 0, 1 and 2 plus three per page, so 2 pages give 9
                // entries, numbered 0 to 8.
                final long nOffset = 3 + 3 * mPageNums;

                mPDFoutStream.write(S_STR_XREF);
                writeInt(mPDFoutStream, (int) nOffset);
                mPDFoutStream.write(S_STR_NULL_OFFSET);

                // Left-pads the offset to 10 digits, so 1234 becomes 0000001234. Entries must
                // follow object-number order, so the catalog (object 1) comes before the page tree
                // (object 2) even though it was written later.
                String sStrNof = String.valueOf(mCatalogObject);
                if (sStrNof.length() < 10) {
                    for (int j = 0; j < 10; j++) {
                        if (j < 10 - sStrNof.length()) {
                            sStrNo[j] = (byte) ('0');
                        } else {
                            sStrNo[j] = (byte) sStrNof
                                    .charAt(j - 10 + sStrNof.length());
                        }
                    }
                }
                mPDFoutStream.write(sStrNo);
                mPDFoutStream.write(sStrOffset);

                sStrNof = String.valueOf(mPagesObject);
                if (sStrNof.length() < 10) {
                    for (int j = 0; j < 10; j++) {
                        if (j < 10 - sStrNof.length()) {
                            sStrNo[j] = (byte) ('0');
                        } else {
                            sStrNo[j] = (byte) sStrNof
                                    .charAt(j - 10 + sStrNof.length());
                        }
                    }
                }

                mPDFoutStream.write(sStrNo);
                mPDFoutStream.write(sStrOffset);

                // Each page's three offsets go out in turn as objects 3+3i, 4+3i and 5+3i.
                for (int i = 0; i < mPageNums; i++) {
                    final PageEntry pageEntry = (i < mPageNums) ? mPageEntry[i]
                            : null;

                    for (int j = 0; j < 3; j++) {
                        if (j == 0) {
                            sStrNof = String.valueOf(pageEntry
                                    .mPageImageLen);
                        } else if (j == 1) {
                            sStrNof = String.valueOf(pageEntry.mPageObj);
                        } else if (j == 2) {
                            sStrNof = String.valueOf(pageEntry.mPageCont);
                        }
                        if (10 > sStrNof.length()) {
                            for (int k = 0; k < 10; k++) {
                                if (k < 10 - sStrNof.length()) {
                                    sStrNo[k] = (byte) ('0');
                                } else {
                                    sStrNo[k] = (byte) sStrNof.charAt(k - 10
                                            + sStrNof.length());
                                }
                            }
                        }
                        mPDFoutStream.write(sStrNo);
                        mPDFoutStream.write(sStrOffset);
                    }
                }

                mPDFoutStream.write(S_STR_TRAILER_SIZE);
                // Size matches the entry count written after xref.
                writeInt(mPDFoutStream, mPageNums * 3 + 3);
                mPDFoutStream.write(S_STR_TRAILER_ROOT);
                writeInt(mPDFoutStream, (int) mXrefOffset);
                mPDFoutStream.write(S_STR_TRAILER_END);
            } catch (final IOException ignored) {
            }
        }

        // Closing and resetting run even after a write failure; resetting mPageNums makes the next
        // document number its pages from object 3 again.
        if (mPDFoutStream != null) {
            try {
                mPDFoutStream.close();
            } catch (final IOException ignored) {
            } finally {
                mPDFoutStream = null;
                mPageNums = 0;
            }
        }

        // Clearing mPDFfile lets open accept a new file name.
        if (mPDFfile != null) {
            mPDFfile = null;
        }
    }

    /**
     * Appends one page showing the JPEG at sFile, sized from its pixel dimensions and nDpi, by
     * writing its image object, content stream and page dictionary. It does nothing if no document
     * is open, an image is already in progress, all 256 slots are used, or the file cannot be
     * opened. nDpi must be non-zero because it divides the pixel size.
     */
    public final void addImage(final int nDpi, final String sFile) {
        long nLen = 0;
        long nWidth = 0;
        long nHeight = 0;
        long nRealDpiX = 0;
        long nRealDpiY = 0;
        final File imageFile = new File(sFile);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only width and height from the image header, without decoding pixels.
        options.inJustDecodeBounds = true;

        if ((mPDFoutStream != null)
                && (mImginStream == null)
                && (mPageNums < mPageEntry.length)) {
            try {
                mImginStream = new FileInputStream(sFile);
            } catch (final FileNotFoundException ignored) {
            }

            if (mImginStream != null) {
                nRealDpiX = nDpi;
                nRealDpiY = nDpi;
                BitmapFactory.decodeFile(sFile, options);
                nHeight = options.outHeight;
                nWidth = options.outWidth;
                // The stream length is the whole file size because the file is copied unchanged.
                nLen = imageFile.length();
            }
        }

        if (mImginStream == null) {
            return;
        }

        long nImageOffset = 0;
        // Offset of the image object, recorded as the first of this page's three cross-reference
        // entries.
        nImageOffset = mPDFfile.length();

        // Object number of this page's image: 3 for the first page, 6 for the second.
        final long nXrefNo = 3 + (mPageNums * 3);

        long nPagOffset = 0;
        long nConOffset = 0;

        // A failed write leaves the remaining objects of this page unwritten.
        writeObjects:
        {
            try {
                if (mPDFoutStream == null) {
                    throw new NullPointerException("mPDFoutStream==null");
                }
                writeInt(mPDFoutStream, (int) nXrefNo);
                mPDFoutStream.write(S_STR_OBJHEAD);
                mPDFoutStream.write(S_STR_DICTHEAD);
                mPDFoutStream.write(S_STR_TYPEXOBJECT);
                mPDFoutStream.write(S_STR_SUBTYPEIMAGE);
                mPDFoutStream.write(S_STR_FILTERDCT);
                mPDFoutStream.write(S_STR_WIDTH);
                writeInt(mPDFoutStream, (int) nWidth);
                mPDFoutStream.write(CRLF);
                mPDFoutStream.write(S_STR_HEIGHT);
                writeInt(mPDFoutStream, (int) nHeight);
                mPDFoutStream.write(CRLF);
                mPDFoutStream.write(S_STR_LENGTH);
                writeInt(mPDFoutStream, (int) nLen);
                mPDFoutStream.write(CRLF);
                mPDFoutStream.write(S_STR_BPC);
                mPDFoutStream.write(S_STR_COLOR);

                mPDFoutStream.write(S_STR_DICTEND);
                mPDFoutStream.write(S_STR_STREAM);

                // Copies the JPEG bytes verbatim between stream and endstream.
                copyImageData(nLen);

                mPDFoutStream.write(CRLF);
                mPDFoutStream.write(S_STR_ENDSTREAM);
                mPDFoutStream.write(S_STR_ENDOBJ);
            } catch (final IOException e) {
                break writeObjects;
            }

            final byte[] sTemp = new byte[1024];
            int j = 0;
            int p;
            byte[] sContent = null;

            nPagOffset = mPDFfile.length();
            final long nContXrefNo = 4 + (mPageNums * 3);
            // Page size in hundredths of a point: pixels become hundredths of an inch (truncated),
            // then are multiplied by 72. For example, 1700 px at 200 dpi gives 1700*100/200 = 850,
            // then 61200, written as 612.00.
            final int nPageWidth = (int) ((nWidth * 100 / nRealDpiX) * 72);
            final int nPageHeight = (int) ((nHeight * 100 / nRealDpiY) * 72);

            // Builds the content stream in sTemp. It saves state, scales the unit square to the
            // page size with a cm matrix, draws image Im<n+1> and restores state, for example \tq,
            // \t612.00 0 0 792.00 0 0 cm, \t/Im1 Do, \tQ.
            for (j = 0; j < S_STR_SAVESTATE.length; j++) {
                sTemp[j] = (byte) S_STR_SAVESTATE[j];
            }

            sTemp[j++] = (byte) S_STR_ENDS[0];

            String sStr = "\0";

            sStr = String.valueOf(nPageWidth / 100);
            for (p = 0; p < sStr.length(); p++) {
                sTemp[j + p] = (byte) sStr.charAt(p);
            }
            j += p;
            sTemp[j++] = (byte) '.';

            // The fraction is zero-padded to two digits, so 61205 becomes 612.05, not 612.5.
            sStr = String.valueOf(nPageWidth % 100);
            if (sStr.length() >= 2) {
                for (p = 0; p < sStr.length(); p++) {
                    sTemp[j + p] = (byte) sStr.charAt(p);
                }
                j += p;
            } else {
                sTemp[j++] = (byte) '0';
                for (p = 0; p < sStr.length(); p++) {
                    sTemp[j + p] = (byte) sStr.charAt(p);
                }
                j += p;
            }
            sTemp[j++] = (byte) ' ';

            for (p = 0; p < S_STR_ENDSZERO.length; p++) {
                sTemp[j + p] = (byte) S_STR_ENDSZERO[p];
            }
            j += p;

            sTemp[j++] = (byte) ' ';

            sStr = String.valueOf(nPageHeight / 100);
            for (p = 0; p < sStr.length(); p++) {
                sTemp[j + p] = (byte) sStr.charAt(p);
            }
            j += p;
            sTemp[j++] = (byte) '.';

            sStr = String.valueOf(nPageHeight % 100);
            if (sStr.length() >= 2) {
                for (p = 0; p < sStr.length(); p++) {
                    sTemp[j + p] = (byte) sStr.charAt(p);
                }
                j += p;
            } else {
                sTemp[j++] = (byte) '0';
                for (p = 0; p < sStr.length(); p++) {
                    sTemp[j + p] = (byte) sStr.charAt(p);
                }
                j += p;
            }
            sTemp[j++] = (byte) ' ';

            for (p = 0; p < S_STR_ENDSZERO.length; p++) {
                sTemp[j + p] = (byte) S_STR_ENDSZERO[p];
            }
            j += p;

            sTemp[j++] = (byte) ' ';
            for (p = 0; p < S_STR_SAVECONTENT1.length; p++) {
                sTemp[j + p] = (byte) S_STR_SAVECONTENT1[p];
            }
            j += p;

            for (p = 0; p < S_STR_SAVECONTENT2.length; p++) {
                sTemp[j + p] = (byte) S_STR_SAVECONTENT2[p];
            }
            j += p;

            // The image name number is one-based, matching the /Im name that the page's resources
            // map to the image object.
            sStr = String.valueOf((mPageNums + 1));
            for (p = 0; p < sStr.length(); p++) {
                sTemp[j + p] = (byte) sStr.charAt(p);
            }
            j += p;

            for (p = 0; p < S_STR_SAVECONTENT3.length; p++) {
                sTemp[j + p] = (byte) S_STR_SAVECONTENT3[p];
            }
            j += p;

            for (p = 0; p < S_STR_RESTORESTATE.length; p++) {
                sTemp[j + p] = (byte) S_STR_RESTORESTATE[p];
            }
            // The stream length excludes the trailing line break.
            j = j + p - 2;

            sContent = new byte[(j + 2)];
            System.arraycopy(sTemp, 0, sContent, 0, (j + 2));

            // Writes the content stream as object 4+3n.
            try {
                writeInt(mPDFoutStream, (int) nContXrefNo);
                mPDFoutStream.write(S_STR_OBJHEAD2);
                mPDFoutStream.write(S_STR_CONTENT_LENGTH);
                writeInt(mPDFoutStream, j);
                mPDFoutStream.write(S_STR_DICTEND);
                mPDFoutStream.write(S_STR_CONTENT_STREAM);
                mPDFoutStream.write(sContent);
                mPDFoutStream.write(S_STR_CONTENT_ENDSTREAM);
                mPDFoutStream.write(S_STR_ENDOBJ2);
                mPDFoutStream.write(0);
            } catch (final IOException e) {
                break writeObjects;
            }

            // Offset of the page dictionary, the third cross-reference entry of this page.
            nConOffset = mPDFfile.length();

            try {
                if (mPDFoutStream == null) {
                    throw new NullPointerException("mPDFoutStream is null");
                }
                // The page dictionary is object 5+3n, the number finish lists among the page
                // tree's kids.
                writeInt(mPDFoutStream, (3 + (mPageNums * 3 + 2)));

                mPDFoutStream.write(S_STR_OBJHEAD2);
                mPDFoutStream.write(S_STR_DICTHEAD2);
                mPDFoutStream.write(S_STR_TYPEPAGE);
                mPDFoutStream.write(S_STR_PARENT);
                mPDFoutStream.write(S_STR_RESOURCE);
                mPDFoutStream.write(S_STR_RESOURCE2);
                // Maps /Im<n+1> to this page's image object, 3+3n.
                mPDFoutStream.write(S_STR_XOBJECT);
                writeInt(mPDFoutStream, (mPageNums + 1));
                mPDFoutStream.write(' ');
                writeInt(mPDFoutStream, (3 + mPageNums * 3));
                mPDFoutStream.write(S_STR_IMAGEPROCSET);
                mPDFoutStream.write(S_STR_PROCSET);
                mPDFoutStream.write(S_STR_RESEND);
                // MediaBox uses the same two-decimal width and height as the content stream's cm
                // matrix, so the image fills the page.
                mPDFoutStream.write(S_STR_BOX);
                writeInt(mPDFoutStream, nPageWidth / 100);
                mPDFoutStream.write('.');

                final String sStrTmp = String.valueOf(nPageWidth % 100);
                final byte[] sStrNo = new byte[2];
                if (sStrTmp.length() >= 2) {
                    for (int q = 0; q < 2; q++) {
                        if (q < sStrTmp.length()) {
                            sStrNo[q] = (byte) sStrTmp.charAt(q);
                        }
                    }
                } else {
                    sStrNo[0] = (byte) '0';
                    sStrNo[1] = (byte) sStrTmp.charAt(0);
                }
                mPDFoutStream.write(sStrNo);
                mPDFoutStream.write(' ');
                writeInt(mPDFoutStream, nPageHeight / 100);
                mPDFoutStream.write('.');

                final String sStrTmp2 = String.valueOf(nPageHeight % 100);
                final byte[] sStrNo2 = new byte[2];
                if (sStrTmp2.length() >= 2) {
                    for (int q = 0; q < 2; q++) {
                        if (q < sStrTmp2.length()) {
                            sStrNo2[q] = (byte) sStrTmp2.charAt(q);
                        }
                    }
                } else {
                    sStrNo2[0] = (byte) '0';
                    sStrNo2[1] = (byte) sStrTmp2.charAt(0);
                }
                mPDFoutStream.write(sStrNo2);
                mPDFoutStream.write(S_STR_BOXEND);
                mPDFoutStream.write(S_STR_CONTENT);
                // Contents refer to the content stream, object 4+3n.
                writeInt(mPDFoutStream, (3 + (mPageNums * 3 + 1)));
                mPDFoutStream.write(S_STR_CONTENTEND);
                mPDFoutStream.write('\t');
                mPDFoutStream.write(S_STR_DICTEND);
                mPDFoutStream.write(S_STR_ENDOBJ2);
            } catch (final IOException ignored) {
            }
        }

        // Slot mPageNums is in range because the check above required mPageNums <
        // mPageEntry.length.
        mPageEntry[mPageNums].mPageImageLen = nImageOffset;
        mPageEntry[mPageNums].mPageObj = nPagOffset;
        mPageEntry[mPageNums].mPageCont = nConOffset;
        // Incrementing after writing moves the next page on to the next three object numbers.
        mPageNums++;

        // Closing and clearing the input stream lets the next addImage begin.
        if (mImginStream != null) {
            try {
                mImginStream.close();
            } catch (final IOException ignored) {
            } finally {
                mImginStream = null;
            }
        }
    }

    /**
     * Starts a new document at outFileName: creates the file, writes the PDF header and prepares
     * 256 empty page slots. It is ignored for a null or empty name, or while a document is still
     * open, so finish must run before the next open. On an IOException the writer stays closed.
     */
    public final void open(final String outFileName) {
        if ((outFileName == null) || (0 == outFileName.length())
                || (null != mPDFfile)) {
            return;
        }
        mPageNums = 0;

        mPDFfile = new File(outFileName);
        // Capacity is fixed at 256 pages; addImage ignores any images beyond that.
        mPageEntry = new PageEntry[256];

        for (int i = 0; i < 256; i++) {
            mPageEntry[i] = new PageEntry();
            mPageEntry[i].mPageImageLen = 0;
            mPageEntry[i].mPageObj = 0;
            mPageEntry[i].mPageCont = 0;
        }

        try {
            if (null != mPDFoutStream) {
                return;
            }

            mPDFoutStream = new FileOutputStream(mPDFfile);
            mPDFoutStream.write(S_STR_HEADER);
        } catch (final IOException ignored) {
            // Clearing the file lets a later open try again.
            mPDFfile = null;
            if (null == mPDFoutStream) {
                return;
            }
            try {
                mPDFoutStream.close();
                mPDFoutStream = null;
            } catch (final IOException ignored2) {
            }
        }
    }

    /**
     * Copies all remaining bytes of the open image stream to the output in 256 KiB reads. A short
     * read is copied into an array of exactly that size, so only the bytes read are written.
     * Throws NullPointerException if either stream is not open; read and write errors propagate to
     * addImage.
     */
    public final void copyImageData(final long nLen) throws IOException {
        if ((mImginStream == null) || (mPDFoutStream == null)) {
            throw new NullPointerException(
                    "mImginStream or mPDFoutStream is null");
        }

        final byte[] buffer = new byte[262144];
        int cnt = 0;
        while ((cnt = (int) mImginStream.read(buffer)) > 0) {
            if (cnt == 262144) {
                mPDFoutStream.write(buffer);
            } else {
                byte[] byteBuffer = null;
                byteBuffer = new byte[cnt];
                System.arraycopy(buffer, 0, byteBuffer, 0, cnt);
                mPDFoutStream.write(byteBuffer);
            }
        }
    }
}
