/*
 * Stand-in for the ptouch SDK's Printer and the printer device behind it, which can't be had. It
 * keeps its PrinterInfo and its device state and facts in fields that a caller sets, refuses every
 * job while communication is closed, answers its own error state instead of printing, and records
 * what it would send in the list "sent".
 */
package com.obvovan.ptouch.sdk;

import android.graphics.Bitmap;

import com.obvovan.ptouch.sdk.PrinterInfo.ErrorCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Printer {
    /** The loaded media, by the names of MediaInfo's types; a label size is null when it isn't one. */
    public static class Media {
        public String mediaType;
        public String backgroundColor;
        public String inkColor;
        public int widthMm;
        public int heightMm;
        public boolean heightInfinite;
        public Integer ptLabelSize;
        public Integer qlLabelSize;
    }

    private static final Pattern PDF_PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    public PrinterInfo printerInfo = new PrinterInfo();
    public PrinterInfo.Model model = PrinterInfo.Model.UNSUPPORTED;
    public ErrorCode errorState = ErrorCode.ERROR_NONE;
    public byte[] statusBytes = new byte[0];
    public BatteryInfo battery;
    public Media media;
    public String serialNumber;
    public String systemReport;
    public String mainFirmVersion;
    public String bluetoothFirmVersion;
    public String mediaVersion;
    public Integer internalModelFlag;
    public final Map<Integer, PtouchTemplateInfo> templates = new LinkedHashMap<>();
    public final ArrayList<PtouchDeviceDependedDataHeader> dataHeaders = new ArrayList<>();
    /** What the printer received: a file's bytes, a Bitmap's {width, height}, or a String naming a PDF page or a template. */
    public final List<Object> sent = new ArrayList<>();

    private boolean communicating;
    private boolean canceled;
    private StringBuilder template;

    /**
     * Always returns true without opening any connection, unlike the real SDK, whose call connects
     * to the device and can fail.
     */
    public boolean startCommunication() {
        communicating = true;
        return true;
    }

    public boolean isCommunicating() {
        return communicating;
    }

    public boolean endCommunication() {
        boolean wasCommunicating = communicating;
        communicating = false;
        return wasCommunicating;
    }

    /** The job being sent is already gone, so the next page that would be sent is canceled. */
    public void cancel() {
        canceled = true;
    }

    public String getPrinterStatus() {
        if (!communicating) {
            return null;
        }
        JSONArray raw = new JSONArray();
        for (byte b : statusBytes) {
            raw.put(b & 0xff);
        }
        try {
            JSONObject status = new JSONObject().put("rawData", raw).put("model", model.getID())
                    .put("errorCode", errorState.getID());
            if (battery != null) {
                JSONObject level = new JSONObject().put("max", battery.maxChargeLevel).put("current", battery.chargeLevel);
                status.put("pBatteryStatus", new JSONObject().put("batteryMounted", "Yes")
                        .put("charging", battery.charging ? "Yes" : "No").put("chargeLevel", level));
            }
            if (media != null) {
                status.put("pMediaInfo", new JSONObject().put("mediaType", media.mediaType)
                        .put("backgroundColor", media.backgroundColor).put("inkColor", media.inkColor)
                        .put("width_mm", media.widthMm).put("height_mm", media.heightMm)
                        .put("isHeightInfinite", media.heightInfinite)
                        .put("pPTLabelSize", media.ptLabelSize).put("pQLLabelSize", media.qlLabelSize));
            }
            return status.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public ErrorCode printFile(String path) {
        byte[] data = read(path);
        return data == null ? ErrorCode.ERROR_FILE_NOT_FOUND : send(data);
    }

    /**
     * Only the bitmap's width and height are recorded. Its pixels are never converted or sent, as
     * a real print would do.
     */
    public ErrorCode printImage(Bitmap image) {
        return send(new int[] {image.getWidth(), image.getHeight()});
    }

    public ErrorCode printPDF(String path) {
        byte[] data = read(path);
        ErrorCode error = data == null ? ErrorCode.ERROR_FILE_NOT_FOUND : ErrorCode.ERROR_NONE;
        for (int i = 0, pages = data == null ? 0 : countPages(data); error == ErrorCode.ERROR_NONE && i < pages; i++) {
            error = sendPage(path, i);
        }
        return error;
    }

    /** Sends the page at the given index, counted from 0. */
    public ErrorCode printPDF(String path, int index) {
        byte[] data = read(path);
        if (data == null) {
            return ErrorCode.ERROR_FILE_NOT_FOUND;
        }
        if (index < 0 || index >= countPages(data)) {
            return ErrorCode.ERROR_PAGE_NOT_FOUND;
        }
        return sendPage(path, index);
    }

    private ErrorCode sendPage(String path, int index) {
        return send(new File(path).getName() + " page " + index);
    }

    public ErrorCode sendFile(String path) {
        return printFile(path);
    }

    public ErrorCode sendBinary(byte[] data) {
        return send(data);
    }

    public ErrorCode startTemplate(int key) {
        if (!communicating) {
            return ErrorCode.ERROR_COMMUNICATION_ERROR;
        }
        if (!templates.containsKey(key)) {
            return ErrorCode.ERROR_TEMPLATE_NOT_FOUND;
        }
        template = new StringBuilder("template " + key);
        return ErrorCode.ERROR_NONE;
    }

    public void replaceText(String objectName, String text) {
        template.append(' ').append(objectName).append('=').append(text);
    }

    public ErrorCode flushTemplate() {
        return send(template.toString());
    }

    private ErrorCode send(Object data) {
        if (!communicating) {
            return ErrorCode.ERROR_COMMUNICATION_ERROR;
        }
        if (errorState != ErrorCode.ERROR_NONE) {
            return errorState;
        }
        if (canceled) {
            canceled = false;
            return ErrorCode.ERROR_CANCEL;
        }
        sent.add(data);
        return ErrorCode.ERROR_NONE;
    }

    private static byte[] read(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
    }

    private static int countPages(byte[] pdf) {
        Matcher page = PDF_PAGE.matcher(new String(pdf, StandardCharsets.ISO_8859_1));
        int count = 0;
        while (page.find()) {
            count++;
        }
        return count;
    }
}
