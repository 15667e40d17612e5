package com.mellavan.mssclient.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the letters typed into a plate number field in upper case; the text itself is unchanged.
 */
public class TransInformation extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        // The arrays pair by index, so 'a' displays as 'A'. Only ASCII letters change, and getText
        // still returns what was typed.
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
