/*
 * Called with the tapped button, after the sheet has closed.
 */
package com.mellavan.mssclient.view.widget;

/**
 * 提示框按钮的点击
 */
public interface PromptButtonListener {

    void onClick(PromptButton button);
}
