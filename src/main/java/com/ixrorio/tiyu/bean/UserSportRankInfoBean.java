/*
 * Holds two strings, the user's ranking and join status, with no parsing. A numeric rank needs
 * Integer.parseInt, which throws on empty text.
 */
package com.ixrorio.tiyu.bean;

/**
 * The user's place in the sports ranking (queryAllSportInfo).
 */
public class UserSportRankInfoBean {
    private String ranking;
    private String joinStatus;

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }
}
