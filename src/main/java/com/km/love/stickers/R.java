package com.km.love.stickers;

public final class R {
    public static final class attr {
		public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
		public static final int mapType=0x7f010002;
        public static final int cameraBearing=0x7f010003;
        public static final int cameraTargetLat=0x7f010004;
        public static final int cameraTargetLng=0x7f010005;
        public static final int cameraTilt=0x7f010006;
        public static final int cameraZoom=0x7f010007;
        public static final int uiCompass=0x7f010008;
        public static final int uiRotateGestures=0x7f010009;
        public static final int uiScrollGestures=0x7f01000a;
        public static final int uiTiltGestures=0x7f01000b;
        public static final int uiZoomControls=0x7f01000c;
        public static final int uiZoomGestures=0x7f01000d;
        public static final int useViewLifecycle=0x7f01000e;
        public static final int zOrderOnTop=0x7f01000f;
    }
	
	public static final class color {
		public static final int eden_light=0x7f040016;
		public static final int eden_light_green=0x7f040017;
		public static final int eden_dark=0x7f04001a;
		public static final int eden_green=0x7f040018;
		public static final int eden_dark_green=0x7f040019;
		public static final int eden_red=0x7f04001b;
		public static final int foreground1=0x7f04000d;
        public static final int foreground10=0x7f04000e;
        public static final int foreground2=0x7f04000f;
        public static final int background1=0x7f040010;
        public static final int background2=0x7f040011;
        public static final int background3=0x7f040012;
        public static final int grey05=0x7f040023;
        public static final int title_background=0x7f04000a;
        public static final int title_text=0x7f04000b;
        public static final int title_text_alt=0x7f04000c;
        public static final int session_foreground_past=0x7f040014;
        public static final int title_separator=0x7f040013;
        public static final int pinned_header_background=0x7f040015;
        public static final int translucent_white=0x7f04001c;
        public static final int blue2=0x7f040021;
        public static final int blue25=0x7f040022;
        public static final int orange4=0x7f04001f;
        public static final int orange5=0x7f040020;
		public static final int common_action_bar_splitter=0x7f040009;
        public static final int common_signin_btn_dark_text_default=0x7f040000;
        public static final int common_signin_btn_dark_text_disabled=0x7f040002;
        public static final int common_signin_btn_dark_text_focused=0x7f040003;
        public static final int common_signin_btn_dark_text_pressed=0x7f040001;
        public static final int common_signin_btn_light_text_default=0x7f040004;
        public static final int common_signin_btn_light_text_disabled=0x7f040006;
        public static final int common_signin_btn_light_text_focused=0x7f040007;
        public static final int common_signin_btn_light_text_pressed=0x7f040005;
        public static final int common_signin_btn_text_dark=0x7f040026;
        public static final int common_signin_btn_text_light=0x7f040027;
        public static final int white1=0x7f040024;
        public static final int white2=0x7f040025;
        public static final int common_signin_btn_default_background=0x7f040008;
		public static final int yellow1=0x7f04001d;
		public static final int yellow2=0x7f04001e;
		
    }

    public static final class dimen {
        public static final int title_height=0x7f080003;
        public static final int activity_vertical_margin=0x7f080001;
		public static final int activity_horizontal_margin=0x7f080000;
		public static final int now_playing_height=0x7f080004;
        public static final int text_size_small=0x7f080005;
        public static final int text_size_large=0x7f080007;
        public static final int text_size_medium=0x7f080006;
        public static final int colorstrip_height=0x7f080002;
        public static final int ambilwarna_satudp=0x7f080008;
        
    }

    public static final class drawable {
        public static final int ic_launcher=2130837620;
		public static final int indicator_autocrop=0x7f02007c;

        public static final int cat_candy=0x7f02002c;
        public static final int cat_char=0x7f02002e;
        public static final int cat_candy_selected=0x7f02002d;
        public static final int cat_char_selected=0x7f02002f;
        public static final int close=0x7f020030;

        public static final int common_signin_btn_icon_dark=0x7f020031;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020032;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020033;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020034;
        public static final int common_signin_btn_icon_disabled_light=0x7f020035;
        public static final int common_signin_btn_icon_focus_dark=0x7f020036;
        public static final int common_signin_btn_icon_focus_light=0x7f020037;
        public static final int common_signin_btn_icon_light=0x7f020038;
        public static final int common_signin_btn_icon_normal_dark=0x7f020039;
        public static final int common_signin_btn_icon_normal_light=0x7f02003a;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02003b;
        public static final int common_signin_btn_icon_pressed_light=0x7f02003c;
        public static final int common_signin_btn_text_dark=0x7f02003d;
        public static final int common_signin_btn_text_disabled_dark=0x7f02003e;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f02003f;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020040;
        public static final int common_signin_btn_text_disabled_light=0x7f020041;
        public static final int common_signin_btn_text_focus_dark=0x7f020042;
        public static final int common_signin_btn_text_focus_light=0x7f020043;
        public static final int common_signin_btn_text_light=0x7f020044;
        public static final int common_signin_btn_text_normal_dark=0x7f020045;
        public static final int common_signin_btn_text_normal_light=0x7f020046;
        public static final int common_signin_btn_text_pressed_dark=0x7f020047;
        public static final int common_signin_btn_text_pressed_light=0x7f020048;

        public static final int btn_addphoto_normal=0x7f02000d;
        public static final int btn_addphoto_selected=0x7f02000e;
        public static final int btn_alphabet_normal=0x7f02000f;
        public static final int btn_alphabet_selected=0x7f020010;
        public static final int btn_back_normal=0x7f020011;
        public static final int btn_back_selected=0x7f020012;
        public static final int btn_ballons_normal=0x7f020013;
        public static final int btn_ballons_selected=0x7f020014;
        public static final int btn_butterflies_normal=0x7f020015;
        public static final int btn_butterflies_selected=0x7f020016;
        public static final int btn_camera_normal=0x7f020017;
        public static final int btn_camera_selected=0x7f020018;
        public static final int btn_cancel_normal=0x7f020019;
        public static final int btn_cancel_selected=0x7f02001a;
        public static final int btn_done_normal=0x7f02001b;
        public static final int btn_done_selected=0x7f02001c;
        public static final int btn_emojies_normal=0x7f02001d;
        public static final int btn_emojies_selected=0x7f02001e;
        public static final int btn_flowers_normal=0x7f02001f;
        public static final int btn_flowers_selected=0x7f020020;
        public static final int btn_gallery_normal=0x7f020021;
        public static final int btn_gallery_selected=0x7f020022;
        public static final int btn_leaves_normal=0x7f020023;
        public static final int btn_leaves_selected=0x7f020024;
        public static final int btn_love_normal=0x7f020025;
        public static final int btn_love_selected=0x7f020026;
        public static final int btn_save_normal=0x7f020027;
        public static final int btn_save_selected=0x7f020028;
        public static final int button_creations=0x7f020029;
        public static final int camera_crop_height=0x7f02002a;
        public static final int camera_crop_width=0x7f02002b;
        public static final int balloons_01=0x7f020000;
        public static final int bg_category=0x7f020007;

        public static final int bg_btn=0x7f020006;

        public static final int bg_leftpanel=0x7f020008;

        public static final int bg_popup=0x7f020009;

        public static final int bg_transperant=0x7f02000a;

        public static final int birthdayreminder=0x7f02000b;

        public static final int bodycollages=0x7f02000c;

        public static final int balloons_02=0x7f020001;
        public static final int balloons_03=0x7f020002;
        public static final int balloons_04=0x7f020003;
        public static final int balloons_05=0x7f020004;
        public static final int balloons_06=0x7f020005;

        public static final int emoji_love1=0x7f020049;

        public static final int emoji_love2=0x7f02004a;

        public static final int emoji_love3=0x7f02004b;

        public static final int ic_done=0x7f020073;

        public static final int flowers1=0x7f02004e;
        public static final int flowers2=0x7f020050;
        public static final int flowers3=0x7f020051;
        public static final int flowers4=0x7f020052;
        public static final int flowers5=0x7f020053;
        public static final int flowers6=0x7f020054;
        public static final int flowers7=0x7f020055;
        public static final int flowers8=0x7f020056;
        public static final int flowers9=0x7f020057;
        public static final int flowers10=0x7f02004f;

        public static final int ic_plusone_tall_off_client=2130837624;
        public static final int love_1=0x7f02007d;
        public static final int love_2=0x7f02007e;
        public static final int love_3=0x7f02007f;
        public static final int love_4=0x7f020080;
        public static final int love_5=0x7f020081;
        public static final int love_6=0x7f020082;
        public static final int love_candy1=0x7f020083;
        public static final int love_candy2=0x7f020084;
        public static final int love_candy3=0x7f020085;
        public static final int love_candy4=0x7f020086;
        public static final int love_candy5=0x7f020087;
        public static final int love_candy6=0x7f020088;

        public static final int lovestickers_character1=0x7f020089;
        public static final int lovestickers_character2=0x7f02008a;
        public static final int lovestickers_character3=0x7f02008b;
        public static final int lovestickers_character4=0x7f02008c;
        public static final int lovestickers_character5=0x7f02008d;
        public static final int lovestickers_character6=0x7f02008e;
        public static final int mainbg=0x7f02008f;
        public static final int multicamera=0x7f020090;
        public static final int photosquare=0x7f020093;
        public static final int selector_add_button=0x7f020097;
        public static final int selector_button_back=0x7f020098;
        public static final int selector_button_cancel=0x7f020099;
        public static final int selector_button_done=0x7f02009a;
        public static final int selector_button_save=0x7f02009b;
        public static final int selector_camera=0x7f02009c;
        public static final int selector_cat_alpha=0x7f02009d;
        public static final int selector_cat_balloon=0x7f02009e;
        public static final int selector_cat_emoji=0x7f0200a2;
        public static final int selector_cat_flower=0x7f0200a3;
        public static final int selector_cat_leaves=0x7f0200a4;
        public static final int selector_cat_love=0x7f0200a5;
        public static final int selector_gallery=0x7f0200a6;
        public static final int twincamera=0x7f0200a9;
        public static final int share=0x7f0200a7;
        public static final int selector_cat_butterfly=0x7f02009f;
        public static final int startbackground=0x7f0200a8;

        public static final int princessemoji_01=0x7f020094;
        public static final int princessemoji_02=0x7f020095;
        public static final int princessemoji_03=0x7f020096;
        public static final int ic_plusone_small_off_client=0x7f020076;
        public static final int ic_plusone_medium_off_client=0x7f020075;
        public static final int ic_plusone_standard_off_client=0x7f020077;

        public static final int facebook=0x7f02004c;
        public static final int fb=0x7f02004d;
        public static final int full=0x7f020058;
        public static final int funnystickers_a=0x7f020059;
        public static final int funnystickers_b=0x7f02005a;
        public static final int funnystickers_c=0x7f02005b;
        public static final int funnystickers_d=0x7f02005c;
        public static final int funnystickers_e=0x7f02005d;
        public static final int funnystickers_f=0x7f02005e;
        public static final int funnystickers_g=0x7f02005f;
        public static final int funnystickers_h=0x7f020060;
        public static final int funnystickers_i=0x7f020061;
        public static final int funnystickers_j=0x7f020062;
        public static final int funnystickers_k=0x7f020063;
        public static final int funnystickers_l=0x7f020064;
        public static final int funnystickers_m=0x7f020065;
        public static final int funnystickers_n=0x7f020066;
        public static final int funnystickers_o=0x7f020067;
        public static final int funnystickers_p=0x7f020068;
        public static final int funnystickers_q=0x7f020069;
        public static final int funnystickers_r=0x7f02006a;
        public static final int funnystickers_s=0x7f02006b;
        public static final int funnystickers_t=0x7f02006c;
        public static final int funnystickers_u=0x7f02006d;
        public static final int funnystickers_v=0x7f02006e;
        public static final int funnystickers_w=0x7f02006f;
        public static final int funnystickers_x=0x7f020070;
        public static final int funnystickers_y=0x7f020071;
        public static final int funnystickers_z=0x7f020072;

        public static final int notch_down=0x7f020091;
        public static final int notch_up=2130837650;

        public static final int selector_cat_candy=0x7f0200a0;

        public static final int selector_cat_characters=0x7f0200a1;
        public static final int icon_camera=0x7f020079;
        public static final int icon_facebook=0x7f02007a;
        public static final int icon_gallery=0x7f02007b;
    }

    public static final class id {
        public static final int ButtonCancel=0x7f05000c;
        public static final int ButtonSave=0x7f05000b;
        public static final int ad3=0x7f050040;
        public static final int ad2=0x7f05003d;
        public static final int ad5=0x7f050033;
        public static final int ad6=0x7f050036;
        public static final int ad1=0x7f05003a;
        public static final int ad4=0x7f050030;
        public static final int adcloser=0x7f050019;
        public static final int adView=0x7f050006;
        public static final int adWebView=0x7f05001c;
        public static final int btnView=0x7f050043;
        public static final int buttonBack=0x7f050012;
        public static final int buttonDone=0x7f050015;
        public static final int buttonLayout=0x7f050044;
        public static final int buttonNotchDown=0x7f05000e;
        public static final int buttonNotchUp=0x7f050016;
        public static final int camera=0x7f050028;
        public static final int containerCategory=0x7f050010;
        public static final int containerSubCategory=0x7f050014;
        public static final int ctrbuttons=0x7f050007;
        public static final int endClose=0x7f05001b;
        public static final int friendsview=0x7f05001e;
        public static final int fullscreen=0x7f050018;
        public static final int galhome=0x7f05001f;
        public static final int gallery=0x7f050027;
        public static final int galleryTitle=0x7f050021;
        public static final int galleryhome=0x7f050020;
        public static final int gridView=0x7f05002b;
        public static final int horizontalScrollView1=0x7f05000f;
        public static final int hybrid=0x7f050004;
        public static final int imageLabel1=0x7f05003b;
        public static final int imageLabel2=0x7f05003e;
        public static final int imageLabel3=0x7f050041;
        public static final int imageLabel4=0x7f050031;
        public static final int imageLabel5=0x7f050034;
        public static final int imageLabel6=0x7f050037;
        public static final int imageViewCategoryIcon=0x7f050024;
        public static final int imageViewItemIcon=0x7f050029;
        public static final int imageview_showimage=0x7f050005;
        public static final int imgCamera=0x7f050046;
        public static final int imgFace=0x7f050047;
        public static final int imgGallery=0x7f050045;
        public static final int layoutBottomButton=0x7f05000a;
        public static final int layoutButton=0x7f050026;
        public static final int layoutCategory=0x7f05000d;
        public static final int layoutSubCategory=0x7f050011;
        public static final int lowads2=0x7f05002f;
        public static final int lowads=0x7f050039;
        public static final int mainLayout=0x7f05001a;
        public static final int myGrid=0x7f050022;
        public static final int none=0x7f050000;
        public static final int normal=0x7f050001;
        public static final int relativeLayoutIcon=0x7f050023;
        public static final int relfulladlayout=0x7f050017;
        public static final int rowtext_top=0x7f05002e;
        public static final int satellite=0x7f050002;
        public static final int scrollViewItem=0x7f050013;
        public static final int sticker=0x7f050009;
        public static final int terrain=0x7f050003;
        public static final int text=0x7f05002d;
        public static final int textLabel1=0x7f05003c;
        public static final int textLabel2=0x7f05003f;
        public static final int textLabel3=0x7f050042;
        public static final int textLabel4=0x7f050032;
        public static final int textLabel5=0x7f050035;
        public static final int textLabel6=0x7f050038;
        public static final int textView_cat_name=0x7f050025;
        public static final int textWarn=0x7f05002a;
        public static final int textins=0x7f050048;
        public static final int topSave=0x7f050008;
        public static final int image=0x7f05002c;
        public static final int txt=0x7f05001d;
    }

    public static final class integer {
        public static final int google_play_services_version=0x7f070000;
    }

    public static final class layout {
		public static final int startwall=0x7f03000d;
		public static final int appwall2=0x7f030002;
		public static final int endwall=0x7f030003;
        public static final int friendlist=0x7f030004;
        public static final int starter=0x7f03000c;
        public static final int galleryview=0x7f030005;
        public static final int layout_category=0x7f030006;
		public static final int layoutgrid=0x7f030009;
        public static final int layout_dialog=0x7f030007;
        public static final int layout_item=0x7f030008;
        public static final int row_grid=0x7f03000a;
        public static final int rowlayout=0x7f03000b;

        public static final int activity_sticker=0x7f030001;
        public static final int activity_image_display_screen=0x7f030000;
    }

    public static final class string {
        public static final int action_settings=0x7f06001b;
        public static final int hello_world=0x7f06001c;
        public static final int app_name=0x7f06001a;

        public static final int image_path=0x7f06001d;
        public static final int common_google_play_services_enable_button=0x7f060006;
        public static final int common_google_play_services_enable_text=0x7f060005;
        public static final int common_google_play_services_enable_title=0x7f060004;
        public static final int common_google_play_services_install_button=0x7f060003;
        public static final int common_google_play_services_install_text_phone=0x7f060001;
        public static final int common_google_play_services_install_text_tablet=0x7f060002;
        public static final int common_google_play_services_install_title=0x7f060000;
        public static final int common_google_play_services_invalid_account_text=0x7f06000c;
        public static final int common_google_play_services_invalid_account_title=0x7f06000b;
        public static final int common_google_play_services_network_error_text=0x7f06000a;
        public static final int common_google_play_services_network_error_title=0x7f060009;
        public static final int common_google_play_services_unknown_issue=0x7f06000d;
        public static final int common_google_play_services_unsupported_date_text=0x7f060010;
        public static final int common_google_play_services_unsupported_text=0x7f06000f;
        public static final int common_google_play_services_unsupported_title=0x7f06000e;
        public static final int common_google_play_services_update_button=0x7f060011;
        public static final int common_google_play_services_update_text=0x7f060008;
        public static final int common_google_play_services_update_title=0x7f060007;
        public static final int common_signin_button_text=0x7f060012;
        public static final int common_signin_button_text_long=0x7f060013;
        public static final int auth_client_using_bad_version_title=0x7f060014;
        public static final int auth_client_needs_enabling_title=0x7f060015;
        public static final int auth_client_needs_installation_title=0x7f060016;
        public static final int auth_client_needs_update_title=0x7f060017;
        public static final int auth_client_play_services_err_notification_msg=0x7f060018;
        public static final int auth_client_requested_by_msg=0x7f060019;

    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f090000;
        public static final int AppTheme = 0x7f090001;
		public static final int DialogTheme=0x7f090002;
    }
	
	public static final class styleable {
        public static final int[] MapAttrs={R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.uiCompass, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop};
        public static final int MapAttrs_cameraBearing=1;
        public static final int MapAttrs_cameraTargetLat=2;
        public static final int MapAttrs_cameraTargetLng=3;
        public static final int MapAttrs_cameraTilt=4;
        public static final int MapAttrs_cameraZoom=5;
        public static final int MapAttrs_mapType=0;
        public static final int MapAttrs_uiCompass=6;
        public static final int MapAttrs_uiRotateGestures=7;
        public static final int MapAttrs_uiScrollGestures=8;
        public static final int MapAttrs_uiTiltGestures=9;
        public static final int MapAttrs_uiZoomControls=10;
        public static final int MapAttrs_uiZoomGestures=11;
        public static final int MapAttrs_useViewLifecycle=12;
        public static final int MapAttrs_zOrderOnTop=13;
		public static final int[] AdsAttrs={attr.adSize,attr.adUnitId};
		public static final int AdsAttrs_adSize=0;
		public static final int AdsAttrs_adUnitId=1;
    }
}
