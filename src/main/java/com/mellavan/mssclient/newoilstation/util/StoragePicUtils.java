/*
 * Process-wide store of pictures queued for upload, grouped per goods item. An outer list holds
 * one inner list per goods entry, and goodsCount sets how many groups exist. The first add creates
 * the outer list, and reset later empties every group and resizes the list to goodsCount. Callers
 * address groups by index, and the overloads without a group index work on group 0.
 */
package com.mellavan.mssclient.newoilstation.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.Getter;
import lombok.Setter;

public class StoragePicUtils {
    @Setter
    @Getter
    private int goodsCount = 1;

    /**
     * One queued picture: its original and compressed paths, the goods id, the address returned by
     * the server and a tag.
     */
    public static class NeedUploadPic {
        @Getter
        @Setter
        private String originalPath;
        @Getter
        @Setter
        private int goodsId;
        @Getter
        @Setter
        private String urlFromServer;
        @Getter@Setter
        private String tag;
        @Getter@Setter
        private String compressPath;
    }
    @Getter
    private List<List<NeedUploadPic>> needUploadPicListList;

    private StoragePicUtils(){

    }

    private static class InnerClass{
        /**
         * The instance is created when InnerClass is first loaded, on the first getInstance call,
         * and JVM class initialization makes that happen once.
         */
        private static StoragePicUtils instance = new StoragePicUtils();
    }

    public static StoragePicUtils getInstance(){
        return InnerClass.instance;
    }

    /**
     * Empties each group and resizes the outer list to the current goodsCount.
     */
    public void reset(){
        // Does nothing before the first add, because the outer list is still null. For example,
        // goodsCount 3 with two groups gives two cleared groups plus one new empty one, while
        // goodsCount 1 with three groups drops the last two.
        if(needUploadPicListList!=null){
            for(List<NeedUploadPic> l: needUploadPicListList){
                if(EmptyUtils.isNotEmpty(l)){
                    l.clear();
                }
            }
            while(needUploadPicListList.size()<goodsCount){
                needUploadPicListList.add(new ArrayList<NeedUploadPic>());
            }
            while(needUploadPicListList.size()>goodsCount){
                needUploadPicListList.remove(needUploadPicListList.size()-1);
            }
        }

    }
    public void addToListList(NeedUploadPic needUploadPic,int index){
        if(needUploadPicListList==null){
            // The outer list is a CopyOnWriteArrayList, so iterating it is not disturbed by groups
            // being added or removed; inner lists are plain ArrayLists.
            needUploadPicListList = new CopyOnWriteArrayList<>();
            for(int i=0;i<goodsCount;i++){
                List<NeedUploadPic> l = new ArrayList<>();
                needUploadPicListList.add(l);
            }
        }
        // index must be below the current group count, or get throws IndexOutOfBoundsException.
        needUploadPicListList.get(index).add(needUploadPic);
    }

    public void addToListList(NeedUploadPic needUploadPic){
        if(needUploadPicListList==null){
            needUploadPicListList = new CopyOnWriteArrayList<>();
            for(int i=0;i<goodsCount;i++){
                List<NeedUploadPic> l = new ArrayList<>();
                needUploadPicListList.add(l);
            }
        }
        needUploadPicListList.get(0).add(needUploadPic);
    }

    public void removeFromListList(int index1,int index2){
        // Needs an outer list from an earlier add; index2 is a position within group index1, not a
        // picture object.
        needUploadPicListList.get(index1).remove(index2);
    }

    public void removeFromListList(int index){
        // Removes by position from group 0, and is skipped when EmptyUtils reports the outer list
        // as empty.
        if(EmptyUtils.isNotEmpty(needUploadPicListList)){
            needUploadPicListList.get(0).remove(index);
        }
    }


}
