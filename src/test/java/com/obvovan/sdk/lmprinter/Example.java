/*
 * Runs a whole session on one Printer: it sets the printer's model, serial number, battery and
 * template 1, and writes three temporary files. It then builds GeneralPrintSettings with the
 * twelve fields that settings transfer requires. After that it opens communication, prints images,
 * PDF pages and a template, sends raw bytes, reads the status and info, closes, and lists every
 * item the printer received.
 */
package com.obvovan.sdk.lmprinter;

import com.obvovan.ptouch.sdk.BatteryInfo;
import com.obvovan.ptouch.sdk.Printer;
import com.obvovan.ptouch.sdk.PrinterInfo;
import com.obvovan.ptouch.sdk.PtouchTemplateInfo;
import com.obvovan.sdk.lmprinter.setting.RJTemplatePrintSettings;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What a caller of the library does, here on the stand-in printer. */
public class Example {
    public static void main(String[] args) throws Exception {
        Printer printer = new Printer();
        printer.model = PrinterInfo.Model.RJ_4250WB;
        printer.serialNumber = "E123456";
        printer.battery = new BatteryInfo(3, 4, false);
        printer.templates.put(1, new PtouchTemplateInfo(1));
        Path dir = Files.createTempDirectory("example");
        String label = Files.writeString(dir.resolve("label.png"), "label image").toString();
        String logo = Files.writeString(dir.resolve("logo.png"), "logo image").toString();
        // The text holds three Page entries, which covers the page indices 0 and 2 printed below.
        String pdf = Files.writeString(dir.resolve("sheet.pdf"), "%PDF-1.4 <</Type /Pages>> <</Type /Page>> <</Type /Page>> <</Type /Page>>").toString();

        // If any of these twelve fields were left null, transferSettings would throw and each
        // print call would return PrintSettingsError.
        GeneralPrintSettings settings = new GeneralPrintSettings();
        settings.setPrinterModel(PrinterModel.RJ_4250WB);
        settings.setPrintOrientation(Orientation.PORTRAIT);
        settings.setImageRotation(Rotation.ROTATE_0);
        settings.setNumCopies(1);
        settings.setScaleMode(ScaleMode.FIT_TO_PAGE);
        settings.setScaleValue(1f);
        settings.setHalftone(Halftone.THRESHOLD);
        settings.setHalftoneThreshold(128);
        settings.setHAlignment(HorizontalAlignment.CENTER);
        settings.setVAlignment(VerticalAlignment.MIDDLE);
        settings.setSkipStatusCheck(false);
        // MODE9 sets mode9 and clears rawMode in the printer's PrinterInfo.
        settings.setCompress(CompressMode.MODE9);

        PrinterServiceImpl service = new PrinterServiceImpl(printer);
        // This must come before the calls below. With communication closed, the info requests
        // return CommunicationError with a null value, and the getModel and chargeLevel reads
        // would throw NullPointerException.
        System.out.println("start communication: " + service.startCommunication());
        System.out.println("print images: " + service.printImage(List.of(label, logo), settings).getCode());
        System.out.println("print PDF pages 0 and 2: " + service.printPDF(pdf, new int[] {0, 2}, settings).getCode());
        ArrayList<TemplateObjectReplacer> replacers = new ArrayList<>(List.of(
                new TemplateObjectReplacer("name", "Tea"), new TemplateObjectReplacer("price", "2.50")));
        // The template settings put model RJ_4250WB, 2 copies and peel mode into printerInfo. The
        // two replacers then fill name and price before the flush.
        System.out.println("print template: " + service.printTemplate(1, new RJTemplatePrintSettings(PrinterModel.RJ_4250WB, 2, true), replacers).getCode());
        // The raw bytes are sent without any settings transfer.
        System.out.println("send raw data: " + service.sendRawData(new byte[] {0x1b, 0x40}).getCode());
        PrinterStatus status = service.getStatus().getValue();
        System.out.println("status: model " + status.getModel() + ", error " + status.getErrorCode());
        System.out.println("serial number: " + service.requestSerialNumber().getValue());
        BatteryInfo battery = service.requestBatteryInfo().getValue();
        System.out.println("battery: " + battery.chargeLevel + "/" + battery.maxChargeLevel + ", charging " + battery.charging);
        System.out.println("end communication: " + service.endCommunication());
        System.out.println("the printer received:");
        // sent keeps each item as it arrived. Byte arrays are shown with Arrays.toString, and
        // every other item uses its own toString.
        for (Object sent : printer.sent) {
            System.out.println("  " + (sent instanceof byte[] ? Arrays.toString((byte[]) sent) : sent));
        }
    }
}
