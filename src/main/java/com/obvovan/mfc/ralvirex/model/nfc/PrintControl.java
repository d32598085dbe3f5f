/*
 * Contract for a print session tied to a Device. Callers feed it a source id, file list, pages,
 * copy count, per-item settings, printer id and name, and options. They then read back the job,
 * print state, page count, preview items, settings and the last RalviRexException. submitJob hands
 * over the files with their source type and PrintDocumentInfo, and getSession returns a
 * PrintDocumentInfo.
 */
package com.obvovan.mfc.ralvirex.model.nfc;

import android.net.Uri;

import com.galbeza.bloomsdk.device.Device;
import com.galbeza.bloomsdk.print.PrintJob;
import com.galbeza.bloomsdk.print.PrintSourceType;
import com.galbeza.bloomsdk.print.PrintState;
import com.galbeza.bloomsdk.print.caps.PrintCapabilities;
import com.galbeza.bloomsdk.print.caps.PrintSettings;
import com.obvovan.mfc.ralvirex.model.error.RalviRexException;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo;

import com.galbeza.bloomsdk.print.excel.PrintDocumentInfo;
import app.ui.observe.DeviceEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public interface PrintControl extends DeviceEvent {

    /**
     * Takes the settings as they were before editing, along with a list of Integer ids to apply
     * them to.
     */
    void applyPrintSettings(String id, PrintSettings preEdit, List<Integer> ids);

    void setDevice(Device device);

    Device getDevice();

    void clear();

    /**
     * Despite its name this returns PrintSettings, while setCopyCount and resolveSource work with
     * PrintCapabilities.
     */
    PrintSettings getCapabilities();

    RalviRexException getError();

    ArrayList<PrintImageInfo> getFileList();

    PrintJob getPrintJob();

    PrintState getPrintState();

    int getPageCount();

    List<PrintImageInfo> getPreviewItems();

    void setSourceId(String id);

    PrintSourceType getSourceType();

    void setFileList(String id, ArrayList<Integer> list);

    /**
     * The capabilities are passed in with the count, so an implementation can check the count
     * against them.
     */
    void setCopyCount(String id, int count, PrintCapabilities caps);

    void setPages(String id, ArrayList<Uri> pages);

    void setPrintSettings(String id, PrintImageInfo item);

    void setPrinterId(String id);

    void setPrinterName(String id, String name);

    /**
     * Returns the pair of edit capabilities (current, default) of a page of the job.
     */
    Pair<PrintCapabilities, PrintCapabilities> resolveSource(int index, String id);

    /**
     * The files arrive as Uris together with their PrintSourceType and document info; the meaning
     * of the String result is up to the implementation.
     */
    String submitJob(ArrayList<Uri> files, PrintSourceType type, PrintDocumentInfo info);

    PrintDocumentInfo getSession();

    void setOption(String id, boolean checked);
}
