/*
 * Checked-change listener for the switches on the DevMode screen, where type picks the switch.
 * Type 0 stores the QA flag, sets owner.exitDialogEnabled, clears all WebView cookies and resets
 * the push preferences in the YHN_APP store. Type 1 stores the show-web-URL flag and also sets
 * exitDialogEnabled. Any other type only sets the background refresh option.
 */
package kr.torrivex.yhnews;

import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.widget.CompoundButton;

import kr.torrivex.yhnews.data.QASharedData;

public final class DevModeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final DevMode owner;

    public DevModeToggleListener(DevMode owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int type = this.type;
        DevMode owner = this.owner;
        switch (type) {
            case 0:
                {
                    QASharedData.Companion.setMawQA(owner, checked);
                    owner.exitDialogEnabled = true;
                    try {
                        CookieManager cookieManager = CookieManager.getInstance();
                        // removeAllCookies with a null callback runs without reporting back, and
                        // flush writes the cleared cookie store to persistent storage.
                        cookieManager.removeAllCookies(null);
                        cookieManager.flush();
                    } catch (Exception e) {
                        // clearing cookies is best-effort
                    }
                    // Mode 0 is Context.MODE_PRIVATE.
                    SharedPreferences.Editor editor = owner.getSharedPreferences("YHN_APP", 0).edit();
                    // generic preference write; only the string branch applies to ""
                    if ((Object) "" instanceof Boolean) {
                        editor.putBoolean("PUSH_SETTINGS", (Boolean) (Object) "");
                    } else if ((Object) "" instanceof Integer) {
                        editor.putInt("PUSH_SETTINGS", ((Number) (Object) "").intValue());
                    } else if ((Object) "" instanceof Long) {
                        editor.putLong("PUSH_SETTINGS", ((Number) (Object) "").longValue());
                    } else if ((Object) "" instanceof Float) {
                        editor.putFloat("PUSH_SETTINGS", ((Number) (Object) "").floatValue());
                    } else {
                        editor.putString("PUSH_SETTINGS", "");
                    }
                    editor.apply();
                    // A second editor clears set_push_setting, so the two apply calls are separate
                    // commits to the same preferences file.
                    SharedPreferences.Editor pushEditor = owner.getSharedPreferences("YHN_APP", 0).edit();
                    pushEditor.putBoolean("set_push_setting", false);
                    pushEditor.apply();
                    return;
                }
            case 1:
                {
                    QASharedData.Companion.setQAShowWebUrl(owner, checked);
                    owner.exitDialogEnabled = true;
                    return;
                }
            default:
                {
                    // Unlike types 0 and 1, this branch leaves exitDialogEnabled untouched.
                    QASharedData.Companion.minimizeBackgroundRefreshTime(owner, checked);
                    return;
                }
        }
    }
}
