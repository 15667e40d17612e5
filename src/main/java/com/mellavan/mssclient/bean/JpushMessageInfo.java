package com.mellavan.mssclient.bean;

/**
 * 极光推送的自定义消息：type 10000 加油数据推送、10001 枪头维码推送、10002 自动跳转抬枪页面；value 为订单号 saleno
 */
public class JpushMessageInfo {

    /**
     * Type is text, so compare with "10000" and the others as strings, not as numbers.
     */
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
