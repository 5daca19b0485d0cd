/*
 * A plain data holder for one user's service details, made of four classes nested three deep: the
 * outer bean keeps a list of ServiceInfo, each ServiceInfo keeps a list of
 * AppUserServicerItemsSetList, and each of those keeps a list of ServicerItemsSetList. Data only
 * enters through the setters and leaves through the getters, and no method computes, converts or
 * checks anything. Every getter returns its field exactly as stored, and every setter overwrites
 * its field with the argument. Nothing keeps values that share a name across levels, such as
 * userId, serviceType or testTime, equal to each other.
 */
package com.ixrorio.tiyu.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every String and
 * List null except sponsorName, and every int at 0, until setters fill it.
 */
public class UserServiceDetailsInfoBean {

    /**
     * Age is held as text rather than a number, so callers that need arithmetic must parse it
     * themselves and handle null or non-numeric content.
     */
    private String age;
    private String anticipateTime;
    /**
     * An int defaulting to 0, so a bean whose setter was never called reports 0 here, which cannot
     * be told apart from a real value of 0.
     */
    private int configureId;
    private String detectionName;
    private String finishTime;
    /**
     * Numeric identifier of this record; like every int field in the class, it reads 0 until setId
     * is called.
     */
    private int id;
    /**
     * These five is-prefixed flags are Strings, not booleans, so the class fixes no set of allowed
     * values and no parsing happens here; comparisons are left to the code that reads them.
     */
    private String isEvaluationDiagnosis;
    private String isOfflineService;
    private String isOnlinePrescription;
    private String isOnlineService;
    private String isPreliminaryDiagnosis;
    private String itemTitle;
    /**
     * The three URL fields are plain Strings with no format check, so any text or null passed to
     * their setters is returned unchanged by the getters.
     */
    private String photoUrl;
    private String questionUrl;
    private String reportUrl;
    /**
     * A plain int with no range rule in this class; negative values are accepted and stored as
     * given.
     */
    private int rownum;
    private String serviceAbbreviation;
    private String serviceAddress;
    private String serviceName;
    /**
     * An int at this level, whereas ServiceInfo declares a field of the same name as a String, so
     * moving a value between the two levels needs an explicit conversion in the calling code.
     */
    private int serviceProgress;
    /**
     * Provider and store identifiers are Strings here while configureId, userId and userArchiveId
     * are ints, so each identifier keeps its own type and cannot be compared directly with the
     * others.
     */
    private String serviceProviderId;
    private String serviceProviderName;
    private String serviceStatus;
    private String serviceType;
    private String sex;
    private String storeAddress;
    private String storeInfoId;
    private String storeInfoName;
    private String storeName;
    /**
     * A stored int that no method in this class derives from the list or from any other field; it
     * only changes when setSum is called.
     */
    private int sum;
    /**
     * Number of tests still available; an int, as in AppUserServicerItemsSetList.
     */
    private int testNum;
    private String type;
    private String updateDate;
    private int userArchiveId;
    private String userArchiveStatus;
    private int userId;
    private String userName;
    private String questionName;
    /**
     * Null until setList is called; callers iterating it must guard against null as well as an
     * empty list, because the class never creates one.
     */
    private List<ServiceInfo> list;

    /**
     * Each getter in this class only returns its field, so reading has no side effects and can be
     * repeated in any order.
     */
    public String getAge() {
        return age;
    }

    public String getAnticipateTime() {
        return anticipateTime;
    }

    public int getConfigureId() {
        return configureId;
    }

    public String getDetectionName() {
        return detectionName;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public int getId() {
        return id;
    }

    public String getIsEvaluationDiagnosis() {
        return isEvaluationDiagnosis;
    }

    public String getIsOfflineService() {
        return isOfflineService;
    }

    public String getIsOnlinePrescription() {
        return isOnlinePrescription;
    }

    public String getIsOnlineService() {
        return isOnlineService;
    }

    public String getIsPreliminaryDiagnosis() {
        return isPreliminaryDiagnosis;
    }

    public String getItemTitle() {
        return itemTitle;
    }


    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public int getRownum() {
        return rownum;
    }

    public String getServiceAbbreviation() {
        return serviceAbbreviation;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getServiceProgress() {
        return serviceProgress;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSex() {
        return sex;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreInfoId() {
        return storeInfoId;
    }

    public String getStoreInfoName() {
        return storeInfoName;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getSum() {
        return sum;
    }

    public int getTestNum() {
        return testNum;
    }

    public String getType() {
        return type;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public int getUserArchiveId() {
        return userArchiveId;
    }

    public String getUserArchiveStatus() {
        return userArchiveStatus;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns the same List object that was passed to setList, not a copy, so adding or removing
     * elements through the returned list changes the contents of this bean.
     */
    public List<ServiceInfo> getList() {
        return list;
    }

    public String getQuestionName() {
        return questionName;
    }

    /**
     * Setters perform no validation or trimming; null, empty or out-of-range values are stored as
     * passed and later returned unchanged by the matching getter.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public void setAnticipateTime(String anticipateTime) {
        this.anticipateTime = anticipateTime;
    }

    public void setConfigureId(int configureId) {
        this.configureId = configureId;
    }

    public void setDetectionName(String detectionName) {
        this.detectionName = detectionName;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsEvaluationDiagnosis(String isEvaluationDiagnosis) {
        this.isEvaluationDiagnosis = isEvaluationDiagnosis;
    }

    public void setIsOfflineService(String isOfflineService) {
        this.isOfflineService = isOfflineService;
    }

    public void setIsOnlinePrescription(String isOnlinePrescription) {
        this.isOnlinePrescription = isOnlinePrescription;
    }

    public void setIsOnlineService(String isOnlineService) {
        this.isOnlineService = isOnlineService;
    }

    public void setIsPreliminaryDiagnosis(String isPreliminaryDiagnosis) {
        this.isPreliminaryDiagnosis = isPreliminaryDiagnosis;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    /**
     * Keeps the caller's list reference itself; later changes the caller makes to that list show
     * up through getList, and passing null makes getList return null again.
     */
    public void setList(List<ServiceInfo> list) {
        this.list = list;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public void setQuestionUrl(String questionUrl) {
        this.questionUrl = questionUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setRownum(int rownum) {
        this.rownum = rownum;
    }

    public void setServiceAbbreviation(String serviceAbbreviation) {
        this.serviceAbbreviation = serviceAbbreviation;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceProgress(int serviceProgress) {
        this.serviceProgress = serviceProgress;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setServiceProviderName(String serviceProviderName) {
        this.serviceProviderName = serviceProviderName;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreInfoId(String storeInfoId) {
        this.storeInfoId = storeInfoId;
    }

    public void setStoreInfoName(String storeInfoName) {
        this.storeInfoName = storeInfoName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    /**
     * Accepts any int, including negatives or zero; no check ties this value to the testNum fields
     * stored in the nested item sets.
     */
    public void setTestNum(int testNum) {
        this.testNum = testNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserArchiveId(int userArchiveId) {
        this.userArchiveId = userArchiveId;
    }

    public void setUserArchiveStatus(String userArchiveStatus) {
        this.userArchiveStatus = userArchiveStatus;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Unlike the other String fields of this class, this one is initialised to an empty string, so
     * a freshly created bean returns "" here rather than null.
     */
    private String sponsorName = ""; //发起人姓名

    /**
     * Returns "" when setSponsorName has never been called, because of the field initialiser
     * above.
     */
    public String getSponsorName() {
        return sponsorName;
    }

    /**
     * Overwrites the "" default, so passing null makes getSponsorName return null from then on.
     */
    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    /**
     * Declared static, so an instance holds no reference to an enclosing
     * UserServiceDetailsInfoBean and can be created on its own with new
     * UserServiceDetailsInfoBean.ServiceInfo().
     */
    public static class ServiceInfo {

        private String anticipateTime;
        private String appId;
        private String content;
        private String courseHour;
        private String courseIntroduce;
        private String createdTime;
        private String detectionName;
        private String display;
        private String evaluationDiagnosisType;
        private String finishTime;
        /**
         * Numeric identifier of this service entry; it is a separate field from the outer bean's
         * id and from serviceId below, and nothing here links their values.
         */
        private int id;
        private String image;
        private String itemNames;
        private String labelName;
        private int lastId;
        private int level;
        private String name;
        private int number;
        /**
         * Held as a double, although setPercent below only accepts an int.
         */
        private double percent;
        private int position;
        private int progress;
        private String qrCodeStatus;
        private String qrCodeUrl;
        private int serviceId;
        private String serviceName;
        private int serviceNum;
        /**
         * A String at this level, unlike the int field of the same name in the outer class, with
         * serviceProgressName stored beside it; no code in this class maps one onto the other.
         */
        private String serviceProgress;
        private String serviceProgressName;
        private String serviceStatus;
        private String serviceStatusName;
        private String serviceType;
        private String sign;
        /**
         * Typed as Object, so it can hold a value of any type, and readers must check its runtime
         * type before casting it.
         */
        private Object sort;
        private String status;
        private String teacherIntroduce;
        private String teacherName;
        private String testTime;
        /**
         * The duration exists twice, as text in timeLength and as an int in timeLengthForLong, and
         * each has its own setter, so the two can differ if only one is updated.
         */
        private String timeLength;
        private int timeLengthForLong;
        private String totalDuration;
        private String type;
        private String videoId;
        /**
         * Null until its setter is called; this is the second level of the nesting, and its
         * elements carry their own file lists.
         */
        private List<AppUserServicerItemsSetList> appUserServicerItemsSetList;

        public String getAnticipateTime() {
            return anticipateTime;
        }

        public String getAppId() {
            return appId;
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

        public String getCreatedTime() {
            return createdTime;
        }

        public String getDetectionName() {
            return detectionName;
        }

        public String getDisplay() {
            return display;
        }

        public String getEvaluationDiagnosisType() {
            return evaluationDiagnosisType;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getItemNames() {
            return itemNames;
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

        public String getQrCodeStatus() {
            return qrCodeStatus;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public int getServiceId() {
            return serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public int getServiceNum() {
            return serviceNum;
        }

        public String getServiceProgress() {
            return serviceProgress;
        }

        public String getServiceProgressName() {
            return serviceProgressName;
        }

        public String getServiceStatus() {
            return serviceStatus;
        }

        public String getServiceStatusName() {
            return serviceStatusName;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getSign() {
            return sign;
        }

        /**
         * Returns the stored Object unchanged; a caller that casts it to a specific type gets a
         * ClassCastException if a value of another type was set.
         */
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

        public String getTestTime() {
            return testTime;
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

        public List<AppUserServicerItemsSetList> getAppUserServicerItemsSetList() {
            return appUserServicerItemsSetList;
        }

        public void setAnticipateTime(String anticipateTime) {
            this.anticipateTime = anticipateTime;
        }

        public void setAppId(String appId) {
            this.appId = appId;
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

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }


        public void setDetectionName(String detectionName) {
            this.detectionName = detectionName;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public void setEvaluationDiagnosisType(String evaluationDiagnosisType) {
            this.evaluationDiagnosisType = evaluationDiagnosisType;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setItemNames(String itemNames) {
            this.itemNames = itemNames;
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

        /**
         * The int argument is widened to double on assignment, so a call with 75 stores 75.0, and
         * no fractional value can be set through this method.
         */
        public void setPercent(int percent) {
            this.percent = percent;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setQrCodeStatus(String qrCodeStatus) {
            this.qrCodeStatus = qrCodeStatus;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setServiceNum(int serviceNum) {
            this.serviceNum = serviceNum;
        }

        public void setServiceProgress(String serviceProgress) {
            this.serviceProgress = serviceProgress;
        }

        public void setServiceProgressName(String serviceProgressName) {
            this.serviceProgressName = serviceProgressName;
        }

        public void setServiceStatus(String serviceStatus) {
            this.serviceStatus = serviceStatus;
        }

        public void setServiceStatusName(String serviceStatusName) {
            this.serviceStatusName = serviceStatusName;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }



        /**
         * Accepts any object, including null, with no type restriction, which matches the Object
         * type of the field.
         */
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

        public void setTestTime(String testTime) {
            this.testTime = testTime;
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

        /**
         * Stores the caller's list reference directly, so later changes to that list are visible
         * through getAppUserServicerItemsSetList.
         */
        public void setAppUserServicerItemsSetList(List<AppUserServicerItemsSetList> appUserServicerItemsSetList) {
            this.appUserServicerItemsSetList = appUserServicerItemsSetList;
        }

        /**
         * Static nested class, so it can be instantiated without a ServiceInfo or outer bean
         * instance; each instance describes one item set and carries its own list of
         * ServicerItemsSetList entries.
         */
        public static class AppUserServicerItemsSetList {

            private String consultantName;
            private int createdId;
            private String createdTime;
            /**
             * Object-typed, like sort in ServiceInfo, so any value type can be stored and callers
             * need a type check before use.
             */
            private Object detectionSequence;
            private String detectionType;
            private String diagnosticReportUrl;
            /**
             * A numeric flag held as an int defaulting to 0; this class assigns no meaning to
             * particular values.
             */
            private int enabledFlag;
            /**
             * The explicit initialiser to 0 matches Java's default for an int field, so removing
             * it would not change the starting value.
             */
            private int enrollId=0;
            private String fileFormat;
            private int id;
            /**
             * Starts as an empty string instead of null, so getInjuryStatus returns "" on an
             * instance whose setter was never called.
             */
            private String injuryStatus="";
            /**
             * A String rather than a boolean, so no parsing happens here and any text, or null, is
             * accepted.
             */
            private String isFinished;
            private String itemName;
            private String logoUrl;
            private String operator;
            private String orderNo;
            /**
             * pageNo and pageSize are plain ints defaulting to 0; nothing in the class uses them
             * to slice the list field.
             */
            private int pageNo;
            private int pageSize;
            private String providerName;
            /**
             * Starts as an empty string, like injuryStatus, so getQrCode returns "" until a setter
             * call replaces it.
             */
            private String qrCode="";
            private String serviceType;
            private String source;
            private String sourceName;
            private int sysDetectionId;
            /**
             * Stored independently of the outer bean's testNum; no method adds, copies or compares
             * the two.
             */
            private int testNum;
            private int testNumSetId;
            private String testTime;
            /**
             * An int with no range check, defaulting to 0 until setUnqualified is called.
             */
            private int unqualified;
            private String updateDate;
            private int userArchiveId;
            private int userId;
            private int userServicerInfoId;
            private String versionCode;
            private String versionName;
            /**
             * The innermost list, null until setList is called; it shares the name list with the
             * outer bean's field but holds ServicerItemsSetList elements instead of ServiceInfo.
             */
            private List<ServicerItemsSetList> list;

            public String getConsultantName() {
                return consultantName;
            }

            public int getCreatedId() {
                return createdId;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public Object getDetectionSequence() {
                return detectionSequence;
            }

            public String getDetectionType() {
                return detectionType;
            }

            public String getDiagnosticReportUrl() {
                return diagnosticReportUrl;
            }

            public int getEnabledFlag() {
                return enabledFlag;
            }

            public int getEnrollId() {
                return enrollId;
            }

            public String getFileFormat() {
                return fileFormat;
            }

            public int getId() {
                return id;
            }

            /**
             * Returns "" on a fresh instance because of the field initialiser, but null once
             * setInjuryStatus(null) has been called.
             */
            public String getInjuryStatus() {
                return injuryStatus;
            }

            public String getIsFinished() {
                return isFinished;
            }

            public String getItemName() {
                return itemName;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public String getOperator() {
                return operator;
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

            /**
             * Returns the stored text unchanged, "" by default; the class does not build or check
             * any QR content itself.
             */
            public String getQrCode() {
                return qrCode;
            }

            public String getServiceType() {
                return serviceType;
            }

            public String getSource() {
                return source;
            }

            public String getSourceName() {
                return sourceName;
            }

            public int getSysDetectionId() {
                return sysDetectionId;
            }

            public int getTestNum() {
                return testNum;
            }

            public int getTestNumSetId() {
                return testNumSetId;
            }

            public String getTestTime() {
                return testTime;
            }

            public int getUnqualified() {
                return unqualified;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public int getUserArchiveId() {
                return userArchiveId;
            }

            public int getUserId() {
                return userId;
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

            public List<ServicerItemsSetList> getList() {
                return list;
            }

            public void setConsultantName(String consultantName) {
                this.consultantName = consultantName;
            }

            public void setCreatedId(int createdId) {
                this.createdId = createdId;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public void setDetectionSequence(Object detectionSequence) {
                this.detectionSequence = detectionSequence;
            }

            public void setDetectionType(String detectionType) {
                this.detectionType = detectionType;
            }

            public void setDiagnosticReportUrl(String diagnosticReportUrl) {
                this.diagnosticReportUrl = diagnosticReportUrl;
            }

            public void setEnabledFlag(int enabledFlag) {
                this.enabledFlag = enabledFlag;
            }

            /**
             * Overwrites the initial 0 with any int, negatives included.
             */
            public void setEnrollId(int enrollId) {
                this.enrollId = enrollId;
            }

            public void setFileFormat(String fileFormat) {
                this.fileFormat = fileFormat;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Replaces the "" default; passing null is accepted and stored as null.
             */
            public void setInjuryStatus(String injuryStatus) {
                this.injuryStatus = injuryStatus;
            }

            public void setIsFinished(String isFinished) {
                this.isFinished = isFinished;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public void setOperator(String operator) {
                this.operator = operator;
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

            /**
             * Replaces the "" default with whatever is passed, null included.
             */
            public void setQrCode(String qrCode) {
                this.qrCode = qrCode;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setSourceName(String sourceName) {
                this.sourceName = sourceName;
            }

            public void setSysDetectionId(int sysDetectionId) {
                this.sysDetectionId = sysDetectionId;
            }

            public void setTestNum(int testNum) {
                this.testNum = testNum;
            }

            public void setTestNumSetId(int testNumSetId) {
                this.testNumSetId = testNumSetId;
            }

            public void setTestTime(String testTime) {
                this.testTime = testTime;
            }

            public void setUnqualified(int unqualified) {
                this.unqualified = unqualified;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public void setUserArchiveId(int userArchiveId) {
                this.userArchiveId = userArchiveId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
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

            /**
             * Keeps the caller's list reference, so the caller and this item set share the same
             * list object afterwards.
             */
            public void setList(List<ServicerItemsSetList> list) {
                this.list = list;
            }

            /**
             * Static nested class for the deepest level; it holds no child list, so the nesting
             * ends here.
             */
            public static class ServicerItemsSetList {

                private int createdId;
                private String createdTime;
                private int enabledFlag;
                private String fileFormat;
                private String fileName;
                private String fileUrl;
                private int id;
                /**
                 * Object here, although the AppUserServicerItemsSetList field with the same name
                 * is a String, so values cannot be copied between the levels without a cast or
                 * conversion.
                 */
                private Object operator;
                private int pageNo;
                private int pageSize;
                private String serviceType;
                /**
                 * Object-typed, whereas testTime one level up and in ServiceInfo is a String, so
                 * readers must check the runtime type before treating it as text.
                 */
                private Object testTime;
                private String updateDate;
                private int userId;
                private int userServicerInfoId;
                /**
                 * An int identifier that defaults to 0; nothing in this class checks it against
                 * the id of the enclosing item set.
                 */
                private int userServicerItemsSetId;

                public int getCreatedId() {
                    return createdId;
                }

                public String getCreatedTime() {
                    return createdTime;
                }

                public int getEnabledFlag() {
                    return enabledFlag;
                }

                public String getFileFormat() {
                    return fileFormat;
                }

                public String getFileName() {
                    return fileName;
                }

                public String getFileUrl() {
                    return fileUrl;
                }

                public int getId() {
                    return id;
                }

                /**
                 * Returns the stored Object as is; casting it to String fails at runtime if a
                 * value of another type was set.
                 */
                public Object getOperator() {
                    return operator;
                }

                public int getPageNo() {
                    return pageNo;
                }

                public int getPageSize() {
                    return pageSize;
                }

                public String getServiceType() {
                    return serviceType;
                }

                /**
                 * Returns the raw Object, which may be null or any type, depending on what
                 * setTestTime received.
                 */
                public Object getTestTime() {
                    return testTime;
                }

                public String getUpdateDate() {
                    return updateDate;
                }

                public int getUserId() {
                    return userId;
                }

                public int getUserServicerInfoId() {
                    return userServicerInfoId;
                }

                public int getUserServicerItemsSetId() {
                    return userServicerItemsSetId;
                }

                public void setCreatedId(int createdId) {
                    this.createdId = createdId;
                }

                public void setCreatedTime(String createdTime) {
                    this.createdTime = createdTime;
                }

                public void setEnabledFlag(int enabledFlag) {
                    this.enabledFlag = enabledFlag;
                }

                public void setFileFormat(String fileFormat) {
                    this.fileFormat = fileFormat;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public void setFileUrl(String fileUrl) {
                    this.fileUrl = fileUrl;
                }

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * Accepts any object, including null, and stores it without conversion.
                 */
                public void setOperator(Object operator) {
                    this.operator = operator;
                }

                public void setPageNo(int pageNo) {
                    this.pageNo = pageNo;
                }

                public void setPageSize(int pageSize) {
                    this.pageSize = pageSize;
                }

                public void setServiceType(String serviceType) {
                    this.serviceType = serviceType;
                }

                /**
                 * Accepts any object, so a String, a number or null may end up in this field.
                 */
                public void setTestTime(Object testTime) {
                    this.testTime = testTime;
                }

                public void setUpdateDate(String updateDate) {
                    this.updateDate = updateDate;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public void setUserServicerInfoId(int userServicerInfoId) {
                    this.userServicerInfoId = userServicerInfoId;
                }

                public void setUserServicerItemsSetId(int userServicerItemsSetId) {
                    this.userServicerItemsSetId = userServicerItemsSetId;
                }
            }
        }
    }
}
