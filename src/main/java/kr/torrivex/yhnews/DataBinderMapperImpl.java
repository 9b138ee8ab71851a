/*
 * Chooses which generated view binding class to build for an inflated Android layout, and turns a
 * root view tag back into a layout id. A static SparseIntArray gives each of 44 layout resource
 * ids a number from 1 to 44. getDataBinder looks that number up, checks that the root view carries
 * the tag "layout/<name>_0" for that layout, and constructs the one binding class named in that
 * case. getLayoutId works the other way through LAYOUT_NAMES, whose order must match the numbers
 * in the map. Both tables are filled once during static initialisation and only read afterwards by
 * this class; the multi-view overload and convertBrIdToString never produce a result.
 */
package kr.torrivex.yhnews;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.binding.AlertBindingImpl;
import app.binding.AlertDialogBinding;
import app.binding.AlertMessageBinding;
import app.binding.AlertScrollBinding;
import app.binding.AlertWebBinding;
import app.binding.AlertWebSimpleBinding;
import app.binding.AppPermissionsBindingImpl;
import app.binding.ArticleItemBinding;
import app.binding.ArticleListItemBinding;
import app.binding.ContentBaseBinding;
import app.binding.DevSettingsBinding;
import app.binding.DrawerContentBinding;
import app.binding.EmptyStateBinding;
import app.binding.ErrorBinding;
import app.binding.IndexerTitleBinding;
import app.binding.ItemContentWebBinding;
import app.binding.ItemRetryBinding;
import app.binding.ListWithStatesBinding;
import app.binding.LoadingBinding;
import app.binding.MagazineBinding;
import app.binding.MagazinePageBinding;
import app.binding.MainBinding;
import app.binding.MenuFooterBindingImpl;
import app.binding.MenuLayoutBindingImpl;
import app.binding.MenuLineBinding;
import app.binding.MenuMoveIconBinding;
import app.binding.MenuMoveTextBinding;
import app.binding.NavMainBinding;
import app.binding.PersonalInfoUsageBindingImpl;
import app.binding.PopupImageBinding;
import app.binding.RadioItemBinding;
import app.binding.RadioTextBinding;
import app.binding.RecyclerBinding;
import app.binding.SettingBinding;
import app.binding.SettingsBinding;
import app.binding.SingleLinearBinding;
import app.binding.SplashBinding;
import app.binding.TabLayoutBinding;
import app.binding.TitleBarBinding;
import app.binding.TitleClosableBindingImpl;
import app.binding.ToastBinding;
import app.binding.ToastBindingImpl;
import app.binding.ToggleItemBinding;
import app.binding.WebContentBinding;
import app.binding.WebViewBinding;

/**
 * Extends the data binding library's DataBinderMapper, so every lookup arrives through the
 * overridden methods below. It keeps no instance fields, so every instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Public and static, so all instances share one table. Keys are R.layout ids and values are
     * the case numbers. SparseIntArray stores the int keys and values without boxing them.
     */
    public static final SparseIntArray layoutIdToIndex;
    static {
        // The initial capacity of 44 equals the number of entries put below. Each value is the
        // case label used in getDataBinder(). A layout added here needs a case with the same number there, and
        // no value may be 0, because 0 is what get returns for a missing key.
        SparseIntArray sparseIntArray = new SparseIntArray(44);
        // The field is assigned before the puts because it refers to the same object. The static
        // block finishes before any method of the class can run, so no caller sees a half-filled
        // table.
        layoutIdToIndex = sparseIntArray;
        // SparseIntArray keeps its entries sorted by key, so these numbers 1 to 44 are not stored
        // in the order of the puts. That is why getLayoutId has to search by value.
        sparseIntArray.put(R.layout.activity_alarm, 1);
        sparseIntArray.put(R.layout.activity_break_news, 2);
        sparseIntArray.put(R.layout.activity_dev_mode, 3);
        sparseIntArray.put(R.layout.activity_main, 4);
        sparseIntArray.put(R.layout.activity_setting, 5);
        sparseIntArray.put(R.layout.activity_splash, 6);
        sparseIntArray.put(R.layout.activity_web_base, 7);
        sparseIntArray.put(R.layout.dialog_alert, 8);
        sparseIntArray.put(R.layout.dialog_alert_bottom, 9);
        sparseIntArray.put(R.layout.dialog_alert_bottom_web, 10);
        sparseIntArray.put(R.layout.dialog_alert_scrollable, 11);
        sparseIntArray.put(R.layout.dialog_alert_web, 12);
        sparseIntArray.put(R.layout.dialog_app_permissions, 13);
        sparseIntArray.put(R.layout.dialog_personal_info_usage, 14);
        sparseIntArray.put(R.layout.dialog_user_notification_setting_bottom, 15);
        sparseIntArray.put(R.layout.fragment_dialog_web_popup, 16);
        sparseIntArray.put(R.layout.item_alarm_list, 17);
        sparseIntArray.put(R.layout.item_break_news_list_data, 18);
        sparseIntArray.put(R.layout.item_break_news_list_header, 19);
        sparseIntArray.put(R.layout.item_break_news_list_indexer, 20);
        sparseIntArray.put(R.layout.item_break_news_magazine_data, 21);
        sparseIntArray.put(R.layout.item_content_web, 22);
        // Example: item_empty gets 23, so getDataBinder reaches case 23 for it, and getLayoutId
        // finds its name at LAYOUT_NAMES[22].
        sparseIntArray.put(R.layout.item_empty, 23);
        sparseIntArray.put(R.layout.item_error, 24);
        sparseIntArray.put(R.layout.item_list_loading, 25);
        sparseIntArray.put(R.layout.item_loading, 26);
        sparseIntArray.put(R.layout.item_menu, 27);
        sparseIntArray.put(R.layout.item_menu_footer, 28);
        sparseIntArray.put(R.layout.item_menu_header, 29);
        sparseIntArray.put(R.layout.item_menu_line, 30);
        sparseIntArray.put(R.layout.item_menu_move_icon, 31);
        sparseIntArray.put(R.layout.item_menu_move_text, 32);
        sparseIntArray.put(R.layout.item_nav_web, 33);
        sparseIntArray.put(R.layout.item_setting_item_radio, 34);
        sparseIntArray.put(R.layout.item_setting_item_radio_button, 35);
        sparseIntArray.put(R.layout.item_setting_item_toggle, 36);
        sparseIntArray.put(R.layout.item_setting_list, 37);
        sparseIntArray.put(R.layout.item_setting_list_sub, 38);
        sparseIntArray.put(R.layout.item_title_back, 39);
        sparseIntArray.put(R.layout.item_title_closable, 40);
        sparseIntArray.put(R.layout.item_toast, 41);
        sparseIntArray.put(R.layout.item_toast_popup, 42);
        sparseIntArray.put(R.layout.item_tutorial, 43);
        // 44 is the highest number. The array grows if more entries are put, but each new number
        // also needs a LAYOUT_NAMES entry at the matching position, or getLayoutId will not find
        // it.
        sparseIntArray.put(R.layout.item_web, 44);
    }

    /** The layout names in the order of their indices above: index i is LAYOUT_NAMES[i - 1]. */
    private static final String[] LAYOUT_NAMES = {
            "activity_alarm", "activity_break_news", "activity_dev_mode", "activity_main",
            "activity_setting", "activity_splash", "activity_web_base", "dialog_alert",
            "dialog_alert_bottom", "dialog_alert_bottom_web", "dialog_alert_scrollable", "dialog_alert_web",
            "dialog_app_permissions", "dialog_personal_info_usage", "dialog_user_notification_setting_bottom", "fragment_dialog_web_popup",
            "item_alarm_list", "item_break_news_list_data", "item_break_news_list_header", "item_break_news_list_indexer",
            "item_break_news_magazine_data", "item_content_web", "item_empty", "item_error",
            "item_list_loading", "item_loading", "item_menu", "item_menu_footer",
            "item_menu_header", "item_menu_line", "item_menu_move_icon", "item_menu_move_text",
            "item_nav_web", "item_setting_item_radio", "item_setting_item_radio_button", "item_setting_item_toggle",
            "item_setting_list", "item_setting_list_sub", "item_title_back", "item_title_closable",
            "item_toast", "item_toast_popup", "item_tutorial", "item_web"
    };

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 because exactly one mapper is added.
        ArrayList<DataBinderMapper> list = new ArrayList(1);
        // The base adapters mapper from androidx.databinding.library is the only dependency
        // listed, and a new instance is created on every call.
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    /**
     * Builds the binding for one inflated root view: i is the layout resource id, which the table
     * turns into a case number, and the view's tag must name the same layout. Returns null for a
     * layout id the table lacks, throws RuntimeException when the view has no tag, and throws
     * IllegalArgumentException when the tag names a different layout. No case reads the component
     * argument.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        int intValue;
        Object tag;

        // The id of a layout outside this table, such as one the dependency mapper handles, yields
        // 0 here and falls through to the null at the end.
        intValue = layoutIdToIndex.get(i);
        // Every stored value lies in 1..44, so this test is true exactly for the 44 ids in the
        // table.
        if(intValue > 0) {
            // The tag is read only for known layouts, so an untagged view of an unknown layout
            // still gets null rather than an exception.
            tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with one fixed string using equals. A tag that is not a
            // String, or a tag for another layout (for example "layout/item_error_0" on a view
            // inflated as item_empty), throws with the received tag in the message.
            switch(intValue) {
                case 1: {
                    // Binding class names do not follow layout names here: activity_alarm yields
                    // ListWithStatesBinding. To change which class a layout gets, change only the
                    // constructor in its case.
                    if ("layout/activity_alarm_0".equals(tag)) {
                        return new ListWithStatesBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_alarm is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_break_news_0".equals(tag)) {
                        return new MagazinePageBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_break_news is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_dev_mode_0".equals(tag)) {
                        return new DevSettingsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dev_mode is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new SettingBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new SplashBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/activity_web_base_0".equals(tag)) {
                        return new DrawerContentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web_base is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/dialog_alert_0".equals(tag)) {
                        return new AlertDialogBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/dialog_alert_bottom_0".equals(tag)) {
                        return new AlertScrollBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_alert_bottom is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/dialog_alert_bottom_web_0".equals(tag)) {
                        return new AlertWebBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_alert_bottom_web is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/dialog_alert_scrollable_0".equals(tag)) {
                        return new AlertMessageBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_alert_scrollable is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/dialog_alert_web_0".equals(tag)) {
                        return new AlertWebSimpleBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_alert_web is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/dialog_app_permissions_0".equals(tag)) {
                        return new AppPermissionsBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_app_permissions is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/dialog_personal_info_usage_0".equals(tag)) {
                        return new PersonalInfoUsageBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_personal_info_usage is invalid. Received: " + tag);
                }
                // The Impl classes, such as AlertBindingImpl here, are built the same way as the
                // rest, from the root view alone.
                case 15: {
                    if ("layout/dialog_user_notification_setting_bottom_0".equals(tag)) {
                        return new AlertBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_user_notification_setting_bottom is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/fragment_dialog_web_popup_0".equals(tag)) {
                        return new ItemContentWebBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dialog_web_popup is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/item_alarm_list_0".equals(tag)) {
                        return new ArticleItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_alarm_list is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/item_break_news_list_data_0".equals(tag)) {
                        return new ArticleListItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_break_news_list_data is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/item_break_news_list_header_0".equals(tag)) {
                        return new TabLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_break_news_list_header is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/item_break_news_list_indexer_0".equals(tag)) {
                        return new IndexerTitleBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_break_news_list_indexer is invalid. Received: " + tag);
                }
                case 21: {
                    if ("layout/item_break_news_magazine_data_0".equals(tag)) {
                        return new MagazineBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_break_news_magazine_data is invalid. Received: " + tag);
                }
                case 22: {
                    if ("layout/item_content_web_0".equals(tag)) {
                        return new WebContentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_content_web is invalid. Received: " + tag);
                }
                case 23: {
                    // Each accepted string has the "layout/" prefix and "_0" suffix that
                    // getLayoutId strips. So getLayoutId, given an accepted tag, returns the same
                    // layout id that led to this case.
                    if ("layout/item_empty_0".equals(tag)) {
                        return new EmptyStateBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
                }
                case 24: {
                    if ("layout/item_error_0".equals(tag)) {
                        return new ErrorBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_error is invalid. Received: " + tag);
                }
                case 25: {
                    if ("layout/item_list_loading_0".equals(tag)) {
                        return new SingleLinearBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_list_loading is invalid. Received: " + tag);
                }
                case 26: {
                    if ("layout/item_loading_0".equals(tag)) {
                        return new LoadingBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
                }
                case 27: {
                    if ("layout/item_menu_0".equals(tag)) {
                        return new MenuLayoutBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
                }
                case 28: {
                    if ("layout/item_menu_footer_0".equals(tag)) {
                        return new MenuFooterBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_menu_footer is invalid. Received: " + tag);
                }
                case 29: {
                    if ("layout/item_menu_header_0".equals(tag)) {
                        return new ItemRetryBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_menu_header is invalid. Received: " + tag);
                }
                case 30: {
                    if ("layout/item_menu_line_0".equals(tag)) {
                        return new MenuLineBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_menu_line is invalid. Received: " + tag);
                }
                case 31: {
                    if ("layout/item_menu_move_icon_0".equals(tag)) {
                        return new MenuMoveIconBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_menu_move_icon is invalid. Received: " + tag);
                }
                case 32: {
                    if ("layout/item_menu_move_text_0".equals(tag)) {
                        return new MenuMoveTextBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_menu_move_text is invalid. Received: " + tag);
                }
                case 33: {
                    if ("layout/item_nav_web_0".equals(tag)) {
                        return new NavMainBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_nav_web is invalid. Received: " + tag);
                }
                case 34: {
                    if ("layout/item_setting_item_radio_0".equals(tag)) {
                        return new RadioItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_setting_item_radio is invalid. Received: " + tag);
                }
                case 35: {
                    if ("layout/item_setting_item_radio_button_0".equals(tag)) {
                        return new RadioTextBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_setting_item_radio_button is invalid. Received: " + tag);
                }
                case 36: {
                    if ("layout/item_setting_item_toggle_0".equals(tag)) {
                        return new ToggleItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_setting_item_toggle is invalid. Received: " + tag);
                }
                case 37: {
                    if ("layout/item_setting_list_0".equals(tag)) {
                        return new SettingsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_setting_list is invalid. Received: " + tag);
                }
                case 38: {
                    if ("layout/item_setting_list_sub_0".equals(tag)) {
                        return new RecyclerBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_setting_list_sub is invalid. Received: " + tag);
                }
                case 39: {
                    if ("layout/item_title_back_0".equals(tag)) {
                        return new TitleBarBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_title_back is invalid. Received: " + tag);
                }
                case 40: {
                    if ("layout/item_title_closable_0".equals(tag)) {
                        return new TitleClosableBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_title_closable is invalid. Received: " + tag);
                }
                // Note the pairing: item_toast builds ToastBindingImpl, while item_toast_popup in
                // case 42 builds ToastBinding. Swapping them would give callers a different type.
                case 41: {
                    if ("layout/item_toast_0".equals(tag)) {
                        return new ToastBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_toast is invalid. Received: " + tag);
                }
                case 42: {
                    if ("layout/item_toast_popup_0".equals(tag)) {
                        return new ToastBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_toast_popup is invalid. Received: " + tag);
                }
                case 43: {
                    if ("layout/item_tutorial_0".equals(tag)) {
                        return new PopupImageBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_tutorial is invalid. Received: " + tag);
                }
                // Case 44, the last, must stay in step with the final put and the last
                // LAYOUT_NAMES entry, item_web.
                case 44: {
                    if ("layout/item_web_0".equals(tag)) {
                        return new WebViewBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_web is invalid. Received: " + tag);
                }
                // No stored value reaches this branch, because cases 1 to 44 cover every number
                // the table holds. A value added to the table without a matching case would end at
                // the null below.
                default:
                    break;
            }
        }
        // Null is the result for any layout id outside the table.
        return null;
    }

    /**
     * Overload for a layout inflated into several root views. It checks only the first view's tag,
     * and only for known layout ids, then returns null on every path that does not throw.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
        // Checking the length first keeps views[0] from throwing ArrayIndexOutOfBoundsException on
        // an empty array.
        if (views.length == 0)
            return null;
        // Same rule as the single-view overload: a tag is required only for layouts in the table.
        if (layoutIdToIndex.get(i) > 0) {
            if (views[0].getTag() == null)
                throw new RuntimeException("view must have a tag");
        }
        // No case builds a binding from several views, so even a known layout with a proper tag
        // gets null here.
        return null;
    }

    /**
     * This returns the layout id for a root tag such as "layout/item_empty_0", or 0 when the tag
     * names no layout of this mapper.
     */
    @Override
    public final int getLayoutId(String tag) {
        // A tag must have both the prefix and the "_0" suffix; anything else, null included, maps
        // to 0. The prefix ends in '/' and the suffix starts with '_', so they cannot overlap. A
        // tag that passes is therefore at least 9 characters long, which keeps the substring below
        // in range.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Strips the 7-character "layout/" and the 2-character "_0", then turns the 0-based list
        // position into the 1-based table number. Example: "layout/item_empty_0" gives
        // "item_empty" at position 22, so the number is 23. A name missing from the list gives -1
        // + 1 = 0.
        int index = Arrays.asList(LAYOUT_NAMES).indexOf(tag.substring(7, tag.length() - 2)) + 1;
        // indexOfValue searches linearly, because the map is sorted by key, not by value. Each
        // number occurs once, so the first match is the only one. A number of 0 skips the search
        // and yields -1.
        int at = index > 0 ? layoutIdToIndex.indexOfValue(index) : -1;
        // keyAt turns the position back into the R.layout id. For "layout/item_empty_0" the result
        // is R.layout.item_empty, the same id getDataBinder accepts with that tag.
        return at < 0 ? 0 : layoutIdToIndex.keyAt(at);
    }

    /**
     * The layouts declare no binding variables, so no id has a name.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        // Every localId, including 0, maps to null.
        return null;
    }
}
