package app.weburl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The class name of the app's launcher activity, which the launcher badge intents name.
 */
public abstract class ActivityNames {

    public static String getName(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launchIntent != null ? launchIntent.getComponent() : null;
        return component != null ? component.getClassName() : "";
    }
}
