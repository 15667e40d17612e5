/*
 * Constants for building RSA certificates: the signature algorithm name, subject fields, a default
 * subject prefix ending in "CN=" to which a common name is appended, and the root issuer name.
 */
package com.mellavan.mssclient.utils;

public interface RsaCertificateConfig {
	String CA_DSA="SHA512withRSA";
	String CA_C = "CN";
	String CA_ST = "BJ";                                                        
	String CA_L = "BJ";
	String CA_O = "中国石化北京石油分公司加油钱包系统";

	String CA_DEFAULT_SUBJECT = "C=CN,ST=BJ,L=BJ,O=NCMI,OU=SC,CN=";

	String CA_ROOT_ISSUER = "C=CN,ST=BJ,L=BJ,O=EWALLET,OU=SC,CN=中国石化北京石油分公司加油钱包系统";
}
