package com.mellavan.mssclient.newoilstation.bean.shop;

import java.util.List;

/**
 * One specification group of the add-to-cart popup (for example the package factor) with its
 * choices.
 */
public class ShopDetilHelpBean {

    private String name;
    private List<SpecBean> stringList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SpecBean> getStringList() {
        return stringList;
    }

    public void setStringList(List<SpecBean> stringList) {
        this.stringList = stringList;
    }

    /**
     * One choice of a group: its text, the group it belongs to, whether it is picked, and its
     * index in the group.
     */
    public static class SpecBean {
        private String name;
        /**
         * Names the group this choice belongs to, so a choice can be matched to its group.
         */
        private String groupStr;
        private boolean select;
        /**
         * The choice's index in its group, kept as text; there is no getter for it.
         */
        private String type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGroupStr() {
            return groupStr;
        }

        public void setGroupStr(String groupStr) {
            this.groupStr = groupStr;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Nothing here clears the other choices of the group; keeping one pick per group is up to
         * the caller.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
