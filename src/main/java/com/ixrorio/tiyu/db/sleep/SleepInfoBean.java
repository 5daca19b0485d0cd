/*
 * Carries one sleep record's figures and adds alias accessors so that code using other field names
 * reads and writes the same storage. Each Integer getter turns null into 0, while the setters keep
 * null as given, and the title getters return null when no title is set. The aliases hold no state
 * of their own: each forwards to the matching title, awake, score or duration accessor.
 */
package com.ixrorio.tiyu.db.sleep;

/**
 * Sleep record holding total duration, deep, light and awake amounts and a score. No units are
 * fixed here.
 */
public class SleepInfoBean {
    private Long id;
    private String title;

    private Integer duration;
    private Integer deepSleep;
    private Integer lightSleep;
    private Integer awake;

    private Integer score;

    public SleepInfoBean(Long id, String title, Integer duration,
            Integer deepSleep, Integer lightSleep, Integer awake, Integer score) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.deepSleep = deepSleep;
        this.lightSleep = lightSleep;
        this.awake = awake;
        this.score = score;
    }

    public SleepInfoBean() {
    }




    public Integer getAwake() {
        // Defaults an unset awake amount to 0, as the other Integer getters do for their fields.
        // getSober() returns this same result.
        return awake == null ? 0 : this.awake;
    }

    public Integer getDuration() {
        return duration == null ? 0 : this.duration;
    }

    public String getTitle() {
        return this.title;
    }

    public Integer getLightSleep() {
        return lightSleep == null ? 0 : this.lightSleep;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getDeepSleep() {
        return deepSleep == null ? 0 : this.deepSleep;
    }

    public Integer getScore() {
        return score == null ? 0 : this.score;
    }

    public void setAwake(Integer awake) {
        this.awake = awake;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLightSleep(Integer lightSleep) {
        this.lightSleep = lightSleep;
    }



    public void setDeepSleep(Integer deepSleep) {
        this.deepSleep = deepSleep;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    /*
     * The loaders use other names for the same values: date and name are the title (the day),
     * sober is the awake time, dream the REM time (kept in score) and complete the duration.
     */
    public String getDate() {
        // getDate and getName return the same title, so setName("x") followed by getDate() gives
        // "x". Unlike the Integer getters, they return null when no title is set.
        return getTitle();
    }

    public void setDate(String date) {
        setTitle(date);
    }

    public String getName() {
        return getTitle();
    }

    public void setName(String name) {
        setTitle(name);
    }

    public Integer getSober() {
        return getAwake();
    }

    public void setSober(Integer sober) {
        setAwake(sober);
    }

    public Integer getDream() {
        // Forwards to getScore, so it keeps the null-to-0 rule: setDream(null) followed by
        // getDream() gives 0, and setScore(85) followed by getDream() gives 85.
        return getScore();
    }

    public void setDream(Integer dream) {
        setScore(dream);
    }

    public Integer getComplete() {
        return getDuration();
    }

    public void setComplete(Integer complete) {
        // Writes straight into duration, so setComplete(480) followed by getDuration() gives 480.
        setDuration(complete);
    }

    public void setId(Long id) {
        this.id = id;
    }
}
