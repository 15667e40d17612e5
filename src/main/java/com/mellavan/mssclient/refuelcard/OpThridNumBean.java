/*
 * Pairs an amount string with a selection flag, and initInfo builds the preset list of amounts.
 */
package com.mellavan.mssclient.refuelcard;

import java.util.ArrayList;
import java.util.List;

public class OpThridNumBean {
    private String num;
    private boolean isClick=false;

    public OpThridNumBean(String num, boolean isClick) {
        this.num = num;
        this.isClick = isClick;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * Builds a new list on each call, with six entries from 100 to 1000, all unselected, so
     * toggling isClick in one list never touches another.
     */
    public static List<OpThridNumBean> initInfo() {
        List<OpThridNumBean> list = new ArrayList<>();
        list.add(new OpThridNumBean("100",false));
        list.add(new OpThridNumBean("200",false));
        list.add(new OpThridNumBean("300",false));
        list.add(new OpThridNumBean("500",false));
        list.add(new OpThridNumBean("800",false));
        list.add(new OpThridNumBean("1000",false));

        return list;
    }



}
