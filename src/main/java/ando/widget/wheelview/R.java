package ando.widget.wheelview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int wheelview_dividerColor = 0x7f030414;
    public static final int wheelview_dividerWidth = 0x7f030415;
    public static final int wheelview_gravity = 0x7f030416;
    public static final int wheelview_lineSpacingMultiplier = 0x7f030417;
    public static final int wheelview_textColorCenter = 0x7f030418;
    public static final int wheelview_textColorOut = 0x7f030419;
    public static final int wheelview_textSize = 0x7f03041a;

    private attr() {}
  }

  public static final class color {
    public static final int pickerview_bgColor_default = 0x7f0500e8;
    public static final int pickerview_bgColor_overlay = 0x7f0500e9;
    public static final int pickerview_bg_topbar = 0x7f0500ea;
    public static final int pickerview_timebtn_nor = 0x7f0500eb;
    public static final int pickerview_timebtn_pre = 0x7f0500ec;
    public static final int pickerview_topbar_title = 0x7f0500ed;
    public static final int pickerview_wheelview_textcolor_center = 0x7f0500ee;
    public static final int pickerview_wheelview_textcolor_divider = 0x7f0500ef;
    public static final int pickerview_wheelview_textcolor_out = 0x7f0500f0;

    private color() {}
  }

  public static final class dimen {
    public static final int pickerview_textsize = 0x7f0600ff;
    public static final int pickerview_topbar_btn_textsize = 0x7f060100;
    public static final int pickerview_topbar_height = 0x7f060101;
    public static final int pickerview_topbar_padding = 0x7f060102;
    public static final int pickerview_topbar_title_textsize = 0x7f060103;

    private dimen() {}
  }

  public static final class id {
    public static final int center = 0x7f0800e9;
    public static final int left = 0x7f080220;
    public static final int right = 0x7f080323;

    private id() {}
  }

  public static final class string {
    public static final int app_name = 0x7f0f008f;

    private string() {}
  }

  public static final class styleable {
    public static final int pickerview_wheelview_dividerColor = 0;
    public static final int pickerview_wheelview_dividerWidth = 1;
    public static final int pickerview_wheelview_gravity = 2;
    public static final int pickerview_wheelview_lineSpacingMultiplier = 3;
    public static final int pickerview_wheelview_textColorCenter = 4;
    public static final int pickerview_wheelview_textColorOut = 5;
    public static final int pickerview_wheelview_textSize = 6;
    public static final int[] pickerview = { 0x7f030414, 0x7f030415, 0x7f030416, 0x7f030417, 0x7f030418, 0x7f030419, 0x7f03041a };

    private styleable() {}
  }
}
