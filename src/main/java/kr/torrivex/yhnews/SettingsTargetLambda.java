package kr.torrivex.yhnews;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/*
import app.result.ActivityResultData;
import app.runtime.Intrinsics;
import app.settings.SettingAction;
*/

/**
 * The kind decides the target's type: for kind 0 it must be a Setting, otherwise a Splash, or the
 * cast throws.
 */
public final class SettingsTargetLambda extends Lambda implements Function1 {
    public final int kind;
    public final BaseActivity target;

    public SettingsTargetLambda(BaseActivity baseActivity, int kind) {
        super(1);
        this.kind = kind;
        this.target = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        BaseActivity target = this.target;
        switch (kind) {
            // Kind 0 stays out: no file holds its SettingAction or a Setting.runAction (README).
            /*
            case 0: {
                // The activity result must be non-null, and then setting action 2 runs.
                Intrinsics.checkNotNullParameter((ActivityResultData) obj, "it");
                Setting setting = (Setting) target;
                setting.runAction(new SettingAction(2, setting));
                return unit;
            }
            */
            default: {
                ((Boolean) obj).booleanValue();
                Splash splash = (Splash) target;
                // Starts SplashPostNotificationSetter on the background dispatcher within the
                // splash lifecycle scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(splash.getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> SplashPostNotificationSetterKt.SplashPostNotificationSetter(splash, continuation));
                return unit;
            }
        }
    }
}
