package androidx.viewpager;

public final class R {
    public static final class attr {
        public static int alpha = 2130968637;
        public static int font = 2130969306;
        public static int fontProviderAuthority = 2130969308;
        public static int fontProviderCerts = 2130969309;
        public static int fontProviderFetchStrategy = 2130969311;
        public static int fontProviderFetchTimeout = 2130969312;
        public static int fontProviderPackage = 2130969313;
        public static int fontProviderQuery = 2130969314;
        public static int fontStyle = 2130969316;
        public static int fontVariationSettings = 2130969317;
        public static int fontWeight = 2130969318;
        public static int ttcIndex = 2130970457;
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100777;
        public static int notification_icon_bg_color = 2131100778;
        public static int ripple_material_light = 2131100800;
        public static int secondary_text_default_material_light = 2131100804;
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165301;
        public static int compat_button_inset_vertical_material = 2131165302;
        public static int compat_button_padding_horizontal_material = 2131165303;
        public static int compat_button_padding_vertical_material = 2131165304;
        public static int compat_control_corner_material = 2131165305;
        public static int compat_notification_large_icon_max_height = 2131165306;
        public static int compat_notification_large_icon_max_width = 2131165307;
        public static int notification_action_icon_size = 2131166386;
        public static int notification_action_text_size = 2131166387;
        public static int notification_big_circle_margin = 2131166388;
        public static int notification_content_margin_start = 2131166389;
        public static int notification_large_icon_height = 2131166390;
        public static int notification_large_icon_width = 2131166391;
        public static int notification_main_column_padding_top = 2131166392;
        public static int notification_media_narrow_margin = 2131166393;
        public static int notification_right_icon_size = 2131166394;
        public static int notification_right_side_padding_top = 2131166395;
        public static int notification_small_icon_background_padding = 2131166396;
        public static int notification_small_icon_size_as_large = 2131166397;
        public static int notification_subtext_size = 2131166398;
        public static int notification_top_pad = 2131166399;
        public static int notification_top_pad_large_text = 2131166400;
    }

    public static final class drawable {
        public static int notification_action_background = 2131231370;
        public static int notification_bg = 2131231371;
        public static int notification_bg_low = 2131231372;
        public static int notification_bg_low_normal = 2131231373;
        public static int notification_bg_low_pressed = 2131231374;
        public static int notification_bg_normal = 2131231375;
        public static int notification_bg_normal_pressed = 2131231376;
        public static int notification_icon_background = 2131231377;
        public static int notification_template_icon_bg = 2131231379;
        public static int notification_template_icon_low_bg = 2131231380;
        public static int notification_tile_bg = 2131231381;
        public static int notify_panel_notification_icon_bg = 2131231382;
    }

    public static final class id {
        public static int action_container = 2131361875;
        public static int action_divider = 2131361878;
        public static int action_image = 2131361901;
        public static int action_text = 2131361939;
        public static int actions = 2131361941;
        public static int async = 2131361986;
        public static int blocking = 2131362017;
        public static int chronometer = 2131362096;
        public static int forever = 2131362349;
        public static int icon = 2131362395;
        public static int icon_group = 2131362397;
        public static int info = 2131362426;
        public static int italic = 2131362431;
        public static int line1 = 2131362528;
        public static int line3 = 2131362529;
        public static int normal = 2131362689;
        public static int notification_background = 2131362694;
        public static int notification_main_column = 2131362695;
        public static int notification_main_column_container = 2131362696;
        public static int right_icon = 2131362782;
        public static int right_side = 2131362783;
        public static int tag_transition_group = 2131362975;
        public static int tag_unhandled_key_event_manager = 2131362976;
        public static int tag_unhandled_key_listeners = 2131362977;
        public static int text = 2131362988;
        public static int text2 = 2131362989;
        public static int time = 2131363010;
        public static int title = 2131363017;
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427408;
    }

    public static final class layout {
        public static int notification_action = 2131558661;
        public static int notification_action_tombstone = 2131558662;
        public static int notification_template_custom_big = 2131558669;
        public static int notification_template_icon_group = 2131558670;
        public static int notification_template_part_chronometer = 2131558674;
        public static int notification_template_part_time = 2131558675;
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131953938;
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132017843;
        public static int TextAppearance_Compat_Notification_Info = 2132017844;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017846;
        public static int TextAppearance_Compat_Notification_Time = 2132017849;
        public static int TextAppearance_Compat_Notification_Title = 2132017851;
        public static int Widget_Compat_NotificationActionContainer = 2132018388;
        public static int Widget_Compat_NotificationActionText = 2132018389;
    }

    public static final class styleable {
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_lStar = 4;

        public static int[] ColorStateListItem = {
            16843173, 16843551, 16844359, 2130968637, 2130969455
        };

        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;

        public static int[] FontFamilyFont = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969306, 2130969316, 2130969317, 2130969318, 2130970457
        };

        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;

        public static int[] FontFamily = {
            2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315
        };

        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;

        public static int[] GradientColorItem = {
            16843173, 16844052
        };

        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_type = 2;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;

        public static int[] GradientColor = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
        };
    }
}
