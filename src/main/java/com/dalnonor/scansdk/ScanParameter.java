/*
 * Collects every setting for one scan in a single object. Public fields can be filled by callers
 * after the no-argument constructor. The private ones are set only by the long constructor, which
 * takes a flat list of primitives and int codes, turns each code into an enum through
 * Common.getEnum and builds the nested setting objects from grouped arguments. Most groups share
 * the shape of an execute flag plus values, and ImageProcessing serves several of them. The user
 * name and password are copied into char arrays sized by constants in this class.
 */
package com.dalnonor.scansdk;

public class ScanParameter
{
    public Common.PaperSourceType paperSource;
    public Common.Resolution resolution;
    public Common.ColorType colorType;
    /**
     * Holds the paper type or custom size and an optional selected sub-area; see ScanArea.
     */
    public ScanArea scanArea;
    /**
     * Plain ints; no range is checked anywhere in this class.
     */
    public int brightness;
    public int contrast;
    public DuplexType duplex;
    public boolean autoDeskew;
    /**
     * Private like the other non-public settings here, so it is written only by the long
     * constructor.
     */
    private boolean detectEndOfPage;
    public MarginSettings marginSettings;
    private RotateAngle rotateImageAngle;
    private boolean autoEdgeFill;
    private CustomEdgeFill customEdgeFill;
    private PunchHoleRemoval punchHoleRemoval;
    private AutoColorLevel autoColorDetectAdjust;
    /**
     * Uses the shared execute/level pair: execute switches blank-page skipping on and level
     * carries its setting.
     */
    public ImageProcessing skipBlankPage;
    /**
     * Filled from the gammaBrightness and gammaContrast arguments, not from the colorTone ones.
     */
    private DiffusionAdjustment diffusionAdjustment_Gray;
    private ColorTone colorToneAdjustment;
    private BackgroundProcessing backgroundProcessing;
    private ColorDrop colorDrop;
    private ImageProcessing edgeEmphasis;
    private boolean reduceNoise;
    private ImageProcessing monoThresholdAdjustment;
    private boolean blurredCharacterCorrection;
    private ImageProcessing boldfaceFormatting;
    private MergeType mergeImages;
    public boolean carrierSheetMode;
    private boolean plasticCardMode;
    public boolean singlePaperScan;
    /**
     * ContinuousScan is a static class with a default constructor, so callers can create and
     * assign it directly.
     */
    public ContinuousScan continuousScan;
    public boolean multifeedDetection;
    private BarcodeDetection barcodeDetection;
    private PatchcodeDetection patchcodeDetection;
    public ImageQualityType imageQualityType;
    /**
     * Kept as a raw int; unlike the other codes it is never converted to an enum.
     */
    public int appType;
    /**
     * UserAuthentication is an inner class, so code outside ScanParameter needs an existing
     * instance to create one, as in param.new UserAuthentication().
     */
    public UserAuthentication userAuthentication;

    /**
     * Leaves every object field null and every number and flag zero or false, so nested objects
     * such as scanArea and marginSettings must be created before their fields are set.
     */
    public ScanParameter()
    {
    }

    /* @cond */
    public ScanParameter(int paperSource, int resolution, int colorType, int paperType, int customSizeX, int customSizeY,
                  boolean isSelected, int offsetX, int offsetY, int width, int height, int brightness, int contrast,
                  int duplex, boolean autoDeskew, boolean detectEndOfPage, boolean marginSettingsExecute,
                  int marginSettingsLeft, int marginSettingsTop, int marginSettingsRight, int marginSettingsBottom,
                  int rotateImageAngle, boolean autoEdgeFillExecute, boolean customEdgeFillExecute, int customEdgeFillColor,
                  int customEdgeFillLeft, int customEdgeFillTop, int customEdgeFillRight, int customEdgeFillBottom,
                  boolean punchHoleRemovalExecute, int punchHoleRemovalColor, int autoColorLevelDetectMonoColor,
                  int autoColorLevelDetectMonoGray, boolean skipBlankPageExecute, int skipBlankPageLevel, int gammaBrightness,
                  int gammaContrast, boolean colorToneCustom, int colorToneBrightness, int colorToneContrast,
                  int colorToneHighlight, int colorToneShadow, int colorToneGamma, boolean backgroundProcessingExecute,
                  int backgroundProcessingType, int backgroundProcessingLevel, boolean colorDropExecute, int colorDropColor,
                  int colorDropCustomRedVal, int colorDropCustomGreenVal, int colorDropCustomBlueVal, int colorDropCustomLevel,
                  boolean colorDropCustomKeepDarkColor, boolean edgeEmphasisExecute, int edgeEmphasisLevel,
                  boolean reduceNoise, boolean monoThresholdExecute, int monoThresholdLevel,
                  boolean blurredCharacterCorrection, boolean boldfaceFormattingExecute, int boldfaceFormattingLevel,
                  int mergeImages, boolean carrierSheetMode, boolean plasticCardMode, boolean singlePaperScan,
                  boolean continuousScanExecute, int continuousScanTimeout, int continuousScanFeedDelay,
                  boolean multifeedDetection, boolean barcodeDetectionExecute, boolean barcodeDetectionSpecifyArea,
                  int barcodeDetectionOffsetX, int barcodeDetectionOffsetY, int barcodeDetectionWidth,
                  int barcodeDetectionHeight, int[] barcodeDetectionTypes, boolean patchcodeDetectionExecute,
                  int[] patchcodeDetectionTypes, int imageQualityType, int appType, char[] userName, char[] userPassword)
    {
        // Each int code is turned into an enum constant through Common.getEnum, in the same way
        // for every enum-typed argument below.
        this.paperSource = Common.getEnum(Common.PaperSourceType.class, paperSource);
        this.resolution = Common.getEnum(Common.Resolution.class, resolution);
        this.colorType = Common.getEnum(Common.ColorType.class, colorType);
        // Every nested object is created fresh in this constructor, so the new instance shares no
        // setting object with any other ScanParameter.
        this.scanArea = new ScanArea();
        this.scanArea.paperType = Common.getEnum(Common.PaperType.class, paperType);
        this.scanArea.customSize = new Common.Size();
        this.scanArea.customSize.x = customSizeX;
        this.scanArea.customSize.y = customSizeY;
        this.scanArea.isSelected = isSelected;
        this.scanArea.selectedArea = new Common.Area();
        this.scanArea.selectedArea.offsetX = offsetX;
        this.scanArea.selectedArea.offsetY = offsetY;
        this.scanArea.selectedArea.width = width;
        this.scanArea.selectedArea.height = height;
        this.brightness = brightness;
        this.contrast = contrast;
        // The duplex code selects among simplex, long-edge and short-edge binding.
        this.duplex = Common.getEnum(DuplexType.class, duplex);
        this.autoDeskew = autoDeskew;
        this.detectEndOfPage = detectEndOfPage;
        this.marginSettings = new MarginSettings();
        this.marginSettings.execute = marginSettingsExecute;
        this.marginSettings.left = marginSettingsLeft;
        this.marginSettings.top = marginSettingsTop;
        this.marginSettings.right = marginSettingsRight;
        this.marginSettings.bottom = marginSettingsBottom;
        this.rotateImageAngle = Common.getEnum(RotateAngle.class, rotateImageAngle);
        this.autoEdgeFill = autoEdgeFillExecute;
        this.customEdgeFill = new CustomEdgeFill();
        this.customEdgeFill.execute = customEdgeFillExecute;
        this.customEdgeFill.color = Common.getEnum(CustomEdgeFillColor.class, customEdgeFillColor);
        this.customEdgeFill.left = customEdgeFillLeft;
        this.customEdgeFill.top = customEdgeFillTop;
        this.customEdgeFill.right = customEdgeFillRight;
        this.customEdgeFill.bottom = customEdgeFillBottom;
        this.punchHoleRemoval = new PunchHoleRemoval();
        this.punchHoleRemoval.execute = punchHoleRemovalExecute;
        this.punchHoleRemoval.color = Common.getEnum(PunchHoleRemovalColor.class, punchHoleRemovalColor);
        this.autoColorDetectAdjust = new AutoColorLevel();
        this.autoColorDetectAdjust.monoColorDetectLevel = autoColorLevelDetectMonoColor;
        this.autoColorDetectAdjust.monoGrayDetectLevel = autoColorLevelDetectMonoGray;
        // skipBlankPage, edgeEmphasis, monoThresholdAdjustment and boldfaceFormatting each get
        // their own ImageProcessing object, so changing one level leaves the others untouched.
        this.skipBlankPage = new ImageProcessing();
        this.skipBlankPage.execute = skipBlankPageExecute;
        this.skipBlankPage.level = skipBlankPageLevel;
        // The gamma arguments feed the gray diffusion settings and are kept apart from
        // colorToneAdjustment.
        this.diffusionAdjustment_Gray = new DiffusionAdjustment();
        this.diffusionAdjustment_Gray.brightness = gammaBrightness;
        this.diffusionAdjustment_Gray.contrast = gammaContrast;
        this.colorToneAdjustment = new ColorTone();
        this.colorToneAdjustment.custom = colorToneCustom;
        this.colorToneAdjustment.brightness = colorToneBrightness;
        this.colorToneAdjustment.contrast = colorToneContrast;
        this.colorToneAdjustment.highlight = colorToneHighlight;
        this.colorToneAdjustment.shadow = colorToneShadow;
        this.colorToneAdjustment.gamma = colorToneGamma;
        this.backgroundProcessing = new BackgroundProcessing();
        this.backgroundProcessing.execute = backgroundProcessingExecute;
        this.backgroundProcessing.type = Common.getEnum(SmoothingType.class, backgroundProcessingType);
        this.backgroundProcessing.level = backgroundProcessingLevel;
        // The custom RGB values, level and keepDarkColor are stored whatever color is chosen,
        // since they are copied unconditionally.
        this.colorDrop = new ColorDrop();
        this.colorDrop.execute = colorDropExecute;
        this.colorDrop.color = Common.getEnum(DropColor.class, colorDropColor);
        this.colorDrop.customColor = new CustomColorDrop();
        this.colorDrop.customColor.redVal = colorDropCustomRedVal;
        this.colorDrop.customColor.greenVal = colorDropCustomGreenVal;
        this.colorDrop.customColor.blueVal = colorDropCustomBlueVal;
        this.colorDrop.customColor.level = colorDropCustomLevel;
        this.colorDrop.customColor.keepDarkColor = colorDropCustomKeepDarkColor;
        this.edgeEmphasis = new ImageProcessing();
        this.edgeEmphasis.execute = edgeEmphasisExecute;
        this.edgeEmphasis.level = edgeEmphasisLevel;
        this.reduceNoise = reduceNoise;
        this.monoThresholdAdjustment = new ImageProcessing();
        this.monoThresholdAdjustment.execute = monoThresholdExecute;
        this.monoThresholdAdjustment.level = monoThresholdLevel;
        this.blurredCharacterCorrection = blurredCharacterCorrection;
        this.boldfaceFormatting = new ImageProcessing();
        this.boldfaceFormatting.execute = boldfaceFormattingExecute;
        this.boldfaceFormatting.level = boldfaceFormattingLevel;
        this.mergeImages = Common.getEnum(MergeType.class, mergeImages);
        this.carrierSheetMode = carrierSheetMode;
        this.plasticCardMode = plasticCardMode;
        this.singlePaperScan = singlePaperScan;
        this.continuousScan = new ContinuousScan();
        this.continuousScan.execute = continuousScanExecute;
        this.continuousScan.timeoutMinutes = continuousScanTimeout;
        this.continuousScan.feedDelaySec = continuousScanFeedDelay;
        this.multifeedDetection = multifeedDetection;
        this.barcodeDetection = new BarcodeDetection();
        this.barcodeDetection.execute = barcodeDetectionExecute;
        this.barcodeDetection.specifyArea = barcodeDetectionSpecifyArea;
        this.barcodeDetection.area = new Common.Area();
        this.barcodeDetection.area.offsetX = barcodeDetectionOffsetX;
        this.barcodeDetection.area.offsetY = barcodeDetectionOffsetY;
        this.barcodeDetection.area.width = barcodeDetectionWidth;
        this.barcodeDetection.area.height = barcodeDetectionHeight;
        // Each output array takes its input's length and keeps entry order, so an empty array
        // gives no types, while a null array throws NullPointerException at .length.
        this.barcodeDetection.types = new CommonInternal.BarcodeType[barcodeDetectionTypes.length];
        for (int i = 0; i < barcodeDetectionTypes.length; i++)
        {
            this.barcodeDetection.types[i] = Common.getEnum(CommonInternal.BarcodeType.class, barcodeDetectionTypes[i]);
        }
        this.patchcodeDetection = new PatchcodeDetection();
        this.patchcodeDetection.execute = patchcodeDetectionExecute;
        this.patchcodeDetection.types = new CommonInternal.PatchcodeType[patchcodeDetectionTypes.length];
        for (int i = 0; i < patchcodeDetectionTypes.length; i++)
        {
            this.patchcodeDetection.types[i] = Common.getEnum(CommonInternal.PatchcodeType.class, patchcodeDetectionTypes[i]);
        }
        this.imageQualityType = Common.getEnum(ImageQualityType.class, imageQualityType);
        this.appType = appType;
        this.userAuthentication = new UserAuthentication();
        // MAXLEN_USER_NAME is 512 / 8 = 64, so the array holds 65 chars, and the copy length
        // MAXSIZE_USER_NAME / 8 + 1 is the same 65, filling it entirely. userName must therefore
        // hold at least 65 chars, or System.arraycopy throws IndexOutOfBoundsException.
        this.userAuthentication.userName = new char[MAXLEN_USER_NAME + 1];
        System.arraycopy(userName, 0, this.userAuthentication.userName, 0, MAXSIZE_USER_NAME / 8 + 1);
        // The password array holds MAX_USER_PASSWORD + 1 = 33 chars, all copied, so userPassword
        // needs at least 33. Because both are copies, later changes to the caller's arrays do not
        // reach this object.
        this.userAuthentication.userPassword = new char[MAX_USER_PASSWORD + 1];
        System.arraycopy(userPassword, 0, this.userAuthentication.userPassword, 0, MAX_USER_PASSWORD + 1);
    }
    /* @endcond */

    public enum DuplexType
    {
        SIMPLEX,
        DUPLEX_LONG_BINDING,
        DUPLEX_SHORT_BINDING
    }

    /**
     * Static with an implicit public constructor, so callers can build it; isSelected pairs with
     * selectedArea for a sub-rectangle.
     */
    public static class ScanArea
    {
        public Common.PaperType paperType;
        public Common.Size customSize;
        public boolean isSelected;
        public Common.Area selectedArea;
    }

    /**
     * Margins are an execute flag plus one int per edge.
     */
    static public class MarginSettings
    {
        public boolean execute;
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    /**
     * Divided by 8 this gives MAXLEN_USER_NAME 64; the arrays built from these constants are one
     * slot longer.
     */
    public static final int MAXSIZE_USER_NAME = 512;
    public static final int MAXLEN_USER_NAME = MAXSIZE_USER_NAME / 8;
    /**
     * Not static, so every instance belongs to an enclosing ScanParameter.
     */
    public class UserAuthentication
    {
        public char[] userName;
        public char[] userPassword;
    }

    /**
     * The password array built from this is 33 chars long.
     */
    public static final int MAX_USER_PASSWORD = 32;

    public enum RotateAngle
    {
        ROTATE0,
        ROTATE90,
        ROTATE180,
        ROTATE270
    }

    /**
     * Static, yet its constructor is private, so only code inside ScanParameter can create one;
     * the long constructor is where that happens.
     */
    public static class CustomEdgeFill
    {
        public boolean execute;
        public CustomEdgeFillColor color;
        public int left;
        public int top;
        public int right;
        public int bottom;

        private CustomEdgeFill()
        {
        }
    }

    public enum CustomEdgeFillColor
    {
        WHITE,
        BLACK
    }

    /**
     * Inner class with a private constructor: instances come only from the long constructor and
     * are tied to the ScanParameter that built them.
     */
    public class PunchHoleRemoval
    {
        public boolean execute;
        public PunchHoleRemovalColor color;

        private PunchHoleRemoval()
        {
        }
    }

    public enum PunchHoleRemovalColor
    {
        WHITE,
        NEAR_BY_COLOR
    }

    public class AutoColorLevel
    {
        public int monoColorDetectLevel;
        public int monoGrayDetectLevel;

        private AutoColorLevel()
        {
        }
    }

    /**
     * Static with a default constructor, so callers can create one for the public skipBlankPage
     * field.
     */
    public static class ImageProcessing
    {
        public boolean execute;
        public int level;
    }

    public class DiffusionAdjustment
    {
        public int brightness;
        public int contrast;

        private DiffusionAdjustment()
        {
        }
    }

    public class ColorTone
    {
        public boolean custom;
        public int brightness;
        public int contrast;
        public int highlight;
        public int shadow;
        public int gamma;

        private ColorTone()
        {
        }
    }

    public class BackgroundProcessing
    {
        public boolean execute;
        public SmoothingType type;
        public int level;

        private BackgroundProcessing()
        {
        }
    }

    public enum SmoothingType
    {
        BLEED_THROUGH_REMOVAL,
        BACKGROUND_AND_BLEED_THROUGH_REMOVAL
    }

    /**
     * customColor holds the per-channel values used alongside the DropColor choice.
     */
    public class ColorDrop
    {
        public boolean execute;
        public DropColor color;
        public CustomColorDrop customColor;

        private ColorDrop()
        {
        }
    }

    public enum DropColor
    {
        CHROMATIC,
        RED,
        GREEN,
        BLUE,
        CUSTOM
    }

    public class CustomColorDrop
    {
        public int redVal;
        public int greenVal;
        public int blueVal;
        public int level;
        public boolean keepDarkColor;

        private CustomColorDrop()
        {
        }
    }

    public enum MergeType
    {
        NONE,
        MERGE_FROM_LEFT_TO_RIGHT,
        MERGE_FROM_TOP_TO_BOTTOM
    }

    /**
     * Field names carry the units: minutes for the timeout, seconds for the feed delay.
     */
    public static class ContinuousScan
    {
        public boolean execute;
        public int timeoutMinutes;
        public int feedDelaySec;
    }

    /**
     * types has one entry per code passed to the long constructor, in the same order.
     */
    public class BarcodeDetection
    {
        public boolean execute;
        public boolean specifyArea;
        public Common.Area area;
        public CommonInternal.BarcodeType[] types;

        private BarcodeDetection()
        {
        }
    }

    public class PatchcodeDetection
    {
        public boolean execute;
        public CommonInternal.PatchcodeType[] types;

        private PatchcodeDetection()
        {
        }
    }

    public enum ImageQualityType
    {
        /**
         * Chosen from the imageQualityType int in the long constructor, and public so callers can
         * set it directly.
         */
        QualityNormal,
        QualityCopy,
        QualityLabelCopy
    }
}
