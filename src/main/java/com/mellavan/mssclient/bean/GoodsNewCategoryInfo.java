package com.mellavan.mssclient.bean;

import com.mellavan.mssclient.newoilstation.bean.NewGoodList2;

/**
 * A station's goods by category; Items are the goods of a category, the same goods the shop lists.
 */
public class GoodsNewCategoryInfo {

    public static class CategoryInfo {

        /**
         * Adds nothing, so these items parse and display exactly like the shop's goods.
         */
        public static class Items extends NewGoodList2.NewGoodData.NewGoodItems {
        }
    }
}
