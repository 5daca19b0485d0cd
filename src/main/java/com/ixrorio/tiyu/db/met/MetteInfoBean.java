/*
 * Plain holder for an id, a title and a count, which MetteInfoDaoUtils reads and writes through
 * the greenDAO session.
 */
package com.ixrorio.tiyu.db.met;

/**
 * Record with a title and a count.
 */
public class MetteInfoBean {
    private Long id;
    private String title;
    private Integer count;

    public MetteInfoBean(Long id, String title, Integer count) {
        this.id = id;
        this.title = title;
        this.count = count;
    }

    public MetteInfoBean() {
    }

    public String getTitle() {
        return this.title;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Reads a missing count as 0, so callers never unbox null. For example, setCount(null)
     * followed by getCount() gives 0.
     */
    public Integer getCount() {
        return count == null ? 0 : this.count;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
