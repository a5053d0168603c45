/*
 * Holds integer constants that identify string resources, so code can pass a number to a resource
 * lookup instead of embedding literal text. The class carries no state and has no behaviour: every
 * member is a static final int, and callers simply read the fields by name. Each value is fixed at
 * its declaration and is never computed at run time.
 */
package com.github.dhaval2404.imagepicker;

/**
 * Each field is a compile-time constant, so Java copies its value into any class that reads it;
 * changing a value here without recompiling those readers leaves them holding the old number.
 */
public final class R$string {
    /**
     * Values rise with each field down the list but are not contiguous, for example 2131886164 is
     * followed by 2131886170, so no code should derive one ID by adding an offset to another or by
     * counting fields.
     */
    public static final int abc_action_bar_home_description = 2131886138;
    public static final int abc_action_bar_up_description = 2131886139;
    public static final int abc_action_menu_overflow_description = 2131886140;
    public static final int abc_action_mode_done = 2131886141;
    public static final int abc_activity_chooser_view_see_all = 2131886142;
    public static final int abc_activitychooserview_choose_application = 2131886143;
    public static final int abc_capital_off = 2131886144;
    public static final int abc_capital_on = 2131886145;
    public static final int abc_menu_alt_shortcut_label = 2131886146;
    public static final int abc_menu_ctrl_shortcut_label = 2131886147;
    public static final int abc_menu_delete_shortcut_label = 2131886148;
    public static final int abc_menu_enter_shortcut_label = 2131886149;
    public static final int abc_menu_function_shortcut_label = 2131886150;
    public static final int abc_menu_meta_shortcut_label = 2131886151;
    public static final int abc_menu_shift_shortcut_label = 2131886152;
    public static final int abc_menu_space_shortcut_label = 2131886153;
    public static final int abc_menu_sym_shortcut_label = 2131886154;
    public static final int abc_prepend_shortcut_label = 2131886155;
    public static final int abc_search_hint = 2131886156;
    public static final int abc_searchview_description_clear = 2131886157;
    public static final int abc_searchview_description_query = 2131886158;
    public static final int abc_searchview_description_search = 2131886159;
    public static final int abc_searchview_description_submit = 2131886160;
    public static final int abc_searchview_description_voice = 2131886161;
    public static final int abc_shareactionprovider_share_with = 2131886162;
    public static final int abc_shareactionprovider_share_with_application = 2131886163;
    public static final int abc_toolbar_collapse_description = 2131886164;
    /**
     * Names are unique within the class, and the same number never appears on two fields, so a
     * value maps back to exactly one field here.
     */
    public static final int action_cancel = 2131886170;
    public static final int app_name = 2131886224;
    public static final int error_failed_pick_gallery_image = 2131886746;
    public static final int error_failed_to_compress_image = 2131886747;
    public static final int error_failed_to_create_camera_image_file = 2131886748;
    public static final int error_failed_to_crop_image = 2131886749;
    public static final int error_task_cancelled = 2131886751;
    public static final int image_picker_provider_authority_suffix = 2131886802;
    public static final int message_camera_permission_denied = 2131886912;
    public static final int message_gallery_permission_denied = 2131886913;
    public static final int permission_camera_denied = 2131887039;
    public static final int permission_camera_extended_denied = 2131887040;
    public static final int permission_gallery_denied = 2131887041;
    public static final int search_menu_title = 2131887109;
    public static final int status_bar_notification_info_overflow = 2131887149;
    public static final int title_camera = 2131887190;
    public static final int title_choose_image_provider = 2131887191;
    public static final int title_gallery = 2131887192;
    public static final int ucrop_error_input_data_is_absent = 2131887199;
    public static final int ucrop_label_edit_photo = 2131887200;
    public static final int ucrop_label_original = 2131887201;
    public static final int ucrop_menu_crop = 2131887202;
    public static final int ucrop_mutate_exception_hint = 2131887203;

    /**
     * The private constructor blocks instantiation from outside, and together with the final class
     * leaves the static fields as the only way to use it.
     */
    private R$string() {
    }
}
