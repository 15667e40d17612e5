package com.mellavan.mssclient.bean;

/**
 * A car brand of findCarBrand: its id and name; the picker shows the name.
 */
public class CarBrandBean {

    private String carbrandid;
    private String cartype;

    public String getCarbrandid() {
        return carbrandid;
    }

    public String getCartype() {
        return cartype;
    }

    /**
     * The picker shows toString, so this returns the brand name rather than the id.
     */
    @Override
    public String toString() {
        return cartype;
    }
}
