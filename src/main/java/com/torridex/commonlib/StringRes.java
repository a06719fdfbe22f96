/*
 * Names int constants in a final class with no instance state. They cover app-wall titles with
 * matching description entries, a common_lang_ group of general labels and messages, and three
 * rating-dialog strings at the end. Each value is a compile-time constant, so classes that read it
 * keep their own copy until they are recompiled.
 */
package com.torridex.commonlib;

/**
 * The class is final, so no subclass can add to or hide these names; its fields are the whole set
 * it offers.
 */
public final class StringRes {

    /**
     * Twelve names here come as pairs, a title and a _description entry, and in each pair the
     * description's value is one more than the title's, for example 2131820618 and 2131820619.
     * common_appwall_title_top_free is the lone entry without a partner.
     */
    public static final int common_appwall_call_recorder = 2131820618;
    public static final int common_appwall_call_recorder_description = 2131820619;
    public static final int common_appwall_eye_protection = 2131820620;
    public static final int common_appwall_eye_protection_description = 2131820621;
    public static final int common_appwall_fake_call = 2131034139;
    public static final int common_appwall_fake_call_description = 2131034140;
    public static final int common_appwall_honey_video = 2131820624;
    public static final int common_appwall_honey_video_description = 2131820625;
    public static final int common_appwall_photo_collage = 2131034143;
    public static final int common_appwall_photo_collage_description = 2131034144;
    public static final int common_appwall_photo_editor = 2131034145;
    public static final int common_appwall_photo_editor_description = 2131034146;
    public static final int common_appwall_photo_frame = 2131034147;
    public static final int common_appwall_photo_frame_description = 2131034148;
    public static final int common_appwall_qr_barcode_scanner = 2131034149;
    public static final int common_appwall_qr_barcode_scanner_description = 2131034150;
    public static final int common_appwall_ringtone_maker = 2131820634;
    public static final int common_appwall_ringtone_maker_description = 2131820635;
    public static final int common_appwall_screenshot = 2131034153;
    public static final int common_appwall_screenshot_description = 2131034154;
    public static final int common_appwall_title_top_free = 2131034155;
    public static final int common_appwall_voice_changer = 2131820639;
    public static final int common_appwall_voice_changer_description = 2131820640;
    public static final int common_appwall_voice_recorder = 2131820641;
    public static final int common_appwall_voice_recorder_description = 2131820642;
    /**
     * From here to the end of the class each value is one greater than the one above it, running
     * from 2131034160 to 2131034215, so these lines are in both name order and value order.
     */
    public static final int common_lang_about = 2131034160;
    public static final int common_lang_about_message = 2131034161;
    public static final int common_lang_add = 2131034162;
    public static final int common_lang_add_from_contacts = 2131034163;
    public static final int common_lang_adjust_record_volume = 2131034164;
    public static final int common_lang_call = 2131034165;
    public static final int common_lang_call_recorder = 2131034166;
    public static final int common_lang_cancel = 2131034167;
    public static final int common_lang_change = 2131034168;
    public static final int common_lang_count = 2131034169;
    /**
     * The three delete confirmation messages differ by subject, a general one, one for several
     * items and one for a record, and each has its own id.
     */
    public static final int common_lang_delete = 2131034170;
    public static final int common_lang_delete_confirm_msg = 2131034171;
    public static final int common_lang_delete_items_confirm_msg = 2131034172;
    public static final int common_lang_delete_record_confirm_msg = 2131034173;
    public static final int common_lang_directory = 2131034174;
    public static final int common_lang_edit = 2131034175;
    /**
     * The error and storage messages common_lang_error_no_sd_card, common_lang_no_sd_card,
     * common_lang_error_no_space and common_lang_not_enough_storage are four separate ids, so code
     * that shows one does not get another's text.
     */
    public static final int common_lang_error_missing_file = 2131034176;
    public static final int common_lang_error_no_sd_card = 2131034177;
    public static final int common_lang_error_no_space = 2131034178;
    public static final int common_lang_exit = 2131034179;
    public static final int common_lang_exit_message = 2131034180;
    public static final int common_lang_export = 2131034181;
    public static final int common_lang_export_ok = 2131034182;
    public static final int common_lang_feedback = 2131034183;
    public static final int common_lang_feedback_msg = 2131034184;
    public static final int common_lang_input_file_name = 2131034185;
    public static final int common_lang_later = 2131034186;
    public static final int common_lang_loading = 2131034187;
    public static final int common_lang_message = 2131034188;
    public static final int common_lang_more = 2131034189;
    public static final int common_lang_never = 2131034190;
    public static final int common_lang_no_record = 2131034191;
    public static final int common_lang_no_sd_card = 2131034192;
    public static final int common_lang_not_enough_storage = 2131034193;
    public static final int common_lang_ok = 2131034194;
    public static final int common_lang_prompt_record_volume = 2131034195;
    public static final int common_lang_rate = 2131034196;
    /**
     * Two rate-5-star message entries exist, this one and common_rate_5_star_text_new below, with
     * distinct values, so choosing one does not affect the other.
     */
    public static final int common_lang_rate_5_star_msg = 2131034197;
    public static final int common_lang_record_volume_string = 2131034198;
    public static final int common_lang_rename_file = 2131034199;
    public static final int common_lang_same_name_file_exists = 2131034200;
    public static final int common_lang_saving = 2131034201;
    public static final int common_lang_send = 2131034202;
    public static final int common_lang_send_mail = 2131034203;
    public static final int common_lang_settings = 2131034204;
    public static final int common_lang_share = 2131034205;
    public static final int common_lang_share_by = 2131034206;
    public static final int common_lang_share_message = 2131034207;
    public static final int common_lang_show_notitication = 2131034208;
    public static final int common_lang_super_screenshot = 2131034209;
    public static final int common_lang_text_delete = 2131034210;
    public static final int common_lang_text_size = 2131034211;
    public static final int common_lang_voice_recorder = 2131034212;
    /**
     * The last three names drop the common_lang_ prefix yet continue the same one-step value run.
     */
    public static final int common_no_thanks = 2131034213;
    public static final int common_ok_sure = 2131034214;
    public static final int common_rate_5_star_text_new = 2131034215;

    /**
     * Values are read statically, and an instance made through this constructor holds nothing.
     */
    public StringRes() {
    }
}
