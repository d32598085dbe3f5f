/*
 * Describes what a scanner supports, built in one pass by the long constructor from flat primitive
 * flags, int index arrays and a packed color tone array. The constructor turns these into nested
 * holder objects, enum lists built from booleans, and enum arrays built through
 * Common.getEnumArray, whose indices must match the declaration order of the Common enums. The
 * no-argument constructor leaves every field at its Java default, so its object references stay
 * null. The nested types are inner classes, so each instance is tied to an enclosing Capability.
 */
package com.dalnonor.scansdk;

import com.dalnonor.scansdk.Common.ColorType;
import com.dalnonor.scansdk.Common.PaperSourceType;
import com.dalnonor.scansdk.Common.PaperType;
import com.dalnonor.scansdk.Common.Resolution;

import java.util.ArrayList;

public class Capability
{
    /**
     * Limit for the fixed user name; the long constructor allocates and copies one more char than
     * this, 17 in all.
     */
    public static final int MAXLEN_FIXED_USER_NAME = 16;

    /**
     * Largest document size per paper source; the ADF arguments fill the simplex slot, the duplex
     * arguments the duplex slot.
     */
    public SupportScanSize maxDocSize;
    public SupportScanSize minDocSize;
    public LongPaper longPaper;
    public int autoSizeMaxResolution;
    public DeviceReadMargin readMargin;
    /**
     * When built by the long constructor this always starts with AUTO, followed only by the
     * sources whose flags were set.
     */
    public PaperSourceType[] paperSourceList;
    public Resolution[] resolutionList;
    public ColorType[] colorTypeList;
    public PaperType[] paperTypeList;
    public boolean brightness;
    public boolean contrast;
    public boolean duplex;
    public SupportAutoDeskew autoDeskew;
    private boolean detectEndOfPage;
    public SupportMarginSettings marginSettings;
    private boolean rotateImage;
    private boolean autoEdgeFill;
    private boolean customEdgeFill;
    private boolean punchHoleRemoval;
    private boolean autoColorDetectAdjust;
    public boolean skipBlankPage;
    private boolean diffusionAdjustment_Gray;
    private boolean colorToneAdjustment;
    private boolean backgroundProcessing;
    private boolean colorDrop;
    private boolean edgeEmphasis;
    private boolean reduceNoise;
    private boolean monoThresholdAdjustment;
    private boolean blurredCharacterCorrection;
    private boolean boldfaceFormatting;
    private boolean mergeImages;
    public boolean carrierSheetMode;
    private boolean plasticCardMode;
    /**
     * Filled from the constructor's bPaperCountReverse argument, since no argument shares this
     * field's name.
     */
    public boolean singlePaperScan;
    public SupportContinuousScan continuousScan;
    public boolean multifeedDetection;
    private boolean barcodeDetection;
    private boolean patchcodeDetection;
    private boolean barcodeUtilitySolution;
    public boolean copyScan;
    public boolean labelCopyScan;
    public boolean adfDocDetectSensor;
    public ColorToneDefault colorToneDefault;
    public boolean postScanLog;
    public boolean userAuthentication;
    public boolean isFixedUserName;
    /**
     * Holds MAXLEN_FIXED_USER_NAME + 1 chars when built by the long constructor, whatever
     * isFixedUserName says.
     */
    public char[] fixedUserName;

    public Capability()
    {
    }

    /**
     * Arguments are copied or converted into the fields in a fixed order. nResolution, nPaperType,
     * nColorToneDefaultValue and FixedUserName must be non-null, and FixedUserName must hold at
     * least 17 chars, or the constructor throws before finishing. Index arrays are resolved
     * against enum declaration order, so reordering a Common enum changes what each incoming int
     * means.
     */
    public Capability(int nFlatbedMaxX, int nFlatbedMaxY, int nADFMaxX, int nADFMaxY, int nDuplexMaxX, int nDuplexMaxY,
                      int nFlatbedMinX, int nFlatbedMinY, int nADFMinX, int nADFMinY, int nDuplexMinX, int nDuplexMinY,
                      int nMaxPaperLengthSimplex, int nMaxPaperLengthDuplex, int nMaxResolution, int nMaxResolutionAutosize,
                      int nMarginLeft, int nMarginTop, int nMarginRight, int nMarginBottom,
                      boolean bFlatbed, boolean bADF, boolean bOneSideADF, int[] nResolution,
                      boolean bAutoColor, boolean bBlackAndWhite, boolean bErrorDiffusion, boolean bTrueGray, boolean bColor24bit,
                      int[] nPaperType, boolean bBrightness, boolean bContrast, boolean bDuplex,
                      boolean bAutoDeskew, boolean bADFAutoDeskew, boolean bADFAutoDeskew2, boolean bADFAutoDeskew3, boolean bDetectEndOfPage,
                      boolean bMarginSettings, int nMarginSettingsMax, int nMarginSettingsMin, boolean IsAutoCroppingOnly,
                      boolean bRotateImage, boolean bAutoEdgeFill, boolean bCustomEdgeFill, boolean bPunchHoleRemoval, boolean bAutoColorDetectAdjust, boolean bSkipBlankPage,
                      boolean bDiffusionAdjustment_Gray, boolean bColorToneAdjustment, boolean bBackgroundProcessing, boolean bColorDrop,
                      boolean bEdgeEmphasis, boolean bReduceNoise, boolean bMonoThresholdAdjustment, boolean bBlurredCharacterCorrection,
                      boolean bBoldfaceFormatting, boolean bMergeImages, boolean bCarrierSheetMode, boolean bPlasticCardMode, boolean bPaperCountReverse,
                      boolean bContinuousScan, int nContinuousScanMaxIntervalMinutes, int nContinuousScanMaxIntervalMinutes2,
                      int nContinuousScanPaperIntervalSeconds, int nContinuousScanPaperIntervalSeconds2,
                      boolean bMultifeedDetection, boolean bBarcodeDetection, boolean bPatchcodeDetection, boolean bBarcodeUtilitySolution,
                      boolean bCopyScan, boolean bLabelCopyScan, boolean bADFDocDetectSensor, int[] nColorToneDefaultValue,
                      boolean bPostScanLog, boolean bUserAuthentication, boolean bFixedUserName, char[] FixedUserName)
    {
        // Max and min sizes each get their own fresh Size objects per source, so no Size instance
        // is shared between them.
        maxDocSize = new SupportScanSize();
        maxDocSize.flatbed = new Common.Size();
        maxDocSize.flatbed.x = nFlatbedMaxX;
        maxDocSize.flatbed.y = nFlatbedMaxY;
        maxDocSize.simplex = new Common.Size();
        maxDocSize.simplex.x = nADFMaxX;
        maxDocSize.simplex.y = nADFMaxY;
        maxDocSize.duplex = new Common.Size();
        maxDocSize.duplex.x = nDuplexMaxX;
        maxDocSize.duplex.y = nDuplexMaxY;

        minDocSize = new SupportScanSize();
        minDocSize.flatbed = new Common.Size();
        minDocSize.flatbed.x = nFlatbedMinX;
        minDocSize.flatbed.y = nFlatbedMinY;
        minDocSize.simplex = new Common.Size();
        minDocSize.simplex.x = nADFMinX;
        minDocSize.simplex.y = nADFMinY;
        minDocSize.duplex = new Common.Size();
        minDocSize.duplex.x = nDuplexMinX;
        minDocSize.duplex.y = nDuplexMinY;

        // Long paper limits and the auto size resolution are copied unchanged, with no range
        // check.
        longPaper = new LongPaper();
        longPaper.maxSimplexLength = nMaxPaperLengthSimplex;
        longPaper.maxDuplexLength = nMaxPaperLengthDuplex;
        longPaper.maxResolution = nMaxResolution;
        autoSizeMaxResolution = nMaxResolutionAutosize;
        readMargin = new DeviceReadMargin();
        readMargin.left = nMarginLeft;
        readMargin.top = nMarginTop;
        readMargin.right = nMarginRight;
        readMargin.bottom = nMarginBottom;

        // AUTO is added first without condition, then FLATBED, then ADF; ADF appears once even
        // when both ADF flags are true. Example: bFlatbed false, bADF true, bOneSideADF true gives
        // [AUTO, ADF].
        ArrayList<PaperSourceType> paperSourceArrayList = new ArrayList<PaperSourceType>();
        paperSourceArrayList.add(PaperSourceType.AUTO);
        if(bFlatbed)
            paperSourceArrayList.add(PaperSourceType.FLATBED);
        if(bADF || bOneSideADF)
            paperSourceArrayList.add(PaperSourceType.ADF);
        paperSourceList = paperSourceArrayList.toArray(new PaperSourceType[paperSourceArrayList.size()]);

        // Each nResolution entry is a position in Resolution, so 3 becomes RESO_300DPI; an out of
        // range value throws ArrayIndexOutOfBoundsException.
        resolutionList = Common.getEnumArray(Resolution.class, nResolution);

        // Color types always follow this fixed order; with only bBlackAndWhite and bColor24bit
        // true the list is [BLACK_WHITE, COLOR_24BIT], and with no flags set it is an empty array,
        // not null.
        ArrayList<ColorType> colorTypeArrayList = new ArrayList<ColorType>();

        if (bAutoColor)
        {
            colorTypeArrayList.add(ColorType.AUTO_COLOR);
        }
        if (bBlackAndWhite)
        {
            colorTypeArrayList.add(ColorType.BLACK_WHITE);
        }
        if (bErrorDiffusion)
        {
            colorTypeArrayList.add(ColorType.ERROR_DIFFUSION);
        }
        if (bTrueGray)
        {
            colorTypeArrayList.add(ColorType.TRUE_GRAY);
        }
        if (bColor24bit)
        {
            colorTypeArrayList.add(ColorType.COLOR_24BIT);
        }
        colorTypeList = colorTypeArrayList.toArray(new ColorType[colorTypeArrayList.size()]);
        // Paper types are resolved the same way, so 0 maps to AUTO_SIZE and 4 to A4.
        paperTypeList = Common.getEnumArray(PaperType.class, nPaperType);

        brightness = bBrightness;
        contrast = bContrast;
        duplex = bDuplex;

        // The deskew source list is built apart from support, so it can be empty while support is
        // true, or filled while it is false.
        autoDeskew = new SupportAutoDeskew();
        autoDeskew.support = bAutoDeskew;

        ArrayList<PaperSourceType> autoDeskewPaperSourceArrayList = new ArrayList<PaperSourceType>();
        // bADFAutoDeskew adds FLATBED, and either bADFAutoDeskew2 or bADFAutoDeskew3 adds ADF, so
        // each source appears at most once.
        if (bADFAutoDeskew)
        {
            autoDeskewPaperSourceArrayList.add(PaperSourceType.FLATBED);
        }
        if (bADFAutoDeskew2 || bADFAutoDeskew3)
        {
            autoDeskewPaperSourceArrayList.add(PaperSourceType.ADF);
        }
        autoDeskew.paperSource = autoDeskewPaperSourceArrayList.toArray(new PaperSourceType[autoDeskewPaperSourceArrayList.size()]);

        detectEndOfPage = bDetectEndOfPage;

        // The margin range is copied as given; nothing here compares minMargin with maxMargin.
        marginSettings = new SupportMarginSettings();
        marginSettings.support = bMarginSettings;
        marginSettings.maxMargin = nMarginSettingsMax;
        marginSettings.minMargin = nMarginSettingsMin;
        marginSettings.isAutoSizeOnly = IsAutoCroppingOnly;

        rotateImage = bRotateImage;
        autoEdgeFill = bAutoEdgeFill;
        customEdgeFill = bCustomEdgeFill;
        punchHoleRemoval = bPunchHoleRemoval;
        autoColorDetectAdjust = bAutoColorDetectAdjust;
        skipBlankPage = bSkipBlankPage;
        diffusionAdjustment_Gray = bDiffusionAdjustment_Gray;
        colorToneAdjustment = bColorToneAdjustment;
        backgroundProcessing = bBackgroundProcessing;
        colorDrop = bColorDrop;
        edgeEmphasis = bEdgeEmphasis;
        reduceNoise = bReduceNoise;
        monoThresholdAdjustment = bMonoThresholdAdjustment;
        blurredCharacterCorrection = bBlurredCharacterCorrection;
        boldfaceFormatting = bBoldfaceFormatting;
        mergeImages = bMergeImages;
        carrierSheetMode = bCarrierSheetMode;
        plasticCardMode = bPlasticCardMode;
        singlePaperScan = bPaperCountReverse;

        // The first pair of interval arguments fill the minimum and maximum timeout in minutes and
        // the second pair the minimum and maximum feed delay in seconds, so
        // nContinuousScanMaxIntervalMinutes lands in minTimeoutMinutes.
        continuousScan = new SupportContinuousScan();
        continuousScan.support = bContinuousScan;
        continuousScan.minTimeoutMinutes = nContinuousScanMaxIntervalMinutes;
        continuousScan.maxTimeoutMinutes = nContinuousScanMaxIntervalMinutes2;
        continuousScan.minFeedDelaySec = nContinuousScanPaperIntervalSeconds;
        continuousScan.maxFeedDelaySec = nContinuousScanPaperIntervalSeconds2;

        multifeedDetection = bMultifeedDetection;
        barcodeDetection = bBarcodeDetection;
        patchcodeDetection = bPatchcodeDetection;
        barcodeUtilitySolution = bBarcodeUtilitySolution;
        copyScan = bCopyScan;
        labelCopyScan = bLabelCopyScan;
        adfDocDetectSensor = bADFDocDetectSensor;

        // colorToneDefault is built only when exactly 24 values arrive; any other length leaves it
        // null, so readers must check it. Values are read in four groups of six, in the order
        // colorDocument, colorPhoto, trueGrayDocument, trueGrayPhoto, each as enabled, brightness,
        // contrast, highlight, shadow, gamma; for example trueGrayPhoto.contrast sits at 3 * 6 + 2
        // = 20.
        if (nColorToneDefaultValue.length == 24)
        {
            colorToneDefault = new ColorToneDefault();
            colorToneDefault.colorDocument = new ColorToneItem();
            // Only a raw value of exactly 1 counts as enabled; 0, 2 or -1 all give false, and the
            // other five ints are copied raw.
            colorToneDefault.colorDocument.isEnabled = (nColorToneDefaultValue[0] == 1);
            colorToneDefault.colorDocument.brightness = nColorToneDefaultValue[1];
            colorToneDefault.colorDocument.contrast = nColorToneDefaultValue[2];
            colorToneDefault.colorDocument.highlight = nColorToneDefaultValue[3];
            colorToneDefault.colorDocument.shadow = nColorToneDefaultValue[4];
            colorToneDefault.colorDocument.gamma = nColorToneDefaultValue[5];

            colorToneDefault.colorPhoto = new ColorToneItem();
            colorToneDefault.colorPhoto.isEnabled = (nColorToneDefaultValue[6] == 1);
            colorToneDefault.colorPhoto.brightness = nColorToneDefaultValue[7];
            colorToneDefault.colorPhoto.contrast = nColorToneDefaultValue[8];
            colorToneDefault.colorPhoto.highlight = nColorToneDefaultValue[9];
            colorToneDefault.colorPhoto.shadow = nColorToneDefaultValue[10];
            colorToneDefault.colorPhoto.gamma = nColorToneDefaultValue[11];

            colorToneDefault.trueGrayDocument = new ColorToneItem();
            colorToneDefault.trueGrayDocument.isEnabled = (nColorToneDefaultValue[12] == 1);
            colorToneDefault.trueGrayDocument.brightness = nColorToneDefaultValue[13];
            colorToneDefault.trueGrayDocument.contrast = nColorToneDefaultValue[14];
            colorToneDefault.trueGrayDocument.highlight = nColorToneDefaultValue[15];
            colorToneDefault.trueGrayDocument.shadow = nColorToneDefaultValue[16];
            colorToneDefault.trueGrayDocument.gamma = nColorToneDefaultValue[17];

            colorToneDefault.trueGrayPhoto = new ColorToneItem();
            colorToneDefault.trueGrayPhoto.isEnabled = (nColorToneDefaultValue[18] == 1);
            colorToneDefault.trueGrayPhoto.brightness = nColorToneDefaultValue[19];
            colorToneDefault.trueGrayPhoto.contrast = nColorToneDefaultValue[20];
            colorToneDefault.trueGrayPhoto.highlight = nColorToneDefaultValue[21];
            colorToneDefault.trueGrayPhoto.shadow = nColorToneDefaultValue[22];
            colorToneDefault.trueGrayPhoto.gamma = nColorToneDefaultValue[23];
        }

        postScanLog = bPostScanLog;
        userAuthentication = bUserAuthentication;
        isFixedUserName = bFixedUserName;
        // A new array is allocated and exactly 17 chars copied, so chars past index 16 in the
        // argument are dropped, a shorter argument throws IndexOutOfBoundsException, and later
        // writes to the argument do not reach this copy.
        fixedUserName = new char[MAXLEN_FIXED_USER_NAME+1];
        System.arraycopy(FixedUserName, 0, fixedUserName, 0, MAXLEN_FIXED_USER_NAME+1);
    }

    /**
     * These are inner, not static, classes, so outside code must create them through an existing
     * Capability, as in capability.new LongPaper().
     */
    public class LongPaper
    {
        public int maxSimplexLength;
        public int maxDuplexLength;
        public int maxResolution;
    }

    public class SupportScanSize
    {
        public Common.Size flatbed;
        public Common.Size simplex;
        public Common.Size duplex;
    }

    public class DeviceReadMargin
    {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public class SupportAutoDeskew
    {
        public boolean support;
        public PaperSourceType[] paperSource;
    }

    public class SupportMarginSettings
    {
        public boolean support;
        public int maxMargin;
        public int minMargin;
        public boolean isAutoSizeOnly;
    }

    /**
     * Units follow the field names: minutes for timeouts, seconds for feed delays.
     */
    public class SupportContinuousScan
    {
        public boolean support;
        public int minTimeoutMinutes;
        public int maxTimeoutMinutes;
        public int minFeedDelaySec;
        public int maxFeedDelaySec;
    }

    /**
     * Four tone presets, present only when the constructor received all 24 values.
     */
    public class ColorToneDefault
    {
        public ColorToneItem colorDocument;
        public ColorToneItem colorPhoto;
        public ColorToneItem trueGrayDocument;
        public ColorToneItem trueGrayPhoto;
    }

    public class ColorToneItem
    {
        public boolean isEnabled;
        public int brightness;
        public int contrast;
        public int highlight;
        public int shadow;
        public int gamma;
    }
}
