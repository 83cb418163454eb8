package com.RalteDex.SpeedBoost;

public final class R {
    public static final class array {
        public static final int listArray=0x7f0c0000;
        public static final int listValues=0x7f0c0001;
    }
    public static final class attr {
        public static final int centered=0x7f010002;
        public static final int circlePageIndicatorStyle=0x7f010000;
        public static final int clipPadding=0x7f010008;
        public static final int fillColor=0x7f010003;
        public static final int footerColor=0x7f010009;
        public static final int footerIndicatorHeight=0x7f01000c;
        public static final int footerIndicatorStyle=0x7f01000b;
        public static final int footerIndicatorUnderlinePadding=0x7f01000d;
        public static final int footerLineHeight=0x7f01000a;
        public static final int footerPadding=0x7f01000e;
        public static final int radius=0x7f010004;
        public static final int selectedBold=0x7f010010;
        public static final int selectedColor=0x7f01000f;
        public static final int snap=0x7f010005;
        public static final int strokeColor=0x7f010006;
        public static final int strokeWidth=0x7f010007;
        public static final int textColor=0x7f010011;
        public static final int textSize=0x7f010012;
        public static final int titlePadding=0x7f010013;
        public static final int titlePageIndicatorStyle=0x7f010001;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f080000;
        public static final int default_circle_indicator_snap=0x7f080001;
        public static final int default_title_indicator_selected_bold=0x7f080002;
    }
    public static final class color {
        public static final int default_circle_indicator_fill_color=0x7f070002;
        public static final int default_circle_indicator_stroke_color=0x7f070003;
        public static final int default_title_indicator_footer_color=0x7f070004;
        public static final int default_title_indicator_selected_color=0x7f070005;
        public static final int default_title_indicator_text_color=0x7f070006;
        public static final int ics_background_end=0x7f070001;
        public static final int ics_background_start=0x7f070000;
    }
    public static final class dimen {
        public static final int default_circle_indicator_radius=0x7f090000;
        public static final int default_circle_indicator_stroke_width=0x7f090001;
        public static final int default_title_indicator_clip_padding=0x7f090002;
        public static final int default_title_indicator_footer_indicator_height=0x7f090004;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f090005;
        public static final int default_title_indicator_footer_line_height=0x7f090003;
        public static final int default_title_indicator_footer_padding=0x7f090006;
        public static final int default_title_indicator_text_size=0x7f090007;
        public static final int default_title_indicator_title_padding=0x7f090008;
        public static final int medium=0x7f090009;
        public static final int tenDip=0x7f09000a;
    }
    public static final class drawable {
        public static final int app_background_ics=0x7f020000;
        public static final int background_repeat=0x7f020001;
        public static final int blue_black_gradient=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int ic_notification=0x7f020004;
        public static final int space=0x7f020005;
        public static final int transparent=0x7f020006;
    }
    public static final class id {
        public static final int Button01=0x7f06003e;
        public static final int CheckedTextView01=0x7f060037;
        public static final int CheckedTextView02=0x7f060036;
        public static final int CheckedTextView03=0x7f060035;
        public static final int TableRow01=0x7f06002d;
        public static final int TableRow02=0x7f060034;
        public static final int TableRow03=0x7f06003b;
        public static final int availableText=0x7f060025;
        public static final int btn_apply=0x7f06001b;
        public static final int btn_exit=0x7f060024;
        public static final int buttonCleanSystem=0x7f06001d;
        public static final int buttonKill=0x7f06002a;
        public static final int buttonOptimize=0x7f06001e;
        public static final int buttonRefresh=0x7f06002b;
        public static final int checkBox=0x7f060005;
        public static final int checkedTextView1=0x7f06002e;
        public static final int checkedTextView2=0x7f06002f;
        public static final int checkedTextView3=0x7f060030;
        public static final int ckb_apply_on_boot=0x7f06001a;
        public static final int ckb_show_notification=0x7f06001f;
        public static final int footerlayout=0x7f060027;
        public static final int image=0x7f060006;
        public static final int indicator=0x7f06003c;
        public static final int linearLayout1=0x7f06000c;
        public static final int linearLayout2=0x7f060009;
        public static final int linearLayout3=0x7f06000e;
        public static final int linearLayout4=0x7f060013;
        public static final int linearLayout5=0x7f060016;
        public static final int linearLayout6=0x7f060019;
        public static final int list=0x7f060029;
        public static final int listView1=0x7f060004;
        public static final int listviewlayout=0x7f060028;
        public static final int none=0x7f060000;
        public static final int seekBarMaxCpu=0x7f06000d;
        public static final int seekBarMinCpu=0x7f060012;
        public static final int sp_governor=0x7f060015;
        public static final int sp_ioscheduler=0x7f060018;
        public static final int sp_max_freq=0x7f060020;
        public static final int sp_min_freq=0x7f060021;
        public static final int tableLayout1=0x7f06002c;
        public static final int tableRow1=0x7f060008;
        public static final int text=0x7f060007;
        public static final int textView1=0x7f060003;
        public static final int textView2=0x7f060010;
        public static final int textView3=0x7f06001c;
        public static final int toggleAirplane=0x7f060031;
        public static final int toggleBluetooth=0x7f060033;
        public static final int toggleBrightness=0x7f06003a;
        public static final int toggleData=0x7f060039;
        public static final int toggleGps=0x7f060032;
        public static final int toggleWifi=0x7f060038;
        public static final int totalText=0x7f060026;
        public static final int triangle=0x7f060001;
        public static final int tv_cur_governor=0x7f060022;
        public static final int tv_cur_ioscheduler=0x7f060023;
        public static final int tv_cur_max_freq=0x7f06000b;
        public static final int tv_cur_min_freq=0x7f060011;
        public static final int tv_governor=0x7f060014;
        public static final int tv_ioscheduler=0x7f060017;
        public static final int tv_max_freq=0x7f06000a;
        public static final int tv_min_freq=0x7f06000f;
        public static final int underline=0x7f060002;
        public static final int viewpager=0x7f06003d;
    }
    public static final class integer {
        public static final int default_title_indicator_footer_indicator_style=0x7f0a0000;
    }
    public static final class layout {
        public static final int app_excluder=0x7f030000;
        public static final int item=0x7f030001;
        public static final int main=0x7f030002;
        public static final int main_root=0x7f030003;
        public static final int mainnoroot=0x7f030004;
        public static final int running_tasks=0x7f030005;
        public static final int toggle_main=0x7f030006;
        public static final int viewpager_main=0x7f030007;
        public static final int widget=0x7f030008;
    }
    public static final class raw {
        public static final int license=0x7f050000;
    }
    public static final class string {
        public static final int about_faq_governors_A=0x7f0b0021;
        public static final int about_faq_governors_Q=0x7f0b0020;
        public static final int about_faq_profiles_A=0x7f0b0023;
        public static final int about_faq_profiles_Q=0x7f0b0022;
        public static final int about_info_author=0x7f0b001d;
        public static final int about_info_questions=0x7f0b001e;
        public static final int about_info_thanks=0x7f0b001f;
        public static final int airplane=0x7f0b0054;
        public static final int app_description=0x7f0b0042;
        public static final int app_name=0x7f0b0000;
        public static final int apply=0x7f0b000a;
        public static final int apply_on_boot=0x7f0b0008;
        public static final int autoclean_disabled=0x7f0b004e;
        public static final int automatic=0x7f0b0043;
        public static final int available_memory=0x7f0b0040;
        public static final int available_ram=0x7f0b0050;
        public static final int bluetooth=0x7f0b0055;
        public static final int brightness=0x7f0b0057;
        public static final int cancel_notification=0x7f0b002d;
        public static final int clean_system=0x7f0b0025;
        public static final int cleaning=0x7f0b0034;
        public static final int cpu=0x7f0b005d;
        public static final int cpu_min=0x7f0b003b;
        public static final int cpu_set_stock=0x7f0b0029;
        public static final int cpu_settings=0x7f0b0063;
        public static final int cpu_speed_increased=0x7f0b0028;
        public static final int current=0x7f0b0003;
        public static final int data=0x7f0b0058;
        public static final int dlg_nofs_body=0x7f0b0012;
        public static final int dlg_nofs_title=0x7f0b0011;
        public static final int dlg_noroot_body=0x7f0b0010;
        public static final int dlg_noroot_title=0x7f0b000f;
        public static final int download_more=0x7f0b0036;
        public static final int err_need_root=0x7f0b0015;
        public static final int err_update_failed=0x7f0b0016;
        public static final int exclude_apps=0x7f0b004f;
        public static final int exit=0x7f0b0062;
        public static final int filesystem_summary=0x7f0b002f;
        public static final int filesystem_summary_off=0x7f0b0030;
        public static final int governor=0x7f0b0006;
        public static final int gps=0x7f0b0056;
        public static final int hour=0x7f0b004b;
        public static final int hours=0x7f0b004c;
        public static final int how_to_disable=0x7f0b000d;
        public static final int increase_cpu=0x7f0b0027;
        public static final int io_scheduler=0x7f0b003a;
        public static final int ioscheduler=0x7f0b0007;
        public static final int kill_selected=0x7f0b0052;
        public static final int kilobytes_freed=0x7f0b0032;
        public static final int learn_more=0x7f0b0002;
        public static final int letter=0x7f0b0039;
        public static final int max=0x7f0b003c;
        public static final int max_freq=0x7f0b0004;
        public static final int mb=0x7f0b0041;
        public static final int mb_of_memory=0x7f0b003f;
        public static final int min_freq=0x7f0b0005;
        public static final int minutes=0x7f0b004a;
        public static final int no=0x7f0b0061;
        public static final int notification=0x7f0b002e;
        public static final int notify_nlj_safety_found=0x7f0b0017;
        public static final int notify_safety_shutdown=0x7f0b0018;
        public static final int notify_success=0x7f0b0024;
        public static final int notify_title_safety=0x7f0b0019;
        public static final int notify_title_success=0x7f0b001a;
        public static final int off=0x7f0b0046;
        public static final int ok=0x7f0b000b;
        public static final int ok_updated_freqs=0x7f0b003d;
        public static final int on=0x7f0b0045;
        public static final int open_app=0x7f0b000e;
        public static final int optimize=0x7f0b005b;
        public static final int optimize_cache=0x7f0b0026;
        public static final int optimizing=0x7f0b0033;
        public static final int please_wait=0x7f0b0031;
        public static final int quick_toggles=0x7f0b005a;
        public static final int rate=0x7f0b0037;
        public static final int recovered=0x7f0b003e;
        public static final int refresh=0x7f0b0053;
        public static final int running_tasks=0x7f0b005c;
        public static final int safe_kill=0x7f0b0044;
        public static final int seconds=0x7f0b0049;
        public static final int send=0x7f0b000c;
        public static final int send_thank_you=0x7f0b0035;
        public static final int send_thanks=0x7f0b005e;
        public static final int set_cpu_stock=0x7f0b002a;
        public static final int set_preferences=0x7f0b002c;
        public static final int settings=0x7f0b0038;
        public static final int show_notification=0x7f0b0009;
        public static final int stats_current_unavailable=0x7f0b0013;
        public static final int stats_frequency=0x7f0b0014;
        public static final int system_cleaned=0x7f0b0047;
        public static final int tab_faq=0x7f0b001c;
        public static final int tab_info=0x7f0b001b;
        public static final int thanks=0x7f0b002b;
        public static final int total_ram=0x7f0b0051;
        public static final int unavailable=0x7f0b0001;
        public static final int upgrade_text=0x7f0b005f;
        public static final int wifi=0x7f0b0059;
        public static final int will_do_clean_every=0x7f0b0048;
        public static final int will_do_every_hour=0x7f0b004d;
        public static final int yes=0x7f0b0060;
    }
    public static final class style {
        public static final int Theme_PageIndicatorDefaults=0x7f0d0000;
        public static final int Widget_CirclePageIndicator=0x7f0d0001;
        public static final int Widget_TitlePageIndicator=0x7f0d0002;
    }
    public static final class styleable {
        public static final int[] CirclePageIndicator={ 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007 };
        public static final int CirclePageIndicator_centered=0;
        public static final int CirclePageIndicator_fillColor=1;
        public static final int CirclePageIndicator_radius=2;
        public static final int CirclePageIndicator_snap=3;
        public static final int CirclePageIndicator_strokeColor=4;
        public static final int CirclePageIndicator_strokeWidth=5;
        public static final int[] TitlePageIndicator={ 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013 };
        public static final int TitlePageIndicator_clipPadding=0;
        public static final int TitlePageIndicator_footerColor=1;
        public static final int TitlePageIndicator_footerIndicatorHeight=4;
        public static final int TitlePageIndicator_footerIndicatorStyle=3;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding=5;
        public static final int TitlePageIndicator_footerLineHeight=2;
        public static final int TitlePageIndicator_footerPadding=6;
        public static final int TitlePageIndicator_selectedBold=8;
        public static final int TitlePageIndicator_selectedColor=7;
        public static final int TitlePageIndicator_textColor=9;
        public static final int TitlePageIndicator_textSize=10;
        public static final int TitlePageIndicator_titlePadding=11;
        public static final int[] ViewPagerIndicator={ 0x7f010000, 0x7f010001 };
        public static final int ViewPagerIndicator_circlePageIndicatorStyle=0;
        public static final int ViewPagerIndicator_titlePageIndicatorStyle=1;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
        public static final int wdg_stats_provider=0x7f040001;
    }
}
