/*
 * Holds one page of courses: paging figures and a list of Records, where each record is a course
 * with teacher, timing and progress fields. Each record's courseVOAndVideoVos list holds
 * CourseVOAndVideoVos entries, which hold the same kind of list in turn, so entries can nest to
 * any depth. The page, its records and their entries are linked only through these lists. Every
 * member is a plain accessor over a private field, and nothing is computed, validated or kept in
 * step, so values agree only as far as the code that fills them makes them.
 */
package com.ixrorio.tiyu.bean;

import java.io.Serializable;
import java.util.List;

public class MyCourseListBean {


    /**
     * countId and maxLimit are typed Object and read as null until set, so callers must check
     * their runtime type before use.
     */
    private Object countId;
    private int current;
    /**
     * hitCount, optimizeCountSql and searchCount default to false and are only stored and
     * returned; nothing in this class acts on them.
     */
    private boolean hitCount;
    private Object maxLimit;
    private boolean optimizeCountSql;
    private int pages;
    private int size;
    /**
     * pages, size and total are independent ints that default to 0. The class does not derive
     * pages from total and size. For example, total 25 with size 10 reads as 3 pages only if
     * whoever fills the bean also calls setPages(3).
     */
    private int total;
    private boolean searchCount;
    /**
     * orders is a wildcard list, so its elements can be read only as Object. It and records are
     * null until set, and each setter keeps the given list itself rather than a copy.
     */
    private List<?> orders;
    private List<Records> records;

    public Object getCountId() {
        return countId;
    }

    public int getCurrent() {
        return current;
    }

    public Object getMaxLimit() {
        return maxLimit;
    }

    public List<?> getOrders() {
        return orders;
    }

    public int getPages() {
        return pages;
    }

    public List<Records> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHitCount() {
        return hitCount;
    }

    public boolean isOptimizeCountSql() {
        return optimizeCountSql;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCountId(Object countId) {
        this.countId = countId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
    }

    public void setMaxLimit(Object maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setOptimizeCountSql(boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setOrders(List<?> orders) {
        this.orders = orders;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One course in the page. Unlike CourseVOAndVideoVos it does not implement Serializable, and
     * two fields differ in type between them: sort is Object here but int there, and serviceId is
     * int here but Object there. Moving those values from one class to the other needs a
     * conversion.
     */
    public static class Records {

        private String appId;
        private String courseHour;
        private String courseIntroduce;
        private String image;
        private String name;
        /**
         * percent is a double and progress an int, held separately. Nothing here derives one from
         * the other, so a caller showing progress must choose which one to read.
         */
        private double percent;
        private int progress;
        private int serviceId;
        private int position;
        private String status;
        private String teacherIntroduce;
        private String teacherName;
        private String timeLength;
        private String type;
        private String sign;
        private int id;
        private int level;
        private String display;
        /**
         * sort is typed Object and reads as null until set, so callers must check its runtime type
         * before comparing or ordering by it.
         */
        private Object sort;
        private int number;
        private String content;
        private String labelName;
        private String videoId;
        /**
         * Root of this course's nested entries. It is null until set, and the setter keeps the
         * given list, so edits made to that list afterwards are seen by getCourseVOAndVideoVos.
         */
        private List<CourseVOAndVideoVos> courseVOAndVideoVos;
        /**
         * Explicitly starts at 0, and channel starts as the empty string, so a fresh record
         * returns "" from getChannel rather than null. setChannel(null) can still make it return
         * null.
         */
        private long userServiceId = 0;
        private String channel = "";
        /**
         * lastId, like the other int fields, reads as 0 when never set, so an unset value can't be
         * told apart from a stored 0.
         */
        private int lastId;
        private String totalDuration;
        /**
         * An int kept apart from the text timeLength; both are stored separately, and neither is
         * converted into the other here.
         */
        private int timeLengthForLong;

        public String getAppId() {
            return appId;
        }

        public String getChannel() {
            return channel;
        }

        public String getContent() {
            return content;
        }

        public String getCourseHour() {
            return courseHour;
        }

        public String getCourseIntroduce() {
            return courseIntroduce;
        }

        public List<CourseVOAndVideoVos> getCourseVOAndVideoVos() {
            return courseVOAndVideoVos;
        }

        public String getDisplay() {
            return display;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getLabelName() {
            return labelName;
        }

        public int getLastId() {
            return lastId;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }

        public double getPercent() {
            return percent;
        }

        public int getPosition() {
            return position;
        }

        public int getProgress() {
            return progress;
        }

        public int getServiceId() {
            return serviceId;
        }

        public String getSign() {
            return sign;
        }

        public Object getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public String getTeacherIntroduce() {
            return teacherIntroduce;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTimeLength() {
            return timeLength;
        }

        public int getTimeLengthForLong() {
            return timeLengthForLong;
        }

        public String getTotalDuration() {
            return totalDuration;
        }

        public String getType() {
            return type;
        }

        public long getUserServiceId() {
            return userServiceId;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCourseHour(String courseHour) {
            this.courseHour = courseHour;
        }

        public void setCourseIntroduce(String courseIntroduce) {
            this.courseIntroduce = courseIntroduce;
        }

        public void setCourseVOAndVideoVos(List<CourseVOAndVideoVos> courseVOAndVideoVos) {
            this.courseVOAndVideoVos = courseVOAndVideoVos;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setLastId(int lastId) {
            this.lastId = lastId;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setSort(Object sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTeacherIntroduce(String teacherIntroduce) {
            this.teacherIntroduce = teacherIntroduce;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setTimeLength(String timeLength) {
            this.timeLength = timeLength;
        }

        public void setTimeLengthForLong(int timeLengthForLong) {
            this.timeLengthForLong = timeLengthForLong;
        }

        public void setTotalDuration(String totalDuration) {
            this.totalDuration = totalDuration;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserServiceId(long userServiceId) {
            this.userServiceId = userServiceId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        /**
         * Nested entry of a course: a chapter (its children in courseVOAndVideoVos) or a video (type
         * "1"). check marks the node selected in the chapter menu; pid and chapterListPosition place
         * a video flattened out of the tree (its chapter's id and place in the chapter list).
         */
        public static class CourseVOAndVideoVos implements Serializable {

            private String appId;
            private String content;
            private String display;
            private String image;
            private String name;
            /**
             * percent and progress are stored separately here too, with no conversion between
             * them.
             */
            private double percent;
            private String sign;
            private int id;
            private int level;
            private int position;
            private int progress;
            private int number;
            /**
             * sort is an int here, so an unset value reads as 0, unlike the Object-typed sort on
             * Records, which reads as null.
             */
            private int sort;
            private int timeLengthForLong;
            private String status;
            private String timeLength;
            private String type;
            private String videoId;
            /**
             * Children of the same type, so the tree can be walked recursively. A node that was
             * never given children holds null, so a recursive walk must stop on null as well as on
             * an empty list.
             */
            private List<CourseVOAndVideoVos> courseVOAndVideoVos;
            /**
             * serviceId and permission are typed Object. Because the class implements
             * Serializable, whatever is stored in them, and the List implementation held in
             * courseVOAndVideoVos, must itself be serializable, or Java serialization of the entry
             * fails with NotSerializableException.
             */
            private Object serviceId;
            private Object permission;
            private String totalDuration;
            private String labelName;
            /**
             * Both default to 0 when never set. An entry that was never flattened out of the tree
             * therefore reads the same as one placed under chapter id 0 at position 0.
             */
            private int pid;
            private int chapterListPosition;
            /**
             * check starts false on every new entry and changes only through setCheck. Nothing
             * here clears it on other entries, so if only one node may be selected, the caller
             * must enforce that.
             */
            private boolean check;

            public String getAppId() {
                return appId;
            }

            public String getContent() {
                return content;
            }

            public List<CourseVOAndVideoVos> getCourseVOAndVideoVos() {
                return courseVOAndVideoVos;
            }

            public String getDisplay() {
                return display;
            }

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public int getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public int getNumber() {
                return number;
            }

            public double getPercent() {
                return percent;
            }

            public Object getPermission() {
                return permission;
            }

            public int getPosition() {
                return position;
            }

            public int getProgress() {
                return progress;
            }

            public Object getServiceId() {
                return serviceId;
            }

            public String getSign() {
                return sign;
            }

            public int getSort() {
                return sort;
            }

            public String getStatus() {
                return status;
            }

            public String getTimeLength() {
                return timeLength;
            }

            public int getTimeLengthForLong() {
                return timeLengthForLong;
            }

            public String getTotalDuration() {
                return totalDuration;
            }

            public String getType() {
                return type;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCourseVOAndVideoVos(List<CourseVOAndVideoVos> courseVOAndVideoVos) {
                this.courseVOAndVideoVos = courseVOAndVideoVos;
            }

            public void setDisplay(String display) {
                this.display = display;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setPercent(double percent) {
                this.percent = percent;
            }

            public void setPermission(Object permission) {
                this.permission = permission;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public void setServiceId(Object serviceId) {
                this.serviceId = serviceId;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTimeLength(String timeLength) {
                this.timeLength = timeLength;
            }

            public void setTimeLengthForLong(int timeLengthForLong) {
                this.timeLengthForLong = timeLengthForLong;
            }

            public void setTotalDuration(String totalDuration) {
                this.totalDuration = totalDuration;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public int getChapterListPosition() {
                return chapterListPosition;
            }

            public void setChapterListPosition(int chapterListPosition) {
                this.chapterListPosition = chapterListPosition;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
