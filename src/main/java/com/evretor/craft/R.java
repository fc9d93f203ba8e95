package com.evretor.craft;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int purple_200 = 2131034747;
        public static final int purple_500 = 2131034748;
        public static final int purple_700 = 2131034749;
        public static final int teal_200 = 2131034762;
        public static final int teal_700 = 2131034763;
        public static final int white = 2131034820;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_baseline_arrow_back_ios_24 = 2131165341;
        public static final int ic_baseline_done_24 = 2131165342;
        public static final int ic_baseline_done_outline_24 = 2131165343;
        public static final int ic_baseline_open_in_full_24 = 2131165344;
        public static final int ic_baseline_settings_24 = 2131165345;
        public static final int ic_launcher_background = 2131165349;
        public static final int ic_launcher_foreground = 2131165350;
        public static final int resourcepack = 2131165430;
        public static final int screenshotaedition = 2131165431;
        public static final int screenshotbedition = 2131165432;
        public static final int screenshotcedition = 2131165433;
        public static final int screenshotdedition = 2131165434;
        public static final int shap = 2131165435;

        private drawable() {
        }
    }

    public static final class font {
        public static final int rakkas = 2131230720;

        private font() {
        }
    }

    public static final class id {
        public static final int ImageView = 2131296261;
        public static final int actionView = 2131296497;
        public static final int afddfqew463areths498 = 2131296330;
        public static final int bannerContainer = 2131296618;
        public static final int erouqyurtyiueuyiwuuww = 2131296438;
        public static final int eryeue1 = 2131296439;
        public static final int etry5 = 2131296440;
        public static final int ewrrewewr1 = 2131296441;
        public static final int f3fwwfwfe = 2131296445;
        public static final int fggfssshyuk45 = 2131296447;
        public static final int iuiouoi3 = 2131296496;
        public static final int loadingBar = 2131297058;
        public static final int offlineText = 2131296727;
        public static final int oiuoiuoiyty = 2131296590;
        public static final int pewrywtq = 2131296609;
        public static final int ppoopiutrrtfuiiuytrew = 2131296613;
        public static final int pppuuiiiiuyyuio = 2131296614;
        public static final int qiqiqiiiqiq = 2131297088;
        public static final int qqoorrrr = 2131296619;
        public static final int qwrrrqqrqw = 2131296620;
        public static final int retryButton = 2131296464;
        public static final int rtyewry6 = 2131296633;
        public static final int sdfgdf = 2131296644;
        public static final int startText = 2131297057;
        public static final int terurt2 = 2131296726;
        public static final int tryrtewr2 = 2131296760;
        public static final int tyiuoiuoi4 = 2131297046;
        public static final int tyiyuouipu = 2131297047;
        public static final int tyuitir5 = 2131297048;
        public static final int ueerery7 = 2131297049;
        public static final int uititi4 = 2131297050;
        public static final int ute6 = 2131297056;
        public static final int wuopypypi = 2131297082;
        public static final int yiti3 = 2131297085;
        public static final int yttyewwq7 = 2131297086;
        public static final int yuiereryyiere = 2131297087;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_tools_fragment = 2131492892;
        public static final int activity_tools_fragment0 = 2131492893;
        public static final int activity_tools_fragment2 = 2131492894;
        public static final int activity_tools_fragment2b = 2131492895;
        public static final int activity_tools_fragment2c = 2131492896;
        public static final int activity_tools_fragment3 = 2131492897;
        public static final int activity_tools_fragment4 = 2131492898;
        public static final int tools_alert = 2131492976;
        public static final int tools_alert_okey = 2131492977;
        public static final int tools_alert_okey_2 = 2131492978;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755037;
        public static final int firstscreen = 2131755072;
        public static final int firstscreen2 = 2131755073;
        public static final int firstscreen3 = 2131755074;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_BEvretor = 2131821076;

        private style() {
        }
    }

    public static final class xml {
        public static final int settingsxml = 2131951616;

        private xml() {
        }
    }
}
