/*
 * One page of message records plus paging numbers, with Records as the element type held in the
 * records list. Every field is set and read through plain accessors; none is computed from
 * another, so total, pages, size and current are returned exactly as stored.
 */
package com.ixrorio.tiyu.bean;

import java.util.List;

public class ServiceRemindMessageListBean {

    /**
     * Null until setRecords runs; the getter returns the stored list itself, so changes made
     * through it alter this bean's contents.
     */
    private List<Records> records;
    private int size;
    private boolean searchCount;
    private int current;
    /**
     * Nothing here computes pages from total and size or checks current against pages; each holds
     * only the value last set.
     */
    private int total;
    private int pages;

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    public List<Records> getRecords() {
        return records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    /**
     * The boolean getter uses the is prefix, so the JavaBeans property is searchCount.
     */
    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getCurrent() {
        return current;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Static nested, so a Records can be created without an enclosing instance, as in new
     * ServiceRemindMessageListBean.Records().
     */
    public static class Records {

        private String messageId;
        /**
         * A long here while other beans keep createdTime as a String; the value is stored without
         * any unit or range check.
         */
        private long createdTime;
        /**
         * Object-typed, so readers must check its runtime type before casting.
         */
        private Object readType;
        private String messageType;
        private String messages;
        private String userId;
        private int id;
        /**
         * Each record carries its own pageNo and pageSize, separate from the outer current and
         * size; nothing here keeps them in step.
         */
        private int pageNo;
        private int pageSize;
        private String messageTitle;
        private String imageUrl;

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getMessageId() {
            return messageId;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setReadType(Object readType) {
            this.readType = readType;
        }

        public Object getReadType() {
            return readType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setMessages(String messages) {
            this.messages = messages;
        }

        public String getMessages() {
            return messages;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

    }
}
