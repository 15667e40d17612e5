/*
 * Exposes one custom permission name as a constant for code to reference.
 */
package com.mellavan.mssclient;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.mellavan.mssclient2.permission.JPUSH_MESSAGE";
  }
}
