/*
 * Groups decoded text constants into three nested interfaces: nineteen in PrimaryTexts, fifteen
 * plus a boolean flag in SecondaryTexts, and fifty in ExtendedTexts. Each string is produced by
 * FogDecoder.decode from a pair of byte arrays when its nested interface is initialized, so once
 * read the values stay fixed for the life of the class loader. The outer interface declares no
 * members of its own and serves only as a namespace; callers reach a value as
 * TextTable.PrimaryTexts.text01 and similar.
 */
package app.ads12;

import app.text.FogDecoder;

public interface TextTable {

    /**
     * Fields here are implicitly public static final, and because their initializers call a method
     * they are not compile-time constants. The first read of any one of them initializes the whole
     * interface, which runs all nineteen decode calls in order from text01 to text19.
     */
    interface PrimaryTexts {
        /**
         * If a decode call throws during that initialization, the read fails with
         * ExceptionInInitializerError and every later access to this interface fails with
         * NoClassDefFoundError, so one bad pair of arrays makes the whole group unusable.
         */
        String text01 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text02 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text03 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text04 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text05 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text06 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text07 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text08 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text09 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text10 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text11 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text12 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text13 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text14 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text15 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text16 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text17 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text18 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text19 = FogDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Decoded the same way as PrimaryTexts, so all fifteen strings are initialized together on
     * first use of any one of them.
     */
    interface SecondaryTexts {
        String text01 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text02 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text03 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text04 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text05 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text06 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text07 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text08 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text09 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text10 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text11 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text12 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text13 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text14 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text15 = FogDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Unlike the strings, this is a compile-time constant. Its value is inlined into callers
         * at compile time, so reading it does not initialize SecondaryTexts or run its decode
         * calls, and changing it requires recompiling every class that reads it.
         */
        boolean enabledFlag = false;
    }

    /**
     * The largest group: touching any one of its fifty fields decodes all of them, text01 through
     * text50, so the first access here costs fifty decode calls at once.
     */
    interface ExtendedTexts {
        String text01 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text02 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text03 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text04 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text05 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text06 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text07 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text08 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text09 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text10 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text11 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text12 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text13 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text14 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text15 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text16 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text17 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text18 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text19 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text20 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text21 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text22 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text23 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text24 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text25 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text26 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text27 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text28 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text29 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text30 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text31 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text32 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text33 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text34 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text35 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text36 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text37 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text38 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text39 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text40 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text41 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text42 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text43 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text44 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text45 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text46 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text47 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text48 = FogDecoder.decode(new byte[]{}, new byte[]{});
        String text49 = FogDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Callers read these fields by name, so removing or renaming any of text01 to text50
         * breaks every class that refers to it at compile time.
         */
        String text50 = FogDecoder.decode(new byte[]{}, new byte[]{});
    }
}
