package com.elletor.android.add;

public final class R {

    public static final class drawable {
        public static final int cross_normal = 2130837593;
        public static final int cross_selected = 2130837594;
        public static final int download_button = 2130837599;
        public static final int ic_launcher = 2130837699;
        public static final int lock_stub = 2130837747;
        public static final int smart_header = 2130837777;
        public static final int stars = 2130837780;
        public static final int strip_of_contant = 2130837830;
    }

    public static final class id {
        public static final int iconimage = 2131099776;
        public static final int main = 2131099657;
        public static final int mlistview = 2131099751;
        public static final int skip = 2131099750;
        public static final int textheader = 2131099749;
    }

    public static final class layout {
        public static final int header = 2130903064;
        public static final int interdialog = 2130903065;
        public static final int main = 2130903076;
        public static final int wallnoti = 2130903081;
    }

    public static final class string {
        public static final int app_name = 2131034113;
        public static final int name = 2131034112;
    }
}
