/*
 * One click listener class serving several buttons, with kind choosing the action. Kind 0 toggles
 * push on the settings view model. Kind 1 only switches push off. Kinds 2, 3 and 4, and any other
 * value, open bottom menu entries 0, 1, 2 and 3. For those it searches the app menu model for the
 * first group whose category is 2MAINBOTTOM. It passes that group's entry at the chosen index, or
 * null, to MainWeb.handleMenuClick together with the index.
 */
package kr.torrivex.yhnews;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.view.View;

import java.util.List;

import app.viewmodel.PushSettingsViewModel;
import kr.torrivex.yhnews.model.MobileAppMenuModel;

public final class BottomMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final MainWeb mainWeb;

    /**
     * mainWeb supplies the settings view model and handles menu clicks. kind is fixed per instance
     * and read on every click.
     */
    public BottomMenuClickListener(MainWeb mainWeb, int kind) {
        this.kind = kind;
        this.mainWeb = mainWeb;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        // Stays null unless a menu entry is found, so handleMenuClick can be called with null.
        MobileAppMenuModel.AppGroupMenu menu = null;
        MainWeb mainWeb = this.mainWeb;
        switch (kind) {
            case 0: {
                int defaultNavIndex = MainWeb.DEFAULT_NAV_INDEX;
                // Fails fast with a Kotlin null check if mainWeb is null.
                Intrinsics.checkNotNullParameter(mainWeb, "this$0");
                PushSettingsViewModel pushSettingsViewModel = mainWeb.getSettingsViewModel();
                // Example: push on becomes off, and push off becomes on.
                pushSettingsViewModel.setPushEnabled(!pushSettingsViewModel.isPushEnabled());
                return;
            }
            case 1: {
                int defaultNavIndex = MainWeb.DEFAULT_NAV_INDEX;
                Intrinsics.checkNotNullParameter(mainWeb, "this$0");
                PushSettingsViewModel pushSettingsViewModel = mainWeb.getSettingsViewModel();
                // Only ever disables push, so a click while push is already off changes nothing.
                if (pushSettingsViewModel.isPushEnabled()) {
                    pushSettingsViewModel.setPushEnabled(false);
                }
                return;
            }
            case 2: {
                int defaultNavIndex = MainWeb.DEFAULT_NAV_INDEX;
                Intrinsics.checkNotNullParameter(mainWeb, "this$0");
                // A null anywhere along the chain (the model, MOBILE_APP_MENU or MENUS) leaves
                // appMenu null.
                MobileAppMenuModel appMenuModel = mainWeb.getSettingsViewModel().getAppMenuModel();
                MobileAppMenuModel.AppMenus appMenu = null;
                if (appMenuModel != null) {
                    MobileAppMenuModel.MobileAppMenu mobileAppMenu = appMenuModel.getMOBILE_APP_MENU();
                    List<MobileAppMenuModel.AppMenus> menus = mobileAppMenu != null ? mobileAppMenu.getMENUS() : null;
                    if (menus != null) {
                        // First menu group of the main bottom bar
                        for (MobileAppMenuModel.AppMenus candidate : menus) {
                            // StringsKt.equals with ignoreCase false is a null-safe,
                            // case-sensitive match on the category.
                            if (StringsKt.equals(candidate.getCATEGORY(), "2MAINBOTTOM", false)) {
                                appMenu = candidate;
                                break;
                            }
                        }
                    }
                }

                // Without a matching group, menu stays null.
                if (appMenu != null) {
                    List<MobileAppMenuModel.AppGroupMenu> groupMenus = appMenu.getMENU();
                    if (groupMenus != null) {
                        // Takes the first entry, so MENU needs at least one item here.
                        menu = groupMenus.get(0);
                    }
                }

                // The index passed always equals the entry index taken, even when menu is null.
                mainWeb.handleMenuClick(menu, 0);
                return;
            }
            case 3: {
                int defaultNavIndex = MainWeb.DEFAULT_NAV_INDEX;
                Intrinsics.checkNotNullParameter(mainWeb, "this$0");
                // Same lookup as kind 2, searching for the first 2MAINBOTTOM group.
                MobileAppMenuModel appMenuModel = mainWeb.getSettingsViewModel().getAppMenuModel();
                MobileAppMenuModel.AppMenus appMenu = null;
                if (appMenuModel != null) {
                    MobileAppMenuModel.MobileAppMenu mobileAppMenu = appMenuModel.getMOBILE_APP_MENU();
                    List<MobileAppMenuModel.AppMenus> menus = mobileAppMenu != null ? mobileAppMenu.getMENUS() : null;
                    if (menus != null) {
                        for (MobileAppMenuModel.AppMenus candidate : menus) {
                            if (StringsKt.equals(candidate.getCATEGORY(), "2MAINBOTTOM", false)) {
                                appMenu = candidate;
                                break;
                            }
                        }
                    }
                }

                if (appMenu != null) {
                    List<MobileAppMenuModel.AppGroupMenu> groupMenus = appMenu.getMENU();
                    if (groupMenus != null) {
                        // Second entry, so MENU needs at least two items here.
                        menu = groupMenus.get(1);
                    }
                }

                // Index 1 goes with the second entry.
                mainWeb.handleMenuClick(menu, 1);
                return;
            }
            case 4: {
                int defaultNavIndex = MainWeb.DEFAULT_NAV_INDEX;
                Intrinsics.checkNotNullParameter(mainWeb, "this$0");
                // Same lookup again, repeated per case rather than shared.
                MobileAppMenuModel appMenuModel = mainWeb.getSettingsViewModel().getAppMenuModel();
                MobileAppMenuModel.AppMenus appMenu = null;
                if (appMenuModel != null) {
                    MobileAppMenuModel.MobileAppMenu mobileAppMenu = appMenuModel.getMOBILE_APP_MENU();
                    List<MobileAppMenuModel.AppMenus> menus = mobileAppMenu != null ? mobileAppMenu.getMENUS() : null;
                    if (menus != null) {
                        for (MobileAppMenuModel.AppMenus candidate : menus) {
                            if (StringsKt.equals(candidate.getCATEGORY(), "2MAINBOTTOM", false)) {
                                appMenu = candidate;
                                break;
                            }
                        }
                    }
                }

                if (appMenu != null) {
                    List<MobileAppMenuModel.AppGroupMenu> groupMenus = appMenu.getMENU();
                    if (groupMenus != null) {
                        // Third entry, so MENU needs at least three items here.
                        menu = groupMenus.get(2);
                    }
                }

                mainWeb.handleMenuClick(menu, 2);
                return;
            }
            // Any kind other than 0 to 4 lands here and opens the fourth entry.
            default: {
                int defaultNavIndex = MainWeb.DEFAULT_NAV_INDEX;
                Intrinsics.checkNotNullParameter(mainWeb, "this$0");
                // Same 2MAINBOTTOM lookup as the other menu cases.
                MobileAppMenuModel appMenuModel = mainWeb.getSettingsViewModel().getAppMenuModel();
                MobileAppMenuModel.AppMenus appMenu = null;
                if (appMenuModel != null) {
                    MobileAppMenuModel.MobileAppMenu mobileAppMenu = appMenuModel.getMOBILE_APP_MENU();
                    List<MobileAppMenuModel.AppMenus> menus = mobileAppMenu != null ? mobileAppMenu.getMENUS() : null;
                    if (menus != null) {
                        for (MobileAppMenuModel.AppMenus candidate : menus) {
                            if (StringsKt.equals(candidate.getCATEGORY(), "2MAINBOTTOM", false)) {
                                appMenu = candidate;
                                break;
                            }
                        }
                    }
                }

                if (appMenu != null) {
                    List<MobileAppMenuModel.AppGroupMenu> groupMenus = appMenu.getMENU();
                    if (groupMenus != null) {
                        // Fourth entry, so MENU needs at least four items here.
                        menu = groupMenus.get(3);
                    }
                }

                // Index 3 goes with the fourth entry.
                mainWeb.handleMenuClick(menu, 3);
                return;
            }
        }
    }
}
