/*
 * Holds one live lesson booking as private snake_case fields with getters and setters that store
 * and return values unchanged. Times are kept as strings, most ids as long, and the booking and
 * lesson states as free strings, so no format, order or allowed value is enforced here. Student,
 * interactive-student and playback lists are held as given. The two nested classes describe list
 * entries and, like the outer class, implement Serializable, which Java serialization requires of
 * every object reached through a non-transient field.
 */
package cn.com.valsavel.module.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so a whole lesson, nested student entries included, can be written as one object
 * graph; with no serialVersionUID declared, the JVM derives one from the class shape.
 */
public class LessionBean implements Serializable {
    /**
     * 是否自动录制
     */
    private boolean auto_recording;
    /**
     * 开始上课时间
     */
    private String begin_time;
    /**
     * 本视频号码
     */
    private String call_number;
    /**
     * 是否开启摄像头，开启：true、关闭：false
     */
    private boolean camera_status;
    /**
     * 是否是互动，互动：true
     */
    private boolean is_interactive;
    /**
     * 课程id
     */
    private long course_id;
    /**
     * 封面图
     */
    private String cover;
    /**
     * 课程描述
     */
    private String description;
    /**
     * 结束时间
     */
    private String end_time;
    /**
     * 拒绝原因
     */
    private String refused_cause;
    /**
     * 最晚结束时间
     */
    private String reserve_stop_time;
    /**
     * 直播间预约状态：通过：pass；拒绝：Refuse；未审核：wait；已取消：cancel
     */
    private String reserves_status;
    /**
     * 该预约直播间编号
     */
    private long live_room_id;
    /**
     * 是否开启麦克风，开启：true、关闭：false
     */
    private boolean mike_status;
    /**
     * 助教名字
     */
    private String assistant_name;
    /**
     * 预约直播间编号
     */
    private String id;
    /**
     * 创建时间
     */
    private String gmt_create;
    /**
     * 修改时间
     */
    private String gmt_modify;
    /**
     * 预约直播名称
     */
    private String name;
    /**
     * 学校名称
     */
    private String organization_name;
    private String push_platform;
    /**
     * 推流地址
     */
    private String push_url;
    /**
     * 预约直播状态：直播中：live、已审核：check、审核拒绝：Refuse、待审核：wait、 待开播：Preparing、 预约取消：cancel、结束直播：completed、需要手动开播：Paused
     */
    private String status;
    /*老师id*/
    private long teacher_id;
    /**
     * 老师名字
     */
    private String teacher_name;
    /**
     * 互动列表
     */
    private List<InteractiveStudentListBean> interactive_student_list;
    /**
     * 学生列表
     */
    private List<StudentListBean> student_list;
    /**
     * Numeric id beside organization_name; both are set on their own, so nothing here keeps them
     * in step.
     */
    private long organization_id;
    /*所属教室*/
    private long meeting_room_id;
    /*所属教室编号*/
    private String meeting_room_number;
    /*所属教室密码*/
    private String meeting_room_password;
    /**
     * 座位号
     */
    private String equipment_name;
    /**
     * Separate from auto_recording; each flag has its own setter and changing one leaves the other
     * as it was.
     */
    private boolean auto_publish_recording;

    /**
     * Stored apart from assistant_name; setting one does not touch the other.
     */
    private long assistant_id;
    /**
     * 教室
     */
    private String meeting_room_name;
    /**
     * 学生总人数
     */
    private int student_num;
    /**
     * 直播间名称
     */
    private String liveroom_name;
    /**
     * 设备ID
     */
    private long equipment_id;
    /**
     * 回放视频列表
     */
    private List<PlaybackBean> video_list;
    /**
     * 封面链接
     */
    private String avatar;
    /**
     * 是否已评价
     */
    private boolean has_comment;
    /**
     * 直播课程类型
     */
    private int liveType = 0;

    /**
     * Returns 0 until setLiveType runs, because the field starts at 0; this class defines no other
     * type values.
     */
    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    /**
     * Kept apart from cover; each has its own setter and neither falls back to the other when
     * null.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Accessor names add is/set to the snake_case field name, so has_comment becomes isHas_comment
     * and bean-style tools see a property named has_comment.
     */
    public boolean isHas_comment() {
        return has_comment;
    }

    public void setHas_comment(boolean has_comment) {
        this.has_comment = has_comment;
    }

    /**
     * Kept as a string like begin_time and end_time; no parsing or format check happens here.
     */
    public String getReserve_stop_time() {
        return reserve_stop_time;
    }

    public void setReserve_stop_time(String reserve_stop_time) {
        this.reserve_stop_time = reserve_stop_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRefused_cause() {
        return refused_cause;
    }

    public void setRefused_cause(String refused_cause) {
        this.refused_cause = refused_cause;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean;
     * null on a new instance until setVideo_list runs.
     */
    public List<PlaybackBean> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<PlaybackBean> video_list) {
        this.video_list = video_list;
    }

    /**
     * Returned exactly as stored; the listed values mix cases, such as pass and Refuse, and
     * nothing here normalizes them.
     */
    public String getReserves_status() {
        return reserves_status;
    }

    public void setReserves_status(String reserves_status) {
        this.reserves_status = reserves_status;
    }

    public String getAssistant_name() {
        return assistant_name;
    }

    public void setAssistant_name(String assistant_name) {
        this.assistant_name = assistant_name;
    }

    public boolean isAuto_publish_recording() {
        return auto_publish_recording;
    }

    public void setAuto_publish_recording(boolean auto_publish_recording) {
        this.auto_publish_recording = auto_publish_recording;
    }

    public boolean isAuto_recording() {
        return auto_recording;
    }

    public void setAuto_recording(boolean auto_recording) {
        this.auto_recording = auto_recording;
    }

    /**
     * Returned as the raw string; the class does not check that begin_time comes before end_time.
     */
    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public String getGmt_modify() {
        return gmt_modify;
    }

    public void setGmt_modify(String gmt_modify) {
        this.gmt_modify = gmt_modify;
    }

    /**
     * Unlike the numeric ids in this class, this id is a String, so matching it against
     * live_room_id or course_id needs a conversion.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLiveroom_name() {
        return liveroom_name;
    }

    public void setLiveroom_name(String liveroom_name) {
        this.liveroom_name = liveroom_name;
    }

    public String getMeeting_room_name() {
        return meeting_room_name;
    }

    public void setMeeting_room_name(String meeting_room_name) {
        this.meeting_room_name = meeting_room_name;
    }

    public String getMeeting_room_number() {
        return meeting_room_number;
    }

    public void setMeeting_room_number(String meeting_room_number) {
        this.meeting_room_number = meeting_room_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganization_name() {
        return organization_name;
    }

    public void setOrganization_name(String organization_name) {
        this.organization_name = organization_name;
    }

    public String getPush_platform() {
        return push_platform;
    }

    public void setPush_platform(String push_platform) {
        this.push_platform = push_platform;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    /**
     * Raw state string; any comparison has to use the exact spellings in the field comment,
     * including the capitals in Refuse and Paused.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A stored count kept apart from student_list; setting either does not update the other, so
     * the two can differ.
     */
    public int getStudent_num() {
        return student_num;
    }

    public void setStudent_num(int student_num) {
        this.student_num = student_num;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    /**
     * Same list instance as stored, so edits through it change this bean; null on a new instance
     * until set.
     */
    public List<InteractiveStudentListBean> getInteractive_student_list() {
        return interactive_student_list;
    }

    public void setInteractive_student_list(List<InteractiveStudentListBean> interactive_student_list) {
        this.interactive_student_list = interactive_student_list;
    }

    /**
     * Like the interactive list, returns the stored list itself and is null until setStudent_list
     * runs.
     */
    public List<StudentListBean> getStudent_list() {
        return student_list;
    }

    public void setStudent_list(List<StudentListBean> student_list) {
        this.student_list = student_list;
    }

    public String getCall_number() {
        return call_number;
    }

    public void setCall_number(String call_number) {
        this.call_number = call_number;
    }

    public String getEquipment_name() {
        return equipment_name;
    }

    public void setEquipment_name(String equipment_name) {
        this.equipment_name = equipment_name;
    }

    /**
     * The getter prefix is added to the whole field name is_interactive, which gives the doubled
     * isIs_interactive.
     */
    public boolean isIs_interactive() {
        return is_interactive;
    }

    public void setIs_interactive(boolean is_interactive) {
        this.is_interactive = is_interactive;
    }

    /**
     * Returned as given, alongside meeting_room_number; the two are set separately.
     */
    public String getMeeting_room_password() {
        return meeting_room_password;
    }

    public void setMeeting_room_password(String meeting_room_password) {
        this.meeting_room_password = meeting_room_password;
    }

    public long getAssistant_id() {
        return assistant_id;
    }

    public void setAssistant_id(long assistant_id) {
        this.assistant_id = assistant_id;
    }

    public long getCourse_id() {
        return course_id;
    }

    public void setCourse_id(long course_id) {
        this.course_id = course_id;
    }

    /**
     * 0 on a new instance, the long default, until setLive_room_id runs.
     */
    public long getLive_room_id() {
        return live_room_id;
    }

    public void setLive_room_id(long live_room_id) {
        this.live_room_id = live_room_id;
    }

    /**
     * Kept apart from meeting_room_number and meeting_room_name; the three are set one by one with
     * no link between them.
     */
    public long getMeeting_room_id() {
        return meeting_room_id;
    }

    public void setMeeting_room_id(long meeting_room_id) {
        this.meeting_room_id = meeting_room_id;
    }

    public long getOrganization_id() {
        return organization_id;
    }

    public void setOrganization_id(long organization_id) {
        this.organization_id = organization_id;
    }

    /**
     * Stored apart from teacher_name; the class does not check that the id and name belong
     * together.
     */
    public long getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(long teacher_id) {
        this.teacher_id = teacher_id;
    }

    /**
     * Stored apart from equipment_name; each has its own setter.
     */
    public long getEquipment_id() {
        return equipment_id;
    }

    public void setEquipment_id(long equipment_id) {
        this.equipment_id = equipment_id;
    }

    /**
     * Entry type of interactive_student_list; its id is an int while StudentListBean uses a long,
     * so the two entry types are not interchangeable.
     */
    public static class InteractiveStudentListBean implements Serializable {
        /**
         * id
         */
        private int id;

        private int liveroom_num;
        /**
         * 名称
         */
        private String name;
        /**
         * 尚未上过课的数量
         */
        private int not_begin_lesson_num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLiveroom_num() {
            return liveroom_num;
        }

        public void setLiveroom_num(int liveroom_num) {
            this.liveroom_num = liveroom_num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * A plain stored count; no check stops a negative value from being kept.
         */
        public int getNot_begin_lesson_num() {
            return not_begin_lesson_num;
        }

        public void setNot_begin_lesson_num(int not_begin_lesson_num) {
            this.not_begin_lesson_num = not_begin_lesson_num;
        }
    }

    /**
     * Entry type of student_list, with the same four fields as InteractiveStudentListBean except
     * that id is a long.
     */
    public static class StudentListBean implements Serializable {
        /**
         * id
         */
        private long id;
        private int liveroom_num;
        /**
         * 名字
         */
        private String name;
        /**
         * 未开始课堂
         */
        private int not_begin_lesson_num;

        /**
         * Returns 0 on a new instance, the long default, until setId runs.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getLiveroom_num() {
            return liveroom_num;
        }

        public void setLiveroom_num(int liveroom_num) {
            this.liveroom_num = liveroom_num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNot_begin_lesson_num() {
            return not_begin_lesson_num;
        }

        public void setNot_begin_lesson_num(int not_begin_lesson_num) {
            this.not_begin_lesson_num = not_begin_lesson_num;
        }
    }
}
