/*
 * Sends collected log files to a server in batches. upload first pings the server; on success it
 * moves the plain files of the target directory into a subdirectory named after the current thread
 * id, joins them into one gzip while filling in the IP marker, and posts that gzip as
 * multipart/form-data together with the client id. The URLs are read once, in the private
 * constructor of the singleton, from the bundled properties file, and the ping also records the
 * address written into the gzip.
 */
package com.obvovan.bflog.adapter.impl;

import android.util.Log;

import com.obvovan.bflog.adapter.interfaces.IUploader;
import com.obvovan.bflog.adapter.utils.AdaptedResourceUtils;
import com.obvovan.bflog.utils.FileUtils;
import com.obvovan.bflog.utils.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class Uploader implements IUploader {

    private final static String TAG = "bflog.uploader";
    private final static Uploader instance = new Uploader();

    private String baseUrl;
    private String uploadUrl;
    private String pingUrl;
    /**
     * First Host header seen on a successful ping; null until then and shared by every later
     * upload.
     */
    private String ipAddres;

    private Uploader() {
        try {
            // If the property can't be read, all three URLs stay null; isServerConnective then
            // throws on new URL(null), returns false, and upload does nothing.
            baseUrl = AdaptedResourceUtils.getStringProperty("BfLogger.properties",
                    "branalytics.baseUrl");
            // Plain concatenation: a base of 'X/' gives 'X/file/' and 'X/ping/', so the base needs
            // its trailing slash.
            uploadUrl = baseUrl + "file/";
            pingUrl = baseUrl + "ping/";
        } catch (IOException e) {
            Log.w(TAG, "Couldn't read property file to get URL");
        }
    }


    public static Uploader getInstance() {
        return instance;
    }

    @Override
    public void upload(File targetDirectory) {
        if (!this.isServerConnective()) {
            return;
        }

        try {
            // Moving the files out first leaves log files written meanwhile in targetDirectory for
            // the next upload.
            File tempDirectory = moveTargetFilesToTemporary(targetDirectory);
            // Listed before the gzip exists, so files holds only the moved logs. With nothing
            // moved this is null or empty, createGzip throws, and the catch below logs it.
            final File[] files = tempDirectory.listFiles();
            final File gzipFile = createGzip(files);

            // On a failed upload the files go back to targetDirectory for the next upload.
            if (gzipFile != null && gzipFile.exists() && !uploadToServer(gzipFile)) {
                for (File file : files) {
                    FileUtils.moveFileToDirectory(file, targetDirectory);
                }
            }

            // The temp directory, including the gzip, is removed whatever the server answered.
            FileUtils.deleteDirectory(tempDirectory);
        } catch (Exception e) {
            Log.w(TAG, "Failure in uploading target log files");
        }
    }

    private File createGzip(File[] targetFiles) throws IOException {
        // The archive takes the first file's name plus '.gz' and sits in the temporary directory,
        // so deleting that directory removes it too.
        File targetFile = targetFiles[0];
        File gzipFile = new File(targetFile.getPath() + ".gz");

        // Used when no ping has yet recorded a host; a later ping may still record one.
        String address = ipAddres != null ? ipAddres : "Unknown";

        OutputStream outputStream = null;
        BufferedReader buffer = null;
        try {
            outputStream = new GZIPOutputStream(new FileOutputStream(gzipFile));
            for (File fil : targetFiles) {
                buffer = new BufferedReader(new InputStreamReader(new FileInputStream(fil), "UTF-8"));
                String line;
                while ((line = buffer.readLine()) != null) {
                    // Fills in the marker that ClientController.setNetworkInfo stores as the IP
                    // address.
                    line = line.replace("____IP_ADDRESS_FOR_REPLACEMENT____", address);
                    outputStream.write(line.getBytes("UTF-8"));
                    // Every line, the last one included, ends in CRLF whatever the source file
                    // used.
                    outputStream.write("\r\n".getBytes());
                }

                // Closed per file; the finally closes the last reader again quietly and closes the
                // gzip stream, which writes the gzip trailer.
                buffer.close();
            }
        } finally {
            IOUtils.closeQuietly(buffer);
            IOUtils.closeQuietly(outputStream);
        }

        return gzipFile;
    }

    private String getFileInfoBody(String key, File file, String boundary) {
        StringBuilder sb = new StringBuilder();
        // Part header for the file: delimiter, disposition with the file name, content type, then
        // a blank line before the gzip bytes written by uploadToServer.
        sb.append("--" + boundary + "\r\n");
        sb.append(String.format("Content-Disposition: form-data; " +
                        "name=\"%s\"; " +
                        "filename=\"%s\"" +
                        "\r\n",
                key, file.getName()));
        sb.append("Content-Type: " + "application/gzip" +
                "\r\n" + "\r\n");
        return sb.toString();
    }

    private String getTerminateSign(String boundary) {
        // The leading CRLF ends the gzip bytes of the file part before the closing '--boundary--'
        // delimiter.
        return "\r\n" +
                "--" + boundary +
                "--" +
                "\r\n";
    }

    private String getTextBody(String boundary, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // One part per entry; with boundary B and clientId c this gives '--B',
        // 'Content-Disposition: form-data; name="clientId"', a blank line and 'c', each ending in
        // CRLF.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append("--").append(boundary +
                    "\r\n");
            sb.append(String.format("Content-Disposition: form-data; "
                    + "name=\"%s\"" + "\r\n" +
                    "\r\n", entry.getKey()));
            sb.append(String.format("%s" + "\r\n",
                    entry.getValue()));
        }
        return sb.toString();
    }

    private boolean isServerConnective() {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(pingUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            // Checked after the request is sent; the response code is read only if the device
            // reports a usable network, and both must hold.
            if (BfloggerBridge.isNetworkAvailable()
                    && conn.getResponseCode() == 200) {

                if (ipAddres == null || ipAddres.isEmpty()) {
                    // Host is taken from the response headers; it stays null if the server sends
                    // none, and the next successful ping tries again.
                    ipAddres = conn.getHeaderField("Host");
                }
                return true;
            } else {
                Log.d(TAG, "Connection is not available");
                return false;
            }
        } catch (Exception e) {
            Log.w(TAG, "Exception in pinging to server");
            return false;
        } finally {
            if (conn != null) {
                // Each ping uses its own connection, released whatever the outcome.
                conn.disconnect();
            }
        }
    }

    private File moveTargetFilesToTemporary(File targetDirectory) throws IOException {
        // Null if targetDirectory is missing, which throws in the loop and ends upload through its
        // catch.
        File[] targetFiles = targetDirectory.listFiles();
        // Naming the directory after the thread id gives concurrent callers separate batches.
        File tempDirectory = new File(targetDirectory.getPath(),
                String.valueOf(Thread.currentThread().getId()));
        for (File file : targetFiles) {
            // Skips every subdirectory, including other threads' batch directories and this one if
            // it already exists.
            if (!tempDirectory.equals(file) && !file.isDirectory()) {
                try {
                    FileUtils.moveFileToDirectory(file, tempDirectory);
                } catch (IOException e) {
                    // A concurrent call on another thread may have taken the file already.
                    if (file.exists()) {
                        throw e;
                    }
                }
            }
        }
        return tempDirectory;
    }

    private boolean uploadToServer(File gzipFile) {
        HttpURLConnection conn = null;
        FileInputStream fis = null;
        OutputStream os = null;
        try {
            // The millisecond timestamp keeps the boundary different between requests.
            String boundary = "BrBFLoggerBoundary" +
                    new Date().getTime();

            // getInstance also builds the common log values if this is its first use.
            String clientId = ClientController.getInstance().getClientId();
            Map<String, String> params = Collections.singletonMap("clientId",
                    clientId);

            byte[] textBody = getTextBody(boundary, params).getBytes(
                    Charset.forName("utf8"));
            byte[] fileBody = getFileInfoBody("file",
                    gzipFile, boundary).getBytes(Charset.forName("utf8"));
            byte[] terminate = getTerminateSign(boundary).getBytes(
                    Charset.forName("utf8"));

            URL url = new URL(uploadUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.addRequestProperty("Content-Type", "multipart/form-data; " +
                    "boundary=" + boundary);

            fis = new FileInputStream(gzipFile);
            // Body order: text part, file part header, gzip bytes in 1 KB chunks, then the closing
            // delimiter.
            os = conn.getOutputStream();
            os.write(textBody);
            os.write(fileBody);
            int read = 0;
            byte[] buffer = new byte[1024];
            // read returns -1 at end of file, which ends the loop.
            while ((read = fis.read(buffer, 0, buffer.length)) >= 0) {
                os.write(buffer, 0, read);
            }
            os.write(terminate);
            // Closing the stream finishes the body before the response code is read.
            os.close();
            fis.close();

            // A non-200 response is logged and reported as a failure; there is no retry here.
            if (conn.getResponseCode() != 200) {
                Log.w(TAG, "upload file failed");
                return false;
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Log.w(TAG, "upload file is not available");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(os);
            IOUtils.closeQuietly(fis);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return false;
    }
}
