/*
 * Holds three strings, fileInfoId, url and fileTag, with accessors, a readable toString and
 * Parcelable support, so the object can be put into an Intent or Bundle.
 */
package com.mellavan.mssclient.newoilstation.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

public class Resp4UploadFileBean implements Parcelable {
    /**
     * fileInfoId : string
     * url : string
     * fileTag : string
     */

    private String fileInfoId;
    private String url;
    private String fileTag;




    /**
     * Quotes each value, so a null field shows as 'null' in the output.
     */
    @Override
    public String toString() {
        return "Resp4UploadFileBean{" +
                "fileInfoId='" + fileInfoId + '\'' +
                ", url='" + url + '\'' +
                ", fileTag='" + fileTag + '\'' +
                '}';
    }

    public String getFileInfoId() {
        return fileInfoId;
    }

    public void setFileInfoId(String fileInfoId) {
        this.fileInfoId = fileInfoId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileTag() {
        return fileTag;
    }

    public void setFileTag(String fileTag) {
        this.fileTag = fileTag;
    }

    public Resp4UploadFileBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings in the order the Parcel constructor reads them. Both must change
     * together, since a Parcel has no field names and a mismatch shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileInfoId);
        dest.writeString(this.url);
        dest.writeString(this.fileTag);
    }

    protected Resp4UploadFileBean(Parcel in) {
        this.fileInfoId = in.readString();
        this.url = in.readString();
        this.fileTag = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray for a typed array of the
     * given size, with every slot null.
     */
    public static final Parcelable.Creator<Resp4UploadFileBean> CREATOR = new Parcelable.Creator<Resp4UploadFileBean>() {
        @Override
        public Resp4UploadFileBean createFromParcel(Parcel source) {
            return new Resp4UploadFileBean(source);
        }

        @Override
        public Resp4UploadFileBean[] newArray(int size) {
            return new Resp4UploadFileBean[size];
        }
    };
}
