/*
 * Empty class whose instances carry no data; only their type distinguishes them.
 */
package com.mellavan.mssclient.bean;

public class RefreshMyEWalletAccountActivity {
}
