/*
 * Writes log maps to a current log file as one JSON object per CRLF-terminated line. Once the file
 * reaches the row limit, or when flush is called, it is moved into a "ready" subdirectory under a
 * UTC-timestamped name and that directory goes to the uploader. The line count is read from any
 * existing file on the first append and then kept in currentLines. Files in the ready directory
 * older than the retention value are deleted at construction and before each rotation.
 */
package com.obvovan.bflog.queue;


import com.obvovan.bflog.adapter.impl.Uploader;
import com.obvovan.bflog.adapter.interfaces.IUploader;
import com.obvovan.bflog.utils.FileUtils;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class JSONLogFileController
{
    private static final String UPLOAD_DIR_NAME = "ready";

    private final String _fileBase;
    private final String _path;

    private final long _remainingMilliSeconds;
    private final long _rowsInFile;

    private final SimpleDateFormat sdf;
    private final File currentLogFile;

    private Integer currentLines;

    private FileWriter appendWriter;

    private final ObjectMapper mapper = new ObjectMapper();

    private final IUploader uploader = Uploader.getInstance();

    public JSONLogFileController(String path, String fileBase, long rowsInFile, long remainingSeconds)
    {
        _path = path;
        _fileBase = fileBase;
        _remainingMilliSeconds = remainingSeconds;
        _rowsInFile = rowsInFile;

        this.sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS"); // ミリ秒も出力
        this.sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        deleteOldFiles();
        // Without this, writeValue would close appendWriter and the CRLF written after it would
        // fail.
        mapper.configure(JsonGenerator.Feature.AUTO_CLOSE_TARGET, false);
        currentLogFile = getCurrentLogFile();
    }

    private void checkAndRotate() throws IOException
    {
        // Example: with rowsInFile 1000 and 1000 lines already written, the file is rotated before
        // the write, and open() then creates a fresh file for the new line.
        if (currentLines >= _rowsInFile)
            flush();
    }

    private void close() throws IOException
    {
        if (appendWriter != null)
            appendWriter.close();
    }

    private void deleteOldFiles()
    {
        File uploadDir = getUploadDir();

        for (File file : uploadDir.listFiles())
        {
            if (isDeleteTargetFile(file))
                file.delete();
        }
    }

    private File getCurrentLogFile()
    {
        return new File(_path, _fileBase);
    }

    private File getRotatedFile()
    {
        File uploadDir = getUploadDir();
        // With fileBase "bflog", the name is "bflog." followed by 17 digits; the milliseconds keep
        // two rotations in the same second apart.
        return new File(uploadDir.getPath(), _fileBase + "." + sdf.format(new Date()));
    }

    private File getUploadDir()
    {
        File uploadDir = new File(_path, UPLOAD_DIR_NAME);

        if (!uploadDir.exists())
            uploadDir.mkdirs();

        return uploadDir;
    }

    private boolean isDeleteTargetFile(File file)
    {
        // 最終更新から保持期間を超えたファイルは削除する
        return System.currentTimeMillis() - file.lastModified() > _remainingMilliSeconds;
    }

    private void open() throws IOException
    {
        if (!currentLogFile.exists())
        {
            currentLogFile.getParentFile().mkdirs();
            currentLogFile.createNewFile();
        }

        appendWriter = new FileWriter(currentLogFile, true);
    }

    public void append(Map<String, String> map) throws IOException
    {
        synchronized (this)
        {
            if (currentLines == null)
                currentLines = (currentLogFile.exists()) ? FileUtils.readLines(currentLogFile).size() : 0;

            checkAndRotate();
            // The writer is opened before each record and closed after it, so nothing stays
            // buffered between appends.
            open();

            try
            {
                mapper.writeValue(appendWriter, map);
                appendWriter.write("\r\n");

                currentLines++;
            }
            finally
            {
                close();
            }
        }
    }

    public void clear()
    {
        // 現行ログファイルの削除
        FileUtils.deleteQuietly(currentLogFile);

        // 現行ログ数の初期化
        currentLines = 0;

        // 溜まっているアップロード待ちのファイルの削除
        File[] logFiles = getUploadDir().listFiles();

        // Every file in the ready directory is deleted, not only the old ones.
        for (File file : logFiles)
            FileUtils.deleteQuietly(file);
    }

    public void flush() throws IOException
    {
        deleteOldFiles();
        // moveFile throws IOException when the current file does not exist, for example when flush
        // runs before any append; the count reset and the upload below are then skipped.
        FileUtils.moveFile(currentLogFile, getRotatedFile());
        currentLines = 0;
        //指定のディレクトリからファイル取得してアップロードする
        uploader.upload(getUploadDir());
    }

    public String getLogfilePath()
    {
        return currentLogFile.getPath();
    }
}
