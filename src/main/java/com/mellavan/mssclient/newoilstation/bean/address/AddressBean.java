/*
 * Holds four address texts, from province down to the street line, read through getters only;
 * Serializable so it fits in an Intent extra.
 */
package com.mellavan.mssclient.newoilstation.bean.address;

import java.io.Serializable;

/**
 * A pick-up or delivery address.
 */
public class AddressBean implements Serializable {

    private String province;
    private String city;
    private String area;
    private String address;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }
}
