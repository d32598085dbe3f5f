/*
 * Turns scanner output held in ScanData into Android bitmaps or saved files. When bpp is 1 the
 * data is read as packed one-bit pixel rows and expanded to ARGB pixels through
 * convertBitmapArrayToPixels and createBitmapFromPixel; for any other depth the bytes are handed
 * to BitmapFactory as an encoded image. The save methods pick a writer from the requested FileType
 * and the depth, append the matching extension, and write either the raw bytes, a JPEG compressed
 * by Bitmap, or a 24-bit BMP built by the nested BitmapCreator. I/O errors are printed and not
 * rethrown.
 */
package com.dalnonor.scansdk;


import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class ScanImageCreator
{
    public ScanImageCreator()
    {
    }

    /**
     * Only bpp 1 is expanded bit by bit; any other depth must be an encoded image that
     * BitmapFactory can read, and decodeByteArray returns null when it cannot decode it.
     */
    static public Bitmap convert(ScanData scanData)
    {
        Bitmap result;
        if (scanData.bpp == 1)
        {
            result = createBitmapFromPixel(scanData);
        }
        else
        {
            result = BitmapFactory.decodeByteArray(scanData.data, 0, scanData.data.length);
        }
        return result;
    }

    /**
     * Builds one ARGB int per pixel. At 1 bpp each byte gives 8 pixels, so a 2-byte buffer yields
     * 16 ints. At 8 bpp each byte is a gray level copied to R, G and B, masked with 0xff so a byte
     * of -1 becomes 255. At 24 bpp each three bytes are R, G, B, and one or two trailing bytes are
     * dropped by the integer division. Any other depth returns null.
     */
    private static int[] convertBitmapArrayToPixels(byte[] buf, int bpp)
    {
        int[] result = null;
        if (bpp == 1)
        {
            result = new int[buf.length * 8];
            for (int i = 0; i < buf.length; i++)
            {
                for (int j = 0; j < 8; j++)
                {
                    // each bit holds one pixel, most significant bit first; a set bit is white
                    if (((buf[i] >> (7 - j)) & 0x1) == 1)
                    {
                        result[i * 8 + j] = Color.WHITE;
                    }
                    else
                    {
                        result[i * 8 + j] = Color.BLACK;
                    }
                }
            }
        }
        else if (bpp == 8)
        {
            result = new int[buf.length];
            for (int i = 0; i < buf.length; i++)
            {
                int gray = buf[i] & 0xff;
                result[i] = Color.rgb(gray, gray, gray);
            }
        }
        else if (bpp == 24)
        {
            result = new int[buf.length / 3];
            for (int i = 0; i < result.length; i++)
            {
                int idx = i * 3;
                int r = buf[idx] & 0xff;
                int g = buf[idx + 1] & 0xff;
                int b = buf[idx + 2] & 0xff;
                result[i] = Color.rgb(r, g, b);
            }
        }
        return result;
    }

    /**
     * The stride passed to createBitmap is the source row length in pixels, derived from
     * widthBytes, while scanData.width is how many of those pixels are kept. At 1 bpp, widthBytes
     * 4 gives a stride of 32, so with width 30 the last two bits of each row are skipped.
     * createBitmap throws if the stride is below width or the array is too short for height rows.
     */
    private static Bitmap createBitmapFromPixel(ScanData scanData)
    {
        int[] pixels = convertBitmapArrayToPixels(scanData.data, scanData.bpp);
        int width;
        switch (scanData.bpp)
        {
            case 1:
                width = scanData.widthBytes * 8;
                break;
            case 8:
                width = scanData.widthBytes;
                break;
            // Any depth other than 1 and 8 is treated as three bytes per pixel, so widthBytes 300
            // gives a stride of 100.
            default:
                width = scanData.widthBytes / 3;
                break;
        }
        return Bitmap.createBitmap(pixels, 0, width, scanData.width, scanData.height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Defaults to JPEG, so "scan" is written as "scan.jpg".
     */
    static public File save(ScanData scanData, String fileName)
    {
        return save(scanData, FileType.JPEG, fileName);
    }

    /**
     * Decodes the encoded bytes and writes the image again as an uncompressed 24-bit BMP.
     */
    private static void saveJpegToBmp(ScanData scanData, String fileName)
    {
        Bitmap bitmap = BitmapFactory.decodeByteArray(scanData.data, 0, scanData.data.length);
        BitmapCreator.save(bitmap, fileName);
    }

    /**
     * Copies the bytes unchanged with no re-compression, so the .jpg file holds exactly what the
     * scanner delivered.
     */
    private static void saveJpegToJpeg(ScanData scanData, String fileName)
    {
        try
        {
            File f = new File(fileName);
            FileOutputStream fos = new FileOutputStream(f);
            try
            {
                fos.write(scanData.data, 0, scanData.data.length);
                fos.flush();
            }
            finally
            {
                fos.close();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    private static void savePixelToBmp(ScanData scanData, String fileName)
    {
        Bitmap bitmap = createBitmapFromPixel(scanData);
        BitmapCreator.save(bitmap, fileName);
    }

    /**
     * Expands the one-bit pixels and compresses them at quality 100, the highest value
     * Bitmap.compress accepts.
     */
    private static void savePixelToJpeg(ScanData scanData, String fileName)
    {
        Bitmap bitmap = createBitmapFromPixel(scanData);
        try
        {
            File f = new File(fileName);
            FileOutputStream fos = new FileOutputStream(f);
            try
            {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            finally
            {
                fos.close();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public enum FileType
    {
        JPEG,
        BMP
    }

    /**
     * The extension is appended before dispatch, so the helpers and the returned File share the
     * full name. Because helpers print IOExceptions, the File is returned whatever the write
     * outcome.
     */
    public static File save(ScanData scanData, FileType fileType, String fileName)
    {
        switch (fileType)
        {
            case JPEG:
                fileName = fileName + ".jpg";
                if (scanData.bpp == 1)
                {
                    savePixelToJpeg(scanData, fileName);
                }
                else
                {
                    saveJpegToJpeg(scanData, fileName);
                }
                break;
            case BMP:
                fileName = fileName + ".bmp";
                if (scanData.bpp == 1)
                {
                    savePixelToBmp(scanData, fileName);
                }
                else
                {
                    saveJpegToBmp(scanData, fileName);
                }
                break;
            default:
                break;
        }
        return new File(fileName);
    }

    /**
     * Writes any Bitmap as an uncompressed 24-bit BMP with a file header and an info header; the
     * alpha channel is dropped.
     */
    public static class BitmapCreator
    {
        private BitmapCreator()
        {
        }

        /**
         * The fixed offset 54 holds because no color table is written between the headers and the
         * pixel rows.
         */
        private static byte[] createFileHeader(int fileSize)
        {
            return ByteBuffer.allocate(14)                        // BitmapFileHeader (14Bytes)
                             .order(ByteOrder.LITTLE_ENDIAN)      // byte order is little endian
                             .put((byte)'B')                      // bfType
                             .put((byte)'M')                      // bfType
                             .putInt(fileSize)                    // bfSize(file size)
                             .putInt(0)                           // bRreserved1, bRreserved2
                             .putInt(14 + 40)                     // bfOffBits(offset from beginning of file to bitmap data)
                             .array();
        }

        /**
         * biSizeImage is fileSize minus the 54 header bytes, i.e. the pixel bytes with row
         * padding. A positive height marks the rows as stored bottom-up, which is why save writes
         * the last row first.
         */
        private static byte[] createInfoHeader(int width, int height, int fileSize)
        {
            return ByteBuffer.allocate(40)                        // BitmapInfoHeader (40Bytes)
                             .order(ByteOrder.LITTLE_ENDIAN)      // byte order is little endian
                             .putInt(40)                          // biSize(size of the structure)
                             .putInt(width)                       // biWidth(width of bitmap)
                             .putInt(height)                      // biHeight(height of bitmap)
                             .putShort((short)1)                  // biPlanes(number of planes)
                             .putShort((short)24)                 // biBitCount(color depth)
                             .putInt(BI_RGB)                      // biCompression(type of compression)
                             .putInt(fileSize - 54)               // biSizeImage
                             .putInt(0)                           // biXpixPerMeter(horizontal resolution)
                             .putInt(0)                           // biYpixPerMeter(vertical resolution)
                             .putInt(0)                           // biClrUsed(16 or 256 colors only)
                             .putInt(0)                           // biClrImportant
                             .array();
        }

        public static void save(Bitmap bmp, String fileName)
        {
            try
            {
                File f = new File(fileName);
                FileOutputStream fos = new FileOutputStream(f);
                try
                {
                    int width = bmp.getWidth();
                    int height = bmp.getHeight();
                    // The number of bytes that constitute one pixel
                    int bpp = 3;
                    int realWidth = bpp * width;
                    // If you use a number that can not be divided by 4 (=32 bit) as the size of bitmap,
                    // you must adjust the length to match.
                    int pad = (4 - realWidth % 4) % 4;
                    // Example: width 5 gives realWidth 15 and pad (4 - 3) % 4 = 1, so each row
                    // takes 16 bytes; with height 2 the file is 54 + 30 + 2 = 86 bytes. The outer
                    // % 4 makes pad 0, not 4, when realWidth is already a multiple of 4.
                    int fileSize = 54 + realWidth * height + pad * height;

                    byte fileHeader[] = createFileHeader(fileSize);
                    fos.write(fileHeader, 0, fileHeader.length);
                    byte infoHeader[] = createInfoHeader(width, height, fileSize);
                    fos.write(infoHeader, 0, infoHeader.length);

                    // create rgb data
                    int[] rgb = new int[width];
                    // Allocated once and reused for every row; the padding bytes at its end stay
                    // zero because only the first realWidth bytes are ever written.
                    byte[] row = new byte[realWidth + pad];

                    // input from the bottom line
                    for (int y = height; y > 0; y--)
                    {
                        // extract image data for each row
                        bmp.getPixels(rgb, 0, width, 0, y - 1, width, 1);
                        // BMP stores each pixel as blue, green, red, so the channels are written
                        // in that order; the byte cast keeps the low eight bits of each 0..255
                        // value.
                        for (int x = 0; x < width; x++)
                        {
                            row[x * bpp] = (byte)Color.blue(rgb[x]);
                            row[x * bpp + 1] = (byte)Color.green(rgb[x]);
                            row[x * bpp + 2] = (byte)Color.red(rgb[x]);
                        }
                        // write data
                        fos.write(row, 0, row.length);
                    }
                }
                finally
                {
                    fos.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        // bitmap info header
        private static final int BI_RGB = 0x00;
    }
}
