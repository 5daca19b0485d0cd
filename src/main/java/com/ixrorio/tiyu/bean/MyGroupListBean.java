/*
 * Holds one page of member records together with a total count. Each record is a flat set of
 * String fields plus an int id, with getters and setters and no logic. Codes such as type, way and
 * sex stay as the strings that were set. Comparing them therefore needs string equality, for
 * example "1".equals(getType()), because == compares references.
 */
package com.ixrorio.tiyu.bean;

import java.util.List;

/**
 * One page of group members (listMembers).
 */
public class MyGroupListBean {
    /**
     * Kept apart from records; nothing here checks it against records.size().
     */
    private int total;
    private List<Records> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    /**
     * One member; type "1" is a student group, way "1" shows the more button, sex "2" is female.
     */
    public static class Records {
        /**
         * The only numeric field of a record; it reads 0 until set.
         */
        private int id;
        private String teamName;
        private String type;
        private String createDate;
        /**
         * Holds the label text, while way holds the code; the two are set separately and can
         * disagree.
         */
        private String wayName;
        private String way;
        private String sponsorName;
        private String name;
        private String sex;
        /**
         * Kept as a String, so it is not parsed or range-checked here.
         */
        private String age;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getWayName() {
            return wayName;
        }

        public void setWayName(String wayName) {
            this.wayName = wayName;
        }

        public String getWay() {
            return way;
        }

        public void setWay(String way) {
            this.way = way;
        }

        public String getSponsorName() {
            return sponsorName;
        }

        public void setSponsorName(String sponsorName) {
            this.sponsorName = sponsorName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }
    }
}
