package kr.torrivex.yhnews;

import app.concurrent.DispatcherProvider;
import app.functions.Function1;
import app.lambda.LambdaBase;
import app.lang.Unit;
import app.result.ActivityResultData;
import app.runtime.Intrinsics;
import app.settings.SettingAction;
import app.util.ContextRunner;

/**
 * The kind decides the target's type: for kind 0 it must be a Setting, otherwise a Splash, or the
 * cast throws.
 */
public final class SettingsTargetLambda extends LambdaBase implements Function1 {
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
            case 0: {
                // The activity result must be non-null, and then setting action 2 runs.
                Intrinsics.checkNotNullParameter((ActivityResultData) obj, "it");
                Setting setting = (Setting) target;
                setting.runAction(new SettingAction(2, setting));
                return unit;
            }
            default: {
                ((Boolean) obj).booleanValue();
                Splash splash = (Splash) target;
                // Starts SplashPostNotificationSetter on the background dispatcher within the
                // splash lifecycle scope.
                ContextRunner.launch(androidx.lifecycle.t0_2.e(splash.getLifecycleOwner()), DispatcherProvider.background, new SplashPostNotificationSetter(splash, null), 2);
                return unit;
            }
        }
    }
}
