/*
 * Gives each layout resource an integer id, one public static final int per layout, so other code
 * can refer to layouts by name. These are compile-time constants, so Java copies each value into
 * every class that uses it when that class is compiled. A changed value therefore reaches only
 * callers that are recompiled.
 */
package com.fenlerel.msdict.viewer;

// Layout resource identifiers
public final class LayoutRes {
	/**
	 * Values rise by one per field in the order listed, from 2130903040 here to 2130903086 at
	 * toc_list. That gives 47 distinct ids with no gaps.
	 */
	public static final int about = 2130903040;
	public static final int about_dict = 2130903041;
	/**
	 * The twenty abs__ layouts form one unbroken run, 2130903042 to 2130903061.
	 */
	public static final int abs__action_bar_home = 2130903042;
	public static final int abs__action_bar_tab = 2130903043;
	public static final int abs__action_bar_tab_bar_view = 2130903044;
	public static final int abs__action_bar_title_item = 2130903045;
	public static final int abs__action_menu_item_layout = 2130903046;
	public static final int abs__action_menu_layout = 2130903047;
	public static final int abs__action_mode_bar = 2130903048;
	public static final int abs__action_mode_close_item = 2130903049;
	public static final int abs__activity_chooser_view = 2130903050;
	public static final int abs__activity_chooser_view_list_item = 2130903051;
	public static final int abs__dialog_title_holo = 2130903052;
	public static final int abs__list_menu_item_checkbox = 2130903053;
	public static final int abs__list_menu_item_icon = 2130903054;
	public static final int abs__list_menu_item_layout = 2130903055;
	public static final int abs__list_menu_item_radio = 2130903056;
	public static final int abs__popup_menu_item_layout = 2130903057;
	public static final int abs__screen_action_bar = 2130903058;
	public static final int abs__screen_action_bar_overlay = 2130903059;
	public static final int abs__screen_simple = 2130903060;
	public static final int abs__screen_simple_overlay_action_mode = 2130903061;
	public static final int app_widget = 2130903062;
	/**
	 * MenuRes also has a field named article, with value 2131558400, and both classes share the
	 * names bookmarks, history and main_activity too. The same name gives a different id in each
	 * class, so the constant must come from the class that matches the kind of resource expected.
	 */
	public static final int article = 2130903063;
	public static final int article_preview = 2130903064;
	public static final int bookmarks = 2130903065;
	public static final int download = 2130903066;
	public static final int download_prompt = 2130903067;
	public static final int edit_bookmark = 2130903068;
	public static final int enter_key_fragment = 2130903069;
	public static final int extras = 2130903070;
	public static final int extras_item = 2130903071;
	public static final int flashcard = 2130903072;
	public static final int flashcard_bg = 2130903073;
	public static final int history = 2130903074;
	public static final int icon_text_list_item = 2130903075;
	/**
	 * main_activity here is 2130903076, while MenuRes.main_activity is 2131558407. The two values
	 * sit in ranges that never overlap.
	 */
	public static final int main_activity = 2130903076;
	public static final int search_mode_selector = 2130903077;
	public static final int search_results_fragment = 2130903078;
	public static final int search_small_app = 2130903079;
	public static final int search_view = 2130903080;
	public static final int searching = 2130903081;
	public static final int sherlock_spinner_dropdown_item = 2130903082;
	public static final int sherlock_spinner_item = 2130903083;
	public static final int simple_list_item_activated_1 = 2130903084;
	public static final int test_results_fragment = 2130903085;
	public static final int toc_list = 2130903086;
}
