/*
 * Shared value types and enums for the SDK, plus two helpers that turn int indices into enum
 * constants by declaration position. Because the helpers index getEnumConstants, the order of
 * constants in every enum here is part of the contract with whatever supplies the ints.
 */
package com.dalnonor.scansdk;

import java.lang.reflect.Array;

public class Common
{
    public static class Size
    {
        public int x;
        public int y;
    }

    public static class Area
    {
        public int offsetX;
        public int offsetY;
        public int width;
        public int height;
    }

    public enum PaperSourceType { AUTO, FLATBED, ADF }

    public enum Resolution { RESO_100DPI, RESO_150DPI, RESO_200DPI, RESO_300DPI, RESO_400DPI, RESO_600DPI,
        RESO_1200DPI, RESO_2400DPI, RESO_4800DPI, RESO_9600DPI, RESO_19200DPI }

    public enum ColorType { AUTO_COLOR, BLACK_WHITE, ERROR_DIFFUSION, TRUE_GRAY, COLOR_24BIT }

    public enum PaperType
    {
        AUTO_SIZE,
        A3,
        LEDGER,
        JISB4,
        A4,
        JISB5,
        LETTER,
        LEGAL,
        A5,
        HALFLETTER,
        JISB6,
        A6,
        EXECUTIVE,
        PHOTO,
        INDEX_CARD,
        PHOTO_L,
        PHOTO_2L,
        POSTCARD,
        POSTCARD2,
        BUSINESS_CARD_90X60,
        BUSINESS_CARD_60X90,
        FOLIO,
        MEXICAN_LEGAL,
        INDIA_LEGAL,
        LONG_PAPER_NARROW_WIDTH,
        LONG_PAPER_NORMAL_WIDTH,
        CUSTOM_SIZE
    }

    public enum DuplexType { SIMPLEX, DUPLEX_LONG_BINDING, DUPLEX_SHORT_BINDING }

    /**
     * Returns the constant at position index, so getEnum(ColorType.class, 3) gives TRUE_GRAY; a
     * negative or too large index throws ArrayIndexOutOfBoundsException.
     */
    public static <E extends Enum<E>> E getEnum(Class<E> enumType, int index)
    {
        return enumType.getEnumConstants()[index];
    }

    @SuppressWarnings("unchecked")
    public static <E extends Enum<E>> E[] getEnumArray(Class<E> enumType, int[] indices)
    {
        E[] constants = enumType.getEnumConstants();
        // Array.newInstance creates a real E[] of the runtime enum type, which new E[] cannot do
        // in generic code; the cast needs the unchecked suppression. Output keeps input order and
        // duplicates, and empty input gives an empty array.
        E[] enumArray = (E[])Array.newInstance(enumType, indices.length);
        for(int i = 0; i < indices.length; i++)
            enumArray[i] = constants[indices[i]];
        return enumArray;
    }
}
