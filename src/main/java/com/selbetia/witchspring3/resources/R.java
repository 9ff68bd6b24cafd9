package com.selbetia.witchspring3.resources;

public final class R {

    public static final class attr {
        public static final int buttonSize = 2130771971;
        public static final int circleCrop = 2130771970;
        public static final int colorScheme = 2130771972;
        public static final int imageAspectRatio = 2130771969;
        public static final int imageAspectRatioAdjust = 2130771968;
        public static final int scopeUris = 2130771973;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131230728;
        public static final int common_google_signin_btn_text_dark_default = 2131230720;
        public static final int common_google_signin_btn_text_dark_disabled = 2131230721;
        public static final int common_google_signin_btn_text_dark_focused = 2131230722;
        public static final int common_google_signin_btn_text_dark_pressed = 2131230723;
        public static final int common_google_signin_btn_text_light = 2131230729;
        public static final int common_google_signin_btn_text_light_default = 2131230724;
        public static final int common_google_signin_btn_text_light_disabled = 2131230725;
        public static final int common_google_signin_btn_text_light_focused = 2131230726;
        public static final int common_google_signin_btn_text_light_pressed = 2131230727;
        public static final int common_google_signin_btn_tint = 2131230730;
    }

    public static final class drawable {
        public static final int app_banner = 2130837504;
        public static final int app_icon = 2130837505;
        public static final int common_full_open_on_phone = 2130837506;
        public static final int common_google_signin_btn_icon_dark = 2130837507;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837508;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837509;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2130837510;
        public static final int common_google_signin_btn_icon_disabled = 2130837511;
        public static final int common_google_signin_btn_icon_light = 2130837512;
        public static final int common_google_signin_btn_icon_light_focused = 2130837513;
        public static final int common_google_signin_btn_icon_light_normal = 2130837514;
        public static final int common_google_signin_btn_icon_light_normal_background = 2130837515;
        public static final int common_google_signin_btn_text_dark = 2130837516;
        public static final int common_google_signin_btn_text_dark_focused = 2130837517;
        public static final int common_google_signin_btn_text_dark_normal = 2130837518;
        public static final int common_google_signin_btn_text_dark_normal_background = 2130837519;
        public static final int common_google_signin_btn_text_disabled = 2130837520;
        public static final int common_google_signin_btn_text_light = 2130837521;
        public static final int common_google_signin_btn_text_light_focused = 2130837522;
        public static final int common_google_signin_btn_text_light_normal = 2130837523;
        public static final int common_google_signin_btn_text_light_normal_background = 2130837524;
        public static final int googleg_disabled_color_18 = 2130837525;
        public static final int googleg_standard_color_18 = 2130837526;
        public static final int ic_launcher = 2130837527;
        public static final int notify_panel_notification_icon_bg = 2130837528;
        public static final int unity_static_splash = 2130837529;
    }

    public static final class id {
        public static final int adjust_height = 2131296256;
        public static final int adjust_width = 2131296257;
        public static final int appIcon = 2131296282;
        public static final int approveCellular = 2131296275;
        public static final int auto = 2131296262;
        public static final int buttonRow = 2131296278;
        public static final int cancelButton = 2131296274;
        public static final int dark = 2131296263;
        public static final int description = 2131296288;
        public static final int downloaderDashboard = 2131296267;
        public static final int icon_only = 2131296259;
        public static final int light = 2131296264;
        public static final int none = 2131296258;
        public static final int notificationLayout = 2131296281;
        public static final int pauseButton = 2131296273;
        public static final int progressAsFraction = 2131296268;
        public static final int progressAsPercentage = 2131296269;
        public static final int progressAverageSpeed = 2131296271;
        public static final int progressBar = 2131296270;
        public static final int progressTimeRemaining = 2131296272;
        public static final int progress_bar = 2131296287;
        public static final int progress_bar_frame = 2131296286;
        public static final int progress_text = 2131296283;
        public static final int resumeOverCellular = 2131296279;
        public static final int splashImage = 2131296265;
        public static final int standard = 2131296260;
        public static final int statusText = 2131296266;
        public static final int textPausedParagraph1 = 2131296276;
        public static final int textPausedParagraph2 = 2131296277;
        public static final int time_remaining = 2131296285;
        public static final int title = 2131296284;
        public static final int wide = 2131296261;
        public static final int wifiSettingsButton = 2131296280;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131165184;
    }

    public static final class layout {
        public static final int main = 2130968576;
        public static final int status_bar_ongoing_event_progress_bar = 2130968577;
    }

    public static final class mipmap {
        public static final int app_icon = 2130903040;
    }

    public static final class string {
        public static final int app_name = 2131034146;
        public static final int common_google_play_services_enable_button = 2131034148;
        public static final int common_google_play_services_enable_text = 2131034149;
        public static final int common_google_play_services_enable_title = 2131034150;
        public static final int common_google_play_services_install_button = 2131034151;
        public static final int common_google_play_services_install_text = 2131034152;
        public static final int common_google_play_services_install_title = 2131034153;
        public static final int common_google_play_services_notification_ticker = 2131034154;
        public static final int common_google_play_services_unknown_issue = 2131034147;
        public static final int common_google_play_services_unsupported_text = 2131034155;
        public static final int common_google_play_services_update_button = 2131034156;
        public static final int common_google_play_services_update_text = 2131034157;
        public static final int common_google_play_services_update_title = 2131034158;
        public static final int common_google_play_services_updating_text = 2131034159;
        public static final int common_google_play_services_wear_update_text = 2131034160;
        public static final int common_open_on_phone = 2131034161;
        public static final int common_signin_button_text = 2131034162;
        public static final int common_signin_button_text_long = 2131034163;
        public static final int kilobytes_per_second = 2131034143;
        public static final int notification_download_complete = 2131034123;
        public static final int notification_download_failed = 2131034124;
        public static final int state_completed = 2131034130;
        public static final int state_connecting = 2131034128;
        public static final int state_downloading = 2131034129;
        public static final int state_failed = 2131034142;
        public static final int state_failed_cancelled = 2131034141;
        public static final int state_failed_fetching_url = 2131034139;
        public static final int state_failed_sdcard_full = 2131034140;
        public static final int state_failed_unlicensed = 2131034138;
        public static final int state_fetching_url = 2131034127;
        public static final int state_idle = 2131034126;
        public static final int state_paused_by_request = 2131034133;
        public static final int state_paused_network_setup_failure = 2131034132;
        public static final int state_paused_network_unavailable = 2131034131;
        public static final int state_paused_roaming = 2131034136;
        public static final int state_paused_sdcard_unavailable = 2131034137;
        public static final int state_paused_wifi_disabled = 2131034135;
        public static final int state_paused_wifi_unavailable = 2131034134;
        public static final int state_unknown = 2131034125;
        public static final int text_button_cancel = 2131034121;
        public static final int text_button_cancel_verify = 2131034122;
        public static final int text_button_pause = 2131034119;
        public static final int text_button_resume = 2131034120;
        public static final int text_button_resume_cellular = 2131034114;
        public static final int text_button_wifi_settings = 2131034115;
        public static final int text_paused_cellular = 2131034112;
        public static final int text_paused_cellular_2 = 2131034113;
        public static final int text_validation_complete = 2131034117;
        public static final int text_validation_failed = 2131034118;
        public static final int text_verifying_download = 2131034116;
        public static final int time_remaining = 2131034144;
        public static final int time_remaining_notification = 2131034145;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131099653;
        public static final int AppTheme = 2131099654;
        public static final int ButtonBackground = 2131099651;
        public static final int NotificationText = 2131099648;
        public static final int NotificationTextSecondary = 2131099652;
        public static final int NotificationTextShadow = 2131099649;
        public static final int NotificationTitle = 2131099650;
        public static final int UnityThemeSelector = 2131099655;
    }

    public static final class styleable {
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] LoadingImageView = {2130771968, 2130771969, 2130771970};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] SignInButton = {2130771971, 2130771972, 2130771973};
    }
}
