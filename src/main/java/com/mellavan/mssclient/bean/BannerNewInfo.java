package com.mellavan.mssclient.bean;

/**
 * A banner of the newer banner reply; its entries are shown by their image URL.
 */
public class BannerNewInfo {

    public static class BeanInfo {
        /**
         * Only the image URL is kept from each banner entry; nothing else is read.
         */
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
