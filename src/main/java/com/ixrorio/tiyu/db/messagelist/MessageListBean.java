/*
 * Holds one message: id, type, title, content, status, read flag, creation time, image and link
 * strings, a sequence and a count. It implements Parcelable so it can be passed between Android
 * components. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. The four boxed numbers travel behind a presence byte so a null
 * survives the trip, and their getters, except getId, turn null into 0.
 */
package com.ixrorio.tiyu.db.messagelist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc : 消息列表
 */

public class MessageListBean implements Parcelable {


    private Long id;
    private Integer messageType;
    private String title;
    private String content;
    private Integer status;
    private Integer readFlag;
    private String createTime;
    private String imageUrl;
    private String linkUrl;
    private int sequence;
    private int count;


    public String getCreateTime() {
        return createTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getSequence() {
        return sequence;
    }

    public Long getId() {
        return id;
    }

    public Integer getMessageType() {
        // A null type reads as 0, as in getStatus and getReadFlag. The field keeps its null and
        // still goes into a parcel as a 0 presence byte.
        return messageType == null ? 0 : messageType;
    }

    public Integer getStatus() {
        return status == null ? 0 : status;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Integer getReadFlag() {
        return readFlag == null ? 0 : readFlag;
    }


    public void setId(Long id) {
        this.id = id;
    }


    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReadFlag(Integer readFlag) {
        this.readFlag = readFlag;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setCount(int count) {
        this.count = count;
    }


    /**
     * Reads fields in exactly the order writeToParcel wrote them. A field added to one side
     * without the other at the same spot shifts every later read. Each 0 byte means the boxed
     * value was null and no number follows it.
     */
    protected MessageListBean(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            // Read only when the presence byte is nonzero. A null id takes one byte, and a present
            // one takes the byte plus a long.
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            messageType = null;
        } else {
            messageType = in.readInt();
        }
        title = in.readString();
        content = in.readString();
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        if (in.readByte() == 0){
            readFlag = null;
        } else {
            readFlag = in.readInt();
        }
        createTime = in.readString();
        imageUrl = in.readString();
        linkUrl = in.readString();
        // sequence and count are primitives, so they are always written and read with no presence
        // byte.
        sequence = in.readInt();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong takes a primitive, so a null id would fail to unbox. The 0/1 byte records
        // whether a value follows. For example, id=null and messageType=3 write 0, then 1 and 3,
        // before the title.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (messageType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(messageType);
        }
        // writeString accepts null and readString gives it back as null, so the string fields need
        // no flag byte.
        dest.writeString(title);
        dest.writeString(content);
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        if(readFlag == null){
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(readFlag);
        }
        dest.writeString(createTime);
        dest.writeString(imageUrl);
        dest.writeString(linkUrl);
        dest.writeInt(sequence);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild beans from a parcel. createFromParcel
     * goes to the Parcel constructor, and newArray makes typed arrays of the given size.
     */
    public static final Creator<MessageListBean> CREATOR = new Creator<MessageListBean>() {
        @Override
        public MessageListBean createFromParcel(Parcel in) {
            return new MessageListBean(in);
        }

        @Override
        public MessageListBean[] newArray(int size) {
            return new MessageListBean[size];
        }
    };

    /**
     * Sets every field. The no-argument constructor below leaves the boxed fields null and
     * sequence and count at 0.
     */
    public MessageListBean(Long id, Integer messageType, String title,
            String content, Integer status, Integer readFlag, String createTime,
            String imageUrl, String linkUrl, int sequence, int count) {
        this.id = id;
        this.messageType = messageType;
        this.title = title;
        this.content = content;
        this.status = status;
        this.readFlag = readFlag;
        this.createTime = createTime;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.sequence = sequence;
        this.count = count;
    }

    public MessageListBean() {
    }
}
