/*
 * Handles the result of an alarm list page load, which arrives as a page number, the loaded items
 * and an error. On success with items, it appends them to the adapter's current list and moves the
 * adapter's paging fields forward. On success with a null or empty list and source 1, it shows the
 * empty-state layout. After any success it updates the push badge, cancels type-1 notifications,
 * notifies listeners and sets up title bar accessibility. On error it opens a notice dialog whose
 * retry button calls loadPage again with the same adapter, query and category.
 */
package kr.torrivex.yhnews;

import app.theme.SharedUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.ListBaseBinding;
import app.binding.TitleBarBindingBase;
import app.support.PushNotificationHelper;
import app.weburl.AccessibilityUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class AlarmLoadCallback extends Lambda<Unit> implements Function3<Integer, List, Throwable, Unit> {
    public final Alarm alarm;
    public final AlarmListAdapter listState;
    /**
     * Only the value 1 shows the empty-state layout when a successful load returns no items; any
     * other value leaves the list as it is.
     */
    public final int source;
    public final String query;
    public final String category;

    @Override
    public final Unit invoke(Integer num, List list, Throwable th) {
        Alarm alarm = this.alarm;
        alarm.hideNoticeBar();
        AlarmListAdapter alarmListAdapter = this.listState;
        // The loading flag is cleared before the result is inspected, on success and on error
        // alike.
        if (alarmListAdapter != null && alarmListAdapter.isLoading) {
            alarmListAdapter.isLoading = false;
        }
        if (th == null) {
            if (list != null && !list.isEmpty()) {
                alarm.checkNotificationEnabled(R.string.error_alarm_device_notification_off, true, R.string.error_alarm_app_notification_off);
                if (alarmListAdapter != null) {
                    // A null or non-positive page number keeps the previous pageNumber, while
                    // pageSize grows by one for each non-empty page; for example, three successful
                    // pages raise it by three.
                    if (num != null && num.intValue() > 0) {
                        alarmListAdapter.pageNumber = num;
                    }
                    alarmListAdapter.pageSize++;
                    // Append the loaded page to the items already shown
                    ArrayList arrayList = new ArrayList(alarmListAdapter.getCurrentList());
                    // A new list is built because getCurrentList() of a ListAdapter is read-only,
                    // and submitList diffs the new instance against the old one.
                    arrayList.addAll(list);
                    alarmListAdapter.submitList(arrayList, null);
                }
            } else if (this.source == 1) {
                // Here the check runs with false instead of true; when it returns true, the notice
                // bar is hidden.
                if (alarm.checkNotificationEnabled(R.string.error_alarm_device_notification_off, false, R.string.error_alarm_app_notification_off)) {
                    alarm.hideNoticeBar();
                }
                ListBaseBinding androidBinding = alarm.binding;
                if (androidBinding != null) {
                    androidx.databinding.ViewDataBinding binding = androidBinding.emptyInclude;
                    if (binding != null) {
                        View root = binding.getRoot();
                        if (root.getVisibility() != View.VISIBLE) {
                            root.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // These three calls run after every successful load, whether the page had items or
            // not.
            PushNotificationHelper.updateBadgeCount(alarm, 1, 8);
            PushNotificationHelper.cancelByType(alarm, 1);
            SharedUtils.notifyListenersMode(1);
            ListBaseBinding androidBinding2 = alarm.binding;
            if (androidBinding2 != null) {
                // The focus order is applied with an empty array before the title bar views are
                // made accessible and given their labels.
                AccessibilityUtil.applyFocusOrder(androidBinding2.getRoot(), new Integer[0]);
                TitleBarBindingBase titleBarBinding = androidBinding2.titleInclude;
                ImageView imageView = titleBarBinding.leftIcon;
                TextView textView = titleBarBinding.titleText;
                ImageView imageView2 = titleBarBinding.rightIcon;
                AccessibilityUtil.makeAccessible(new View[]{imageView, textView, imageView2}, 0);
                // The view and text arrays are matched by index: the left icon gets the backward
                // navigation label, the title keeps its own text, and the right icon gets the
                // settings title.
                View[] viewArr3 = new View[3];
                viewArr3[0] = imageView;
                viewArr3[1] = textView;
                viewArr3[2] = imageView2;
                AccessibilityUtil.setAccessibilityTexts(viewArr3, new CharSequence[]{alarm.getString(R.string.accessibility_nav_sub_backward), textView.getText(), alarm.getString(R.string.setting_title)});
            }
        } else {
            Alarm alarm2 = this.alarm;
            String string = alarm2.getString(R.string.popup_title_notice);
            String string2 = alarm2.getString(R.string.error_alarm_failed_to_load_archive_alarm);
            String string3 = alarm2.getString(R.string.label_retry);
            String string4 = alarm2.getString(R.string.popup_button_close);
            // Copied into locals so the retry lambda reuses the same adapter, query and category
            // this callback was built with.
            AlarmListAdapter listState = this.listState;
            String query = this.query;
            String category = this.category;
            Function0<Unit> retry = () -> {
                alarm2.loadPage(listState, query, category);
                return Unit.INSTANCE;
            };
            alarm2.showNoticeDialog(string, string2, string3, string4, retry, new AlarmFinisher(alarm2, 0), new AlarmFinisher(alarm2, 1), true);
        }
        return Unit.INSTANCE;
    }

    public AlarmLoadCallback(Alarm alarm, AlarmListAdapter alarmListAdapter, int source, String str, String str2) {
        super(3);
        this.alarm = alarm;
        this.listState = alarmListAdapter;
        this.source = source;
        this.query = str;
        this.category = str2;
    }
}
