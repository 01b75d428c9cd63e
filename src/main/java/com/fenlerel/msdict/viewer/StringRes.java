/*
 * Gives each string resource an integer id for other code to use by name. The 168 fields use every
 * value from 2131165184 to 2131165351 exactly once. The listing does not follow value order, so
 * the last line does not show the highest id. The values are compile-time constants, so callers
 * get a copy of each value when they are compiled and see a change only after recompiling.
 */
package com.fenlerel.msdict.viewer;

// String resource identifiers
public final class StringRes {
	/**
	 * The ten abs__ strings take 2131165210 to 2131165219 in exactly the order listed. This is one
	 * of the few runs where listing order and value order agree.
	 */
	public static final int abs__action_bar_home_description = 2131165210;
	public static final int abs__action_bar_up_description = 2131165211;
	public static final int abs__action_menu_overflow_description = 2131165212;
	public static final int abs__action_mode_done = 2131165213;
	public static final int abs__activity_chooser_view_see_all = 2131165214;
	public static final int abs__activity_chooser_view_dialog_title_default = 2131165215;
	public static final int abs__share_action_provider_share_with = 2131165216;
	public static final int abs__activitychooserview_choose_application = 2131165217;
	public static final int abs__shareactionprovider_share_with = 2131165218;
	public static final int abs__shareactionprovider_share_with_application = 2131165219;
	/**
	 * app_full_name is one above app_name (2131165221 against 2131165220) even though it is listed
	 * first.
	 */
	public static final int app_full_name = 2131165221;
	public static final int app_name = 2131165220;
	/**
	 * The auth_client strings fill 2131165204 to 2131165209. The lowest of these, 2131165204,
	 * belongs to auth_client_using_bad_version_title, which is listed last.
	 */
	public static final int auth_client_needs_enabling_title = 2131165205;
	public static final int auth_client_needs_installation_title = 2131165206;
	public static final int auth_client_needs_update_title = 2131165207;
	public static final int auth_client_play_services_err_notification_msg = 2131165208;
	public static final int auth_client_requested_by_msg = 2131165209;
	public static final int auth_client_using_bad_version_title = 2131165204;
	/**
	 * bookmark_name (2131165328) and bookmark_location (2131165329) are adjacent, name first,
	 * though the listing shows them the other way round.
	 */
	public static final int bookmark_location = 2131165329;
	public static final int bookmark_name = 2131165328;
	public static final int bookmarks_title = 2131165230;
	/**
	 * The btn_ ids are spread from btn_retry at 2131165238 to btn_exit at 2131165349 and form no
	 * block. The only consecutive trio among them is btn_download, btn_download_later and
	 * btn_do_not_download, at 2131165320 to 2131165322.
	 */
	public static final int btn_accept = 2131165335;
	public static final int btn_buy = 2131165263;
	public static final int btn_close = 2131165255;
	public static final int btn_decline = 2131165334;
	public static final int btn_do_not_download = 2131165322;
	public static final int btn_download = 2131165320;
	public static final int btn_download_later = 2131165321;
	public static final int btn_exit = 2131165349;
	public static final int btn_go_premium = 2131165348;
	public static final int btn_register = 2131165264;
	public static final int btn_remove_bookmark = 2131165252;
	public static final int btn_retry = 2131165238;
	public static final int btn_save_bookmark = 2131165251;
	public static final int buy_link_officesuite_premium_market = 2131165350;
	public static final int buy_link_officesuite_premium_web = 2131165351;
	/**
	 * In both clear_ dialog pairs the title is one below its description: cache at 2131165279 and
	 * 2131165280, history at 2131165281 and 2131165282. The two preference descriptions come
	 * later, at 2131165284 and 2131165285.
	 */
	public static final int clear_cache_dialog_description = 2131165280;
	public static final int clear_cache_dialog_title = 2131165279;
	public static final int clear_cache_preference_description = 2131165284;
	public static final int clear_history_dialog_description = 2131165282;
	public static final int clear_history_dialog_title = 2131165281;
	public static final int clear_history_preference_description = 2131165285;
	/**
	 * The common_google_play_services and common_signin strings fill the lowest block, 2131165184
	 * to 2131165203. Within it, each title is one below its text. Examples are enable_title
	 * 2131165188 with enable_text 2131165189, and update_title 2131165191 with update_text
	 * 2131165192. The same holds for network_error, invalid_account and unsupported.
	 */
	public static final int common_google_play_services_enable_button = 2131165190;
	public static final int common_google_play_services_enable_text = 2131165189;
	public static final int common_google_play_services_enable_title = 2131165188;
	public static final int common_google_play_services_install_button = 2131165187;
	public static final int common_google_play_services_install_text_phone = 2131165185;
	public static final int common_google_play_services_install_text_tablet = 2131165186;
	/**
	 * install_title holds 2131165184, the smallest id in this class. install_text_phone and
	 * install_text_tablet follow at 2131165185 and 2131165186.
	 */
	public static final int common_google_play_services_install_title = 2131165184;
	public static final int common_google_play_services_invalid_account_text = 2131165196;
	public static final int common_google_play_services_invalid_account_title = 2131165195;
	public static final int common_google_play_services_network_error_text = 2131165194;
	public static final int common_google_play_services_network_error_title = 2131165193;
	public static final int common_google_play_services_unknown_issue = 2131165197;
	public static final int common_google_play_services_unsupported_date_text = 2131165200;
	public static final int common_google_play_services_unsupported_text = 2131165199;
	public static final int common_google_play_services_unsupported_title = 2131165198;
	public static final int common_google_play_services_update_button = 2131165201;
	public static final int common_google_play_services_update_text = 2131165192;
	public static final int common_google_play_services_update_title = 2131165191;
	public static final int common_signin_button_text = 2131165202;
	public static final int common_signin_button_text_long = 2131165203;
	/**
	 * The description_ ids for daily, flashcards, hangman and more_products are each one above the
	 * menu_ id of the same name. For example, menu_daily is 2131165303 and description_daily is
	 * 2131165304, and menu_flashcards is 2131165299 with description_flashcards at 2131165300.
	 */
	public static final int description_daily = 2131165304;
	public static final int description_flashcards = 2131165300;
	public static final int description_hangman = 2131165306;
	public static final int description_more_products = 2131165298;
	public static final int description_networdk_error = 2131165337;
	public static final int document_not_found = 2131165232;
	public static final int error_title = 2131165233;
	/**
	 * The four filter_ ids run from 2131165293 to 2131165296. filter_none has the lowest value
	 * though it is listed third.
	 */
	public static final int filter_fuzzy = 2131165294;
	public static final int filter_keyword = 2131165295;
	public static final int filter_none = 2131165293;
	public static final int filter_wild_card = 2131165296;
	/**
	 * The flashcard test strings fall between 2131165265 and 2131165278 but are mixed with other
	 * ids, e.g. search_field_hint at 2131165269 and menu_settings at 2131165270.
	 */
	public static final int flascards_random_test = 2131165268;
	/**
	 * The four answers_ counters are consecutive in the order correct 2131165275, skipped
	 * 2131165276, incorrect 2131165277, percent 2131165278. That is not the order listed.
	 */
	public static final int flashcards_answers_correct = 2131165275;
	public static final int flashcards_answers_incorrect = 2131165277;
	public static final int flashcards_answers_percent = 2131165278;
	public static final int flashcards_answers_skipped = 2131165276;
	public static final int flashcards_history_test = 2131165266;
	public static final int flashcards_topics_dialog_title = 2131165267;
	public static final int is_answer_correct_lbl = 2131165265;
	public static final int label_about_for_more_products_visit = 2131165254;
	public static final int label_about_no_trial = 2131165260;
	public static final int label_about_registered_product = 2131165262;
	public static final int label_about_trial_period = 2131165261;
	public static final int label_device_id = 2131165257;
	public static final int label_do_not_ask_again = 2131165330;
	public static final int label_loading = 2131165324;
	public static final int label_preview_error = 2131165325;
	public static final int label_project_homepage = 2131165332;
	public static final int label_searching = 2131165323;
	public static final int label_the_product_includes = 2131165331;
	public static final int label_version = 2131165256;
	public static final int license_agreement_title = 2131165333;
	public static final int link_try_again = 2131165338;
	/**
	 * The menu_ ids range from menu_open_article at 2131165222 to menu_remove_ads at 2131165336.
	 * Menu strings do not share one block of values, so their ids cannot be guessed from this
	 * group.
	 */
	public static final int menu_about_msdict = 2131165301;
	public static final int menu_about_this_title = 2131165302;
	public static final int menu_add_bookmark = 2131165226;
	public static final int menu_all_categories = 2131165273;
	public static final int menu_clear_cache = 2131165286;
	public static final int menu_clear_history = 2131165225;
	public static final int menu_copy = 2131165228;
	public static final int menu_copy_all = 2131165229;
	public static final int menu_daily = 2131165303;
	public static final int menu_download_database = 2131165271;
	public static final int menu_edit_bookmark = 2131165227;
	public static final int menu_flashcards = 2131165299;
	public static final int menu_hangman = 2131165305;
	public static final int menu_more_products = 2131165297;
	public static final int menu_new_folder = 2131165292;
	public static final int menu_open_article = 2131165222;
	public static final int menu_register = 2131165272;
	public static final int menu_remove_ads = 2131165336;
	public static final int menu_remove_from_bookmarks = 2131165250;
	public static final int menu_remove_from_history = 2131165224;
	public static final int menu_search = 2131165327;
	public static final int menu_settings = 2131165270;
	public static final int menu_user_guide = 2131165307;
	public static final int message_dictionary_changed = 2131165326;
	public static final int message_download_whole_dict = 2131165317;
	public static final int message_no_sd_card = 2131165319;
	public static final int msdict_copyright = 2131165253;
	public static final int msg_audio_error = 2131165240;
	public static final int msg_audio_player_notinitialized = 2131165239;
	public static final int msg_branding_notice = 2131165345;
	/**
	 * A notice's title_ and msg_ strings are adjacent, with the title one lower.
	 * title_disabled_trial_funcitionality is 2131165342 and msg_disabled_trial_funcitionality
	 * 2131165343. title_branding_notice is 2131165344 and msg_branding_notice 2131165345.
	 */
	public static final int msg_disabled_trial_funcitionality = 2131165343;
	public static final int msg_invalid_key = 2131165259;
	public static final int msg_network_unavailable = 2131165234;
	public static final int msg_no_results_found = 2131165340;
	public static final int msg_sdcard_not_mounted = 2131165237;
	public static final int msg_sdcard_shared = 2131165235;
	public static final int msg_unsupported_file_format = 2131165341;
	public static final int needs_officesuite_premium_message = 2131165347;
	public static final int needs_officesuite_premium_title = 2131165346;
	public static final int no_items_in_bookmarks = 2131165246;
	public static final int no_items_in_history = 2131165223;
	/**
	 * The notification_ ids run from 2131165312 to 2131165315 in the order started, complete,
	 * failed, downloading, not the order listed.
	 */
	public static final int notification_download_complete = 2131165313;
	public static final int notification_download_failed = 2131165314;
	public static final int notification_download_started = 2131165312;
	public static final int notification_downloading = 2131165315;
	public static final int prompt_bookmark_name = 2131165249;
	public static final int search_field_hint = 2131165269;
	public static final int searchable_description = 2131165290;
	/**
	 * The four searchview_description ids are consecutive, from search at 2131165308 through query
	 * and clear to voice at 2131165311.
	 */
	public static final int searchview_description_clear = 2131165310;
	public static final int searchview_description_query = 2131165309;
	public static final int searchview_description_search = 2131165308;
	public static final int searchview_description_voice = 2131165311;
	/**
	 * The five tab_ ids are consecutive, 2131165241 to 2131165245, in the order history, toc,
	 * bookmarks, word_list, extras.
	 */
	public static final int tab_bookmarks = 2131165243;
	public static final int tab_extras = 2131165245;
	public static final int tab_history = 2131165241;
	public static final int tab_toc = 2131165242;
	public static final int tab_word_list = 2131165244;
	public static final int test_results_dialog_title = 2131165274;
	/**
	 * The text_size_ ids rise with the size they name: small 2131165287, normal 2131165288, large
	 * 2131165289.
	 */
	public static final int text_size_large = 2131165289;
	public static final int text_size_normal = 2131165288;
	public static final int text_size_small = 2131165287;
	public static final int title_branding_notice = 2131165344;
	public static final int title_disabled_trial_funcitionality = 2131165342;
	/**
	 * title_download_whole_dict and title_no_sd_card are each one below their message_ partner.
	 * The pairs are 2131165316 with 2131165317, and 2131165318 with 2131165319.
	 */
	public static final int title_download_whole_dict = 2131165316;
	public static final int title_edit_bookmark = 2131165248;
	public static final int title_enter_key = 2131165258;
	public static final int title_new_folder = 2131165247;
	public static final int title_no_sd_card = 2131165318;
	public static final int title_sdcard_not_available = 2131165236;
	public static final int title_settings = 2131165291;
	public static final int title_text_size = 2131165283;
	public static final int title_user_guide = 2131165339;
	public static final int word_not_found = 2131165231;
}
