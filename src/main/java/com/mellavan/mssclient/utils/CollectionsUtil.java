/*
 * Moves one list element from fromIndex to toIndex in place, shifting each element between them
 * one slot toward fromIndex. swap1 does this by holding the moving element, and swap2 by repeated
 * adjacent swaps; both give the same order.
 */
package com.mellavan.mssclient.utils;

import com.mellavan.mssclient.bean.NearbyStationInfo;

import java.util.Collections;
import java.util.List;

public class CollectionsUtil {

    /**
     * 通过临时变量实现List中对象的下标位置移动
     *
     * @param fromIndex 原位置
     * @param toIndex   新位置
     * @return 始终返回null
     */
    public static <T> List<NearbyStationInfo> swap1(List<T> list, int fromIndex, int toIndex) {
        if (list == null) {
            throw new IllegalStateException("The list can not be empty...");
        }

        // Holds the moving element before the shift loop overwrites its slot. An index outside the
        // list throws from List.get, and equal indices leave the list unchanged.
        T tempElement = list.get(fromIndex);

        // Moving forward, e.g. [A,B,C,D] from 0 to 2: B and C shift left to give [B,C,C,D], then A
        // goes in at index 2 to give [B,C,A,D].
        if (fromIndex < toIndex) {
            for (int i = fromIndex; i < toIndex; i++) {
                list.set(i, list.get(i + 1));  // 将List中的第i+1个数据存入List中的第i个位置
            }
            list.set(toIndex, tempElement); // 再将tempElement存入List中第toIndex下标里面
        }
        if (fromIndex > toIndex) {
            for (int i = fromIndex; i > toIndex; i--) {
                list.set(i, list.get(i - 1));  // 将List中的第i-1个数据存入List中的第i个位置
            }
            list.set(toIndex, tempElement); // 再将tempElement存入List中第toIndex下标里面
        }

        return null;
    }

    /**
     * 通过集合工具类Collections将对象位置互换
     *
     * @param list      集合
     * @param fromIndex 原位置
     * @param toIndex   新位置
     */
    public static <T> void swap2(List<T> list, int fromIndex, int toIndex) {
        if (list == null) {
            throw new IllegalStateException("The list can not be empty...");
        }

        // Bubbles the element one step per swap, so [A,B,C,D] from 0 to 2 becomes [B,A,C,D] and
        // then [B,C,A,D].
        if (fromIndex < toIndex) {
            for (int i = fromIndex; i < toIndex; i++) {
                Collections.swap(list, i, i + 1);
            }
        }
        if (fromIndex > toIndex) {
            for (int i = fromIndex; i > toIndex; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
    }
}
