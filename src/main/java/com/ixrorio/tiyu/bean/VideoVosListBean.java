package com.ixrorio.tiyu.bean;

/**
 * One video of a service's course (listVideoDetailsByIds), with the learning progress of the user:
 * the same record as a chapter-tree video node.
 */
public class VideoVosListBean extends MyCourseListBean.Records.CourseVOAndVideoVos {
}
