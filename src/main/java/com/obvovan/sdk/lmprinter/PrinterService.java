/*
 * Declares the package-private contract for a printer connection: starting and ending
 * communication, reading status, cancelling, printing images, PDFs and templates, sending prepared
 * or raw data, and querying device information. Outcomes come back as PrintError, GetStatusResult
 * or RequestPrinterInfoResult values rather than through declared exceptions.
 */
package com.obvovan.sdk.lmprinter;

import android.graphics.Bitmap;

import com.obvovan.ptouch.sdk.BatteryInfo;
import com.obvovan.ptouch.sdk.PtouchDeviceDependedDataHeader;
import com.obvovan.ptouch.sdk.PtouchTemplateInfo;
import com.obvovan.sdk.lmprinter.setting.ITemplatePrintSettings;
import com.obvovan.sdk.lmprinter.setting.PrintSettings;

import java.util.ArrayList;
import java.util.List;

interface PrinterService {
    boolean startCommunication();

    boolean endCommunication();

    GetStatusResult getStatus();

    void cancel();

    /**
     * Image printing is overloaded for one file path, a list of paths, or an in-memory Bitmap, and
     * each overload takes the same PrintSettings.
     */
    PrintError printImage(String src, PrintSettings settings);

    PrintError printImage(List<String> srcPaths, PrintSettings settings);

    PrintError printImage(Bitmap image, PrintSettings settings);

    PrintError printPDF(String path, PrintSettings settings);

    PrintError printPDF(List<String> pathList, PrintSettings settings);

    PrintError printPDF(String path, int[] indices, PrintSettings settings);

    /**
     * The replacer list is typed as ArrayList rather than List, so callers must pass that concrete
     * class.
     */
    PrintError printTemplate(Integer templateID, ITemplatePrintSettings settings, ArrayList<TemplateObjectReplacer> templateObjectReplacer);

    PrintError sendPRNFile(String path);

    PrintError sendPRNFile(List<String> pathList);

    PrintError sendRawData(byte[] printData);

    /**
     * The type argument of each RequestPrinterInfoResult gives the kind of value returned: text,
     * BatteryInfo, Integer, or lists of template info and headers.
     */
    RequestPrinterInfoResult<String> requestSerialNumber();

    RequestPrinterInfoResult<BatteryInfo> requestBatteryInfo();

    RequestPrinterInfoResult<String> requestSystemReport();

    RequestPrinterInfoResult<String> requestMainFirmVersion();

    RequestPrinterInfoResult<String> requestBluetoothFirmVersion();

    RequestPrinterInfoResult<String> requestMediaVersion();

    RequestPrinterInfoResult<Integer> requestInternalModelFlag();

    RequestPrinterInfoResult<ArrayList<PtouchTemplateInfo>> requestTemplateInfoList();

    RequestPrinterInfoResult<ArrayList<PtouchDeviceDependedDataHeader>> requestPtouchDeviceDependedDataHeaderList();
}
