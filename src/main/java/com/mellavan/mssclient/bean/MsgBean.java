package com.mellavan.mssclient.bean;

/**
 * Reply of the login service, as the register and password screens name it.
 */
public class MsgBean extends ResultInfo {
}
