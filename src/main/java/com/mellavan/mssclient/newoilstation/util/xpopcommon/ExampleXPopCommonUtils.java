/*
 * Two sample calls show how a caller drives XPopUtils.Builder: pass a Context, call one of its
 * "as…" methods with title, content, button texts and listeners, then call show() on the popup
 * view it returns. The first builds a plain confirm dialog. The second formats a message and
 * passes a character range so that part of the content gets its own styling.
 */
package com.mellavan.mssclient.newoilstation.util.xpopcommon;

import android.content.Context;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ExampleXPopCommonUtils {

    private void test1(Context context) {

        // The trailing false keeps the cancel button; passing true would leave only the confirm
        // button.
        new XPopUtils.Builder(context)
                .asConfirm(
                        "您确定接受邀请",
                        "只能绑定一个亲友账号\n请谨慎选择！",
                        "再想想",
                        "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                            }
                        },
                        new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        },
                        false)
                .show();

    }


    private void test2(Context context) {
        String date = "2020年5月23日";
        // The formatted content starts with two characters and a space, so the inserted string
        // begins at index 3 and its ten characters occupy indices 3 through 12.
        String content = String.format("您在 %s 不可再次绑定亲友关系", date);

        new XPopUtils.Builder(context)
                .asConfirm4ContentCustomString(
                        "您确定解绑亲友账号吗？",
                        content,
                        "再想想",
                        "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                            }
                        },
                        new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        },
                        false,
                        3,
                        13)
                .show();
    }
}
