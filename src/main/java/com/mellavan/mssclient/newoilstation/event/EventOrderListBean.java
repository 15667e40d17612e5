/*
 * Pairs a tab with a status. OrderListActivity posts one through EventBus with tab 1 and status 0
 * whenever the shopping entry in its popup menu is picked.
 */
package com.mellavan.mssclient.newoilstation.event;

/**
 * 更新订单分状态列表
 */
public class EventOrderListBean {

    public int tab; //订单属性 0：加油1：购物
    public int status; //订单状态

    public EventOrderListBean(int tab, int status){
        this.tab = tab;
        this.status = status;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
