package com.mellavan.mssclient.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a TagFlowLayout: their data, a view for each, and the ones checked at the start.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        // Arrays.asList wraps the array, so this list is fixed-size and backed by it.
        mTagDatas = Arrays.asList(datas);
    }

    /**
     * The positions checked when the adapter is set on its layout.
     */
    public void setSelectedList(int... poses) {
        // Replaces earlier positions and collapses duplicates. It only has an effect when called
        // before setAdapter, which is the only place it is read.
        mCheckedPosList.clear();
        for (int pos : poses) {
            mCheckedPosList.add(pos);
        }
    }

    boolean isPreChecked(int position) {
        return mCheckedPosList.contains(position);
    }

    int getCount() {
        // A null list counts as empty.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
