/*
 * Holds one sheet button's text and listener, both fixed at construction, plus a colour and size
 * that can be changed until PromptDialog reads them through the package-private getters.
 */
package com.mellavan.mssclient.view.widget;

/**
 * PromptDialog 底部选项框的一个按钮：文字、颜色、字号（sp）和点击；没有 listener 的按钮只关闭选项框
 */
public class PromptButton {

    private final String text;
    private final PromptButtonListener listener;
    /**
     * Opaque dark grey in ARGB. The size goes to TextView.setTextSize, which reads it in sp.
     */
    private int textColor = 0xFF333333;
    private int textSize = 16;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    String getText() {
        return text;
    }

    int getTextColor() {
        return textColor;
    }

    int getTextSize() {
        return textSize;
    }

    PromptButtonListener getListener() {
        return listener;
    }
}
