/*
 * Gives integer ids to style and theme resources so other code can refer to them by name. The 98
 * fields use every value from 2131427328 to 2131427425 exactly once, but the order listed is not
 * the value order. Related styles sit in small runs of adjacent values. Like the other id classes,
 * the values are compile-time constants copied into callers, which see a change only after
 * recompiling.
 */
package com.fenlerel.msdict.viewer;

// Style resource identifiers
public final class StyleRes {
	/**
	 * The two DialogWindowTitle_Sherlock styles are 2131427379 and 2131427380, the plain one
	 * first. They lie between the widget styles and the text appearance styles.
	 */
	public static final int DialogWindowTitle_Sherlock = 2131427379;
	public static final int DialogWindowTitle_Sherlock_Light = 2131427380;
	/**
	 * The MSDict styles, together with Theme, Theme_MSDict and
	 * Widget_MSDict_ActionButton_CloseMode, take the top of the range, 2131427416 to 2131427425.
	 */
	public static final int MSDict_ActionBar = 2131427418;
	public static final int MSDict_ActionBar_TabView = 2131427421;
	public static final int MSDict_ListView = 2131427422;
	public static final int MSDict_ListView_DropDown = 2131427420;
	public static final int MSDict_MainActivity_ListView = 2131427423;
	public static final int MSDict_Segment_TextAppearance = 2131427424;
	public static final int MSDict_Spinner = 2131427419;
	/**
	 * The Sherlock___ entries, spelled with three underscores, sit just below styles with related
	 * names. Sherlock___Widget_ActionBar (2131427329) comes right before Widget_Sherlock_ActionBar
	 * (2131427330), and Sherlock___TextAppearance_Small (2131427399) right before
	 * TextAppearance_Sherlock_Small (2131427400).
	 */
	public static final int Sherlock___TextAppearance_Small = 2131427399;
	/**
	 * The four Sherlock___Theme variants are consecutive, 2131427402 to 2131427405, in the order
	 * base, Light, DarkActionBar, Dialog. Theme_Sherlock comes directly after them at 2131427406.
	 */
	public static final int Sherlock___Theme = 2131427402;
	public static final int Sherlock___Theme_DarkActionBar = 2131427404;
	public static final int Sherlock___Theme_Dialog = 2131427405;
	public static final int Sherlock___Theme_Light = 2131427403;
	public static final int Sherlock___Widget_ActionBar = 2131427329;
	public static final int Sherlock___Widget_ActionMode = 2131427350;
	public static final int Sherlock___Widget_ActivityChooserView = 2131427358;
	public static final int Sherlock___Widget_Holo_DropDownItem = 2131427369;
	public static final int Sherlock___Widget_Holo_ListView = 2131427366;
	public static final int Sherlock___Widget_Holo_Spinner = 2131427363;
	/**
	 * The TextAppearance_ styles, together with Sherlock___TextAppearance_Small at 2131427399,
	 * fill 2131427381 to 2131427401.
	 */
	public static final int TextAppearance_Sherlock_DialogWindowTitle = 2131427397;
	public static final int TextAppearance_Sherlock_Light_DialogWindowTitle = 2131427398;
	public static final int TextAppearance_Sherlock_Light_Small = 2131427401;
	/**
	 * Each Light PopupMenu size is one above its plain form. PopupMenu_Large is 2131427391 and the
	 * Light Large is 2131427392. PopupMenu_Small is 2131427393 and the Light Small is 2131427394.
	 */
	public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131427392;
	public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131427394;
	public static final int TextAppearance_Sherlock_Small = 2131427400;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131427381;
	/**
	 * In the ActionBar and ActionMode title and subtitle groups, the Inverse form is one above its
	 * plain form. For example, ActionBar_Title is 2131427382 and ActionBar_Title_Inverse is
	 * 2131427383, and ActionMode_Subtitle is 2131427388 with its Inverse at 2131427389.
	 */
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131427384;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131427385;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131427382;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131427383;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131427388;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131427389;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131427386;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131427387;
	public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131427396;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131427390;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131427391;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131427393;
	public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131427395;
	public static final int Theme = 2131427416;
	public static final int Theme_MSDict = 2131427417;
	/**
	 * The Theme_Sherlock variants run from 2131427406 to 2131427415. The two Dialog themes come
	 * last, at 2131427414 and 2131427415.
	 */
	public static final int Theme_Sherlock = 2131427406;
	public static final int Theme_Sherlock_Dialog = 2131427414;
	/**
	 * The three ForceOverflow themes are consecutive, 2131427411 to 2131427413, in the order base,
	 * Light, Light DarkActionBar.
	 */
	public static final int Theme_Sherlock_ForceOverflow = 2131427411;
	public static final int Theme_Sherlock_Light = 2131427407;
	public static final int Theme_Sherlock_Light_DarkActionBar = 2131427408;
	public static final int Theme_Sherlock_Light_DarkActionBar_ForceOverflow = 2131427413;
	public static final int Theme_Sherlock_Light_Dialog = 2131427415;
	public static final int Theme_Sherlock_Light_ForceOverflow = 2131427412;
	public static final int Theme_Sherlock_Light_NoActionBar = 2131427410;
	public static final int Theme_Sherlock_NoActionBar = 2131427409;
	/**
	 * Widget holds 2131427328, the smallest id in this class.
	 */
	public static final int Widget = 2131427328;
	public static final int Widget_MSDict_ActionButton_CloseMode = 2131427425;
	/**
	 * The ActionBar group runs 2131427330 to 2131427334 in the order base, Solid, Light, Light
	 * Solid, Light Solid Inverse.
	 */
	public static final int Widget_Sherlock_ActionBar = 2131427330;
	public static final int Widget_Sherlock_ActionBar_Solid = 2131427331;
	/**
	 * The TabView, TabBar and TabText groups each take three consecutive ids in the order base,
	 * Light, Light Inverse. TabView, for example, uses 2131427335, 2131427336 and 2131427337.
	 */
	public static final int Widget_Sherlock_ActionBar_TabBar = 2131427338;
	public static final int Widget_Sherlock_ActionBar_TabText = 2131427341;
	public static final int Widget_Sherlock_ActionBar_TabView = 2131427335;
	/**
	 * The ActionButton styles alternate base and Light: ActionButton 2131427344, Light 2131427345,
	 * CloseMode 2131427346, Light CloseMode 2131427347, Overflow 2131427348, Light Overflow
	 * 2131427349.
	 */
	public static final int Widget_Sherlock_ActionButton = 2131427344;
	public static final int Widget_Sherlock_ActionButton_CloseMode = 2131427346;
	public static final int Widget_Sherlock_ActionButton_Overflow = 2131427348;
	public static final int Widget_Sherlock_ActionMode = 2131427351;
	public static final int Widget_Sherlock_ActivityChooserView = 2131427359;
	public static final int Widget_Sherlock_Button_Small = 2131427361;
	public static final int Widget_Sherlock_DropDownItem_Spinner = 2131427370;
	public static final int Widget_Sherlock_Light_ActionBar = 2131427332;
	public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131427333;
	public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131427334;
	public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131427339;
	public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131427340;
	public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131427342;
	public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131427343;
	public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131427336;
	public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131427337;
	public static final int Widget_Sherlock_Light_ActionButton = 2131427345;
	public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131427347;
	public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131427349;
	public static final int Widget_Sherlock_Light_ActionMode = 2131427352;
	public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131427353;
	public static final int Widget_Sherlock_Light_ActivityChooserView = 2131427360;
	public static final int Widget_Sherlock_Light_Button_Small = 2131427362;
	public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131427371;
	public static final int Widget_Sherlock_Light_ListPopupWindow = 2131427355;
	public static final int Widget_Sherlock_Light_ListView_DropDown = 2131427368;
	public static final int Widget_Sherlock_Light_PopupMenu = 2131427357;
	public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131427373;
	/**
	 * The ProgressBar styles take 2131427374 to 2131427377 in the order base, Light, Horizontal,
	 * Light Horizontal.
	 */
	public static final int Widget_Sherlock_Light_ProgressBar = 2131427375;
	public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131427377;
	public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131427365;
	public static final int Widget_Sherlock_ListPopupWindow = 2131427354;
	public static final int Widget_Sherlock_ListView_DropDown = 2131427367;
	public static final int Widget_Sherlock_PopupMenu = 2131427356;
	public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131427372;
	public static final int Widget_Sherlock_ProgressBar = 2131427374;
	public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131427376;
	public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131427364;
	/**
	 * At 2131427378, Widget_Sherlock_TextView_SpinnerItem is the highest id among the
	 * Widget_Sherlock styles. The dialog title styles follow at 2131427379.
	 */
	public static final int Widget_Sherlock_TextView_SpinnerItem = 2131427378;
}
