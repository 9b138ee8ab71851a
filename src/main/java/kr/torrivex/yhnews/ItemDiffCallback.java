/*
 * DiffUtil item callback whose rule for matching list items is fixed by variant: 0 compares
 * AlarmData through isSameArchive, 1 handles SettingInfo pairs, and any other value handles
 * AppMenuItemModel pairs.
 */
package kr.torrivex.yhnews;

import androidx.recyclerview.widget.DiffUtil;
import kr.torrivex.yhnews.model.AppMenuItemModel;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Set once in the constructor. It must match the element type of the list being diffed, or the
     * casts below throw ClassCastException on the first comparison.
     */
    public final int variant;

    public ItemDiffCallback(int i) {
        this.variant = i;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                AlarmData alarmData = (AlarmData) obj;
                // Identity and content both use isSameArchive, so items it matches count as the same
                // and unchanged.
                return ((AlarmData) obj2).isSameArchive(alarmData);
            case 1:
                SettingInfo settingInfo = (SettingInfo) obj;
                SettingInfo settingInfo2 = (SettingInfo) obj2;
                // For SettingInfo and AppMenuItemModel lists, both checks return false after the
                // casts. DiffUtil therefore pairs no old item with a new one and reports every
                // change as removals and insertions.
                return false;
            default:
                AppMenuItemModel appMenuItemModel = (AppMenuItemModel) obj;
                AppMenuItemModel appMenuItemModel2 = (AppMenuItemModel) obj2;
                return false;
        }
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                AlarmData alarmData = (AlarmData) obj;
                return ((AlarmData) obj2).isSameArchive(alarmData);
            case 1:
                SettingInfo settingInfo = (SettingInfo) obj;
                SettingInfo settingInfo2 = (SettingInfo) obj2;
                return false;
            default:
                AppMenuItemModel appMenuItemModel = (AppMenuItemModel) obj;
                AppMenuItemModel appMenuItemModel2 = (AppMenuItemModel) obj2;
                return false;
        }
    }
}
