/*
 * Holds one user's profile and account data, such as contact details, avatar, login times,
 * registration and membership state, next to paging fields and paired start and end fields. It
 * only stores and returns values and does no conversion or validation. Most fields are Strings,
 * ten are typed as Object and four are ints. Unlike the two Serializable beans in this package, it
 * does not implement Serializable.
 */
package com.ixrorio.tiyu.bean;

public class UserInfoBean {

    /**
     * age is text kept apart from birthday, and nothing here derives one from the other, so the
     * two can disagree.
     */
    private String age;
    private String birthday;// 生日
    /**
     * Typed as Object, like nine other fields here, so any value can be stored, and a reader must
     * check its runtime type before casting.
     */
    private Object createBy;
    private String createDate;   //注册时间
    private String email; // 邮箱
    private String emergencyContactNumber; // 紧急联系人
    /**
     * A primitive int, so it reads as 0 until it is set.
     */
    private int enabledFlag;// 状态标志
    private Object endBirthday;
    private Object endTime;
    private String hobby;
    /**
     * A primitive int, so an id that was never set reads as 0.
     */
    private int id; // 用户id
    /**
     * A separate text field from id, and the bean keeps no link between the two.
     */
    private String ids;
    private String img;// 头像
    private String lastLoginTime; // 最后登录时间
    /**
     * Initialised when the object is created, so unlike most fields it is not null on a fresh
     * instance, though setMembership(null) can still clear it.
     */
    private String membership = ""; // 是否为会员
    private String mphone; // 手机号
  private String source; // 注册类型
    private String name;// 昵称
    private Object operator;
    /**
     * pageNo and pageSize default to 0, and nothing checks that they are positive.
     */
    private int pageNo;
    private int pageSize;
    /**
     * Held as the text it is given and returned unchanged by getPassword.
     */
    private String password;
    private Object personalSignature;
    private String registrationMethod;
    private Object roleIds;
    /**
     * Stored as a String here, while UserArchiveReportBean stores sex as an int, so moving a value
     * between the two needs explicit parsing.
     */
    private String sex;
    private Object sponsorName;
    /**
     * startBirthday and endBirthday, like startTime and endTime, come in pairs, and nothing checks
     * that the start comes before the end.
     */
    private Object startBirthday;
    private Object startTime;
    private String status;
    private Object statusName;
    private String type; // 用户类型
    private String typeName;
    private String updateDate;
    private String userName;// 登录账号
    /**
     * Initialised in the same way as membership, so it is non-null until a setter puts null in it.
     */
    private String syncSportData="";// 是否开启数据同步

    public String getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEmail() {
        return email;
    }

    public String getEmergencyContactNumber() {
        return emergencyContactNumber;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public Object getEndBirthday() {
        return endBirthday;
    }

    public Object getEndTime() {
        return endTime;
    }

    public String getHobby() {
        return hobby;
    }

    public int getId() {
        return id;
    }

    public String getIds() {
        return ids;
    }

    public String getImg() {
        return img;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getMembership() {
        return membership;
    }

    public String getMphone() {
        return mphone;
    }

    public String getName() {
        return name;
    }

    public Object getOperator() {
        return operator;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPassword() {
        return password;
    }

    public Object getPersonalSignature() {
        return personalSignature;
    }

    public String getRegistrationMethod() {
        return registrationMethod;
    }

    public Object getRoleIds() {
        return roleIds;
    }

    public String getSex() {
        return sex;
    }

    public String getSource() {
        return source;
    }

    public Object getSponsorName() {
        return sponsorName;
    }

    public Object getStartBirthday() {
        return startBirthday;
    }

    public Object getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public Object getStatusName() {
        return statusName;
    }

    /**
     * Returns the initial value until setSyncSportData replaces it.
     */
    public String getSyncSportData() {
        return syncSportData;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    /**
     * Independent of getName, so setting one never changes the other.
     */
    public String getUserName() {
        return userName;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmergencyContactNumber(String emergencyContactNumber) {
        this.emergencyContactNumber = emergencyContactNumber;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public void setEndBirthday(Object endBirthday) {
        this.endBirthday = endBirthday;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    /**
     * Accepts null and so drops the non-null initial value.
     */
    public void setMembership(String membership) {
        this.membership = membership;
    }

    public void setMphone(String mphone) {
        this.mphone = mphone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperator(Object operator) {
        this.operator = operator;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPersonalSignature(Object personalSignature) {
        this.personalSignature = personalSignature;
    }

    public void setRegistrationMethod(String registrationMethod) {
        this.registrationMethod = registrationMethod;
    }

    public void setRoleIds(Object roleIds) {
        this.roleIds = roleIds;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSponsorName(Object sponsorName) {
        this.sponsorName = sponsorName;
    }

    public void setStartBirthday(Object startBirthday) {
        this.startBirthday = startBirthday;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(Object statusName) {
        this.statusName = statusName;
    }

    public void setSyncSportData(String syncSportData) {
        this.syncSportData = syncSportData;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
