package com.ixrorio.tiyu.bean;

/**
 * One playable video of a course, flattened out of the chapter tree (the chapter-tree node class
 * holds every field: pid, chapterListPosition, labelName).
 */
public class CourseVideoBean extends MyCourseListBean.Records.CourseVOAndVideoVos {
}
