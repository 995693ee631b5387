package cn.com.valsavel.module.main.bean;

/**
 * Lesson comment, read from and sent to back/lessonComment. No caller reads its fields.
 */
public class CourseCommentBean {
}
