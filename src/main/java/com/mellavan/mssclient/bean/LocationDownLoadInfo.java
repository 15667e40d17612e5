/*
 * Holds a build version string, a numeric build version and a download URL. Each field is set and
 * read through a plain getter and setter with no checks, so the int reads 0 and the strings read
 * null until they are set.
 */
package com.mellavan.mssclient.bean;

public class LocationDownLoadInfo {

    private String buildVersion;
    private int buildVersionNo;
    private String downloadURL;

    public String getBuildVersion() {
        return buildVersion;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    public int getBuildVersionNo() {
        return buildVersionNo;
    }

    public void setBuildVersionNo(int buildVersionNo) {
        this.buildVersionNo = buildVersionNo;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }
}
