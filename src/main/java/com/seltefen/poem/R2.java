/*
 * Maps names to fixed int values, grouped into nested classes that each act as a separate
 * namespace; there are no methods, no shared mutable state beyond two arrays, and no order of
 * calls to keep. Callers read fields directly, such as R2.Layout.about or R2.Id.title, and every
 * scalar field is a Java constant variable, so its value is copied into any code that reads it and
 * reaches that code only once it is rebuilt. Each class of scalar values uses its own high 16-bit
 * half, from 0x7f01 in Attr to 0x7f0b in Xml, so a value alone shows which class it came from.
 * Styleable is the only class with arrays: its index fields give positions in those arrays, whose
 * elements repeat the Attr values in order.
 */
package com.seltefen.poem;

/**
 * The annotation turns off every compiler warning for R2 and all of its nested classes. R2
 * declares only nested classes holding static fields, so nothing here needs an instance. Because a
 * name can repeat in two classes with different numbers, always qualify a field by its class.
 */
@SuppressWarnings("all")
public final class R2 {
  /**
   * Pairs int arrays with index fields that name positions in them. An index means something only
   * against the array whose name begins its own, for example ColorTrackView_text with
   * ColorTrackView. Reordering an array without renumbering its indices would make each index read
   * a different element.
   */
  public static final class Styleable {
    /**
     * Six elements at positions 0 to 5, equal in order to the six Attr fields from direction to
     * text_size. For example, element 3 is 0x7f010003, the value of Attr.text_change_color. The
     * elements are literal numbers and not references to the Attr fields, so the two places change
     * only together by hand.
     */
    public static final int[] ColorTrackView={
      0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 
      0x7f010004, 0x7f010005
    };
    /**
     * Positions in ColorTrackView, numbered in the same order as the elements.
     * ColorTrackView[ColorTrackView_direction] is ColorTrackView[0], which is 0x7f010000 and
     * equals Attr.direction.
     */
    public static final int ColorTrackView_direction=0;
    public static final int ColorTrackView_progress=1;
    public static final int ColorTrackView_text=2;
    public static final int ColorTrackView_text_change_color=3;
    public static final int ColorTrackView_text_origin_color=4;
    /**
     * The largest index is 5, and ColorTrackView has six elements, so these six indices cover the
     * whole array with no gap and none falls outside it.
     */
    public static final int ColorTrackView_text_size=5;
    /**
     * Holds the same six values in the same order as ColorTrackView, so java.util.Arrays.equals on
     * the two gives true. The two initializers still create two separate array objects.
     */
    public static final int[] LyricView={
      0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 
      0x7f010004, 0x7f010005
    };
    /**
     * Numbered exactly like the ColorTrackView_ indices, so LyricView_X equals ColorTrackView_X
     * for each of the six suffixes. For example, LyricView_progress and ColorTrackView_progress
     * are both 1, and each picks 0x7f010001, which is Attr.progress, from its own array.
     */
    public static final int LyricView_direction=0;
    public static final int LyricView_progress=1;
    public static final int LyricView_text=2;
    public static final int LyricView_text_change_color=3;
    public static final int LyricView_text_origin_color=4;
    /**
     * The last index, 5, picks 0x7f010005, the value of Attr.text_size, from LyricView.
     */
    public static final int LyricView_text_size=5;
  };
  /**
   * Twenty-four entries, 0x7f0a0000 to 0x7f0a0017, one apart in listed order. The names are listed
   * in plain character order, so the upper-case initials from ACPLDialog to Theme_UMDialog come
   * before the lower-case ones from dialog onward, because upper-case letters have lower codes.
   */
  public static final class Style {
    /**
     * The first entry has low half 0x0000, so the low half of any entry here equals its zero-based
     * place in the list. For example, SeekBar, the sixth entry, is 0x7f0a0005.
     */
    public static final int ACPLDialog=0x7f0a0000;
    public static final int AnimationPreview=0x7f0a0001;
    public static final int AppBaseTheme=0x7f0a0002;
    public static final int AppTheme=0x7f0a0003;
    public static final int DialogStyle=0x7f0a0004;
    public static final int SeekBar=0x7f0a0005;
    public static final int Theme_Start=0x7f0a0006;
    public static final int Theme_UMDefault=0x7f0a0007;
    public static final int Theme_UMDialog=0x7f0a0008;
    public static final int dialog=0x7f0a0009;
    /**
     * The same name exists in Layout as 0x7f030006, and score_dialog likewise appears in both
     * classes. A name only picks a value together with its class.
     */
    public static final int exercises_dialog=0x7f0a000a;
    public static final int score_dialog=0x7f0a000b;
    public static final int show_dialog=0x7f0a000c;
    /**
     * From here to the end of the class the names share one prefix, and their values continue the
     * same run without a gap, from 0x7f0a000d to 0x7f0a0017. In character order, item_im and
     * item_tv sort before itemlayout because '_' has a lower code than 'l'.
     */
    public static final int umeng_socialize_action_bar_item_im=0x7f0a000d;
    public static final int umeng_socialize_action_bar_item_tv=0x7f0a000e;
    public static final int umeng_socialize_action_bar_itemlayout=0x7f0a000f;
    public static final int umeng_socialize_dialog_anim_fade=0x7f0a0010;
    public static final int umeng_socialize_dialog_animations=0x7f0a0011;
    public static final int umeng_socialize_divider=0x7f0a0012;
    public static final int umeng_socialize_edit_padding=0x7f0a0013;
    public static final int umeng_socialize_list_item=0x7f0a0014;
    public static final int umeng_socialize_popup_dialog=0x7f0a0015;
    public static final int umeng_socialize_popup_dialog_anim=0x7f0a0016;
    public static final int umeng_socialize_shareboard_animation=0x7f0a0017;
  };
  /**
   * One hundred thirty-two entries, 0x7f090000 to 0x7f090083, one apart in listed name order. A
   * nested class named String means that inside R2 and its nested classes the simple name String
   * refers to R2.String, not java.lang.String, so text types there must be written as
   * java.lang.String. A single-type import of R2.String elsewhere would shadow java.lang.String in
   * that file in the same way.
   */
  public static final class String {
    /**
     * The values start at low half 0x0000 and rise by one per line, so the low half is the
     * zero-based place in the list. For example, about_version, the ninth entry, is 0x7f090008.
     */
    public static final int about_addr=0x7f090000;
    public static final int about_company=0x7f090001;
    public static final int about_guwen=0x7f090002;
    public static final int about_kaifa=0x7f090003;
    public static final int about_luntan=0x7f090004;
    public static final int about_meigong=0x7f090005;
    public static final int about_test=0x7f090006;
    public static final int about_us=0x7f090007;
    public static final int about_version=0x7f090008;
    public static final int about_zhixing=0x7f090009;
    /**
     * The name action_settings also appears in Id as 0x7f0800e7. The values differ in their high
     * half, so swapping the classes by mistake gives a number from the wrong group.
     */
    public static final int action_settings=0x7f09000a;
    public static final int adwo_id=0x7f09000b;
    public static final int app_name=0x7f09000c;
    public static final int back=0x7f09000d;
    public static final int background_music=0x7f09000e;
    public static final int basic_poem=0x7f09000f;
    public static final int broadcast=0x7f090010;
    public static final int du=0x7f090011;
    public static final int exercises_dialog_repeat_title=0x7f090012;
    public static final int exercises_next_question=0x7f090013;
    public static final int exercises_question3_over=0x7f090014;
    public static final int exercises_question_title=0x7f090015;
    public static final int exercises_question_title2=0x7f090016;
    public static final int hello_world=0x7f090017;
    public static final int jie=0x7f090018;
    public static final int local_name=0x7f090019;
    public static final int new_version=0x7f09001a;
    public static final int old_back=0x7f09001b;
    public static final int payment_message=0x7f09001c;
    public static final int payment_price=0x7f09001d;
    public static final int payment_str=0x7f09001e;
    public static final int payment_sub=0x7f09001f;
    public static final int payment_title=0x7f090020;
    public static final int pull_to_refresh_pull_label=0x7f090021;
    public static final int pull_to_refresh_refreshing_label=0x7f090022;
    public static final int pull_to_refresh_release_label=0x7f090023;
    public static final int pull_to_refresh_tap_label=0x7f090024;
    public static final int qq_id=0x7f090025;
    public static final int qq_key=0x7f090026;
    public static final int relevant=0x7f090027;
    public static final int remote_call_failed=0x7f090028;
    public static final int shang=0x7f090029;
    public static final int share_text=0x7f09002a;
    public static final int share_title=0x7f09002b;
    public static final int share_url=0x7f09002c;
    public static final int sina_id=0x7f09002d;
    public static final int sina_name=0x7f09002e;
    /**
     * The entries from umeng_example_home_btn_plus at 0x7f09002f through
     * umeng_socialize_ucenter_login_title_platform at 0x7f09007b form one unbroken block of 77
     * values in name order.
     */
    public static final int umeng_example_home_btn_plus=0x7f09002f;
    public static final int umeng_socialize_back=0x7f090030;
    public static final int umeng_socialize_cancel_btn_str=0x7f090031;
    public static final int umeng_socialize_comment=0x7f090032;
    public static final int umeng_socialize_comment_detail=0x7f090033;
    public static final int umeng_socialize_content_hint=0x7f090034;
    public static final int umeng_socialize_friends=0x7f090035;
    public static final int umeng_socialize_img_des=0x7f090036;
    public static final int umeng_socialize_login=0x7f090037;
    public static final int umeng_socialize_login_qq=0x7f090038;
    public static final int umeng_socialize_mail=0x7f090039;
    public static final int umeng_socialize_msg_hor=0x7f09003a;
    public static final int umeng_socialize_msg_min=0x7f09003b;
    public static final int umeng_socialize_msg_sec=0x7f09003c;
    public static final int umeng_socialize_near_At=0x7f09003d;
    public static final int umeng_socialize_network_break_alert=0x7f09003e;
    public static final int umeng_socialize_send=0x7f09003f;
    public static final int umeng_socialize_send_btn_str=0x7f090040;
    public static final int umeng_socialize_share=0x7f090041;
    public static final int umeng_socialize_share_content=0x7f090042;
    public static final int umeng_socialize_sina=0x7f090043;
    public static final int umeng_socialize_sms=0x7f090044;
    public static final int umeng_socialize_text_add_custom_platform=0x7f090045;
    public static final int umeng_socialize_text_alipay_key=0x7f090046;
    public static final int umeng_socialize_text_authorize=0x7f090047;
    public static final int umeng_socialize_text_choose_account=0x7f090048;
    public static final int umeng_socialize_text_comment_hint=0x7f090049;
    public static final int umeng_socialize_text_douban_key=0x7f09004a;
    public static final int umeng_socialize_text_evernote_key=0x7f09004b;
    public static final int umeng_socialize_text_facebook_key=0x7f09004c;
    public static final int umeng_socialize_text_flickr_key=0x7f09004d;
    public static final int umeng_socialize_text_foursquare_key=0x7f09004e;
    public static final int umeng_socialize_text_friend_list=0x7f09004f;
    public static final int umeng_socialize_text_googleplus_key=0x7f090050;
    public static final int umeng_socialize_text_instagram_key=0x7f090051;
    public static final int umeng_socialize_text_kakao_key=0x7f090052;
    public static final int umeng_socialize_text_laiwangdynamic_key=0x7f090053;
    public static final int umeng_socialize_text_line_key=0x7f090054;
    public static final int umeng_socialize_text_linkedin_key=0x7f090055;
    public static final int umeng_socialize_text_loading_message=0x7f090056;
    public static final int umeng_socialize_text_login_fail=0x7f090057;
    public static final int umeng_socialize_text_pinterest_key=0x7f090058;
    public static final int umeng_socialize_text_pocket_key=0x7f090059;
    public static final int umeng_socialize_text_qq_key=0x7f09005a;
    public static final int umeng_socialize_text_qq_zone_key=0x7f09005b;
    public static final int umeng_socialize_text_renren_key=0x7f09005c;
    public static final int umeng_socialize_text_sina_key=0x7f09005d;
    public static final int umeng_socialize_text_tencent_key=0x7f09005e;
    public static final int umeng_socialize_text_tencent_no_connection=0x7f09005f;
    public static final int umeng_socialize_text_tencent_no_install=0x7f090060;
    public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f090061;
    public static final int umeng_socialize_text_tencent_version_no_match=0x7f090062;
    public static final int umeng_socialize_text_tumblr_key=0x7f090063;
    public static final int umeng_socialize_text_twitter_key=0x7f090064;
    public static final int umeng_socialize_text_ucenter=0x7f090065;
    public static final int umeng_socialize_text_unauthorize=0x7f090066;
    public static final int umeng_socialize_text_visitor=0x7f090067;
    public static final int umeng_socialize_text_waitting=0x7f090068;
    public static final int umeng_socialize_text_waitting_message=0x7f090069;
    public static final int umeng_socialize_text_waitting_qq=0x7f09006a;
    public static final int umeng_socialize_text_waitting_qzone=0x7f09006b;
    public static final int umeng_socialize_text_waitting_redirect=0x7f09006c;
    public static final int umeng_socialize_text_waitting_share=0x7f09006d;
    public static final int umeng_socialize_text_waitting_weixin=0x7f09006e;
    public static final int umeng_socialize_text_waitting_weixin_circle=0x7f09006f;
    public static final int umeng_socialize_text_waitting_yixin=0x7f090070;
    public static final int umeng_socialize_text_waitting_yixin_circle=0x7f090071;
    public static final int umeng_socialize_text_weixin_circle_key=0x7f090072;
    public static final int umeng_socialize_text_weixin_key=0x7f090073;
    public static final int umeng_socialize_text_whatsapp_key=0x7f090074;
    public static final int umeng_socialize_text_ydnote_key=0x7f090075;
    public static final int umeng_socialize_text_yixin_key=0x7f090076;
    public static final int umeng_socialize_text_yixincircle_key=0x7f090077;
    public static final int umeng_socialize_tip_blacklist=0x7f090078;
    public static final int umeng_socialize_tip_loginfailed=0x7f090079;
    public static final int umeng_socialize_ucenter_login_title_guide=0x7f09007a;
    public static final int umeng_socialize_ucenter_login_title_platform=0x7f09007b;
    /**
     * After that block the run resumes at 0x7f09007c with no gap and ends at zuo, 0x7f090083, the
     * largest String value.
     */
    public static final int walkman_dialog_message=0x7f09007c;
    public static final int walkman_dialog_title=0x7f09007d;
    public static final int walkman_over=0x7f09007e;
    public static final int weixin_id=0x7f09007f;
    public static final int weixin_secret=0x7f090080;
    public static final int zhifu_zhuming=0x7f090081;
    public static final int zhu=0x7f090082;
    public static final int zuo=0x7f090083;
  };
  /**
   * Four entries, 0x7f050000 to 0x7f050003, in name order. es1017 comes before es1027 because at
   * the fifth character '1' has a lower code than '2'.
   */
  public static final class Raw {
    public static final int chinese_simplified1_u=0x7f050000;
    public static final int es1017=0x7f050001;
    public static final int es1027=0x7f050002;
    public static final int mulanshipeiyue=0x7f050003;
  };
  /**
   * The only entry, with low half zero. Its high half, 0x7f0b, is the largest used by any scalar
   * field in R2.
   */
  public static final class Xml {
    public static final int poem=0x7f0b0000;
  };
  /**
   * Forty-nine entries, 0x7f030000 to 0x7f030030, one apart in listed name order. For example,
   * activity_poem, second in the list, is 0x7f030001.
   */
  public static final class Layout {
    public static final int about=0x7f030000;
    public static final int activity_poem=0x7f030001;
    public static final int basic_knowlage=0x7f030002;
    public static final int broadcat_dialog=0x7f030003;
    public static final int dekaron_item=0x7f030004;
    public static final int dekaron_poem=0x7f030005;
    /**
     * The same name exists in Style as 0x7f0a000a. Both values are kept because each class is its
     * own namespace.
     */
    public static final int exercises_dialog=0x7f030006;
    public static final int exercises_poem=0x7f030007;
    public static final int external_partner=0x7f030008;
    public static final int leaning_item_poem=0x7f030009;
    public static final int leaning_poem=0x7f03000a;
    public static final int list_section=0x7f03000b;
    public static final int localknowlage_listview_item=0x7f03000c;
    public static final int main_contact_title=0x7f03000d;
    public static final int menu_adpter=0x7f03000e;
    public static final int player=0x7f03000f;
    public static final int poem_main=0x7f030010;
    public static final int poem_message=0x7f030011;
    public static final int popwindow_player=0x7f030012;
    public static final int repeat_item=0x7f030013;
    public static final int score_dialog=0x7f030014;
    public static final int section_list_item=0x7f030015;
    public static final int setting=0x7f030016;
    public static final int start_dekaron_poem=0x7f030017;
    public static final int start_external_partner=0x7f030018;
    /**
     * From here through umeng_socialize_titile_bar the prefixed entries run 0x7f030019 to
     * 0x7f030028 without a gap. view_null then continues the same sequence at 0x7f030029.
     */
    public static final int umeng_bak_at_list=0x7f030019;
    public static final int umeng_bak_at_list_item=0x7f03001a;
    public static final int umeng_bak_platform_item_simple=0x7f03001b;
    public static final int umeng_bak_platform_selector_dialog=0x7f03001c;
    public static final int umeng_socialize_base_alert_dialog=0x7f03001d;
    public static final int umeng_socialize_base_alert_dialog_button=0x7f03001e;
    public static final int umeng_socialize_bind_select_dialog=0x7f03001f;
    public static final int umeng_socialize_failed_load_page=0x7f030020;
    public static final int umeng_socialize_full_alert_dialog=0x7f030021;
    public static final int umeng_socialize_full_alert_dialog_item=0x7f030022;
    public static final int umeng_socialize_full_curtain=0x7f030023;
    public static final int umeng_socialize_oauth_dialog=0x7f030024;
    public static final int umeng_socialize_post_share=0x7f030025;
    public static final int umeng_socialize_shareboard_item=0x7f030026;
    public static final int umeng_socialize_simple_spinner_item=0x7f030027;
    public static final int umeng_socialize_titile_bar=0x7f030028;
    public static final int view_null=0x7f030029;
    public static final int walkman=0x7f03002a;
    public static final int walkman_adpter=0x7f03002b;
    public static final int walkman_dialog=0x7f03002c;
    public static final int walkman_edit=0x7f03002d;
    public static final int walkman_edit_list_item=0x7f03002e;
    /**
     * walkmanpackage follows every walkman_ entry because '_' has a lower code than 'p'. Its
     * value, 0x7f03002f, keeps the run one apart.
     */
    public static final int walkmanpackage=0x7f03002f;
    public static final int walkmanpackage_adpter=0x7f030030;
  };
  /**
   * Two hundred thirty-two entries, all with high half 0x7f08. Unlike the other classes, the
   * values do not rise with the listed order: the fields are listed by name while the numbers jump
   * about. For example, about_us is 0x7f08008a, action_settings is 0x7f0800e7 and add_list is
   * 0x7f0800e4. A field's place in the list tells nothing about its number, so look each value up
   * by name.
   */
  public static final class Id {
    /**
     * String.about_us is 0x7f090007, while this field is 0x7f08008a. The high halves keep the two
     * apart even though the names match.
     */
    public static final int about_us=0x7f08008a;
    public static final int action_settings=0x7f0800e7;
    public static final int add_list=0x7f0800e4;
    public static final int add_poem_relative=0x7f08003c;
    public static final int add_poem_scrollview=0x7f08003b;
    public static final int add_time=0x7f080068;
    public static final int address=0x7f080019;
    public static final int author=0x7f08002a;
    /**
     * The smallest Id value, with low half zero. gendu_author_id, gendu_title_id and title_id hold
     * 1, 2 and 3 and sit far apart in the list.
     */
    public static final int author_id=0x7f080000;
    public static final int back_btn=0x7f080007;
    public static final int background_music_text=0x7f080087;
    public static final int beishida=0x7f080031;
    /**
     * Java names are case-sensitive, so bottom_Linear at 0x7f080044 and bottom_linear at
     * 0x7f08002e are two separate fields. Typing the wrong case still compiles but yields the
     * other number.
     */
    public static final int bottom_Linear=0x7f080044;
    public static final int bottom_linear=0x7f08002e;
    public static final int bottom_linearlayout=0x7f080076;
    public static final int bottom_picture=0x7f080034;
    public static final int bottom_relative=0x7f08003d;
    public static final int bottom_xian=0x7f080060;
    public static final int broadcast=0x7f0800cc;
    public static final int building_instruction=0x7f0800d6;
    public static final int building_linear=0x7f0800e3;
    public static final int building_text=0x7f0800d5;
    public static final int cehua=0x7f08000e;
    public static final int cehua_name=0x7f08000d;
    public static final int checkbox_image=0x7f0800e2;
    public static final int choose_a=0x7f080045;
    public static final int choose_b=0x7f080047;
    public static final int choose_c=0x7f080049;
    public static final int choose_d=0x7f08004b;
    public static final int choose_liang=0x7f080083;
    public static final int choose_liang_ok=0x7f080085;
    public static final int choose_you=0x7f080084;
    public static final int choose_you_ok=0x7f080086;
    public static final int clear=0x7f080040;
    public static final int company=0x7f08000c;
    public static final int container=0x7f08001c;
    public static final int content=0x7f08006b;
    /**
     * Drawable also has a field named dafen, 0x7f020039. Which one a caller gets depends only on
     * the class it names.
     */
    public static final int dafen=0x7f08002d;
    public static final int definition_name=0x7f0800d7;
    public static final int dekaron=0x7f080075;
    public static final int delete_list=0x7f0800cf;
    public static final int delete_relative=0x7f0800cd;
    public static final int edite_button=0x7f0800ce;
    public static final int evaluation=0x7f08004e;
    public static final int example_text_view=0x7f080029;
    public static final int exercises_cancel=0x7f080038;
    public static final int exercises_instruction=0x7f080036;
    public static final int exercises_ok=0x7f080037;
    public static final int exercises_question_title=0x7f08003a;
    public static final int gendu=0x7f080082;
    public static final int gendu_author_id=0x7f080001;
    public static final int gendu_linear=0x7f08007a;
    public static final int gendu_title_id=0x7f080002;
    public static final int guwen=0x7f080012;
    public static final int guwen_name=0x7f080011;
    public static final int header=0x7f080027;
    public static final int header_parent=0x7f080026;
    public static final int header_text=0x7f08005f;
    public static final int header_view=0x7f080063;
    public static final int header_view_id=0x7f080062;
    public static final int horn_big=0x7f080070;
    public static final int horn_small=0x7f08006e;
    public static final int icon_relative=0x7f080055;
    public static final int id_drawerlayout2=0x7f080071;
    public static final int id_framelayout2=0x7f080072;
    public static final int id_linearlayout2=0x7f080073;
    public static final int id_lv=0x7f080074;
    public static final int image_flug=0x7f0800d4;
    public static final int include_player=0x7f08007d;
    public static final int include_relative_about_us=0x7f080089;
    public static final int inculde_linear_poem=0x7f080078;
    public static final int jiantou=0x7f0800e6;
    public static final int kaifa=0x7f080014;
    public static final int kaifa_name=0x7f080013;
    public static final int left=0x7f080004;
    public static final int listview=0x7f080025;
    public static final int luntan=0x7f08001a;
    public static final int main_linear=0x7f0800cb;
    public static final int meigong=0x7f080016;
    public static final int meigong_name=0x7f080015;
    public static final int menu_name=0x7f080066;
    public static final int middle_title=0x7f0800dd;
    public static final int middle_view=0x7f080028;
    public static final int munu_image=0x7f080065;
    public static final int munu_linearlayout=0x7f080064;
    public static final int music_seekbar=0x7f08006f;
    public static final int next=0x7f08006d;
    public static final int next_question=0x7f080039;
    public static final int over=0x7f0800de;
    public static final int payment=0x7f08008c;
    public static final int payment_relative=0x7f08008b;
    public static final int payment_sub=0x7f08008d;
    public static final int pictrue=0x7f080061;
    public static final int player_button=0x7f0800d1;
    public static final int player_main=0x7f080067;
    public static final int playing=0x7f080054;
    public static final int poem_basic=0x7f080021;
    public static final int poem_challenge=0x7f08001e;
    public static final int poem_leaning=0x7f08001d;
    public static final int poem_linear=0x7f080079;
    public static final int poem_recommend=0x7f080023;
    public static final int poem_setting=0x7f080020;
    public static final int poem_walkman=0x7f08001f;
    public static final int poem_zhifu=0x7f080022;
    public static final int precess_seekbar=0x7f080069;
    public static final int previous=0x7f08006c;
    /**
     * progress_bar_parent is 0x7f0800b1 and webView is 0x7f0800b0. Both fall inside the range
     * 0x7f08008e to 0x7f0800ca held by the umeng_socialize_ fields, so Id numbers do not group by
     * prefix either.
     */
    public static final int progress_bar_parent=0x7f0800b1;
    public static final int prompt=0x7f080041;
    public static final int recording_relative=0x7f080053;
    public static final int reduce_time=0x7f08006a;
    public static final int relative=0x7f0800dc;
    public static final int relative_ad=0x7f08001b;
    public static final int renjiao=0x7f08002f;
    public static final int reset=0x7f08003f;
    public static final int right=0x7f080005;
    public static final int right_a=0x7f080046;
    public static final int right_b=0x7f080048;
    public static final int right_c=0x7f08004a;
    public static final int right_d=0x7f08004c;
    public static final int score=0x7f08002b;
    public static final int scrollview1=0x7f080077;
    public static final int scrollview2=0x7f08007b;
    public static final int section_list_view=0x7f08005e;
    public static final int section_list_view1=0x7f0800e0;
    public static final int section_list_view2=0x7f0800e1;
    public static final int section_view=0x7f080035;
    public static final int seekbar=0x7f080052;
    public static final int show_menu_button=0x7f080024;
    public static final int show_time=0x7f080051;
    public static final int sort_key=0x7f08005d;
    public static final int sort_key_layout=0x7f08005c;
    public static final int start_stop=0x7f08004f;
    public static final int stop_star=0x7f080050;
    public static final int sujiao=0x7f080030;
    public static final int tablelayout=0x7f080056;
    public static final int tegaki_view=0x7f080042;
    public static final int test=0x7f080018;
    public static final int test_name=0x7f080017;
    public static final int third_linear=0x7f08004d;
    public static final int three_linear=0x7f08007c;
    public static final int tishi=0x7f080043;
    public static final int title=0x7f080006;
    public static final int title_id=0x7f080003;
    public static final int title_main=0x7f08000a;
    public static final int tittle_center=0x7f080008;
    public static final int tittle_edit=0x7f0800da;
    public static final int tittle_over=0x7f0800db;
    public static final int top_picture=0x7f080009;
    /**
     * The prefixed fields from here to umeng_xp_ScrollView are listed by name but take values
     * scattered over 0x7f08008e to 0x7f0800ca. For example, umeng_socialize_switcher, 0x7f08008e,
     * is listed far below alert_body, 0x7f08009d.
     */
    public static final int umeng_socialize_alert_body=0x7f08009d;
    public static final int umeng_socialize_alert_button=0x7f08009f;
    public static final int umeng_socialize_alert_footer=0x7f08009e;
    public static final int umeng_socialize_avatar_imv=0x7f080093;
    public static final int umeng_socialize_bind_cancel=0x7f0800a6;
    public static final int umeng_socialize_bind_douban=0x7f0800a4;
    public static final int umeng_socialize_bind_no_tip=0x7f0800a5;
    public static final int umeng_socialize_bind_qzone=0x7f0800a0;
    public static final int umeng_socialize_bind_renren=0x7f0800a3;
    public static final int umeng_socialize_bind_sina=0x7f0800a2;
    public static final int umeng_socialize_bind_tel=0x7f0800a1;
    public static final int umeng_socialize_first_area=0x7f0800a9;
    public static final int umeng_socialize_first_area_title=0x7f0800a8;
    public static final int umeng_socialize_follow=0x7f0800ae;
    public static final int umeng_socialize_follow_check=0x7f0800af;
    public static final int umeng_socialize_follow_layout=0x7f0800b5;
    public static final int umeng_socialize_full_alert_dialog_divider=0x7f0800ac;
    public static final int umeng_socialize_full_alert_dialog_item_icon=0x7f080095;
    public static final int umeng_socialize_full_alert_dialog_item_status=0x7f080097;
    public static final int umeng_socialize_full_alert_dialog_item_text=0x7f080096;
    public static final int umeng_socialize_list_fds=0x7f080090;
    public static final int umeng_socialize_list_fds_root=0x7f080092;
    public static final int umeng_socialize_list_progress=0x7f080091;
    public static final int umeng_socialize_list_recently_fds_root=0x7f08008f;
    public static final int umeng_socialize_location_ic=0x7f0800b7;
    public static final int umeng_socialize_location_progressbar=0x7f0800b8;
    public static final int umeng_socialize_platforms_lv=0x7f08009a;
    public static final int umeng_socialize_platforms_lv_second=0x7f08009b;
    public static final int umeng_socialize_second_area=0x7f0800ab;
    public static final int umeng_socialize_second_area_title=0x7f0800aa;
    public static final int umeng_socialize_share_at=0x7f0800b9;
    public static final int umeng_socialize_share_bottom_area=0x7f0800b4;
    public static final int umeng_socialize_share_edittext=0x7f0800be;
    public static final int umeng_socialize_share_image=0x7f0800ba;
    public static final int umeng_socialize_share_info=0x7f080099;
    public static final int umeng_socialize_share_location=0x7f0800b6;
    public static final int umeng_socialize_share_previewImg=0x7f0800bb;
    public static final int umeng_socialize_share_previewImg_progressbar=0x7f0800bd;
    public static final int umeng_socialize_share_previewImg_remove=0x7f0800bc;
    public static final int umeng_socialize_share_root=0x7f0800b2;
    public static final int umeng_socialize_share_titlebar=0x7f0800b3;
    public static final int umeng_socialize_share_word_num=0x7f0800bf;
    public static final int umeng_socialize_shareboard_image=0x7f0800c0;
    public static final int umeng_socialize_shareboard_pltform_name=0x7f0800c1;
    public static final int umeng_socialize_spinner_img=0x7f0800c2;
    public static final int umeng_socialize_spinner_txt=0x7f0800c3;
    public static final int umeng_socialize_switcher=0x7f08008e;
    public static final int umeng_socialize_text_view=0x7f080094;
    public static final int umeng_socialize_tipinfo=0x7f08009c;
    public static final int umeng_socialize_title=0x7f080098;
    public static final int umeng_socialize_title_bar_leftBt=0x7f0800c4;
    public static final int umeng_socialize_title_bar_middleTv=0x7f0800c5;
    public static final int umeng_socialize_title_bar_middle_tab=0x7f0800c6;
    public static final int umeng_socialize_title_bar_rightBt=0x7f0800c9;
    public static final int umeng_socialize_title_bar_rightBt_progress=0x7f0800ca;
    public static final int umeng_socialize_title_middle_left=0x7f0800c7;
    public static final int umeng_socialize_title_middle_right=0x7f0800c8;
    public static final int umeng_socialize_titlebar=0x7f0800ad;
    public static final int umeng_xp_ScrollView=0x7f0800a7;
    public static final int version=0x7f08000b;
    public static final int view=0x7f0800d0;
    public static final int view_middle=0x7f0800df;
    public static final int walkman_cancel=0x7f0800d8;
    public static final int walkman_item=0x7f0800d2;
    public static final int walkman_listview=0x7f0800e5;
    public static final int walkman_save=0x7f0800d9;
    public static final int walkman_sub=0x7f0800d3;
    public static final int webView=0x7f0800b0;
    public static final int wiperSwitch=0x7f080088;
    public static final int write=0x7f08003e;
    public static final int xinshang=0x7f08007e;
    public static final int yiwen=0x7f08007f;
    public static final int yuwens=0x7f080032;
    public static final int zhifu_button=0x7f08005b;
    public static final int zhifu_name=0x7f080058;
    public static final int zhifu_order=0x7f080057;
    public static final int zhifu_press=0x7f080059;
    public static final int zhifu_tel=0x7f08005a;
    public static final int zhixing=0x7f080010;
    public static final int zhixing_name=0x7f08000f;
    /**
     * Drawable also has a field named zhongguojie, 0x7f0200d4. Here it is 0x7f08002c.
     */
    public static final int zhongguojie=0x7f08002c;
    public static final int zhushi=0x7f080080;
    public static final int zonghe=0x7f080033;
    public static final int zuozhe=0x7f080081;
  };
  /**
   * Two hundred thirteen entries, 0x7f020000 to 0x7f0200d4, one apart in listed name order. Names
   * ending in _n, _on, _no or _ok sit right after their base name, one value higher. For example,
   * btn_again is 0x7f020014 and btn_again_n is 0x7f020015.
   */
  public static final class Drawable {
    public static final int add=0x7f020000;
    public static final int background=0x7f020001;
    public static final int background_tianzige=0x7f020002;
    public static final int beisong_begin=0x7f020003;
    public static final int beisong_begin_on=0x7f020004;
    public static final int beisong_progressbar=0x7f020005;
    public static final int beisong_repeat=0x7f020006;
    public static final int beisong_repeat_on=0x7f020007;
    public static final int beisong_seekbar_ok=0x7f020008;
    public static final int beisong_stop=0x7f020009;
    public static final int beisong_stop_on=0x7f02000a;
    public static final int bg_pingfen=0x7f02000b;
    public static final int bg_setting_off=0x7f02000c;
    public static final int bg_setting_on=0x7f02000d;
    public static final int box_beisong=0x7f02000e;
    public static final int box_study=0x7f02000f;
    public static final int box_wrong=0x7f020010;
    public static final int box_wrong_n=0x7f020011;
    public static final int box_wu=0x7f020012;
    public static final int box_wu_n=0x7f020013;
    public static final int btn_again=0x7f020014;
    public static final int btn_again_n=0x7f020015;
    public static final int btn_basis=0x7f020016;
    public static final int btn_basis_n=0x7f020017;
    public static final int btn_buying=0x7f020018;
    public static final int btn_buying_n=0x7f020019;
    public static final int btn_cancel=0x7f02001a;
    public static final int btn_cancel_n=0x7f02001b;
    public static final int btn_challenge=0x7f02001c;
    public static final int btn_challenge_n=0x7f02001d;
    public static final int btn_clear=0x7f02001e;
    public static final int btn_clear_n=0x7f02001f;
    public static final int btn_confirm=0x7f020020;
    public static final int btn_confirm_n=0x7f020021;
    public static final int btn_pay=0x7f020022;
    public static final int btn_pay_no=0x7f020023;
    public static final int btn_pay_on=0x7f020024;
    public static final int btn_pingfen=0x7f020025;
    public static final int btn_pingfen_on=0x7f020026;
    public static final int btn_play=0x7f020027;
    public static final int btn_play_on=0x7f020028;
    public static final int btn_recommend=0x7f020029;
    public static final int btn_recommend_n=0x7f02002a;
    public static final int btn_setting=0x7f02002b;
    public static final int btn_setting_n=0x7f02002c;
    public static final int btn_stop=0x7f02002d;
    public static final int btn_stop_on=0x7f02002e;
    public static final int btn_study=0x7f02002f;
    public static final int btn_study_n=0x7f020030;
    public static final int btn_tishi=0x7f020031;
    public static final int btn_tishi_n=0x7f020032;
    public static final int btn_walkman=0x7f020033;
    public static final int btn_walkman_n=0x7f020034;
    public static final int button_left=0x7f020035;
    public static final int button_right=0x7f020036;
    public static final int checkbox=0x7f020037;
    public static final int checkbox_on=0x7f020038;
    public static final int dafen=0x7f020039;
    public static final int dafen_tiao=0x7f02003a;
    public static final int dotted_line=0x7f02003b;
    /**
     * gendu1 to gendu4 come before gendu_animation because the digits '1' to '4' have lower codes
     * than '_'. That keeps the values from 0x7f02003c to 0x7f020042 in one run.
     */
    public static final int gendu=0x7f02003c;
    public static final int gendu1=0x7f02003d;
    public static final int gendu2=0x7f02003e;
    public static final int gendu3=0x7f02003f;
    public static final int gendu4=0x7f020040;
    public static final int gendu_animation=0x7f020041;
    public static final int gendu_luyin=0x7f020042;
    public static final int good=0x7f020043;
    public static final int good_ok=0x7f020044;
    public static final int huakuai=0x7f020045;
    public static final int icon_144=0x7f020046;
    public static final int icon_bofang=0x7f020047;
    public static final int icon_bofangbar=0x7f020048;
    public static final int icon_luyin=0x7f020049;
    public static final int icon_stop=0x7f02004a;
    public static final int jiantou=0x7f02004b;
    public static final int jichu=0x7f02004c;
    public static final int jichuzhishi1=0x7f02004d;
    public static final int jichuzhishi2=0x7f02004e;
    public static final int jichuzhishi3=0x7f02004f;
    public static final int jichuzhishi4=0x7f020050;
    public static final int jichuzhishi5=0x7f020051;
    public static final int jichuzhishi6=0x7f020052;
    public static final int jichuzhishi7=0x7f020053;
    public static final int left_bg=0x7f020054;
    public static final int left_bg_select=0x7f020055;
    public static final int left_icon=0x7f020056;
    public static final int left_menu=0x7f020057;
    public static final int liang=0x7f020058;
    public static final int liang_ok=0x7f020059;
    public static final int line=0x7f02005a;
    public static final int line2=0x7f02005b;
    public static final int next=0x7f02005c;
    public static final int next_no=0x7f02005d;
    public static final int pause=0x7f02005e;
    public static final int play=0x7f02005f;
    public static final int poem_basic=0x7f020060;
    public static final int poem_challenge=0x7f020061;
    public static final int poem_recommend=0x7f020062;
    public static final int poem_setting=0x7f020063;
    public static final int poem_study=0x7f020064;
    public static final int poem_walkman=0x7f020065;
    public static final int poem_zhifu=0x7f020066;
    public static final int poem_zhifubao=0x7f020067;
    public static final int prev=0x7f020068;
    public static final int prev_no=0x7f020069;
    public static final int right=0x7f02006a;
    public static final int seekbar_bg=0x7f02006b;
    public static final int setting_icon=0x7f02006c;
    public static final int shouye=0x7f02006d;
    public static final int show_liang=0x7f02006e;
    public static final int show_you=0x7f02006f;
    public static final int tab_button=0x7f020070;
    public static final int tab_button_on=0x7f020071;
    public static final int tanchukuang=0x7f020072;
    public static final int thumb_bar=0x7f020073;
    public static final int top_bar=0x7f020074;
    /**
     * The entries from here through umeng_socialize_x_button run 0x7f020075 to 0x7f0200c2 without
     * a gap, 78 values in name order. up_bg then resumes at 0x7f0200c3.
     */
    public static final int umeng_socialize_action_back=0x7f020075;
    public static final int umeng_socialize_action_back_normal=0x7f020076;
    public static final int umeng_socialize_action_back_selected=0x7f020077;
    public static final int umeng_socialize_at_button=0x7f020078;
    public static final int umeng_socialize_at_normal=0x7f020079;
    public static final int umeng_socialize_at_selected=0x7f02007a;
    public static final int umeng_socialize_bind_bg=0x7f02007b;
    public static final int umeng_socialize_button_blue=0x7f02007c;
    public static final int umeng_socialize_button_grey=0x7f02007d;
    public static final int umeng_socialize_button_grey_blue=0x7f02007e;
    public static final int umeng_socialize_button_login=0x7f02007f;
    public static final int umeng_socialize_button_login_normal=0x7f020080;
    public static final int umeng_socialize_button_login_pressed=0x7f020081;
    public static final int umeng_socialize_button_red=0x7f020082;
    public static final int umeng_socialize_button_red_blue=0x7f020083;
    public static final int umeng_socialize_button_white=0x7f020084;
    public static final int umeng_socialize_button_white_blue=0x7f020085;
    public static final int umeng_socialize_default_avatar=0x7f020086;
    public static final int umeng_socialize_douban_off=0x7f020087;
    public static final int umeng_socialize_douban_on=0x7f020088;
    public static final int umeng_socialize_facebook=0x7f020089;
    public static final int umeng_socialize_fetch_image=0x7f02008a;
    public static final int umeng_socialize_follow_check=0x7f02008b;
    public static final int umeng_socialize_follow_off=0x7f02008c;
    public static final int umeng_socialize_follow_on=0x7f02008d;
    public static final int umeng_socialize_google=0x7f02008e;
    public static final int umeng_socialize_light_bar_bg=0x7f02008f;
    public static final int umeng_socialize_light_bar_bg_pad=0x7f020090;
    public static final int umeng_socialize_location_ic=0x7f020091;
    public static final int umeng_socialize_location_off=0x7f020092;
    public static final int umeng_socialize_location_on=0x7f020093;
    public static final int umeng_socialize_nav_bar_bg=0x7f020094;
    public static final int umeng_socialize_nav_bar_bg_pad=0x7f020095;
    public static final int umeng_socialize_oauth_check=0x7f020096;
    public static final int umeng_socialize_oauth_check_off=0x7f020097;
    public static final int umeng_socialize_oauth_check_on=0x7f020098;
    public static final int umeng_socialize_qq_off=0x7f020099;
    public static final int umeng_socialize_qq_on=0x7f02009a;
    public static final int umeng_socialize_qzone_off=0x7f02009b;
    public static final int umeng_socialize_qzone_on=0x7f02009c;
    public static final int umeng_socialize_refersh=0x7f02009d;
    public static final int umeng_socialize_renren_off=0x7f02009e;
    public static final int umeng_socialize_renren_on=0x7f02009f;
    public static final int umeng_socialize_search_icon=0x7f0200a0;
    public static final int umeng_socialize_shape_solid_black=0x7f0200a1;
    public static final int umeng_socialize_shape_solid_grey=0x7f0200a2;
    public static final int umeng_socialize_share_music=0x7f0200a3;
    public static final int umeng_socialize_share_pic=0x7f0200a4;
    public static final int umeng_socialize_share_to_button=0x7f0200a5;
    public static final int umeng_socialize_share_transparent_corner=0x7f0200a6;
    public static final int umeng_socialize_share_video=0x7f0200a7;
    public static final int umeng_socialize_shareboard_item_background=0x7f0200a8;
    public static final int umeng_socialize_sidebar_normal=0x7f0200a9;
    public static final int umeng_socialize_sidebar_selected=0x7f0200aa;
    public static final int umeng_socialize_sidebar_selector=0x7f0200ab;
    public static final int umeng_socialize_sina_off=0x7f0200ac;
    public static final int umeng_socialize_sina_on=0x7f0200ad;
    public static final int umeng_socialize_title_back_bt=0x7f0200ae;
    public static final int umeng_socialize_title_back_bt_normal=0x7f0200af;
    public static final int umeng_socialize_title_back_bt_selected=0x7f0200b0;
    public static final int umeng_socialize_title_right_bt=0x7f0200b1;
    public static final int umeng_socialize_title_right_bt_normal=0x7f0200b2;
    public static final int umeng_socialize_title_right_bt_selected=0x7f0200b3;
    public static final int umeng_socialize_title_tab_button_left=0x7f0200b4;
    public static final int umeng_socialize_title_tab_button_right=0x7f0200b5;
    public static final int umeng_socialize_title_tab_left_normal=0x7f0200b6;
    public static final int umeng_socialize_title_tab_left_pressed=0x7f0200b7;
    public static final int umeng_socialize_title_tab_right_normal=0x7f0200b8;
    public static final int umeng_socialize_title_tab_right_pressed=0x7f0200b9;
    public static final int umeng_socialize_twitter=0x7f0200ba;
    public static final int umeng_socialize_tx_off=0x7f0200bb;
    public static final int umeng_socialize_tx_on=0x7f0200bc;
    public static final int umeng_socialize_wechat=0x7f0200bd;
    public static final int umeng_socialize_wechat_gray=0x7f0200be;
    public static final int umeng_socialize_window_shadow_pad=0x7f0200bf;
    public static final int umeng_socialize_wxcircle=0x7f0200c0;
    public static final int umeng_socialize_wxcircle_gray=0x7f0200c1;
    public static final int umeng_socialize_x_button=0x7f0200c2;
    public static final int up_bg=0x7f0200c3;
    public static final int volume=0x7f0200c4;
    public static final int volume_on=0x7f0200c5;
    public static final int waiting=0x7f0200c6;
    public static final int wrong=0x7f0200c7;
    public static final int xiaohuakuai=0x7f0200c8;
    /**
     * xinshang_paly_bg comes before xinshang_play because at the tenth character 'a' has a lower
     * code than 'l'. The values stay one apart.
     */
    public static final int xinshang_paly_bg=0x7f0200c9;
    public static final int xinshang_play=0x7f0200ca;
    public static final int xinshang_sound_progressbar=0x7f0200cb;
    public static final int xuanzeti_a_select=0x7f0200cc;
    public static final int xuanzeti_b_select=0x7f0200cd;
    public static final int xuanzeti_c_select=0x7f0200ce;
    public static final int xuanzeti_d_select=0x7f0200cf;
    public static final int you=0x7f0200d0;
    public static final int yubeidu1=0x7f0200d1;
    public static final int yubeidu2=0x7f0200d2;
    public static final int yubeidu3=0x7f0200d3;
    public static final int zhongguojie=0x7f0200d4;
  };
  /**
   * Twenty-four entries, 0x7f060000 to 0x7f060017, each one more than the line above it. Unlike
   * the classes before it, the listing here follows the values rather than the names.
   */
  public static final class Dimen {
    public static final int activity_tittle_high=0x7f060000;
    public static final int background_music_marginLeft=0x7f060001;
    public static final int background_music_marginTop=0x7f060002;
    public static final int challenge_grid_height=0x7f060003;
    public static final int challenge_grid_width=0x7f060004;
    public static final int challenge_tishi=0x7f060005;
    public static final int fillblank_character_size=0x7f060006;
    public static final int fillblank_size=0x7f060007;
    public static final int gendu_pictrue_size=0x7f060008;
    public static final int poem_author_bottom=0x7f060009;
    public static final int poem_author_size=0x7f06000a;
    public static final int poem_author_top=0x7f06000b;
    public static final int poem_gendu_title_top=0x7f06000c;
    public static final int poem_pading_bottom=0x7f06000d;
    public static final int poem_size=0x7f06000e;
    public static final int poem_title_bottom=0x7f06000f;
    public static final int poem_title_pading_bottom=0x7f060010;
    public static final int poem_title_size=0x7f060011;
    public static final int poem_title_top=0x7f060012;
    public static final int poem_top=0x7f060013;
    public static final int teaching_material_title_height=0x7f060014;
    /**
     * In name order this would come just after activity_tittle_high. It sits here instead because
     * its value, 0x7f060015, directly follows teaching_material_title_height at 0x7f060014.
     */
    public static final int alphabet_size=0x7f060015;
    public static final int umeng_socialize_pad_window_height=0x7f060016;
    public static final int umeng_socialize_pad_window_width=0x7f060017;
  };
  /**
   * Thirteen entries, 0x7f070000 to 0x7f07000c, one apart in name order, all sharing one name
   * prefix. umeng_socialize_divider also appears in Style as 0x7f0a0012, again a distinct value in
   * another class.
   */
  public static final class Color2 {
    public static final int umeng_socialize_color_group=0x7f070000;
    public static final int umeng_socialize_comments_bg=0x7f070001;
    public static final int umeng_socialize_divider=0x7f070002;
    public static final int umeng_socialize_edit_bg=0x7f070003;
    public static final int umeng_socialize_grid_divider_line=0x7f070004;
    public static final int umeng_socialize_list_item_bgcolor=0x7f070005;
    public static final int umeng_socialize_list_item_textcolor=0x7f070006;
    public static final int umeng_socialize_text_friends_list=0x7f070007;
    public static final int umeng_socialize_text_share_content=0x7f070008;
    public static final int umeng_socialize_text_time=0x7f070009;
    public static final int umeng_socialize_text_title=0x7f07000a;
    public static final int umeng_socialize_text_ucenter=0x7f07000b;
    public static final int umeng_socialize_ucenter_bg=0x7f07000c;
  };
  /**
   * Six entries, 0x7f010000 to 0x7f010005, whose values appear as the elements, in the same order,
   * of both Styleable arrays. So Attr.X equals
   * Styleable.ColorTrackView[Styleable.ColorTrackView_X] for each of the six names. For example,
   * Attr.text_size, 0x7f010005, sits at index ColorTrackView_text_size, which is 5. Changing a
   * value here without also changing the matching array elements would break that equality.
   */
  public static final class Attr {
    /**
     * Low half zero, so direction lines up with index 0 in both arrays.
     */
    public static final int direction=0x7f010000;
    public static final int progress=0x7f010001;
    public static final int text=0x7f010002;
    public static final int text_change_color=0x7f010003;
    public static final int text_origin_color=0x7f010004;
    public static final int text_size=0x7f010005;
  };
  /**
   * Twelve entries, 0x7f040000 to 0x7f04000b, one apart in name order. The names come in adjacent
   * in and out pairs, such as activity_in at 0x7f040002 and activity_out at 0x7f040003, so the out
   * value is the in value plus one.
   */
  public static final class Anim {
    public static final int activity_back_in=0x7f040000;
    public static final int activity_back_out=0x7f040001;
    public static final int activity_in=0x7f040002;
    public static final int activity_out=0x7f040003;
    public static final int fade_in=0x7f040004;
    public static final int fade_out=0x7f040005;
    /**
     * A separate field from fade_in, 0x7f040004. The name prefix makes it a different member with
     * its own value, 0x7f040006.
     */
    public static final int umeng_socialize_fade_in=0x7f040006;
    public static final int umeng_socialize_fade_out=0x7f040007;
    public static final int umeng_socialize_shareboard_animation_in=0x7f040008;
    public static final int umeng_socialize_shareboard_animation_out=0x7f040009;
    public static final int umeng_socialize_slide_in_from_bottom=0x7f04000a;
    /**
     * The last entry and the largest Anim value. Its pair, slide_in_from_bottom, sits one below at
     * 0x7f04000a.
     */
    public static final int umeng_socialize_slide_out_from_bottom=0x7f04000b;
  };
};
