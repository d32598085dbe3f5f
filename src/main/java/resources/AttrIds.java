/*
 * Holds five constant arrays of attribute identifiers, grouped by the kind of view they serve.
 */
package resources;

public final class AttrIds {

    /**
     * Entries in every array are kept in ascending numeric order, and viewAttrs and dividerAttrs
     * both begin with the same identifier.
     */
    public static final int[] viewAttrs = {
            16843173, 16843551, 16844359, 2130903092, 2130903704
    };
    public static final int[] themeAttrs = {
            2130903579, 2130903580, 2130903581, 2130903582, 2130903583, 2130903584, 2130903585, 2130903586
    };
    public static final int[] gestureAttrs = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130903577, 2130903587, 2130903588, 2130903589, 2130904374
    };
    public static final int[] textAttrs = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };
    public static final int[] dividerAttrs = {
            16843173, 16844052
    };
}
