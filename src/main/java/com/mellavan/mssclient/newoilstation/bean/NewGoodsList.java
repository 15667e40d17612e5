package com.mellavan.mssclient.newoilstation.bean;

import java.util.List;

/**
 * Reply of the goods pages query: the items as GoodsBaseBean.
 */
public class NewGoodsList {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each item also carries a cart count, unlike NewGoodList2's items.
         */
        private List<GoodsBaseBean> items;

        public List<GoodsBaseBean> getItems() {
            return items;
        }
    }
}
