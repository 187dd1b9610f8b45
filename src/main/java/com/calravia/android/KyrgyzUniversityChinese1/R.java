package com.calravia.android.KyrgyzUniversityChinese1;

public final class R {
    public static final class anim {
        public static final int in_from_left=0x7f040000;
        public static final int in_from_right=0x7f040001;
        public static final int out_to_left=0x7f040002;
        public static final int out_to_right=0x7f040003;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int company=0x7f020000;
        public static final int help=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int line=0x7f020003;
        public static final int pause=0x7f020004;
        public static final int play=0x7f020005;
        public static final int setting=0x7f020006;
        public static final int stop=0x7f020007;
        public static final int translate=0x7f020008;
        public static final int translate_title=0x7f020009;
        public static final int triangle=0x7f02000a;
        public static final int trun=0x7f02000b;
        public static final int voice=0x7f02000c;
        public static final int yw111001=0x7f02000d;
    }
    public static final class id {
        public static final int Button11=0x7f080001;
        public static final int Button12=0x7f080002;
        public static final int Button21=0x7f080003;
        public static final int Button22=0x7f080004;
        public static final int Button31=0x7f080005;
        public static final int Button32=0x7f080006;
        public static final int Button41=0x7f080007;
        public static final int Button42=0x7f080008;
        public static final int Button51=0x7f080009;
        public static final int Button52=0x7f08000a;
        public static final int Button61=0x7f08000b;
        public static final int Button62=0x7f08000c;
        public static final int ButtonDirectory=0x7f08000e;
        public static final int app_name=0x7f080014;
        public static final int back=0x7f080011;
        public static final int back_title=0x7f080012;
        public static final int copy_right=0x7f080016;
        public static final int help_text=0x7f080013;
        public static final int imageButton0=0x7f080000;
        public static final int imageView1=0x7f08000d;
        public static final int list=0x7f080010;
        public static final int load_enter_button=0x7f080018;
        public static final int load_help_button=0x7f080017;
        public static final int menus=0x7f080019;
        public static final int sub_name=0x7f080015;
        public static final int title=0x7f08000f;
    }
    public static final class layout {
        public static final int activity_book=0x7f030000;
        public static final int activity_bookcover=0x7f030001;
        public static final int activity_detail=0x7f030002;
        public static final int activity_help=0x7f030003;
        public static final int activity_home=0x7f030004;
        public static final int activity_list=0x7f030005;
        public static final int activity_menu=0x7f030006;
        public static final int line=0x7f030007;
        public static final int pause_button=0x7f030008;
        public static final int play_button=0x7f030009;
        public static final int stop_button=0x7f03000a;
        public static final int voice_button=0x7f03000b;
    }
    public static final class raw {
        public static final int db=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int book=0x7f060008;
        public static final int chinese=0x7f060005;
        public static final int copy_right=0x7f060003;
        public static final int help=0x7f060007;
        public static final int help_text=0x7f06000c;
        public static final int menus=0x7f060009;
        public static final int not_found_voice=0x7f06000b;
        public static final int pinyin=0x7f06000a;
        public static final int sub_name=0x7f060002;
        public static final int title_name=0x7f060001;
        public static final int uyghur=0x7f060004;
        public static final int year=0x7f060006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
