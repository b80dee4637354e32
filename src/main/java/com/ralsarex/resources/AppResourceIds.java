/*
 * Groups int values into eight nested holder classes, one per kind of value, with no methods and
 * no mutable state, so callers only read fields such as
 * AppResourceIds.Layout.umeng_socialize_post_share. Within each holder every value shares the same
 * second byte, and that byte differs between holders, so one value cannot appear in two holders.
 * Reading a compile-time constant here does not initialize its holder class. The only static
 * initializer is in Drawable, and reading Drawable.share_umeng_icon triggers it. Fields are listed
 * by name rather than by value, so neighbouring lines need not hold neighbouring numbers.
 */
package com.ralsarex.resources;


/**
 * Every field except Drawable.share_umeng_icon is a compile-time constant, so code compiled
 * against this class keeps its own copy of the literal. Changing a value here has no effect on
 * such callers until they are recompiled. Every value has top byte 0x7f, which keeps the sign bit
 * clear, so all are positive ints; for example, 0x7f050010 is 2131034128.
 */
public final class AppResourceIds {
	/**
	 * Six values run from 0x7f050010 to 0x7f050015 with no gaps. Nothing in Java checks that the
	 * numbers are unique, so a new entry that reuses one of them would compile without any
	 * warning.
	 */
	public static final class Anim {
		public static final int umeng_socialize_fade_in = 0x7f050010;
		public static final int umeng_socialize_fade_out = 0x7f050011;
		public static final int umeng_socialize_shareboard_animation_in = 0x7f050012;
		public static final int umeng_socialize_shareboard_animation_out = 0x7f050013;
		public static final int umeng_socialize_slide_in_from_bottom = 0x7f050014;
		public static final int umeng_socialize_slide_out_from_bottom = 0x7f050015;
	}

	/**
	 * Because Color is declared inside AppResourceIds, the simple name Color in the outer class
	 * body means this holder and shadows any imported type of that name. Code outside the outer
	 * class reaches it as AppResourceIds.Color.
	 */
	public static final class Color {
		/**
		 * 0x7f0c005e stands apart from the rest of the group, and 0x7f0c005f and 0x7f0c0060 are
		 * absent here.
		 */
		public static final int tb_munion_item_force = 0x7f0c005e;
		/**
		 * First of thirteen consecutive values, 0x7f0c0061 through 0x7f0c006d, one per line down
		 * to umeng_socialize_ucenter_bg.
		 */
		public static final int umeng_socialize_color_group = 0x7f0c0061;
		public static final int umeng_socialize_comments_bg = 0x7f0c0062;
		public static final int umeng_socialize_divider = 0x7f0c0063;
		public static final int umeng_socialize_edit_bg = 0x7f0c0064;
		public static final int umeng_socialize_grid_divider_line = 0x7f0c0065;
		public static final int umeng_socialize_list_item_bgcolor = 0x7f0c0066;
		public static final int umeng_socialize_list_item_textcolor = 0x7f0c0067;
		public static final int umeng_socialize_text_friends_list = 0x7f0c0068;
		public static final int umeng_socialize_text_share_content = 0x7f0c0069;
		public static final int umeng_socialize_text_time = 0x7f0c006a;
		public static final int umeng_socialize_text_title = 0x7f0c006b;
		public static final int umeng_socialize_text_ucenter = 0x7f0c006c;
		public static final int umeng_socialize_ucenter_bg = 0x7f0c006d;
	}

	/**
	 * Holds only three values, 0x7f09004b, 0x7f09006c and 0x7f09006d. The two window fields are
	 * adjacent numerically, while alphabet_size is 33 entries below them (0x6c - 0x4b = 108 - 75 =
	 * 33).
	 */
	public static final class Dimen {
		public static final int alphabet_size = 0x7f09004b;
		public static final int umeng_socialize_pad_window_height = 0x7f09006c;
		public static final int umeng_socialize_pad_window_width = 0x7f09006d;
	}

	/**
	 * The only holder with a static initializer. Its first six values stand apart (0x7f020062,
	 * 0x7f020066, 0x7f0200d9, 0x7f0200dc, 0x7f0200ec, 0x7f0200ed). From
	 * umeng_common_gradient_green onward, values rise by one per line up to 0x7f02013f, which is
	 * 81 values (0x13f - 0xef = 80, plus one).
	 */
	public static final class Drawable {
		public static final int gradient = 0x7f020062;
		public static final int ic_logo = 0x7f020066;
		/**
		 * This is a blank final with no initializer on its declaration. The compiler therefore
		 * requires exactly one assignment in a static initializer of Drawable, and the block at
		 * the end of the class supplies it. Removing that assignment, or also adding an
		 * initializer here, is a compile error.
		 */
		public static final int share_umeng_icon;
		public static final int sina_web_default = 0x7f0200dc;
		public static final int tb_munion_icon = 0x7f0200ec;
		public static final int tb_munion_item_selector = 0x7f0200ed;
		/**
		 * Starts the contiguous run that ends at umeng_socialize_x_button. If a field is inserted
		 * with a number already in use, such as 0x7f020100, it compiles but gives two names the
		 * same value.
		 */
		public static final int umeng_common_gradient_green = 0x7f0200ef;
		public static final int umeng_common_gradient_orange = 0x7f0200f0;
		public static final int umeng_common_gradient_red = 0x7f0200f1;
		public static final int umeng_socialize_action_back = 0x7f0200f2;
		public static final int umeng_socialize_action_back_normal = 0x7f0200f3;
		public static final int umeng_socialize_action_back_selected = 0x7f0200f4;
		public static final int umeng_socialize_at_button = 0x7f0200f5;
		public static final int umeng_socialize_at_normal = 0x7f0200f6;
		public static final int umeng_socialize_at_selected = 0x7f0200f7;
		public static final int umeng_socialize_bind_bg = 0x7f0200f8;
		public static final int umeng_socialize_button_blue = 0x7f0200f9;
		public static final int umeng_socialize_button_grey = 0x7f0200fa;
		public static final int umeng_socialize_button_grey_blue = 0x7f0200fb;
		public static final int umeng_socialize_button_login = 0x7f0200fc;
		public static final int umeng_socialize_button_login_normal = 0x7f0200fd;
		public static final int umeng_socialize_button_login_pressed = 0x7f0200fe;
		public static final int umeng_socialize_button_red = 0x7f0200ff;
		public static final int umeng_socialize_button_red_blue = 0x7f020100;
		public static final int umeng_socialize_button_white = 0x7f020101;
		public static final int umeng_socialize_button_white_blue = 0x7f020102;
		public static final int umeng_socialize_default_avatar = 0x7f020103;
		public static final int umeng_socialize_douban_off = 0x7f020104;
		public static final int umeng_socialize_douban_on = 0x7f020105;
		public static final int umeng_socialize_facebook = 0x7f020106;
		public static final int umeng_socialize_fetch_image = 0x7f020107;
		public static final int umeng_socialize_follow_check = 0x7f020108;
		public static final int umeng_socialize_follow_off = 0x7f020109;
		public static final int umeng_socialize_follow_on = 0x7f02010a;
		public static final int umeng_socialize_google = 0x7f02010b;
		public static final int umeng_socialize_light_bar_bg = 0x7f02010c;
		public static final int umeng_socialize_light_bar_bg_pad = 0x7f02010d;
		public static final int umeng_socialize_location_ic = 0x7f02010e;
		public static final int umeng_socialize_location_off = 0x7f02010f;
		public static final int umeng_socialize_location_on = 0x7f020110;
		public static final int umeng_socialize_nav_bar_bg = 0x7f020111;
		public static final int umeng_socialize_nav_bar_bg_pad = 0x7f020112;
		public static final int umeng_socialize_oauth_check = 0x7f020113;
		public static final int umeng_socialize_oauth_check_off = 0x7f020114;
		public static final int umeng_socialize_oauth_check_on = 0x7f020115;
		public static final int umeng_socialize_qq_off = 0x7f020116;
		public static final int umeng_socialize_qq_on = 0x7f020117;
		public static final int umeng_socialize_qzone_off = 0x7f020118;
		public static final int umeng_socialize_qzone_on = 0x7f020119;
		public static final int umeng_socialize_refersh = 0x7f02011a;
		public static final int umeng_socialize_renren_off = 0x7f02011b;
		public static final int umeng_socialize_renren_on = 0x7f02011c;
		public static final int umeng_socialize_search_icon = 0x7f02011d;
		public static final int umeng_socialize_shape_solid_black = 0x7f02011e;
		public static final int umeng_socialize_shape_solid_grey = 0x7f02011f;
		public static final int umeng_socialize_share_music = 0x7f020120;
		public static final int umeng_socialize_share_pic = 0x7f020121;
		public static final int umeng_socialize_share_to_button = 0x7f020122;
		public static final int umeng_socialize_share_transparent_corner = 0x7f020123;
		public static final int umeng_socialize_share_video = 0x7f020124;
		public static final int umeng_socialize_shareboard_item_background = 0x7f020125;
		public static final int umeng_socialize_sidebar_normal = 0x7f020126;
		public static final int umeng_socialize_sidebar_selected = 0x7f020127;
		public static final int umeng_socialize_sidebar_selector = 0x7f020128;
		public static final int umeng_socialize_sina_off = 0x7f020129;
		public static final int umeng_socialize_sina_on = 0x7f02012a;
		public static final int umeng_socialize_title_back_bt = 0x7f02012b;
		public static final int umeng_socialize_title_back_bt_normal = 0x7f02012c;
		public static final int umeng_socialize_title_back_bt_selected = 0x7f02012d;
		public static final int umeng_socialize_title_right_bt = 0x7f02012e;
		public static final int umeng_socialize_title_right_bt_normal = 0x7f02012f;
		public static final int umeng_socialize_title_right_bt_selected = 0x7f020130;
		public static final int umeng_socialize_title_tab_button_left = 0x7f020131;
		public static final int umeng_socialize_title_tab_button_right = 0x7f020132;
		public static final int umeng_socialize_title_tab_left_normal = 0x7f020133;
		public static final int umeng_socialize_title_tab_left_pressed = 0x7f020134;
		public static final int umeng_socialize_title_tab_right_normal = 0x7f020135;
		public static final int umeng_socialize_title_tab_right_pressed = 0x7f020136;
		public static final int umeng_socialize_twitter = 0x7f020137;
		public static final int umeng_socialize_tx_off = 0x7f020138;
		public static final int umeng_socialize_tx_on = 0x7f020139;
		public static final int umeng_socialize_wechat = 0x7f02013a;
		public static final int umeng_socialize_wechat_gray = 0x7f02013b;
		public static final int umeng_socialize_window_shadow_pad = 0x7f02013c;
		public static final int umeng_socialize_wxcircle = 0x7f02013d;
		public static final int umeng_socialize_wxcircle_gray = 0x7f02013e;
		public static final int umeng_socialize_x_button = 0x7f02013f;

		// Assigned at class init, so the value is read at runtime instead of being inlined
		static {
			// 0x7f0200d9 is 2130837721: 0x7f020000 is 2130837504, plus 0xd9, which is 217. Because
			// the value is assigned here and not on the declaration, the field is not a constant
			// expression. It cannot be used as a switch case label or as an annotation element
			// value, which every other field in this holder can be.
			share_umeng_icon = 0x7f0200d9;
		}
	}

	/**
	 * The 53 values cover 0x7f0d01e2 through 0x7f0d0216, each used once and with no gaps. Because
	 * the listing follows names, the numbers jump around: ad_image is 0x7f0d01e2, while the next
	 * line, progress_bar_parent, is 0x7f0d01fd. Before adding an entry, check the whole block for
	 * a free number, not just the neighbouring lines.
	 */
	public static final class Id {
		public static final int ad_image = 0x7f0d01e2;
		public static final int progress_bar_parent = 0x7f0d01fd;
		/**
		 * This value is 0x7f0d01e3, the next line is 0x7f0d01e7 and the line after that is
		 * 0x7f0d01e4, so position in the list says nothing about numeric order.
		 */
		public static final int umeng_common_icon_view = 0x7f0d01e3;
		public static final int umeng_common_notification = 0x7f0d01e7;
		public static final int umeng_common_notification_controller = 0x7f0d01e4;
		public static final int umeng_common_progress_bar = 0x7f0d01ea;
		public static final int umeng_common_progress_text = 0x7f0d01e9;
		public static final int umeng_common_rich_notification_cancel = 0x7f0d01e6;
		public static final int umeng_common_rich_notification_continue = 0x7f0d01e5;
		public static final int umeng_common_title = 0x7f0d01e8;
		public static final int umeng_socialize_alert_body = 0x7f0d01ec;
		public static final int umeng_socialize_alert_button = 0x7f0d01ee;
		public static final int umeng_socialize_alert_footer = 0x7f0d01ed;
		public static final int umeng_socialize_first_area = 0x7f0d01f2;
		public static final int umeng_socialize_first_area_title = 0x7f0d01f1;
		public static final int umeng_socialize_follow = 0x7f0d01fa;
		public static final int umeng_socialize_follow_check = 0x7f0d01fb;
		public static final int umeng_socialize_follow_layout = 0x7f0d0201;
		public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0d01f8;
		public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0d01f5;
		public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0d01f7;
		public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0d01f6;
		public static final int umeng_socialize_location_ic = 0x7f0d0203;
		public static final int umeng_socialize_location_progressbar = 0x7f0d0204;
		public static final int umeng_socialize_second_area = 0x7f0d01f4;
		public static final int umeng_socialize_second_area_title = 0x7f0d01f3;
		public static final int umeng_socialize_share_at = 0x7f0d0205;
		public static final int umeng_socialize_share_bottom_area = 0x7f0d0200;
		public static final int umeng_socialize_share_edittext = 0x7f0d020a;
		public static final int umeng_socialize_share_image = 0x7f0d0206;
		public static final int umeng_socialize_share_location = 0x7f0d0202;
		public static final int umeng_socialize_share_previewImg = 0x7f0d0207;
		public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0d0209;
		public static final int umeng_socialize_share_previewImg_remove = 0x7f0d0208;
		public static final int umeng_socialize_share_root = 0x7f0d01fe;
		public static final int umeng_socialize_share_titlebar = 0x7f0d01ff;
		public static final int umeng_socialize_share_word_num = 0x7f0d020b;
		public static final int umeng_socialize_shareboard_image = 0x7f0d020c;
		public static final int umeng_socialize_shareboard_pltform_name = 0x7f0d020d;
		public static final int umeng_socialize_spinner_img = 0x7f0d020e;
		public static final int umeng_socialize_spinner_txt = 0x7f0d020f;
		public static final int umeng_socialize_tipinfo = 0x7f0d01eb;
		public static final int umeng_socialize_title = 0x7f0d01ef;
		public static final int umeng_socialize_title_bar_leftBt = 0x7f0d0210;
		public static final int umeng_socialize_title_bar_middleTv = 0x7f0d0211;
		public static final int umeng_socialize_title_bar_middle_tab = 0x7f0d0212;
		public static final int umeng_socialize_title_bar_rightBt = 0x7f0d0215;
		public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0d0216;
		public static final int umeng_socialize_title_middle_left = 0x7f0d0213;
		public static final int umeng_socialize_title_middle_right = 0x7f0d0214;
		public static final int umeng_socialize_titlebar = 0x7f0d01f9;
		public static final int umeng_xp_ScrollView = 0x7f0d01f0;
		public static final int webView = 0x7f0d01fc;
	}

	/**
	 * Values are 0x7f040091 and then 0x7f040093 through 0x7f04009e, one per line. 0x7f040092 does
	 * not appear in this group.
	 */
	public static final class Layout {
		public static final int tb_munion_aditem = 0x7f040091;
		public static final int umeng_common_download_notification = 0x7f040093;
		public static final int umeng_socialize_base_alert_dialog = 0x7f040094;
		public static final int umeng_socialize_base_alert_dialog_button = 0x7f040095;
		public static final int umeng_socialize_failed_load_page = 0x7f040096;
		public static final int umeng_socialize_full_alert_dialog = 0x7f040097;
		public static final int umeng_socialize_full_alert_dialog_item = 0x7f040098;
		public static final int umeng_socialize_full_curtain = 0x7f040099;
		public static final int umeng_socialize_oauth_dialog = 0x7f04009a;
		public static final int umeng_socialize_post_share = 0x7f04009b;
		public static final int umeng_socialize_shareboard_item = 0x7f04009c;
		public static final int umeng_socialize_simple_spinner_item = 0x7f04009d;
		public static final int umeng_socialize_titile_bar = 0x7f04009e;
	}

	/**
	 * A nested class named String shadows java.lang.String throughout the body of AppResourceIds.
	 * Code added inside the outer class that declares a field of type String gets this int holder,
	 * so assigning a string literal to it fails to compile unless java.lang.String is written out.
	 * Code outside uses AppResourceIds.String and is unaffected.
	 */
	public static final class String {
		/**
		 * 0x7f070022 comes directly after the fourteen consecutive umeng_common values, 0x7f070014
		 * to 0x7f070021, which are listed further down because the listing goes by name.
		 */
		public static final int app_name = 0x7f070022;
		/**
		 * The four pull_to_refresh values are consecutive, 0x7f070034 to 0x7f070037. 0x7f070038 is
		 * absent from this group before the next field at 0x7f070039.
		 */
		public static final int pull_to_refresh_pull_label = 0x7f070034;
		public static final int pull_to_refresh_refreshing_label = 0x7f070035;
		public static final int pull_to_refresh_release_label = 0x7f070036;
		public static final int pull_to_refresh_tap_label = 0x7f070037;
		public static final int tb_munion_tip_download_prefix = 0x7f070039;
		public static final int umeng_common_action_cancel = 0x7f070014;
		public static final int umeng_common_action_continue = 0x7f070015;
		public static final int umeng_common_action_info_exist = 0x7f070016;
		public static final int umeng_common_action_pause = 0x7f070017;
		public static final int umeng_common_download_failed = 0x7f070018;
		public static final int umeng_common_download_finish = 0x7f070019;
		public static final int umeng_common_download_notification_prefix = 0x7f07001a;
		/**
		 * Breaks the 0x7f070014 to 0x7f070021 run that its neighbours belong to. At 0x7f070042 it
		 * opens a second run that continues on the next line at 0x7f070043 and ends at 0x7f07008f:
		 * 78 values with no gaps (143 - 66 + 1).
		 */
		public static final int umeng_common_icon = 0x7f070042;
		public static final int umeng_common_info_interrupt = 0x7f07001b;
		public static final int umeng_common_network_break_alert = 0x7f07001c;
		public static final int umeng_common_patch_finish = 0x7f07001d;
		public static final int umeng_common_pause_notification_prefix = 0x7f07001e;
		public static final int umeng_common_silent_download_finish = 0x7f07001f;
		public static final int umeng_common_start_download_notification = 0x7f070020;
		public static final int umeng_common_start_patch_notification = 0x7f070021;
		public static final int umeng_example_home_btn_plus = 0x7f070043;
		public static final int umeng_socialize_back = 0x7f070044;
		public static final int umeng_socialize_cancel_btn_str = 0x7f070045;
		public static final int umeng_socialize_comment = 0x7f070046;
		public static final int umeng_socialize_comment_detail = 0x7f070047;
		public static final int umeng_socialize_content_hint = 0x7f070048;
		public static final int umeng_socialize_friends = 0x7f070049;
		public static final int umeng_socialize_img_des = 0x7f07004a;
		public static final int umeng_socialize_login = 0x7f07004b;
		public static final int umeng_socialize_login_qq = 0x7f07004c;
		public static final int umeng_socialize_mail = 0x7f07004d;
		public static final int umeng_socialize_msg_hor = 0x7f07004e;
		public static final int umeng_socialize_msg_min = 0x7f07004f;
		public static final int umeng_socialize_msg_sec = 0x7f070050;
		public static final int umeng_socialize_near_At = 0x7f070051;
		public static final int umeng_socialize_network_break_alert = 0x7f070052;
		public static final int umeng_socialize_send = 0x7f070053;
		public static final int umeng_socialize_send_btn_str = 0x7f070054;
		public static final int umeng_socialize_share = 0x7f070055;
		public static final int umeng_socialize_share_content = 0x7f070056;
		public static final int umeng_socialize_sina = 0x7f070057;
		public static final int umeng_socialize_sms = 0x7f070058;
		public static final int umeng_socialize_text_add_custom_platform = 0x7f070059;
		public static final int umeng_socialize_text_alipay_key = 0x7f07005a;
		public static final int umeng_socialize_text_authorize = 0x7f07005b;
		public static final int umeng_socialize_text_choose_account = 0x7f07005c;
		public static final int umeng_socialize_text_comment_hint = 0x7f07005d;
		public static final int umeng_socialize_text_douban_key = 0x7f07005e;
		public static final int umeng_socialize_text_evernote_key = 0x7f07005f;
		public static final int umeng_socialize_text_facebook_key = 0x7f070060;
		public static final int umeng_socialize_text_flickr_key = 0x7f070061;
		public static final int umeng_socialize_text_foursquare_key = 0x7f070062;
		public static final int umeng_socialize_text_friend_list = 0x7f070063;
		public static final int umeng_socialize_text_googleplus_key = 0x7f070064;
		public static final int umeng_socialize_text_instagram_key = 0x7f070065;
		public static final int umeng_socialize_text_kakao_key = 0x7f070066;
		public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f070067;
		public static final int umeng_socialize_text_line_key = 0x7f070068;
		public static final int umeng_socialize_text_linkedin_key = 0x7f070069;
		public static final int umeng_socialize_text_loading_message = 0x7f07006a;
		public static final int umeng_socialize_text_login_fail = 0x7f07006b;
		public static final int umeng_socialize_text_pinterest_key = 0x7f07006c;
		public static final int umeng_socialize_text_pocket_key = 0x7f07006d;
		public static final int umeng_socialize_text_qq_key = 0x7f07006e;
		public static final int umeng_socialize_text_qq_zone_key = 0x7f07006f;
		public static final int umeng_socialize_text_renren_key = 0x7f070070;
		public static final int umeng_socialize_text_sina_key = 0x7f070071;
		public static final int umeng_socialize_text_tencent_key = 0x7f070072;
		public static final int umeng_socialize_text_tencent_no_connection = 0x7f070073;
		public static final int umeng_socialize_text_tencent_no_install = 0x7f070074;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f070075;
		public static final int umeng_socialize_text_tencent_version_no_match = 0x7f070076;
		public static final int umeng_socialize_text_tumblr_key = 0x7f070077;
		public static final int umeng_socialize_text_twitter_key = 0x7f070078;
		public static final int umeng_socialize_text_ucenter = 0x7f070079;
		public static final int umeng_socialize_text_unauthorize = 0x7f07007a;
		public static final int umeng_socialize_text_visitor = 0x7f07007b;
		public static final int umeng_socialize_text_waitting = 0x7f07007c;
		public static final int umeng_socialize_text_waitting_message = 0x7f07007d;
		public static final int umeng_socialize_text_waitting_qq = 0x7f07007e;
		public static final int umeng_socialize_text_waitting_qzone = 0x7f07007f;
		public static final int umeng_socialize_text_waitting_redirect = 0x7f070080;
		public static final int umeng_socialize_text_waitting_share = 0x7f070081;
		public static final int umeng_socialize_text_waitting_weixin = 0x7f070082;
		public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f070083;
		public static final int umeng_socialize_text_waitting_yixin = 0x7f070084;
		public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f070085;
		public static final int umeng_socialize_text_weixin_circle_key = 0x7f070086;
		public static final int umeng_socialize_text_weixin_key = 0x7f070087;
		public static final int umeng_socialize_text_whatsapp_key = 0x7f070088;
		public static final int umeng_socialize_text_ydnote_key = 0x7f070089;
		public static final int umeng_socialize_text_yixin_key = 0x7f07008a;
		public static final int umeng_socialize_text_yixincircle_key = 0x7f07008b;
		public static final int umeng_socialize_tip_blacklist = 0x7f07008c;
		public static final int umeng_socialize_tip_loginfailed = 0x7f07008d;
		public static final int umeng_socialize_ucenter_login_title_guide = 0x7f07008e;
		public static final int umeng_socialize_ucenter_login_title_platform = 0x7f07008f;
	}

	/**
	 * Values are 0x7f0b007e, the pair 0x7f0b0118 and 0x7f0b0119, and eleven consecutive values
	 * from 0x7f0b0171 to 0x7f0b017b. The last of these is 2131427707, because 0x7f0b0000 is
	 * 2131427328 and 0x17b is 379.
	 */
	public static final class Style {
		/**
		 * The names sort uppercase before lowercase, so ACPLDialog and the two Theme_ fields are
		 * listed ahead of the lowercase ones even though their values are far apart.
		 */
		public static final int ACPLDialog = 0x7f0b007e;
		public static final int Theme_UMDefault = 0x7f0b0118;
		public static final int Theme_UMDialog = 0x7f0b0119;
		public static final int umeng_socialize_action_bar_item_im = 0x7f0b0171;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f0b0172;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f0b0173;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f0b0174;
		public static final int umeng_socialize_dialog_animations = 0x7f0b0175;
		public static final int umeng_socialize_divider = 0x7f0b0176;
		public static final int umeng_socialize_edit_padding = 0x7f0b0177;
		public static final int umeng_socialize_list_item = 0x7f0b0178;
		public static final int umeng_socialize_popup_dialog = 0x7f0b0179;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f0b017a;
		public static final int umeng_socialize_shareboard_animation = 0x7f0b017b;
	}
}
