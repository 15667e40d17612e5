/*
 * Centered confirm dialog with a title, content text, and cancel and confirm buttons placed left
 * and right, built on the XPopup CenterPopupView. The setters only store values in fields.
 * initPopupContent later looks up the views from the layout returned by getImplLayoutId and
 * applies those values, so texts, listeners, flags and the span range must be set before it runs.
 * Clicks go to onClick, which calls the matching listener and then dismisses the dialog.
 */
package com.mellavan.mssclient.newoilstation.util.xpopcommon;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.mellavan.mssclient.R;
import com.mellavan.mssclient.newoilstation.util.AppsUtils;
import com.mellavan.mssclient.newoilstation.util.CommonUtils;

/**
 * 定制功能: 确认框, 通用弹窗, 文字内容居中, 按钮左右排列
 */

public class XPopWindowCenterGravityLeftRight extends CenterPopupView implements View.OnClickListener {


    private String title, content;
    private String cancelText, confirmText;
    private TextView tv_title, tv_content;
    private TextView tv_cancel, tv_confirm;
    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;
    private boolean isHideCancel = false;
    private View segmentation;

    /**
     * Default button colors are read from resources when the object is constructed;
     * setConfirmTextColor and setCancelTextColor replace them before the content is built.
     */
    private int confirmTextColor = AppsUtils.getColor(R.color.color_dc2828);
    private int cancelTextColor = AppsUtils.getColor(R.color.color_666666);
    /**
     * A value of -1 marks that no styled range has been set; see the check in initPopupContent.
     */
    private int start = -1;
    private int end = -1;

    public XPopWindowCenterGravityLeftRight(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        segmentation = findViewById(R.id.segmentation);
        // This sets the default colors first, so the custom colors applied below, which only apply
        // when the button text is non-empty, take precedence over them.
        applyPrimaryColor();
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        // An empty or null title hides the title view entirely instead of showing blank space.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);

            // A span is applied only for a non-negative start that is no greater than end, so a
            // reversed range such as 13 and 3 is skipped and the plain text stays.
            if (start >= 0 && start <= end) {
                CommonUtils.customString(tv_content, content, start, end);
            }

        } else {
            tv_content.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
            tv_cancel.setTextColor(cancelTextColor);
        } else {
            tv_cancel.setVisibility(GONE);
        }
        // With empty confirm text there is no else branch, so the button stays visible with its
        // layout text and the default color from applyPrimaryColor.
        if (!TextUtils.isEmpty(confirmText)) {
            tv_confirm.setText(confirmText);
            tv_confirm.setTextColor(confirmTextColor);
        }
        // Hiding the cancel button through this flag also hides the divider. Hiding it through
        // empty cancel text above leaves the divider visible.
        if (isHideCancel) {
            tv_cancel.setVisibility(GONE);
            segmentation.setVisibility(GONE);
        }
    }

    public XPopWindowCenterGravityLeftRight setStartAndEndIndex4Span(int start, int end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public void applyPrimaryColor() {
        tv_cancel.setTextColor(AppsUtils.getColor(R.color.color_666666));
        tv_confirm.setTextColor(AppsUtils.getColor(R.color.color_dc2828));
    }

    public XPopWindowCenterGravityLeftRight setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        return this;
    }

    public XPopWindowCenterGravityLeftRight setTitleContent(String title, String content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public XPopWindowCenterGravityLeftRight setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public XPopWindowCenterGravityLeftRight setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public XPopWindowCenterGravityLeftRight setConfirmTextColor(int confirmTextColor) {
        this.confirmTextColor = confirmTextColor;
        return this;
    }

    public XPopWindowCenterGravityLeftRight setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public XPopWindowCenterGravityLeftRight hideCancelBtn() {
        isHideCancel = true;
        return this;
    }

    /**
     * This writes directly to the view, so it only works after initPopupContent has run; before
     * that, tv_confirm is null and the call throws.
     */
    public XPopWindowCenterGravityLeftRight setConfirmButtonTextColor(int confirmTextColor) {
        tv_confirm.setTextColor(confirmTextColor);
        return this;
    }

    public XPopWindowCenterGravityLeftRight setCancelButtonTextColor(int cancelTextColor) {
        tv_cancel.setTextColor(cancelTextColor);
        return this;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss(). The cancel button always closes the dialog, while
        // the confirm button closes it only when autoDismiss is set in the shared PopupInfo.
        if (v == tv_cancel) {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        } else if (v == tv_confirm) {
            if (confirmListener != null) confirmListener.onConfirm();
            if (popupInfo.autoDismiss) dismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain views with the ids tv_title, tv_content, tv_cancel, tv_confirm
        // and segmentation, because initPopupContent looks up each of them and uses the result
        // without a null check.
        return R.layout.xpop_common_center_gravity_left_right;
    }
}
