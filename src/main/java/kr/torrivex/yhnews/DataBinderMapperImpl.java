package kr.torrivex.yhnews;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.ne0;

import java.util.ArrayList;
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
import app.binding.RadioItemBinding2;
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
import kr.torrivex.yhnews.webkit.YNAWebView;

/**
 * This maps a layout resource id and its inflated root view to the binding class for that layout,
 * checking the root's tag before building anything.
 */
public class DataBinderMapperImpl extends b1.a_2 {

    public static final SparseIntArray layoutIdToIndex;
    static {
        // The initial capacity of 44 equals the number of entries put below. Each value is the
        // case label used in b(). A layout added here needs a case with the same number there, and
        // no value may be 0, because 0 is what get returns for a missing key.
        SparseIntArray sparseIntArray = new SparseIntArray(44);
        layoutIdToIndex = sparseIntArray;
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
        sparseIntArray.put(R.layout.item_web, 44);
    }

    /**
     * This returns a new single-element list on each call, holding the data binding library's base
     * adapters mapper.
     */
    @Override
    public final List a() {
        ArrayList list = new ArrayList(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    /**
     * This returns the binding for the layout id i built on the given root view. It returns null
     * when i is not in the map, and it throws when the view has no tag or a tag other than the one
     * expected for that layout.
     */
    @Override
    public final b1.e_2 b(View view, int i) {
        int intValue;
        Object tag;

        // SparseIntArray.get returns 0 for an id that was never put. That is why the indices start
        // at 1: a 0 here means the layout is not one this mapper knows, and the method skips the
        // tag check and returns null instead of throwing.
        intValue = layoutIdToIndex.get(i);
        if(intValue > 0) {
            // Every known layout passes through this check before the switch. A missing tag fails
            // here with RuntimeException, while a present but wrong tag fails inside the case with
            // IllegalArgumentException.
            tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string. Any other value, including the same layout
            // name with another suffix, throws IllegalArgumentException with the layout name and
            // the received tag in the message.
            switch(intValue) {
                case 1: {
                    if ("layout/activity_alarm_0".equals(tag)) {
                        return new ListWithStatesBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for activity_alarm is invalid. Received: ", tag));
                }
                case 2: {
                    if ("layout/activity_break_news_0".equals(tag)) {
                        return new MagazinePageBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for activity_break_news is invalid. Received: ", tag));
                }
                case 3: {
                    if ("layout/activity_dev_mode_0".equals(tag)) {
                        return new DevSettingsBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for activity_dev_mode is invalid. Received: ", tag));
                }
                case 4: {
                    if ("layout/activity_main_0".equals(tag)) {
                        Object[] bindings = b1.e_2.l(view, 3, MainBinding.INCLUDES, MainBinding.VIEWS_WITH_IDS);
                         // Constructor order differs from slot order: slot 1 is the included
                         // content binding, slot 2 the frame and slot 0 the drawer. Each cast
                         // names its type, so a swapped slot fails with ClassCastException rather
                         // than binding the wrong view.
                         MainBinding viewBinding = new MainBinding(
                                null,
                                view,
                                 (ContentBaseBinding) bindings[1],
                                 (FrameLayout) bindings[2],
                                 (DrawerLayout) bindings[0]);
                        // -1L has all 64 bits set (0xFFFFFFFFFFFFFFFFL), so every dirty flag
                        // starts raised on a fresh binding.
                        viewBinding.mDirtyFlags = -1L;
                        // The included binding taken from slot 1 may be null, so the back-link to
                        // this parent is set only when it exists.
                        if(viewBinding.contentBaseBinding != null) {
                            viewBinding.contentBaseBinding.j = viewBinding;
                        }
                        // This clears only the plain tag of the view in slot 0, passed as the
                        // drawer root. That tag has already been matched against the expected
                        // string above and is not read again in this method.
                        viewBinding.drawerLayout.setTag(null);
                        // This keyed tag lives in a separate slot from the plain tag cleared
                        // above, so clearing one does not touch the other. j() is called only
                        // after the dirty flags, the back-link from the included binding and this
                        // keyed tag are all in place.
                        view.setTag(R.id.dataBinding, viewBinding);
                        viewBinding.j();
                        return viewBinding;
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for activity_main is invalid. Received: ", tag));
                }
                case 5: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new SettingBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for activity_setting is invalid. Received: ", tag));
                }
                case 6: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new SplashBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for activity_splash is invalid. Received: ", tag));
                }
                case 7: {
                    if ("layout/activity_web_base_0".equals(tag)) {
                        // The count of 4 is one more than the highest slot read below
                        // (bindings[3]). Keep the two in step when the layout changes.
                        Object[] bindings = b1.e_2.l(view, 4, DrawerContentBinding.INCLUDES, DrawerContentBinding.VIEWS_WITH_IDS);
                         // Slots go in as 2, 1, 3, 0. The two FrameLayout slots have the same
                         // type, so swapping them would not be caught by the casts.
                         DrawerContentBinding viewBinding = new DrawerContentBinding(
                                 null,
                                 view,
                                 (FrameLayout) bindings[2],
                                 (ContentBaseBinding) bindings[1],
                                 (FrameLayout) bindings[3],
                                 (DrawerLayout) bindings[0]);
                        viewBinding.dirtyFlags = -1L;
                        if(viewBinding.contentBaseBinding != null) {
                            viewBinding.contentBaseBinding.j = viewBinding;
                        }
                        viewBinding.drawerLayout.setTag(null);
                        view.setTag(R.id.dataBinding, viewBinding);
                        viewBinding.j();
                        return viewBinding;
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for activity_web_base is invalid. Received: ", tag));
                }
                case 8: {
                    if ("layout/dialog_alert_0".equals(tag)) {
                        // A count of 6 covers slots 0 to 5. Only slot 0 reaches the binding; slots
                        // 1 to 5 are only cast.
                        Object[] bindings = b1.e_2.l(view, 6, null, AlertDialogBinding.VIEWS_WITH_IDS);
                        // views the binding does not keep are still type-checked
                        NestedScrollView scrollView = (NestedScrollView) bindings[1];
                        TextView firstLabel = (TextView) bindings[3];
                        TextView secondLabel = (TextView) bindings[4];
                        TextView thirdLabel = (TextView) bindings[5];
                        TextView messageText = (TextView) bindings[2];
                         AlertDialogBinding viewBinding = new AlertDialogBinding(
                                 null,
                                 view,
                                 (LinearLayout) bindings[0]);
                        viewBinding.dirtyFlags = -1L;
                        viewBinding.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, viewBinding);
                        viewBinding.j();
                        return viewBinding;
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for dialog_alert is invalid. Received: ", tag));
                }
                case 9: {
                    if ("layout/dialog_alert_bottom_0".equals(tag)) {
                        // A count of 13 covers slots 0 to 12. Every one is read below, either as a
                        // constructor argument or in the type-checking casts, so a view moved to
                        // another type fails here with ClassCastException.
                        Object[] bindings = b1.e_2.l(view, 13, null, AlertScrollBinding.sViewsById);
                        // views the binding does not keep are still type-checked
                        ConstraintLayout firstButtonLayout = (ConstraintLayout) bindings[7];
                        ImageView iconView = (ImageView) bindings[6];
                        LinearLayout bodyLayout = (LinearLayout) bindings[4];
                        LinearLayout topLayout = (LinearLayout) bindings[1];
                        NestedScrollView scrollView = (NestedScrollView) bindings[3];
                        TextView firstLabel = (TextView) bindings[5];
                        TextView secondLabel = (TextView) bindings[8];
                        TextView thirdLabel = (TextView) bindings[11];
                        TextView fourthLabel = (TextView) bindings[9];
                         AlertScrollBinding viewBinding = new AlertScrollBinding(
                                 null,
                                 view,
                                 (ConstraintLayout) bindings[10],
                                 (ConstraintLayout) bindings[0],
                                 (TextView) bindings[12],
                                 (TextView) bindings[2]);
                        viewBinding.mDirtyFlags = -1L;
                        ((ConstraintLayout) viewBinding.rootLayout).setTag(null);
                        view.setTag(R.id.dataBinding, viewBinding);
                        viewBinding.j();
                        return viewBinding;
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for dialog_alert_bottom is invalid. Received: ", tag));
                }
                case 10: {
                    if ("layout/dialog_alert_bottom_web_0".equals(tag)) {
                        // A count of 10 covers slots 0 to 9. Only slot 0 reaches the binding.
                        Object[] bindings = b1.e_2.l(view, 10, null, AlertWebBinding.viewsWithIds);
                        // views the binding does not keep are still type-checked
                        ConstraintLayout firstButtonLayout = (ConstraintLayout) bindings[4];
                        ConstraintLayout secondButtonLayout = (ConstraintLayout) bindings[7];
                        LinearLayout topLayout = (LinearLayout) bindings[1];
                        TextView firstLabel = (TextView) bindings[5];
                        TextView secondLabel = (TextView) bindings[8];
                        TextView thirdLabel = (TextView) bindings[6];
                        TextView fourthLabel = (TextView) bindings[9];
                        TextView titleText = (TextView) bindings[2];
                        YNAWebView webView = (YNAWebView) bindings[3];
                         AlertWebBinding viewBinding = new AlertWebBinding(
                                 null,
                                 view,
                                 (ConstraintLayout) bindings[0]);
                        viewBinding.mDirtyFlags = -1L;
                        viewBinding.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, viewBinding);
                        viewBinding.j();
                        return viewBinding;
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for dialog_alert_bottom_web is invalid. Received: ", tag));
                }
                case 11: {
                    if ("layout/dialog_alert_scrollable_0".equals(tag)) {
                        // This is the same slot layout as dialog_alert: 6 slots, with only slot 0
                        // kept.
                        Object[] bindings = b1.e_2.l(view, 6, null, AlertMessageBinding.sViewsById);
                        // views the binding does not keep are still type-checked
                        NestedScrollView scrollView = (NestedScrollView) bindings[1];
                        TextView firstLabel = (TextView) bindings[3];
                        TextView secondLabel = (TextView) bindings[4];
                        TextView thirdLabel = (TextView) bindings[5];
                        TextView messageText = (TextView) bindings[2];
                         AlertMessageBinding viewBinding = new AlertMessageBinding(
                                 null,
                                 view,
                                 (LinearLayout) bindings[0]);
                        viewBinding.mDirtyFlags = -1L;
                        viewBinding.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, viewBinding);
                        viewBinding.j();
                        return viewBinding;
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for dialog_alert_scrollable is invalid. Received: ", tag));
                }
                case 12: {
                    if ("layout/dialog_alert_web_0".equals(tag)) {
                        // A count of 5 covers slots 0 to 4. Only slot 0 reaches the binding.
                        Object[] bindings = b1.e_2.l(view, 5, null, AlertWebSimpleBinding.sViewsById);
                        // views the binding does not keep are still type-checked
                        TextView firstLabel = (TextView) bindings[3];
                        TextView secondLabel = (TextView) bindings[4];
                        TextView titleText = (TextView) bindings[1];
                        YNAWebView webView = (YNAWebView) bindings[2];
                         AlertWebSimpleBinding viewBinding = new AlertWebSimpleBinding(
                                 null,
                                 view,
                                 (LinearLayout) bindings[0]);
                        viewBinding.mDirtyFlags = -1L;
                        viewBinding.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, viewBinding);
                        viewBinding.j();
                        return viewBinding;
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for dialog_alert_web is invalid. Received: ", tag));
                }
                case 13: {
                    if ("layout/dialog_app_permissions_0".equals(tag)) {
                        return new AppPermissionsBindingImpl(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for dialog_app_permissions is invalid. Received: ", tag));
                }
                case 14: {
                    if ("layout/dialog_personal_info_usage_0".equals(tag)) {
                        return new PersonalInfoUsageBindingImpl(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for dialog_personal_info_usage is invalid. Received: ", tag));
                }
                case 15: {
                    if ("layout/dialog_user_notification_setting_bottom_0".equals(tag)) {
                        return new AlertBindingImpl(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for dialog_user_notification_setting_bottom is invalid. Received: ", tag));
                }
                case 16: {
                    if ("layout/fragment_dialog_web_popup_0".equals(tag)) {
                        return new ItemContentWebBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for fragment_dialog_web_popup is invalid. Received: ", tag));
                }
                case 17: {
                    if ("layout/item_alarm_list_0".equals(tag)) {
                        return new ArticleItemBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_alarm_list is invalid. Received: ", tag));
                }
                case 18: {
                    if ("layout/item_break_news_list_data_0".equals(tag)) {
                        return new ArticleListItemBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_break_news_list_data is invalid. Received: ", tag));
                }
                case 19: {
                    if ("layout/item_break_news_list_header_0".equals(tag)) {
                        Object[] bindings = b1.e_2.l(view, 5, null, TabLayoutBinding.VIEWS_WITH_IDS);
                         // Here the binding is built before the leftover casts, so a wrong type in
                         // slot 3 or 4 throws after construction but before the tags are cleared
                         // and the binding is stored.
                         TabLayoutBinding viewBinding = new TabLayoutBinding(
                                 null,
                                 view,
                                 (ConstraintLayout) bindings[0],
                                 (LinearLayout) bindings[2],
                                 (LinearLayout) bindings[1]);
                        // views the binding does not keep are still type-checked
                        TextView firstLabel = (TextView) bindings[4];
                        TextView secondLabel = (TextView) bindings[3];
                        viewBinding.mDirtyFlags = -1L;
                        viewBinding.rootLayout.setTag(null);
                        // The two tab layouts have their plain tags cleared as well as the root's,
                        // so all three views that were passed in end up with no plain tag.
                        viewBinding.secondTab.setTag(null);
                        viewBinding.firstTab.setTag(null);
                        view.setTag(R.id.dataBinding, viewBinding);
                        viewBinding.j();
                        return viewBinding;
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_break_news_list_header is invalid. Received: ", tag));
                }
                case 20: {
                    if ("layout/item_break_news_list_indexer_0".equals(tag)) {
                        return new IndexerTitleBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_break_news_list_indexer is invalid. Received: ", tag));
                }
                case 21: {
                    if ("layout/item_break_news_magazine_data_0".equals(tag)) {
                        return new MagazineBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_break_news_magazine_data is invalid. Received: ", tag));
                }
                case 22: {
                    if ("layout/item_content_web_0".equals(tag)) {
                        return new WebContentBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_content_web is invalid. Received: ", tag));
                }
                case 23: {
                    if ("layout/item_empty_0".equals(tag)) {
                        // A count of 3 covers slots 0 to 2, and all three are passed to the
                        // constructor.
                        Object[] bindings = b1.e_2.l(view, 3, null, EmptyStateBinding.VIEWS_WITH_IDS);
                         EmptyStateBinding viewBinding = new EmptyStateBinding(
                                 null,
                                 view,
                                 (ConstraintLayout) bindings[0],
                                 (ImageView) bindings[1],
                                 (TextView) bindings[2]);
                        viewBinding.dirtyFlags = -1L;
                        viewBinding.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, viewBinding);
                        viewBinding.j();
                        return viewBinding;
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_empty is invalid. Received: ", tag));
                }
                case 24: {
                    if ("layout/item_error_0".equals(tag)) {
                        return new ErrorBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_error is invalid. Received: ", tag));
                }
                case 25: {
                    if ("layout/item_list_loading_0".equals(tag)) {
                        return new SingleLinearBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_list_loading is invalid. Received: ", tag));
                }
                case 26: {
                    if ("layout/item_loading_0".equals(tag)) {
                        return new LoadingBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_loading is invalid. Received: ", tag));
                }
                case 27: {
                    if ("layout/item_menu_0".equals(tag)) {
                        return new MenuLayoutBindingImpl(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_menu is invalid. Received: ", tag));
                }
                case 28: {
                    if ("layout/item_menu_footer_0".equals(tag)) {
                        // A count of 3 covers slots 0 to 2. Slot 1 is the text and slot 2 the
                        // list, in the reverse of the constructor's order.
                        Object[] bindings = b1.e_2.l(view, 3, null, MenuFooterBindingImpl.viewIdMap);
                         MenuFooterBindingImpl viewBinding = new MenuFooterBindingImpl(
                                 null,
                                 view,
                                 (ConstraintLayout) bindings[0],
                                 (RecyclerView) bindings[2],
                                 (TextView) bindings[1]);
                        viewBinding.dirtyFlags = -1L;
                        viewBinding.rootLayout.setTag(null);
                        view.setTag(R.id.dataBinding, viewBinding);
                        viewBinding.j();
                        return viewBinding;
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_menu_footer is invalid. Received: ", tag));
                }
                case 29: {
                    if ("layout/item_menu_header_0".equals(tag)) {
                        return new ItemRetryBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_menu_header is invalid. Received: ", tag));
                }
                case 30: {
                    if ("layout/item_menu_line_0".equals(tag)) {
                        return new MenuLineBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_menu_line is invalid. Received: ", tag));
                }
                case 31: {
                    if ("layout/item_menu_move_icon_0".equals(tag)) {
                        return new MenuMoveIconBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_menu_move_icon is invalid. Received: ", tag));
                }
                case 32: {
                    if ("layout/item_menu_move_text_0".equals(tag)) {
                        return new MenuMoveTextBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_menu_move_text is invalid. Received: ", tag));
                }
                case 33: {
                    if ("layout/item_nav_web_0".equals(tag)) {
                        return new NavMainBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_nav_web is invalid. Received: ", tag));
                }
                case 34: {
                    if ("layout/item_setting_item_radio_0".equals(tag)) {
                        return new RadioItemBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_setting_item_radio is invalid. Received: ", tag));
                }
                case 35: {
                    if ("layout/item_setting_item_radio_button_0".equals(tag)) {
                        return new RadioItemBinding2(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_setting_item_radio_button is invalid. Received: ", tag));
                }
                case 36: {
                    if ("layout/item_setting_item_toggle_0".equals(tag)) {
                        return new ToggleItemBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_setting_item_toggle is invalid. Received: ", tag));
                }
                case 37: {
                    if ("layout/item_setting_list_0".equals(tag)) {
                        return new SettingsBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_setting_list is invalid. Received: ", tag));
                }
                case 38: {
                    if ("layout/item_setting_list_sub_0".equals(tag)) {
                        // A count of 1 with no include or id tables means only slot 0 is read, and
                        // it is passed as the RecyclerView.
                        Object[] bindings = b1.e_2.l(view, 1, null, null);
                         RecyclerBinding viewBinding = new RecyclerBinding(
                                 null,
                                 view,
                                 (RecyclerView) bindings[0]);
                        viewBinding.mDirtyFlags = -1L;
                        viewBinding.recyclerView.setTag(null);
                        view.setTag(R.id.dataBinding, viewBinding);
                        viewBinding.j();
                        return viewBinding;
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_setting_list_sub is invalid. Received: ", tag));
                }
                case 39: {
                    if ("layout/item_title_back_0".equals(tag)) {
                        // A count of 4 covers slots 0 to 3, and all four go to the constructor in
                        // slot order.
                        Object[] bindings = b1.e_2.l(view, 4, null, TitleBarBinding.sViewsById);
                         TitleBarBinding viewBinding = new TitleBarBinding(
                                 null,
                                 view,
                                 (ConstraintLayout) bindings[0],
                                 (ImageView) bindings[1],
                                 (ImageView) bindings[2],
                                 (TextView) bindings[3]);
                        viewBinding.mDirtyFlags = -1L;
                        viewBinding.rootLayout.setTag(null);
                        // Both icons passed to the constructor have their plain tags cleared along
                        // with the root's.
                        viewBinding.leftIcon.setTag(null);
                        viewBinding.rightIcon.setTag(null);
                        view.setTag(R.id.dataBinding, viewBinding);
                        viewBinding.j();
                        return viewBinding;
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_title_back is invalid. Received: ", tag));
                }
                case 40: {
                    if ("layout/item_title_closable_0".equals(tag)) {
                        // A count of 3 covers slots 0 to 2, in constructor order.
                        Object[] bindings = b1.e_2.l(view, 3, null, TitleClosableBindingImpl.viewIdMap);
                         TitleClosableBindingImpl viewBinding = new TitleClosableBindingImpl(
                                 null,
                                 view,
                                 (ConstraintLayout) bindings[0],
                                 (ImageView) bindings[1],
                                 (TextView) bindings[2]);
                        viewBinding.dirtyFlags = -1L;
                        viewBinding.rootLayout.setTag(null);
                        // The close icon's plain tag is cleared too, matching the two views handed
                        // to the constructor besides the text.
                        viewBinding.closeIcon.setTag(null);
                        view.setTag(R.id.dataBinding, viewBinding);
                        viewBinding.j();
                        return viewBinding;
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_title_closable is invalid. Received: ", tag));
                }
                case 41: {
                    if ("layout/item_toast_0".equals(tag)) {
                        return new ToastBindingImpl(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_toast is invalid. Received: ", tag));
                }
                case 42: {
                    if ("layout/item_toast_popup_0".equals(tag)) {
                        return new ToastBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_toast_popup is invalid. Received: ", tag));
                }
                case 43: {
                    if ("layout/item_tutorial_0".equals(tag)) {
                        return new PopupImageBinding(view);
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_tutorial is invalid. Received: ", tag));
                }
                case 44: {
                    if ("layout/item_web_0".equals(tag)) {
                        // Only slot 0 is read, and it is passed as the web view, whose plain tag
                        // is then cleared.
                        Object[] bindings = b1.e_2.l(view, 1, null, null);
                         WebViewBinding viewBinding = new WebViewBinding(
                                 null,
                                 view,
                                 (YNAWebView) bindings[0]);
                        viewBinding.dirtyFlags = -1L;
                        viewBinding.webView.setTag(null);
                        view.setTag(R.id.dataBinding, viewBinding);
                        viewBinding.j();
                        return viewBinding;
                    }
                    throw new IllegalArgumentException(ne0.n("The tag for item_web is invalid. Received: ", tag));
                }
                // The map holds only the values 1 to 44 and each has a case. This branch is
                // reached only if a value is added to the map without a matching case, and the
                // method then returns null.
                default:
                    break;
            }
        }
        // This is reached for ids absent from the map and for any map value without a case.
        // Neither throws.
        return null;
    }

    /**
     * For several root views this method never returns a binding: every path either returns null
     * or throws. Its only effect is to require a tag on the first view when the layout id is
     * known.
     */
    @Override
    public final b1.e_2 c(View[] views, int i) {
        // An empty array returns null before views[0] is touched, so no index error can occur.
        if (views.length == 0)
            return null;
        // Only views[0] is checked; tags on the other views are never looked at.
        if (layoutIdToIndex.get(i) > 0) {
            if (views[0].getTag() == null)
                throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
