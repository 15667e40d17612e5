package com.mellavan.mssclient.bean;

/**
 * A car model of findCarType: its id (carbrandid, sent as carTypeId) and name; the picker shows
 * the name.
 */
public class CarModelBean {

    private String carbrandid;
    private String cartype;

    public String getCarbrandid() {
        return carbrandid;
    }

    public String getCartype() {
        return cartype;
    }

    /**
     * The picker shows toString, so this returns the model name; the id stays in carbrandid.
     */
    @Override
    public String toString() {
        return cartype;
    }
}
