/*
 * Turns a JSON description of printer state into a read-only status object: the package-private
 * constructor parses the string once, and the getters only return what it stored. The raw status
 * bytes come from an integer array. The numeric model and error IDs are resolved through
 * PrinterInfo's enums and translated into this package's PrinterModel and the nested ErrorCode.
 * The optional battery and media sections are copied field by field into new PrinterBatteryStatus
 * and MediaInfo objects. A JSONException stops parsing at the failing step and is swallowed, so
 * later fields stay null.
 */
package com.obvovan.sdk.lmprinter;

import com.obvovan.ptouch.sdk.PrinterInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrinterStatus {
    /**
     * The number in each constant's comment equals its ordinal, so inserting or reordering
     * constants shifts ordinals away from those numbers.
     */
    public enum ErrorCode {
        /// No Error. = 0
        NoError,
        /// No Paper = 1
        NoPaper,
        /// Cover Open = 2
        CoverOpen,
        /// Busy = 3
        Busy,
        /// Paper Jam = 4
        PaperJam,
        /// High Voltage Adapter = 5
        HighVoltageAdapter,
        /// Battery Empty = 6
        BatteryEmpty,
        /// Battery Trouble = 7
        BatteryTrouble,
        /// Tube Not Detected = 8
        TubeNotDetected,
        /// Motor Slow = 9
        MotorSlow,
        /// UnsupportedCharger = 10
        UnsupportedCharger,
        /// IncompatibleOptionalEquipment = 11
        IncompatibleOptionalEquipment,
        /// SystemError = 12
        SystemError,
        /// AnotherError = 13
        AnotherError,
    }

    /**
     * Resolves the numeric ID with PrinterInfo.Model.valueFromID, then switches on the result;
     * every listed case except UNSUPPORTED returns the PrinterModel constant of the same name.
     */
    private PrinterModel convertModel(int model) {
        switch (PrinterInfo.Model.valueFromID(model)) {
            case MW_140BT:
                return PrinterModel.MW_140BT;
            case MW_145BT:
                return PrinterModel.MW_145BT;
            case MW_260:
                return PrinterModel.MW_260;
            case PJ_522:
                return PrinterModel.PJ_522;
            case PJ_523:
                return PrinterModel.PJ_523;
            case PJ_520:
                return PrinterModel.PJ_520;
            case PJ_560:
                return PrinterModel.PJ_560;
            case PJ_562:
                return PrinterModel.PJ_562;
            case PJ_563:
                return PrinterModel.PJ_563;
            case PJ_622:
                return PrinterModel.PJ_622;
            case PJ_623:
                return PrinterModel.PJ_623;
            case PJ_662:
                return PrinterModel.PJ_662;
            case PJ_663:
                return PrinterModel.PJ_663;
            case RJ_4030:
                return PrinterModel.RJ_4030;
            case RJ_4040:
                return PrinterModel.RJ_4040;
            case RJ_3150:
                return PrinterModel.RJ_3150;
            case RJ_3050:
                return PrinterModel.RJ_3050;
            case QL_580N:
                return PrinterModel.QL_580N;
            case QL_710W:
                return PrinterModel.QL_710W;
            case QL_720NW:
                return PrinterModel.QL_720NW;
            case TD_2020:
                return PrinterModel.TD_2020;
            case TD_2120N:
                return PrinterModel.TD_2120N;
            case TD_2130N:
                return PrinterModel.TD_2130N;
            case PT_E550W:
                return PrinterModel.PT_E550W;
            case PT_P750W:
                return PrinterModel.PT_P750W;
            case TD_4100N:
                return PrinterModel.TD_4100N;
            case TD_4000:
                return PrinterModel.TD_4000;
            case PJ_762:
                return PrinterModel.PJ_762;
            case PJ_763:
                return PrinterModel.PJ_763;
            case PJ_773:
                return PrinterModel.PJ_773;
            case PJ_722:
                return PrinterModel.PJ_722;
            case PJ_723:
                return PrinterModel.PJ_723;
            case PJ_763MFi:
                return PrinterModel.PJ_763MFi;
            case MW_145MFi:
                return PrinterModel.MW_145MFi;
            case MW_260MFi:
                return PrinterModel.MW_260MFi;
            case PT_P300BT:
                return PrinterModel.PT_P300BT;
            case PT_E850TKW:
                return PrinterModel.PT_E850TKW;
            case PT_D800W:
                return PrinterModel.PT_D800W;
            case PT_P900W:
                return PrinterModel.PT_P900W;
            case PT_P950NW:
                return PrinterModel.PT_P950NW;
            case RJ_4030Ai:
                return PrinterModel.RJ_4030Ai;
            case PT_E800W:
                return PrinterModel.PT_E800W;
            case RJ_2030:
                return PrinterModel.RJ_2030;
            case RJ_2050:
                return PrinterModel.RJ_2050;
            case RJ_2140:
                return PrinterModel.RJ_2140;
            case RJ_2150:
                return PrinterModel.RJ_2150;
            case RJ_3050Ai:
                return PrinterModel.RJ_3050Ai;
            case RJ_3150Ai:
                return PrinterModel.RJ_3150Ai;
            case QL_800:
                return PrinterModel.QL_800;
            case QL_810W:
                return PrinterModel.QL_810W;
            case QL_820NWB:
                return PrinterModel.QL_820NWB;
            case QL_1100:
                return PrinterModel.QL_1100;
            case QL_1110NWB:
                return PrinterModel.QL_1110NWB;
            case QL_1115NWB:
                return PrinterModel.QL_1115NWB;
            case PT_P710BT:
                return PrinterModel.PT_P710BT;
            case PT_E500:
                return PrinterModel.PT_E500;
            case RJ_4230B:
                return PrinterModel.RJ_4230B;
            case RJ_4250WB:
                return PrinterModel.RJ_4250WB;
            case TD_4410D:
                return PrinterModel.TD_4410D;
            case TD_4420DN:
                return PrinterModel.TD_4420DN;
            case TD_4510D:
                return PrinterModel.TD_4510D;
            case TD_4520DN:
                return PrinterModel.TD_4520DN;
            case TD_4550DNWB:
                return PrinterModel.TD_4550DNWB;
            case MW_170:
                return PrinterModel.MW_170;
            case MW_270:
                return PrinterModel.MW_270;
            case PT_P715eBT:
                return PrinterModel.PT_P715eBT;
            case PT_P910BT:
                return PrinterModel.PT_P910BT;
            case RJ_3230B:
                return PrinterModel.RJ_3230B;
            case RJ_3250WB:
                return PrinterModel.RJ_3250WB;
            case PT_D410:
                return PrinterModel.PT_D410;
            case PT_D460BT:
                return PrinterModel.PT_D460BT;
            case PT_D610BT:
                return PrinterModel.PT_D610BT;
            case PJ_822:
                return PrinterModel.PJ_822;
            case PJ_823:
                return PrinterModel.PJ_823;
            case PJ_862:
                return PrinterModel.PJ_862;
            case PJ_863:
                return PrinterModel.PJ_863;
            case PJ_883:
                return PrinterModel.PJ_883;
            case TD_2030A:
                return PrinterModel.TD_2030A;
            case TD_2125N:
                return PrinterModel.TD_2125N;
            case TD_2125NWB:
                return PrinterModel.TD_2125NWB;
            case TD_2135N:
                return PrinterModel.TD_2135N;
            case TD_2135NWB:
                return PrinterModel.TD_2135NWB;
            case PT_E310BT:
                return PrinterModel.PT_E310BT;
            case PT_E510:
                return PrinterModel.PT_E510;
            case PT_E560BT:
                return PrinterModel.PT_E560BT;
            case TD_2310D_203:
                return PrinterModel.TD_2310D_203;
            case TD_2310D_300:
                return PrinterModel.TD_2310D_300;
            case TD_2320D_203:
                return PrinterModel.TD_2320D_203;
            case TD_2320D_300:
                return PrinterModel.TD_2320D_300;
            case TD_2320DF_203:
                return PrinterModel.TD_2320DF_203;
            case TD_2320DF_300:
                return PrinterModel.TD_2320DF_300;
            case TD_2320DSA_203:
                return PrinterModel.TD_2320DSA_203;
            case TD_2320DSA_300:
                return PrinterModel.TD_2320DSA_300;
            case TD_2350D_203:
                return PrinterModel.TD_2350D_203;
            case TD_2350D_300:
                return PrinterModel.TD_2350D_300;
            case TD_2350DF_203:
                return PrinterModel.TD_2350DF_203;
            case TD_2350DF_300:
                return PrinterModel.TD_2350DF_300;
            case TD_2350DSA_203:
                return PrinterModel.TD_2350DSA_203;
            case TD_2350DSA_300:
                return PrinterModel.TD_2350DSA_300;
            case TD_2350DFSA_203:
                return PrinterModel.TD_2350DFSA_203;
            case TD_2350DFSA_300:
                return PrinterModel.TD_2350DFSA_300;
            case UNSUPPORTED:
                return PrinterModel.MW_140BT;
            // Any PrinterInfo.Model constant not listed above throws IllegalArgumentException, and
            // the constructor catches only JSONException, so this escapes to its caller; a model
            // added to PrinterInfo.Model therefore needs a matching case here.
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Collapses PrinterInfo error IDs into the coarser ErrorCode set; unlike convertModel, an
     * unlisted constant falls through to AnotherError instead of throwing.
     */
    private ErrorCode convertErrorCode(int errorCodeId)
    {
        switch (PrinterInfo.ErrorCode.valueFromID(errorCodeId)) {
            case ERROR_NONE:
                return ErrorCode.NoError;

            // Three distinct conditions share one result, so an ID that resolves to
            // ERROR_NO_CASSETTE reports NoPaper, just as empty paper does; callers cannot tell a
            // missing cassette, unsupported media and empty paper apart from the error code alone.
            case ERROR_NO_CASSETTE:
            case ERROR_UNSUPPORTED_MEDIA:
            case ERROR_PAPER_EMPTY:
                return ErrorCode.NoPaper;

            case ERROR_COVER_OPEN:
                return ErrorCode.CoverOpen;

            case ERROR_BUSY:
                return ErrorCode.Busy;

            case ERROR_PAPER_JAM:
                return ErrorCode.PaperJam;

            case ERROR_HIGH_VOLTAGE_ADAPTER:
                return ErrorCode.HighVoltageAdapter;

            case ERROR_BATTERY_EMPTY:
                return ErrorCode.BatteryEmpty;

            case ERROR_BATTERY_TROUBLE:
                return ErrorCode.BatteryTrouble;

            case ERROR_TUBE_EMPTY:
                return ErrorCode.TubeNotDetected;

            case ERROR_MOTOR_SLOW:
                return ErrorCode.MotorSlow;

            case ERROR_UNSUPPORTED_USB_CHARGER:
                return ErrorCode.UnsupportedCharger;

            case ERROR_UNSUPPORTED_OPTIONAL_EQUIPMENT:
                return ErrorCode.IncompatibleOptionalEquipment;

            case ERROR_SYSTEM_ERROR:
                return ErrorCode.SystemError;

            default:
                return ErrorCode.AnotherError;
        }
    }

    /**
     * Each field is assigned only inside the constructor and is exposed through a getter with no
     * setter; any field the parse did not reach stays null.
     */
    private PrinterStatusRawData rawData;
    private PrinterModel model;
    private ErrorCode errorCode;
    private MediaInfo mediaInfo;
    private PrinterBatteryStatus batteryStatus;

    public PrinterStatusRawData getRawData() {
        return rawData;
    }

    public PrinterModel getModel() {
        return model;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * Null when pMediaInfo was absent or explicitly null, or when parsing failed before reaching
     * it.
     */
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * Null under the same conditions for pBatteryStatus.
     */
    public PrinterBatteryStatus getBatteryStatus() {
        return batteryStatus;
    }


    /**
     * Expects an object with a rawData integer array, integer model and errorCode fields, and
     * optional pBatteryStatus and pMediaInfo objects, read in that order, so a failure at one step
     * leaves all later fields null. For example, if model is missing, getInt throws JSONException:
     * rawData is already set, but model, errorCode, batteryStatus and mediaInfo remain null.
     */
    PrinterStatus(String json) {
        try {
            JSONObject obj = new JSONObject(json);

            // getJSONArray throws JSONException when rawData is missing or is not an array, which
            // leaves every field null.
            JSONArray jsonArray = obj.getJSONArray("rawData");
            byte[] bytes = new byte[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is narrowed to a byte that keeps only its low eight bits, so 200
                // becomes -56 and 256 becomes 0.
                bytes[i] = (byte) jsonArray.getInt(i);
            }
            rawData = new PrinterStatusRawData(bytes);

            model = convertModel(obj.getInt("model"));
            errorCode = convertErrorCode(obj.getInt("errorCode"));

            // isNull is true both when the key is absent and when it holds JSON null, so either
            // case yields no battery status rather than an exception.
            if (!obj.isNull("pBatteryStatus")) {
                JSONObject jsonBatteryStatus = obj.getJSONObject("pBatteryStatus");
                batteryStatus = new PrinterBatteryStatus();
                // Ternary.valueOf needs the string to match a constant name exactly; any other
                // text throws IllegalArgumentException, which the JSONException handler below does
                // not catch.
                batteryStatus.batteryMounted = PrinterBatteryStatus.Ternary.valueOf(jsonBatteryStatus.getString("batteryMounted"));
                batteryStatus.charging = PrinterBatteryStatus.Ternary.valueOf(jsonBatteryStatus.getString("charging"));
                JSONObject chargeLevel = jsonBatteryStatus.getJSONObject("chargeLevel");
                // Fraction is instantiated through the battery status object, which binds the new
                // charge level to that enclosing instance.
                batteryStatus.chargeLevel = batteryStatus.new Fraction();
                // max and current are copied exactly as given; nothing here checks that current
                // lies between zero and max.
                batteryStatus.chargeLevel.max = chargeLevel.getInt("max");
                batteryStatus.chargeLevel.current = chargeLevel.getInt("current");
            } else {
                batteryStatus = null;
            }

            if (!obj.isNull("pMediaInfo")) {
                JSONObject jsonMediaInfo = obj.getJSONObject("pMediaInfo");
                mediaInfo = new MediaInfo();
                // The three enum names must also match exactly, and an unknown name raises the
                // same uncaught IllegalArgumentException as in the battery section.
                mediaInfo.mediaType = MediaInfo.MediaType.valueOf(jsonMediaInfo.getString("mediaType"));
                mediaInfo.backgroundColor = MediaInfo.BackgroundColor.valueOf(jsonMediaInfo.getString("backgroundColor"));
                mediaInfo.inkColor = MediaInfo.InkColor.valueOf(jsonMediaInfo.getString("inkColor"));
                mediaInfo.width_mm = jsonMediaInfo.getInt("width_mm");
                mediaInfo.height_mm = jsonMediaInfo.getInt("height_mm");
                mediaInfo.isHeightInfinite = jsonMediaInfo.getBoolean("isHeightInfinite");
                // An absent or null label size is stored as -1, so readers of PTLabelSize_raw and
                // QLLabelSize_raw must treat -1 as no size; an explicit JSON value of -1 reads the
                // same.
                if (!jsonMediaInfo.isNull("pPTLabelSize")) {
                    mediaInfo.PTLabelSize_raw = jsonMediaInfo.getInt("pPTLabelSize");
                } else {
                    mediaInfo.PTLabelSize_raw = -1;
                }
                if (!jsonMediaInfo.isNull("pQLLabelSize")) {
                    mediaInfo.QLLabelSize_raw = jsonMediaInfo.getInt("pQLLabelSize");
                } else {
                    mediaInfo.QLLabelSize_raw = -1;
                }
            } else {
                mediaInfo = null;
            }
        } catch (JSONException e) {
        }
    }
}
