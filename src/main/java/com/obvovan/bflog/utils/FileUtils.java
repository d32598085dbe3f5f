/*
 * Holds static file helpers: recursive delete, a delete that never throws, rename-based moves, and
 * whole-file or line-by-line reads and writes using the platform default charset. Most methods
 * catch any failure, print its stack trace and rethrow it wrapped in an IOException named after
 * the method; the two delete helpers print the error and return normally instead.
 */
package com.obvovan.bflog.utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils
{
    public static void deleteDirectory(File file)
    {
        if (file == null) return;

        try
        {
            // Children are deleted first because File.delete fails on a directory that is not
            // empty.
            if (file.isDirectory())
            {
                File[] files = file.listFiles();

                for (File f : files)
                    deleteDirectory(f);
            }

            // Whether the delete worked is not reported; a failure leaves the file in place
            // without any error.
            file.delete();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public static void deleteQuietly(File file)
    {
        try
        {
            // File.delete returns false on failure instead of throwing, and that result is
            // dropped, so callers cannot tell whether the file is gone.
            file.delete();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void moveFile(File srcFile, File destFile) throws IOException
    {
        if (srcFile == null || destFile == null || !srcFile.exists())
            throw new IOException("moveFile");

        try
        {
            // renameTo signals failure by returning false, which is turned into an exception here.
            if (!srcFile.renameTo(destFile))
                throw new IOException("moveFile");
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // This catch also receives the IOException thrown above, so the caller gets
            // IOException("moveFile") whose cause is another IOException("moveFile").
            throw new IOException("moveFile", exception);
        }
    }

    public static void moveFileToDirectory(File srcFile, File destDir) throws IOException
    {
        if (srcFile == null || destDir == null || !srcFile.exists())
            throw new IOException("moveFileToDirectory");

        try
        {
            if (!destDir.exists() && !destDir.mkdirs())
                throw new IOException("moveFileToDirectory");

            // The file keeps its name: moving "a.log" into "ready" gives "ready/a.log".
            moveFile(srcFile, new File(destDir, srcFile.getName()));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            throw new IOException("moveFileToDirectory", exception);
        }
    }

    public static String readFileToString(File file) throws IOException
    {
        if (file == null || !file.exists())
            throw new IOException("readFileToString");

        try
        {
            final FileInputStream input = new FileInputStream(file);
            final ByteArrayOutputStream output = new ByteArrayOutputStream();

            try
            {
                final int BUFFER_SIZE = 1024 * 4;
                final byte[] buffer = new byte[BUFFER_SIZE];

                // read returns -1 at end of stream, which stops the loop; each pass copies up to 4
                // KB.
                for (int read; (read = input.read(buffer, 0, BUFFER_SIZE)) > 0; )
                    output.write(buffer, 0, read);

                // The whole file is decoded at once with the platform default charset.
                return new String(output.toByteArray(), Charset.defaultCharset());
            }
            finally
            {
                input.close();
                output.close();
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            throw new IOException("readFileToString", exception);
        }
    }

    public static List<String> readLines(File file) throws IOException
    {
        return readLines(file, Charset.defaultCharset().name());
    }

    public static void writeStringToFile(File file, String data) throws IOException
    {
        if (file == null || data == null)
            throw new IOException("writeStringToFile");

        try
        {
            // Opened with append false, so existing contents are replaced.
            FileOutputStream fos = new FileOutputStream(file, false);

            try
            {
                fos.write(data.getBytes(Charset.defaultCharset()));
            }
            finally
            {
                fos.close();
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            throw new IOException("writeStringToFile", exception);
        }
    }

    public static List<String> readLines(File file, String endoing) throws IOException
    {
        if (file == null || !file.exists())
            throw new IOException("readLines");

        try
        {
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), endoing));

            try
            {
                List<String> list = new ArrayList<String>();
                String line;

                // readLine strips "\n", "\r" or "\r\n", so each CRLF-terminated JSON record counts
                // as one line.
                while ((line = br.readLine()) != null)
                    list.add(line);

                return list;
            }
            finally
            {
                br.close();
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            throw new IOException("readLines", exception);
        }
    }
}
