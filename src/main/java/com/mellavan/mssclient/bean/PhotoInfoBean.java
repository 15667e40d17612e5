package com.mellavan.mssclient.bean;

/**
 * Reply of the picture upload (appInterface/uploadPicture.action): status "1" and the stored
 * picture's path.
 */
public class PhotoInfoBean {

    /**
     * Compare as text with "1"; only then does imagePath name a stored picture.
     */
    private String status;
    private String imagePath;

    public String getStatus() {
        return status;
    }

    public String getImagePath() {
        return imagePath;
    }
}
