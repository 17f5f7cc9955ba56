/*
 * Groups the app's string resource identifiers as int constants in one nested class, so code can
 * refer to a string by field name instead of by number. Most fields get a literal at their
 * declaration, but three are assigned in a static block instead, which changes how other classes
 * read them.
 */
package app.core;

/**
 * String resource ids.
 */
public final class ResourceIds {
    /**
     * Every member is a public static final int, so the class serves only as a namespace and no
     * instance of it is needed.
     */
    public static final class StringIds {
       /**
        * A field given a literal at its declaration is a constant variable, so javac copies its
        * number into each class that reads it; changing such a value means recompiling those
        * classes, not only this one.
        */
       public static final int _continue = 2131099811;
       public static final int abc_action_bar_home_description = 2131099648;
       public static final int abc_action_bar_home_description_format = 2131099649;
       public static final int abc_action_bar_home_subtitle_description_format = 2131099650;
       public static final int abc_action_bar_up_description = 2131099651;
       public static final int abc_action_menu_overflow_description = 2131099652;
       public static final int abc_action_mode_done = 2131099653;
       public static final int abc_activity_chooser_view_see_all = 2131099654;
       public static final int abc_activitychooserview_choose_application = 2131099655;
       public static final int abc_capital_off = 2131099656;
       public static final int abc_capital_on = 2131099657;
       public static final int abc_search_hint = 2131099658;
       public static final int abc_searchview_description_clear = 2131099659;
       public static final int abc_searchview_description_query = 2131099660;
       public static final int abc_searchview_description_search = 2131099661;
       public static final int abc_searchview_description_submit = 2131099662;
       public static final int abc_searchview_description_voice = 2131099663;
       public static final int abc_shareactionprovider_share_with = 2131099664;
       public static final int abc_shareactionprovider_share_with_application = 2131099665;
       public static final int abc_toolbar_collapse_description = 2131099666;
       /**
        * Apart from _continue, the fields are listed by name rather than by value, so a field's
        * position says nothing about the numbers around it.
        */
       public static final int amount = 2131100317;
       public static final int app_name = 2131100320;
       public static final int appbar_scrolling_view_behavior = 2131105768;
       public static final int assets_url = 2131105769;
       public static final int cancel = 2131100536;
       public static final int cep_sifrematik_error_locked = 2131100747;
       public static final int cep_sifrematik_error_notactivated = 2131100748;
       public static final int cep_sifrematik_error_unsupported_versiyon = 2131100749;
       public static final int change_password_strength_complex = 2131100768;
       public static final int change_password_strength_easy = 2131100769;
       public static final int change_password_strength_fair = 2131100770;
       public static final int character_counter_pattern = 2131105776;
       public static final int conformity_second_line = 2131100945;
       public static final int disable_dont_keep_activities_message = 2131101387;
       public static final int download = 2131101401;
       public static final int enter_6_digit_pin = 2131101451;
       public static final int err = 2131101455;
       public static final int err_amount_higher_than_defined = 2131101463;
       public static final int err_amount_invalid = 2131101464;
       public static final int err_amount_less_than_defined = 2131101466;
       public static final int err_amount_min_max_interval2 = 2131101485;
       public static final int err_card_num_invalid = 2131101495;
       public static final int err_card_num_invalid_length = 2131101496;
       public static final int err_cepbank_pin_invalid = 2131101498;
       public static final int err_common_message = 2131101499;
       public static final int err_empty_amount = 2131101513;
       public static final int err_logout = 2131101561;
       public static final int err_logout_confirmation = 2131101562;
       public static final int err_msg_check_connection_settings = 2131101573;
       public static final int err_msg_no_internet_connection = 2131101585;
       public static final int err_msg_try_again_later = 2131101589;
       public static final int err_phone_num_invalid = 2131101657;
       public static final int err_phone_num_length_message = 2131101658;
       public static final int err_phone_num_start_zero_message = 2131101659;
       public static final int err_session_null = 2131101669;
       public static final int err_simple_input_view_default_err_message = 2131101675;
       public static final int err_spinner = 2131101679;
       public static final int err_timeout = 2131101712;
       public static final int error_popup_title = 2131101720;
       public static final int forgot_pin_text = 2131102114;
       public static final int hello = 2131102279;
       /**
        * host_name is a blank final: it has no initializer here and gets its value in the static
        * block, which must assign it exactly once before class initialization ends.
        */
       public static final int host_name;
       public static final int information = 2131102491;
       public static final int information_popup_title = 2131102498;
       public static final int logout = 2131102703;
       public static final int money_transfer_branch_code = 2131102800;
       public static final int moveon = 2131102863;
       public static final int ok = 2131103118;
       public static final int old_error_popup_title = 2131103120;
       public static final int old_information_popup_title = 2131103121;
       public static final int old_warning_popup_title = 2131103122;
       /**
        * Like host_name, this field is not a constant expression, so it cannot serve as a switch
        * case label and is read from this class at run time rather than copied into callers.
        */
       public static final int omniture_end_tag;
       public static final int package_name_bonusapp = 2131105803;
       public static final int package_name_cepbank = 2131105804;
       public static final int package_name_cepsifrematik = 2131105805;
       public static final int package_name_cepsubesi = 2131105806;
       public static final int package_name_etrader = 2131105807;
       public static final int package_name_igaranti = 2131105808;
       public static final int payment_plan = 2131104264;
       public static final int pin_input_view_label_text = 2131104300;
       public static final int please_choose = 2131104312;
       public static final int please_choose_one = 2131104315;
       public static final int please_enter_value = 2131104317;
       public static final int profile_address_postal_title = 2131104529;
       public static final int register_title = 2131104744;
       public static final int server_err = 2131104959;
       public static final int showStatment = 2131105023;
       public static final int status_bar_notification_info_overflow = 2131099712;
       /**
        * This is the third blank final; removing its assignment from the static block would be a
        * compile error.
        */
       public static final int url_start_ssl;
       public static final int version_warning_message = 2131105644;
       public static final int versiyon_information_message = 2131105645;
       public static final int warning = 2131105686;

       static {
           // Runs once, when StringIds is first initialized; reading any of these three fields
           // triggers that initialization, while reading a field initialized with a literal does
           // not.
           host_name = 2131105788;
           omniture_end_tag = 2131105802;
           url_start_ssl = 2131105823;
       }
    }
}
