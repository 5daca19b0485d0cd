/*
 * Holds one page of reports: paging figures plus a list of Records, each a report with test time,
 * score, grade, provider and store details. Only the nested Records class implements Serializable,
 * so a single report can be passed through Java serialization without the page around it. Every
 * member is a plain accessor over a private field, and no value is checked or derived.
 */
package com.ixrorio.tiyu.bean;

import java.io.Serializable;
import java.util.List;

public class MyReportListBean {


    /**
     * countId and maxLimit are Object-typed and null until set. The flags hitCount,
     * optimizeCountSql and searchCount default to false and are only stored and returned.
     */
    private Object countId;
    private int current;
    private boolean hitCount;
    private Object maxLimit;
    private boolean optimizeCountSql;
    /**
     * pages, size, total and current default to 0 and are stored independently, so pages is not
     * recomputed when total or size changes.
     */
    private int pages;
    private int size;
    private int total;
    private boolean searchCount;
    private List<?> orders;
    /**
     * orders and records stay null until set. Each setter keeps the given list itself, so later
     * edits to that list show through the getter.
     */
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
     * Serializable only at this level, because the outer page does not implement it. Every field
     * here is a String or an int, so serializing a record needs no extra care about field types.
     */
    public static class Records implements Serializable {

        /**
         * enrollId, id, serviceId, serviceProviderId and userArchiveId are ints that read as 0 on
         * a fresh record.
         */
        private int enrollId;
        private int id;
        private String name;
        private String providerName;
        /**
         * score is held as text and nothing here parses it, so numeric comparisons are up to the
         * caller.
         */
        private String score;
        private int serviceId;
        private int serviceProviderId;
        private String testTime;
        private String type;
        /**
         * unqualified is an int defaulting to 0, and nothing here ties it to grade or score.
         */
        private int unqualified;
        private int userArchiveId;
        /**
         * Because these fields start as the empty string, getters such as getGrade return ""
         * rather than null on a fresh record. Passing null to a setter still makes the getter
         * return null.
         */
        private String detectionName = "";
        private String versionName = "";
        private String orderNo = "";
        private String logoUrl = "";
        private String consultantName = "";
        private String monitorType = "";
        private String grade = "";
        private String gradeColor = "";
        private String injuryStatus = "";
        private String versionCode = "";
        /**
         * userServicerInfoId, pageNo, pageSize and storeInfoId default to 0, so an unset id reads
         * the same as a stored 0.
         */
        private int userServicerInfoId;
        private int pageNo;
        private int pageSize;
        /**
         * source has no initial value and reads as null until set, as do name, providerName,
         * score, testTime and type, unlike the empty-string fields above.
         */
        private String source;
        private int storeInfoId;
        /**
         * color is an int while gradeColor is a String. The two are stored separately, and nothing
         * here converts one into the other.
         */
        private int color;

        public int getColor() {
            return color;
        }

        public String getConsultantName() {
            return consultantName;
        }

        public String getDetectionName() {
            return detectionName;
        }

        public int getEnrollId() {
            return enrollId;
        }

        public String getGrade() {
            return grade;
        }

        public String getGradeColor() {
            return gradeColor;
        }

        public int getId() {
            return id;
        }

        public String getInjuryStatus() {
            return injuryStatus;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getMonitorType() {
            return monitorType;
        }

        public String getName() {
            return name;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getProviderName() {
            return providerName;
        }

        public String getScore() {
            return score;
        }

        public int getServiceId() {
            return serviceId;
        }

        public int getServiceProviderId() {
            return serviceProviderId;
        }

        public String getSource() {
            return source;
        }

        public int getStoreInfoId() {
            return storeInfoId;
        }

        public String getTestTime() {
            return testTime;
        }

        public String getType() {
            return type;
        }

        public int getUnqualified() {
            return unqualified;
        }

        public int getUserArchiveId() {
            return userArchiveId;
        }

        public int getUserServicerInfoId() {
            return userServicerInfoId;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setConsultantName(String consultantName) {
            this.consultantName = consultantName;
        }

        public void setDetectionName(String detectionName) {
            this.detectionName = detectionName;
        }

        public void setEnrollId(int enrollId) {
            this.enrollId = enrollId;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setGradeColor(String gradeColor) {
            this.gradeColor = gradeColor;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInjuryStatus(String injuryStatus) {
            this.injuryStatus = injuryStatus;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setMonitorType(String monitorType) {
            this.monitorType = monitorType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setProviderName(String providerName) {
            this.providerName = providerName;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public void setServiceProviderId(int serviceProviderId) {
            this.serviceProviderId = serviceProviderId;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setStoreInfoId(int storeInfoId) {
            this.storeInfoId = storeInfoId;
        }

        public void setTestTime(String testTime) {
            this.testTime = testTime;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnqualified(int unqualified) {
            this.unqualified = unqualified;
        }

        public void setUserArchiveId(int userArchiveId) {
            this.userArchiveId = userArchiveId;
        }

        public void setUserServicerInfoId(int userServicerInfoId) {
            this.userServicerInfoId = userServicerInfoId;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
