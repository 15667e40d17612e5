/*
 * Copies text to the clipboard through utilcode's ClipboardUtils.
 */
package com.mellavan.mssclient.newoilstation.util;

/**
 * 剪贴板
 */
public class ClipboardUtils {

    public static void copyText(CharSequence text) {
        com.blankj.utilcode.util.ClipboardUtils.copyText(text);
    }
}
