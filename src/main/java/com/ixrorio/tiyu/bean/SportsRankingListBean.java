/*
 * Holds one ranking answer as two independent parts, the caller's own standing in sportRankingVO
 * and a page of other entries in sportRankingPage, and either part stays null until its setter is
 * called. Every value is kept exactly as set, with no parsing or checks, so ranking and stepCount
 * are text that the reader must convert before any arithmetic or sorting. The own entry carries
 * joinStatus and detail, which a page row does not have.
 */
package com.ixrorio.tiyu.bean;

import java.util.List;

/**
 * The sports ranking (listSportRankingPage): the user's own entry and one page of the ranking.
 */
public class SportsRankingListBean {
    /**
     * Null until set, so a screen showing the user's own row should check it before reading any
     * field.
     */
    private SportRankingVO sportRankingVO;
    private SportRankingPage sportRankingPage;

    public SportRankingVO getSportRankingVO() {
        return sportRankingVO;
    }

    public void setSportRankingVO(SportRankingVO sportRankingVO) {
        this.sportRankingVO = sportRankingVO;
    }

    public SportRankingPage getSportRankingPage() {
        return sportRankingPage;
    }

    public void setSportRankingPage(SportRankingPage sportRankingPage) {
        this.sportRankingPage = sportRankingPage;
    }

    /**
     * The user's own entry; joinStatus "0" means not joined, detail is a remark line.
     */
    public static class SportRankingVO {
        private String joinStatus;
        private String userName;
        private String userImg;
        private String userSex;
        private String detail;
        /**
         * ranking and stepCount are strings, so comparing them sorts as text: "10" comes before
         * "9". Convert with Integer.parseInt first, which throws NumberFormatException on empty or
         * non-numeric text.
         */
        private String ranking;
        private String stepCount;

        public String getJoinStatus() {
            return joinStatus;
        }

        public void setJoinStatus(String joinStatus) {
            this.joinStatus = joinStatus;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getUserSex() {
            return userSex;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public String getStepCount() {
            return stepCount;
        }

        public void setStepCount(String stepCount) {
            this.stepCount = stepCount;
        }
    }

    public static class SportRankingPage {
        /**
         * total is kept apart from records and nothing ties the two together, so paging code
         * should not assume that total equals records.size().
         */
        private int total;
        /**
         * May be null as well as empty. The getter returns the very list that was set, not a copy,
         * so changes made through it show up here.
         */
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
         * One row of the page. Unlike SportRankingVO it has no joinStatus or detail, so this type
         * alone cannot show whether a row's user has joined.
         */
        public static class Records {
            private String ranking;
            private String userName;
            private String userImg;
            private String userSex;
            private String stepCount;

            public String getRanking() {
                return ranking;
            }

            public void setRanking(String ranking) {
                this.ranking = ranking;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public String getUserSex() {
                return userSex;
            }

            public void setUserSex(String userSex) {
                this.userSex = userSex;
            }

            public String getStepCount() {
                return stepCount;
            }

            public void setStepCount(String stepCount) {
                this.stepCount = stepCount;
            }
        }
    }
}
