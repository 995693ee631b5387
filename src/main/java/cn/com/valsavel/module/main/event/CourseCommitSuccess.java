package cn.com.valsavel.module.main.event;

/**
 * 描述：提交完课程之后，所发布的事件
 */
public class CourseCommitSuccess {
}
