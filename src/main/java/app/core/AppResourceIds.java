/*
 * Integer identifiers for string resources, held as static fields of one nested class so code can
 * name each string by field. Fields given a value where they are declared are compile-time
 * constants that javac copies into every class using them, so changing one needs those classes
 * rebuilt. The two blank finals set in the static initializer are instead read from this class at
 * run time. Values are listed in no numeric order, and nothing here checks them for uniqueness.
 */
package app.core;

/**
 * String resource IDs.
 */
public final class AppResourceIds
{
    /**
     * Holds every identifier; the outer class has no members of its own, so callers always go
     * through AppResourceIds.StringResources.
     */
    public static final class StringResources
    {
        /**
         * Each field is a plain int of the kind Android's resource lookups take; nothing here
         * resolves the text, which still has to be fetched through a Context or Resources.
         */
        public static final int status_bar_notification_info_overflow = 0x7f060040;
        public static final int abc_action_bar_home_description = 0x7f060000;
        public static final int abc_action_bar_home_description_format = 0x7f060001;
        public static final int abc_action_bar_home_subtitle_description_format = 0x7f060002;
        public static final int abc_action_bar_up_description = 0x7f060003;
        public static final int abc_action_menu_overflow_description = 0x7f060004;
        public static final int abc_action_mode_done = 0x7f060005;
        public static final int abc_activity_chooser_view_see_all = 0x7f060006;
        public static final int abc_activitychooserview_choose_application = 0x7f060007;
        public static final int abc_capital_off = 0x7f060008;
        public static final int abc_capital_on = 0x7f060009;
        public static final int abc_search_hint = 0x7f06000a;
        public static final int abc_searchview_description_clear = 0x7f06000b;
        public static final int abc_searchview_description_query = 0x7f06000c;
        public static final int abc_searchview_description_search = 0x7f06000d;
        public static final int abc_searchview_description_submit = 0x7f06000e;
        public static final int abc_searchview_description_voice = 0x7f06000f;
        public static final int abc_shareactionprovider_share_with = 0x7f060010;
        public static final int abc_shareactionprovider_share_with_application = 0x7f060011;
        public static final int abc_toolbar_collapse_description = 0x7f060012;
        /**
         * Declaration order carries no meaning: entries are only loosely grouped, and this value
         * lies far above its neighbours.
         */
        public static final int hello = 0x7f060a47;
        public static final int amount = 0x7f06029d;
        public static final int app_name = 0x7f0602a0;
        public static final int cancel = 0x7f060378;
        public static final int conformity_second_line = 0x7f060511;
        public static final int disable_dont_keep_activities_message = 0x7f0606cb;
        public static final int download = 0x7f0606d9;
        public static final int enter_6_digit_pin = 0x7f06070b;
        public static final int err = 0x7f06070f;
        public static final int err_amount_higher_than_defined = 0x7f060717;
        public static final int err_amount_invalid = 0x7f060718;
        public static final int err_amount_less_than_defined = 0x7f06071a;
        public static final int err_amount_min_max_interval2 = 0x7f06072d;
        public static final int err_card_num_invalid = 0x7f060737;
        public static final int err_card_num_invalid_length = 0x7f060738;
        public static final int err_cepbank_pin_invalid = 0x7f06073a;
        public static final int err_common_message = 0x7f06073b;
        public static final int err_empty_amount = 0x7f060749;
        public static final int err_logout_confirmation = 0x7f06077a;
        public static final int err_msg_check_connection_settings = 0x7f060785;
        public static final int err_msg_no_internet_connection = 0x7f060791;
        public static final int err_msg_try_again_later = 0x7f060795;
        public static final int err_phone_num_invalid = 0x7f0607d9;
        public static final int err_phone_num_length_message = 0x7f0607da;
        public static final int err_phone_num_start_zero_message = 0x7f0607db;
        public static final int err_session_null = 0x7f0607e5;
        public static final int err_simple_input_view_default_err_message = 0x7f0607eb;
        public static final int err_spinner = 0x7f0607ef;
        public static final int err_timeout = 0x7f060810;
        public static final int error_popup_title = 0x7f060818;
        public static final int information_popup_title = 0x7f060b22;
        public static final int logout = 0x7f060bef;
        public static final int pin_input_view_label_text = 0x7f06122c;
        public static final int please_choose = 0x7f061238;
        public static final int please_choose_one = 0x7f06123b;
        public static final int please_enter_value = 0x7f06123d;
        public static final int profile_address_postal_title = 0x7f061311;
        public static final int register_title = 0x7f0613e8;
        public static final int server_err = 0x7f0614bf;
        public static final int version_warning_message = 0x7f06176c;
        public static final int err_logout = 0x7f060779;
        public static final int package_name_bonusapp = 0x7f06180b;
        public static final int package_name_etrader = 0x7f06180f;
        public static final int package_name_cepbank = 0x7f06180c;
        public static final int package_name_igaranti = 0x7f061810;
        /**
         * Declared final with no value; Java requires exactly one assignment before class
         * initialization ends, which the static block supplies.
         */
        public static final int cepsubesi_cepsifrematik_content_provider;
        public static final int cep_sifrematik_error_locked = 0x7f06044b;
        public static final int cep_sifrematik_error_notactivated = 0x7f06044c;
        public static final int cep_sifrematik_error_unsupported_versiyon = 0x7f06044d;
        public static final int change_password_strength_complex = 0x7f060460;
        public static final int change_password_strength_easy = 0x7f060461;
        public static final int change_password_strength_fair = 0x7f060462;
        public static final int money_transfer_branch_code = 0x7f060c50;
        public static final int showStatment = 0x7f0614ff;
        /**
         * Same blank-final pattern as cepsubesi_cepsifrematik_content_provider; a second
         * assignment anywhere else would not compile.
         */
        public static final int cepsifrematik_content_provider;
        public static final int forgot_pin_text = 0x7f0609a2;

        /**
         * The leading underscore is needed because continue is a reserved Java keyword and cannot
         * be a field name.
         */
        public static final int _continue = 0x7f0600a3;
        public static final int information = 0x7f060b1b;
        public static final int moveon = 0x7f060c8f;
        public static final int ok = 0x7f060d8e;
        public static final int warning = 0x7f061796;

        public static final int payment_plan = 0x7f061208;
        public static final int versiyon_information_message = 0x7f06176d;

        /**
         * Like the other fields initialized where declared, these are inlined at compile time, so
         * a new value reaches callers only after they are rebuilt.
         */
        public static final int host_name = 0x7f0617fc;
        public static final int old_error_popup_title = 0x7f060d90;
        public static final int old_information_popup_title = 0x7f060d91;
        public static final int old_warning_popup_title = 0x7f060d92;
        public static final int url_start_ssl = 0x7f06181f;
        public static final int appbar_scrolling_view_behavior = 0x7f0617e8;
        public static final int assets_url = 0x7f0617e9;
        public static final int character_counter_pattern = 0x7f0617f0;
        public static final int omniture_end_tag = 0x7f06180a;
        public static final int package_name_cepsubesi = 0x7f06180e;
        public static final int package_name_cepsifrematik = 0x7f06180d;

        // Assigned in a static initializer, so these are not compile-time constants
        static {
            // Runs once when StringResources is first initialized; code reads these two values
            // through the class at run time rather than as inlined constants.
            cepsifrematik_content_provider = 0x7f0617ee;
            cepsubesi_cepsifrematik_content_provider = 0x7f0617ef;
        }
    }
}
