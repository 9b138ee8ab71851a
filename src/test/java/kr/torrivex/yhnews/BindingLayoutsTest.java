/*
 * Checks the generated data-binding classes against their layouts. Each layout in the table is
 * inflated through DataBindingUtil with an AppCompat theme. It must yield the exact listed binding
 * class, be registered on its root, survive a first executePendingBindings pass, and have every
 * view field and included binding set. Fields are found by reflection along the class chain up to
 * ViewDataBinding, and gaps are collected into one list, so a single failure reports them all. A
 * second test sets click listeners on bindings, including one on an included binding, runs the
 * pending pass, clicks the views and expects the listeners to fire in order.
 */
package kr.torrivex.yhnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.*;

/**
 * Each layout the mapper knows inflates through DataBindingUtil into its own binding class, with
 * every view and included binding the binding holds in place, and listeners set on a binding
 * reach their views.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * Pairs of layout resource id and the class DataBindingUtil must return for it. Some entries
     * are Impl subclasses because the check compares the exact runtime class, not assignability.
     */
    private static final Object[][] LAYOUTS = {
            {R.layout.activity_alarm, ListWithStatesBinding.class},
            {R.layout.activity_break_news, MagazinePageBinding.class},
            {R.layout.activity_dev_mode, DevSettingsBinding.class},
            {R.layout.activity_main, MainBinding.class},
            {R.layout.activity_setting, SettingBinding.class},
            {R.layout.activity_splash, SplashBinding.class},
            {R.layout.activity_web_base, DrawerContentBinding.class},
            {R.layout.dialog_alert, AlertDialogBinding.class},
            {R.layout.dialog_alert_bottom, AlertScrollBinding.class},
            {R.layout.dialog_alert_bottom_web, AlertWebBinding.class},
            {R.layout.dialog_alert_scrollable, AlertMessageBinding.class},
            {R.layout.dialog_alert_web, AlertWebSimpleBinding.class},
            {R.layout.dialog_app_permissions, AppPermissionsBindingImpl.class},
            {R.layout.dialog_personal_info_usage, PersonalInfoUsageBindingImpl.class},
            {R.layout.dialog_user_notification_setting_bottom, AlertBindingImpl.class},
            {R.layout.fragment_dialog_web_popup, ItemContentWebBinding.class},
            {R.layout.item_alarm_list, ArticleItemBinding.class},
            {R.layout.item_break_news_list_data, ArticleListItemBinding.class},
            {R.layout.item_break_news_list_header, TabLayoutBinding.class},
            {R.layout.item_break_news_list_indexer, IndexerTitleBinding.class},
            {R.layout.item_break_news_magazine_data, MagazineBinding.class},
            {R.layout.item_content_web, WebContentBinding.class},
            {R.layout.item_empty, EmptyStateBinding.class},
            {R.layout.item_error, ErrorBinding.class},
            {R.layout.item_list_loading, SingleLinearBinding.class},
            {R.layout.item_loading, LoadingBinding.class},
            {R.layout.item_menu, MenuLayoutBindingImpl.class},
            {R.layout.item_menu_footer, MenuFooterBindingImpl.class},
            {R.layout.item_menu_header, ItemRetryBinding.class},
            {R.layout.item_menu_line, MenuLineBinding.class},
            {R.layout.item_menu_move_icon, MenuMoveIconBinding.class},
            {R.layout.item_menu_move_text, MenuMoveTextBinding.class},
            {R.layout.item_nav_web, NavMainBinding.class},
            {R.layout.item_setting_item_radio, RadioItemBinding.class},
            {R.layout.item_setting_item_radio_button, RadioTextBinding.class},
            {R.layout.item_setting_item_toggle, ToggleItemBinding.class},
            {R.layout.item_setting_list, SettingsBinding.class},
            {R.layout.item_setting_list_sub, RecyclerBinding.class},
            {R.layout.item_title_back, TitleBarBinding.class},
            {R.layout.item_title_closable, TitleClosableBindingImpl.class},
            {R.layout.item_toast, ToastBindingImpl.class},
            {R.layout.item_toast_popup, ToastBinding.class},
            {R.layout.item_tutorial, PopupImageBinding.class},
            {R.layout.item_web, WebViewBinding.class},
    };

    /**
     * The AppCompat theme wrapper lets attributes from that theme resolve while the layouts
     * inflate.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));

    private <T extends ViewDataBinding> T inflate(int layout) {
        // Inflates with no parent and without attaching. The generic return type is fixed by the
        // assignment at each call site.
        return DataBindingUtil.inflate(inflater, layout, null, false);
    }

    @Test
    public void everyLayoutInflatesToItsBindingWithAllItsViews() throws Exception {
        List<String> missing = new ArrayList<>();
        for (Object[] row : LAYOUTS) {
            ViewDataBinding binding = inflate((Integer) row[0]);
            // The layout's entry name labels every assertion message and every missing-field
            // entry.
            String name = inflater.getContext().getResources().getResourceEntryName((Integer) row[0]);
            assertNotNull(name, binding);
            assertEquals(name, row[1], binding.getClass());
            // getBinding on the root must return this same instance, which shows the binding is
            // tagged on its root view.
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            // the first pass, which the app runs on the first frame
            binding.executePendingBindings();
            // Walks from the runtime class up through its superclasses and stops at
            // ViewDataBinding, so only generated fields are checked.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // A field counts as held if it is a View, a nested binding, or an Object-typed
                    // field whose name ends in View. Static fields are skipped.
                    boolean held = View.class.isAssignableFrom(field.getType())
                            || ViewDataBinding.class.isAssignableFrom(field.getType())
                            || field.getName().endsWith("View") && field.getType() == Object.class;
                    if (!held || Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    // Generated fields may not be public, so access is opened before reading the
                    // value.
                    field.setAccessible(true);
                    if (field.get(binding) == null) {
                        missing.add(name + "." + field.getName());
                    }
                }
            }
        }
        // Comparing with an empty list puts every missing field into one failure message.
        assertEquals(new ArrayList<String>(), missing);
    }

    @Test
    public void clickListenersSetOnABindingReachTheirViews() {
        List<String> clicked = new ArrayList<>();

        ErrorBinding error = inflate(R.layout.item_error);
        // Setting a listener only schedules it. executePendingBindings applies it to the view
        // before the click.
        error.setClickListener(v -> clicked.add("retry"));
        error.executePendingBindings();
        error.actionText.performClick();

        // a listener set on an included binding is applied when the outer binding runs its pass
        ListWithStatesBinding alarm = inflate(R.layout.activity_alarm);
        alarm.errorInclude.setClickListener(v -> clicked.add("included retry"));
        alarm.executePendingBindings();
        alarm.errorInclude.actionText.performClick();

        NavMainBinding nav = inflate(R.layout.item_nav_web);
        nav.setBottomMenuListener(v -> clicked.add("bottom menu"));
        nav.executePendingBindings();
        // iconEight is the view the bottom-menu listener must reach.
        nav.iconEight.performClick();

        DevSettingsBinding dev = inflate(R.layout.activity_dev_mode);
        dev.setTutorialResetClickListener(v -> clicked.add("dev row"));
        dev.executePendingBindings();
        // viewNine is the row the tutorial-reset listener must reach.
        dev.viewNine.performClick();

        // Exact order and count show that each click reached its own listener exactly once.
        assertEquals(List.of("retry", "included retry", "bottom menu", "dev row"), clicked);
    }
}
