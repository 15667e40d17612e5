package com.mellavan.mssclient.newoilstation.bean.shop;

import java.util.List;

/**
 * Reply of the pay channel query: the channels the order may be paid with.
 */
public class PayChannelBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static, so each channel is parsed on its own; select does not come from the reply but is set
     * on screen.
     */
    public static class DataBean {
        /**
         * Compared with EW_Constant.PAY_WALLTER and PAY_WX.
         */
        private String name;
        private String descs;
        private String pic;
        /**
         * Recommended channel, shown with a mark.
         */
        private boolean istop;
        /**
         * The channel picked on the screen.
         */
        private boolean select;

        /**
         * Compare by value with equals, not ==, since the name is parsed text.
         */
        public String getName() {
            return name;
        }

        public String getDescs() {
            return descs;
        }

        public String getPic() {
            return pic;
        }

        public boolean isIstop() {
            return istop;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Nothing here clears the other channels; the screen must unset them to keep only one
         * picked.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
