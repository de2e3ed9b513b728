package com.valmeto.sastv;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class anim {
        public static final int row_fade_in=0x7f040000;
        public static final int sliding_menu_to_left=0x7f040001;
        public static final int sliding_menu_to_right=0x7f040002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int aabout_text=0x7f020000;
        public static final int about_roof=0x7f020001;
        public static final int about_text=0x7f020002;
        public static final int baseboard=0x7f020003;
        public static final int board=0x7f020004;
        public static final int button_about=0x7f020005;
        public static final int button_login=0x7f020006;
        public static final int button_search=0x7f020007;
        public static final int button_skip=0x7f020008;
        public static final int facebook=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int ic_search=0x7f02000b;
        public static final int linkdin=0x7f02000c;
        public static final int logo=0x7f02000d;
        public static final int old_about_roof=0x7f02000e;
        public static final int old_baseboard=0x7f02000f;
        public static final int old_facebook=0x7f020010;
        public static final int old_small_facebook=0x7f020011;
        public static final int old_small_twitter=0x7f020012;
        public static final int old_small_youtube=0x7f020013;
        public static final int old_twitter=0x7f020014;
        public static final int old_youtube=0x7f020015;
        public static final int place_holder=0x7f020016;
        public static final int small_facebook=0x7f020017;
        public static final int small_linkedin=0x7f020018;
        public static final int small_twitter=0x7f020019;
        public static final int small_youtube=0x7f02001a;
        public static final int splash=0x7f02001b;
        public static final int texto=0x7f02001c;
        public static final int topo=0x7f02001d;
        public static final int twitter=0x7f02001e;
        public static final int who_we_are=0x7f02001f;
        public static final int youtube=0x7f020020;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class id {
        public static final int aboutButton=0x7f08000c;
        public static final int action_settings=0x7f080021;
        public static final int amountView=0x7f080013;
        public static final int baseboard=0x7f080006;
        public static final int board=0x7f080015;
        public static final int container=0x7f08001b;
        public static final int description=0x7f080005;
        public static final int descriptionScroll=0x7f080004;
        public static final int durationView=0x7f08001e;
        public static final int facebookButton=0x7f080008;
        public static final int header=0x7f08000b;
        public static final int imageView=0x7f080002;
        public static final int imageView2=0x7f080003;
        public static final int infoView=0x7f080011;
        public static final int linkedInButton=0x7f080007;
        public static final int loadingView=0x7f08001a;
        public static final int loginButton=0x7f080018;
        public static final int loginField=0x7f080016;
        public static final int menu=0x7f080010;
        public static final int passwordField=0x7f080017;
        public static final int progressBar=0x7f08000f;
        public static final int relativeLayout=0x7f08000e;
        public static final int searchButton=0x7f08000d;
        public static final int skipButton=0x7f080019;
        public static final int subtitleView=0x7f08001c;
        public static final int tag_data=0x7f080000;
        public static final int tag_wrapper=0x7f080001;
        public static final int titleView=0x7f080012;
        public static final int twitterButton=0x7f080009;
        public static final int videoView=0x7f08001f;
        public static final int visualizationAmountView=0x7f08001d;
        public static final int waitText=0x7f080014;
        public static final int youtubeButton=0x7f08000a;
        public static final int youtube_view=0x7f080020;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int categories=0x7f030001;
        public static final int category_row=0x7f030002;
        public static final int loading=0x7f030003;
        public static final int login=0x7f030004;
        public static final int login_hd=0x7f030005;
        public static final int new_video_row=0x7f030006;
        public static final int splash=0x7f030007;
        public static final int video_player=0x7f030008;
        public static final int video_row=0x7f030009;
        public static final int videos=0x7f03000a;
        public static final int youtube_player=0x7f03000b;
    }
    public static final class menu {
        public static final int about=0x7f0a0000;
        public static final int categories=0x7f0a0001;
        public static final int login=0x7f0a0002;
        public static final int splash=0x7f0a0003;
        public static final int videos=0x7f0a0004;
    }
    public static final class string {
        public static final int about_description=0x7f090000;
        public static final int action_settings=0x7f090001;
        public static final int app_name=0x7f090002;
        public static final int attention=0x7f090003;
        public static final int error_player=0x7f090004;
        public static final int facebook_url=0x7f090005;
        public static final int linkedin_url=0x7f090006;
        public static final int no_connectivity=0x7f090007;
        public static final int no_videos=0x7f090008;
        public static final int ok=0x7f090009;
        public static final int search_hint=0x7f09000a;
        public static final int server_not_responding=0x7f09000b;
        public static final int title_activity_about=0x7f09000c;
        public static final int title_activity_categories=0x7f09000d;
        public static final int title_activity_login=0x7f09000e;
        public static final int title_activity_videos=0x7f09000f;
        public static final int twitter_url=0x7f090010;
        public static final int unexpected_problem=0x7f090011;
        public static final int youtube_url=0x7f090012;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
    public static final class xml {
        public static final int searchable=0x7f050000;
    }
}
