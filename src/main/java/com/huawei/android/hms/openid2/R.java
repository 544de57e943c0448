package com.huawei.android.hms.openid2;

public final class R {
    private R() {
    }

    public static final class style {
        public static int Base_Translucent = 2131755171;

        private style() {
        }
    }

    public static final class color {
        public static int emui_color_gray_1 = 2131034158;
        public static int emui_color_gray_10 = 2131034159;
        public static int emui_color_gray_7 = 2131034160;

        private color() {
        }
    }

    public static final class layout {
        public static int activity_endisable_service = 2131427356;

        private layout() {
        }
    }

    public static final class string {
        public static int hms_apk_not_installed_hints = 2131689507;
        public static int hms_bindfaildlg_message = 2131689508;
        public static int hms_bindfaildlg_title = 2131689509;
        public static int hms_confirm = 2131689510;
        public static int hms_is_spoof = 2131689511;
        public static int hms_spoof_hints = 2131689513;

        private string() {
        }
    }

    public static final class id {
        public static int enable_service_text = 2131230888;

        private id() {
        }
    }
}
