/*
 * Carries the request body for the fill-order query: member card, station code, tenant, user, two
 * flags, the chosen commodities and the order coupons. DaoCheShopFillOrderPresenter.getData posts
 * an instance as JSON, and being Parcelable lets it be put into an Intent or Bundle. Each
 * Parcelable type here writes and reads its fields in one fixed order. The constructors that take
 * a Parcel must mirror writeToParcel exactly, because adding, removing or reordering a field on
 * one side only shifts every later read. The nested Commoditys and OrderCoupons types follow the
 * same pattern and are written as typed lists.
 */
package com.mellavan.mssclient.newoilstation.daocheshopfillorder;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopDataBean implements Parcelable {

    private String cardnumber;//会员卡号
    private String stncode;//油站编码
    private String tenantId;
    private String userid;
    private boolean isUseYJB;
    private boolean isLoadDicount;
    private List<Commoditys> commoditys;
    private List<OrderCoupons> orderCoupons;

    public ShopDataBean() {
    }

    /**
     * Reads in the same order writeToParcel writes: four strings, two flag bytes, then the
     * commodity list and the coupon list.
     */
    protected ShopDataBean(Parcel in) {
        cardnumber = in.readString();
        stncode = in.readString();
        tenantId = in.readString();
        userid = in.readString();
        // Booleans travel as bytes: writeToParcel writes 1 or 0, and any non-zero byte reads back
        // as true.
        isUseYJB = in.readByte() != 0;
        isLoadDicount = in.readByte() != 0;
        // createTypedArrayList returns null when a null list was written, so a bean with no
        // commodity list keeps null rather than an empty list after the round trip.
        commoditys = in.createTypedArrayList(Commoditys.CREATOR);
        orderCoupons = in.createTypedArrayList(OrderCoupons.CREATOR);
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<ShopDataBean> CREATOR = new Creator<ShopDataBean>() {
        @Override
        public ShopDataBean createFromParcel(Parcel in) {
            return new ShopDataBean(in);
        }

        @Override
        public ShopDataBean[] newArray(int size) {
            return new ShopDataBean[size];
        }
    };

    public String getCardnumber() {
        return cardnumber;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    public String getStncode() {
        return stncode;
    }

    public void setStncode(String stncode) {
        this.stncode = stncode;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public boolean isUseYJB() {
        return isUseYJB;
    }

    public void setUseYJB(boolean useYJB) {
        isUseYJB = useYJB;
    }

    public boolean isLoadDicount() {
        return isLoadDicount;
    }

    public void setLoadDicount(boolean loadDicount) {
        isLoadDicount = loadDicount;
    }

    public List<Commoditys> getCommoditys() {
        return commoditys;
    }

    public void setCommoditys(List<Commoditys> commoditys) {
        this.commoditys = commoditys;
    }

    public List<OrderCoupons> getOrderCoupons() {
        return orderCoupons;
    }

    public void setOrderCoupons(List<OrderCoupons> orderCoupons) {
        this.orderCoupons = orderCoupons;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardnumber);
        dest.writeString(stncode);
        dest.writeString(tenantId);
        dest.writeString(userid);
        dest.writeByte((byte) (isUseYJB ? 1 : 0));
        dest.writeByte((byte) (isLoadDicount ? 1 : 0));
        // The lists go last, in this order, and each element is written by its own writeToParcel.
        dest.writeTypedList(commoditys);
        dest.writeTypedList(orderCoupons);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special contents such as file descriptors.
        return 0;
    }

    /**
     * One line item: product id, packing coefficient, quantity, a shopping-bag flag and a SKU
     * code.
     */
    public static class Commoditys implements Parcelable{
        private int productid;//商品id
        private int packingcoef;//商品规格id
        private int quantity;//商品数量
        private boolean isShoppingBag;
        private String skuCode;

        public Commoditys() {
        }

        /**
         * The parcel order here is the three ints, the SKU string, then the flag byte, which
         * differs from the order the fields are declared in. writeToParcel uses the same order,
         * and both must change together.
         */
        protected Commoditys(Parcel in) {
            productid = in.readInt();
            packingcoef = in.readInt();
            quantity = in.readInt();
            skuCode = in.readString();
            isShoppingBag = in.readByte() != 0;
        }

        public static final Creator<Commoditys> CREATOR = new Creator<Commoditys>() {
            @Override
            public Commoditys createFromParcel(Parcel in) {
                return new Commoditys(in);
            }

            @Override
            public Commoditys[] newArray(int size) {
                return new Commoditys[size];
            }
        };

        public int getProductid() {
            return productid;
        }

        public void setProductid(int productid) {
            this.productid = productid;
        }

        public int getPackingcoef() {
            return packingcoef;
        }

        public void setPackingcoef(int packingcoef) {
            this.packingcoef = packingcoef;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        /**
         * The getter for skuCode is named getSku, while its setter is setSkuCode.
         */
        public String getSku() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public boolean isShoppingBag() {
            return isShoppingBag;
        }

        public void setShoppingBag(boolean shoppingBag) {
            isShoppingBag = shoppingBag;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(productid);
            dest.writeInt(packingcoef);
            dest.writeInt(quantity);
            dest.writeString(skuCode);
            dest.writeByte((byte) (isShoppingBag ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Holds one coupon's recharge code, parcelled as a single string.
     */
    public static class OrderCoupons implements Parcelable {
        private String rechargePwd;//充值码

        public OrderCoupons() {
        }

        protected OrderCoupons(Parcel in) {
            rechargePwd = in.readString();
        }

        public static final Creator<OrderCoupons> CREATOR = new Creator<OrderCoupons>() {
            @Override
            public OrderCoupons createFromParcel(Parcel in) {
                return new OrderCoupons(in);
            }

            @Override
            public OrderCoupons[] newArray(int size) {
                return new OrderCoupons[size];
            }
        };

        public String getRechargePwd() {
            return rechargePwd;
        }

        public void setRechargePwd(String rechargePwd) {
            this.rechargePwd = rechargePwd;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(rechargePwd);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
