/*
 * Declares an empty class with no fields or methods.
 */
package com.mellavan.mssclient.newoilstation.event;

public class EventOrder {
}
