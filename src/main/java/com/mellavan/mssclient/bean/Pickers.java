package com.mellavan.mssclient.bean;

/**
 * A picker's current choice; BindingCarNoActivity keeps a field of it and reads nothing from it.
 */
public class Pickers {
}
