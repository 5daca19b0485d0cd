/*
 * Holds one search history entry (id, keyword, creation time) and lets it pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must stay in mirrored
 * order: id, keyword, createTime. Each nullable Long is preceded by a presence byte.
 */
package com.ixrorio.tiyu.db.searchrecordlist;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchRecordListBean implements Parcelable {

    private Long id;
    private String keyword;
    private Long createTime;

    public Long getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeLong cannot carry null, so each Long is encoded as a flag byte: 0 for null, or 1
        // followed by the value. For example, id=5 writes 1 then 5, and id=null writes only 0.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        // writeString carries a null keyword as is, so keyword needs no flag byte.
        dest.writeString(this.keyword);
        if (this.createTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.createTime);
        }
    }

    /**
     * The framework uses this to rebuild single instances and arrays when unparceling.
     */
    public static final Creator<SearchRecordListBean> CREATOR = new Creator<SearchRecordListBean>() {
        @Override
        public SearchRecordListBean createFromParcel(Parcel source) {
            return new SearchRecordListBean(source);
        }

        @Override
        public SearchRecordListBean[] newArray(int size) {
            return new SearchRecordListBean[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side shifts
     * every later read.
     */
    protected SearchRecordListBean(Parcel in) {
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        this.keyword = in.readString();
        if (in.readByte() == 0) {
            this.createTime = null;
        } else {
            this.createTime = in.readLong();
        }
    }

    public SearchRecordListBean(Long id, String keyword, Long createTime) {
        this.id = id;
        this.keyword = keyword;
        this.createTime = createTime;
    }

    /**
     * No-argument constructor for callers that fill the fields through the setters.
     */
    public SearchRecordListBean() {
    }
}
