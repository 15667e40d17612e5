/*
 * Wraps a reply whose payload is a list: a numeric code, a message and a List of T.
 */
package com.mellavan.mssclient.newoilstation.bean.base;

import java.io.Serializable;
import java.util.List;

public class HttpListResponse<T> implements Serializable {
	
	public int code;
	public String message;
	public List<T> data;

}
