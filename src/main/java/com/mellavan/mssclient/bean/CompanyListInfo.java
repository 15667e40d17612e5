package com.mellavan.mssclient.bean;

/**
 * A list of companies to pick from.
 */
public class CompanyListInfo {

    public static class CompanyListBean {
        private String companyName;
        /**
         * 1 picked, anything else not picked.
         */
        private int isSelect;

        public String getCompanyName() {
            return companyName;
        }

        public int getIsSelect() {
            return isSelect;
        }

        /**
         * Only 1 means picked; to unpick a company, set any other value such as 0.
         */
        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }
}
