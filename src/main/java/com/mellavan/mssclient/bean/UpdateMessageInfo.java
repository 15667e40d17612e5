/*
 * Holds five strings and moves them through an Android Parcel; the update flag and the message
 * count are both kept as text. writeToParcel and the protected Parcel constructor handle the
 * strings in the same order. Because all five are strings, swapping two calls would not fail but
 * would silently exchange their values. Getters return fields as stored, so any of them may be
 * null.
 */
package com.mellavan.mssclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateMessageInfo implements Parcelable{
    private String isupdate;
    /**
     * Kept as a String, so callers must parse it. For example, Integer.parseInt("3") gives 3,
     * while a null or non-numeric value throws NumberFormatException.
     */
    private String messagecount;
    private String title;
    private String message;
    private String messageURL;

    protected UpdateMessageInfo(Parcel in) {
        isupdate = in.readString();
        messagecount = in.readString();
        title = in.readString();
        message = in.readString();
        messageURL = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding the object. newArray only
     * allocates an array of nulls.
     */
    public static final Creator<UpdateMessageInfo> CREATOR = new Creator<UpdateMessageInfo>() {
        @Override
        public UpdateMessageInfo createFromParcel(Parcel in) {
            return new UpdateMessageInfo(in);
        }

        @Override
        public UpdateMessageInfo[] newArray(int size) {
            return new UpdateMessageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isupdate);
        dest.writeString(messagecount);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(messageURL);
    }

    public String getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(String isupdate) {
        this.isupdate = isupdate;
    }

    public String getMessagecount() {
        return messagecount;
    }

    public void setMessagecount(String messagecount) {
        this.messagecount = messagecount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageURL() {
        return messageURL;
    }

    public void setMessageURL(String messageURL) {
        this.messageURL = messageURL;
    }
}
