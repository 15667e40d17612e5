/*
 * Models a coupon-scheme response: a status, plus data and dataOther kept as raw strings. The
 * nested types DaoDianRedListBean, Ecscheme and GoodsData have fields that match the items, scheme
 * object and goods entries in the sample comments. No field of the outer class refers to the
 * nested types, so turning the data string into DaoDianRedListBean items is a separate step. Every
 * method is a plain getter or setter, with no checks, defaults or conversion.
 */
package com.mellavan.mssclient.newoilstation.bean;

import java.util.List;

public class DaoDianRedBean {

    /**
     * status : 00
     * data : [{"title":"加油会员注册赠送2元","endtime":1544457600000,"recordstring":1544457600000,"isentitycard":"0","rechargepwd":"0","typecode":"0","prsentnum":"118","presentname":"客服部","ecscheme":{"schemeName":"加油会员注册赠送2元","buAbbr":"200018","scontent":"","endTime":1598889600000,"rechargeUseRule":1,"ruleType":0,"couponName":"50","couponValue":1,"couponType":1,"typeCode":"1244","goodsData":[],"buCode":"112","beginTime":1598889600000,"consuAmount":"1","schemeId":"00c3a0e0-3433-481f-8bc9-560e3d97e9a7","tenantId":"2~8010~0014","isUse":0,"couponScope":"1","status":0}}]
     * dataOther : {"red_rule_type":0,"red_code":"1244"}
     * opStatus : 00000000
     * opErrMsg :
     */

    private String status;
    /**
     * Kept as a String even though the sample shows a JSON array; callers parse it themselves, and
     * it stays null when never set.
     */
    private String data;
    /**
     * Also a raw String, though the sample value is an object.
     */
    private String dataOther;

    /**
     * Returns the raw string as stored, with no parsing.
     */
    public String getDataOther() {
        return dataOther;
    }

    public void setDataOther(String dataOther) {
        this.dataOther = dataOther;
    }

    /**
     * Returns the whole data payload as one string; splitting it into items is left to the caller.
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The outer status is a String, so a value like the sample's keeps its leading zeros.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested type with the fields of one element of the data array. It also has mobilephone
     * and certicode, which the sample element lacks; those stay null unless set.
     */
    public static class DaoDianRedListBean {
        /**
         * title : 加油会员注册赠送2元
         * endtime : 1544457600000
         * recordstring : 1544457600000
         * isentitycard : 0
         * rechargepwd : 0
         * typecode : 0
         * prsentnum : 118
         * presentname : 客服部
         * ecscheme : {"schemeName":"加油会员注册赠送2元","buAbbr":"200018","scontent":"","endTime":1598889600000,"rechargeUseRule":1,"ruleType":0,"couponName":"50","couponValue":1,"couponType":1,"typeCode":"1244","goodsData":[],"buCode":"112","beginTime":1598889600000,"consuAmount":"1","schemeId":"00c3a0e0-3433-481f-8bc9-560e3d97e9a7","tenantId":"2~8010~0014","isUse":0,"couponScope":"1","status":0}
         */

        private String title;
        /**
         * Primitive longs default to 0 when never set, so a 0 cannot be told apart from a missing
         * value; the String fields default to null instead.
         */
        private long endtime;
        /**
         * recordstring is a long despite its name, which fits the numeric sample value.
         */
        private long recordstring;
        private String mobilephone;
        private String isentitycard;
        private String rechargepwd;
        private String typecode;
        /**
         * A String even where the sample value is numeric, so no number parsing happens here.
         */
        private String prsentnum;
        private String presentname;
        private String certicode;
        /**
         * Nested scheme object; null when never set.
         */
        private Ecscheme ecscheme;

        public Ecscheme getEcscheme() {
            return ecscheme;
        }

        /**
         * Stores the reference as given; null is accepted.
         */
        public void setEcscheme(Ecscheme ecscheme) {
            this.ecscheme = ecscheme;
        }

        public String getTypecode() {
            return typecode;
        }

        public void setTypecode(String typecode) {
            this.typecode = typecode;
        }

        public String getRechargepwd() {
            return rechargepwd;
        }

        public void setRechargepwd(String rechargepwd) {
            this.rechargepwd = rechargepwd;
        }

        public String getIsentitycard() {
            return isentitycard;
        }

        public void setIsentitycard(String isentitycard) {
            this.isentitycard = isentitycard;
        }

        /**
         * Returns null unless setMobilephone was called, since the sample element has no such
         * field.
         */
        public String getMobilephone() {
            return mobilephone;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public long getRecordstring() {
            return recordstring;
        }

        public void setRecordstring(long recordstring) {
            this.recordstring = recordstring;
        }

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPresentname() {
            return presentname;
        }

        public void setPresentname(String presentname) {
            this.presentname = presentname;
        }

        public String getPrsentnum() {
            return prsentnum;
        }

        public void setPrsentnum(String prsentnum) {
            this.prsentnum = prsentnum;
        }

        public String getCerticode() {
            return certicode;
        }

        public void setCerticode(String certicode) {
            this.certicode = certicode;
        }

        /**
         * Static nested type for the scheme object. It also carries fields absent from the sample
         * (jumpUrl, creator, remark, scontentPath, sorts, updateUser, updatetime, createdate),
         * which stay null or 0 unless set.
         */
        public static class Ecscheme {
            /**
             * schemeName : 加油会员注册赠送2元
             * buAbbr : 200018
             * scontent :
             * endTime : 1598889600000
             * rechargeUseRule : 1
             * ruleType : 0
             * couponName : 50
             * couponValue : 1
             * couponType : 1
             * typeCode : 1244
             * goodsData : []
             * buCode : 112
             * beginTime : 1598889600000
             * consuAmount : 1
             * schemeId : 00c3a0e0-3433-481f-8bc9-560e3d97e9a7
             * tenantId : 2~8010~0014
             * isUse : 0
             * couponScope : 1
             * status : 0
             */

            private String schemeName;
            private String buAbbr;
            private String jumpUrl;
            private String scontent;
            private String creator;
            /**
             * endTime and beginTime are primitive longs and default to 0, unlike the Integer
             * fields below, which stay null when unset.
             */
            private long endTime;
            /**
             * Boxed Integer, so null marks an unset value; unboxing a null into an int variable
             * throws NullPointerException.
             */
            private Integer rechargeUseRule;
            private Integer ruleType;
            private String couponName;
            /**
             * couponValue is an Integer while consuAmount is a String, so the caller must convert
             * one of them before comparing the two.
             */
            private Integer couponValue;
            private Integer couponType;
            private String typeCode;
            /**
             * buCode and buAbbr are both Strings, and the class enforces no link between them.
             */
            private String buCode;
            private long beginTime;
            private String consuAmount;
            /**
             * schemeId is a plain String; no format is checked.
             */
            private String schemeId;
            private String tenantId;
            private Integer isUse;
            private String couponScope;
            /**
             * An Integer here, while the outer class keeps its status as a String.
             */
            private Integer status;
            private String remark;
            /**
             * scontentPath sits beside scontent; the class neither fills one from the other nor
             * checks either.
             */
            private String scontentPath;
            private Integer sorts;
            private String updateUser;
            private long updatetime;
            private long createdate;
            /**
             * Null when never set; the sample shows an empty array for this entry.
             */
            private List<GoodsData> goodsData;

            public String getSchemeName() {
                return schemeName;
            }

            public void setSchemeName(String schemeName) {
                this.schemeName = schemeName;
            }

            public String getScontent() {
                return scontent;
            }

            public void setScontent(String scontent) {
                this.scontent = scontent;
            }

            public String getScontentPath() {
                return scontentPath;
            }

            public void setScontentPath(String scontentPath) {
                this.scontentPath = scontentPath;
            }

            public Integer getSorts() {
                return sorts;
            }

            public void setSorts(Integer sorts) {
                this.sorts = sorts;
            }

            /**
             * Returns the boxed value as stored, including null.
             */
            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public String getTenantId() {
                return tenantId;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public String getTypeCode() {
                return typeCode;
            }

            public void setTypeCode(String typeCode) {
                this.typeCode = typeCode;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            /**
             * Returns 0 when never set, since the field is a primitive long.
             */
            public long getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(long updatetime) {
                this.updatetime = updatetime;
            }

            public long getBeginTime() {
                return beginTime;
            }

            /**
             * Accepts any long, including values later than endTime; no order between beginTime
             * and endTime is enforced.
             */
            public void setBeginTime(long beginTime) {
                this.beginTime = beginTime;
            }

            public String getBuAbbr() {
                return buAbbr;
            }

            public void setBuAbbr(String buAbbr) {
                this.buAbbr = buAbbr;
            }

            public String getBuCode() {
                return buCode;
            }

            public void setBuCode(String buCode) {
                this.buCode = buCode;
            }

            public String getConsuAmount() {
                return consuAmount;
            }

            public void setConsuAmount(String consuAmount) {
                this.consuAmount = consuAmount;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getCouponScope() {
                return couponScope;
            }

            public void setCouponScope(String couponScope) {
                this.couponScope = couponScope;
            }

            public Integer getCouponType() {
                return couponType;
            }

            public void setCouponType(Integer couponType) {
                this.couponType = couponType;
            }

            public Integer getCouponValue() {
                return couponValue;
            }

            public void setCouponValue(Integer couponValue) {
                this.couponValue = couponValue;
            }

            /**
             * createdate is a primitive too, so it reads 0 if never set.
             */
            public long getCreatedate() {
                return createdate;
            }

            public void setCreatedate(long createdate) {
                this.createdate = createdate;
            }

            public String getCreator() {
                return creator;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            /**
             * Returns the stored list itself, so changes made through it show up in this object.
             */
            public List<GoodsData> getGoodsData() {
                return goodsData;
            }

            /**
             * Stores the given list reference without copying; later changes by the caller show up
             * here.
             */
            public void setGoodsData(List<GoodsData> goodsData) {
                this.goodsData = goodsData;
            }

            /**
             * May return null, like every Integer getter in this type.
             */
            public Integer getIsUse() {
                return isUse;
            }

            /**
             * Accepts null, which getIsUse then returns.
             */
            public void setIsUse(Integer isUse) {
                this.isUse = isUse;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public Integer getRechargeUseRule() {
                return rechargeUseRule;
            }

            public void setRechargeUseRule(Integer rechargeUseRule) {
                this.rechargeUseRule = rechargeUseRule;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public Integer getRuleType() {
                return ruleType;
            }

            public void setRuleType(Integer ruleType) {
                this.ruleType = ruleType;
            }

            public String getSchemeId() {
                return schemeId;
            }

            public void setSchemeId(String schemeId) {
                this.schemeId = schemeId;
            }

            /**
             * Static nested type for one goods entry of the scheme; gname is not in the sample
             * entry and stays null unless set.
             */
            public static class GoodsData {

                /**
                 * "gcode": "003149900600",
                 * "sku": "3902043084",
                 * "spu": "2011001002"
                 */

                private String spu;
                /**
                 * gname sits with spu, sku and gcode, and all four are Strings, so codes with
                 * leading zeros, as in the sample, keep them.
                 */
                private String gname;
                private String sku;
                private String gcode;

                public String getSpu() {
                    return spu;
                }

                /**
                 * Stores the value as given; no format check.
                 */
                public void setSpu(String spu) {
                    this.spu = spu;
                }

                public String getGname() {
                    return gname;
                }

                public void setGname(String gname) {
                    this.gname = gname;
                }

                public String getSku() {
                    return sku;
                }

                public void setSku(String sku) {
                    this.sku = sku;
                }

                /**
                 * Returns null when gcode was never set.
                 */
                public String getGcode() {
                    return gcode;
                }

                public void setGcode(String gcode) {
                    this.gcode = gcode;
                }
            }
        }

    }
}
