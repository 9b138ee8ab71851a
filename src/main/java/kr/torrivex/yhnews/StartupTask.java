package kr.torrivex.yhnews;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;

import java.util.Set;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.auth.social.BaseLoginHandler;
import app.auth.social.LoginError;
import app.auth.social.LoginResult;
import app.auth.social.LoginType;
import app.config.SdkError;
import app.theme.SharedUtils;
import app.viewmodel.ActivityFlowCoroutineKt;
import app.viewmodel.LoginViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * One Runnable for three jobs chosen by kind: 0 starts a login, 1 runs the login request flow for
 * a platform, and any other value syncs the notification delegate setting.
 */
public final class StartupTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final boolean enabled;
    public final Context context;

    /**
     * Always kind 2. The payload is the source, which is completed when run finishes.
     */
    public StartupTask(Context context, boolean enabled, TaskCompletionSource<Void> source) {
        this.kind = 2;
        this.context = context;
        this.enabled = enabled;
        this.payload = source;
    }

    /**
     * kind should be 0 or 1 here, with payload holding the platform code. Any other value reaches
     * the default branch, which casts payload to a TaskCompletionSource.
     */
    public StartupTask(BaseWebActivity activity, String str, boolean z, int kind) {
        this.kind = kind;
        this.context = activity;
        this.payload = str;
        this.enabled = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        boolean enabled = this.enabled;
        Object payload = this.payload;
        Context context = this.context;
        switch (kind) {
            case 0:
                BaseWebActivity activity = (BaseWebActivity) context;
                String platform = (String) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The login screen opens through the app's login link, as the web base routes it
                // (routeUri); the platform is handed on as the route's source.
                activity.routeUri(android.net.Uri.parse("yhapp://login"), platform);
                break;
            case 1:
                BaseWebActivity activity1 = (BaseWebActivity) context;
                String platform1 = (String) payload;
                LoginViewModel viewModel = activity1.getLoginViewModel();
                // The social sign-in's results go to the page (SocialLoginAndMenuObserver, mode 0).
                Observer<LoginResult> customViewHelper = activity1.getMenuEventObserver();
                BaseLoginHandler request = SharedUtils.getStateId(platform1);
                boolean signIn;
                // An unknown platform resolves to NONE and is reported as an error result instead
                // of being started.
                if (request.getType() == LoginType.NONE) {
                    SdkError authError = SdkError.unknownAuthType;
                    customViewHelper.onChanged(new LoginResult(LoginType.KAKAO, null, false, new LoginError(authError.code, authError.message), null));
                } else if (request.getType() == LoginType.KAKAO && Build.VERSION.SDK_INT < 23) {
                    SdkError osError = SdkError.kakaoUnsupportedOs;
                    customViewHelper.onChanged(new LoginResult(LoginType.KAKAO, null, false, new LoginError(osError.code, osError.message), null));
                } else {
                    // Same login type as before keeps the request's own flag, a new one takes the passed flag
                    if (viewModel.client == request.getType()) {
                        signIn = request.getSuccessFlag();
                    } else {
                        // Storing the new type means the next call for the same platform takes the
                        // branch above and uses the request's own flag.
                        viewModel.client = request.getType();
                        signIn = enabled;
                    }
                    final boolean isAlreadyMember = signIn;
                    // The flow captures the request, the activity, the flag and the observer, and
                    // is started from the view model.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                            (Function2) (scope, continuation) -> ActivityFlowCoroutineKt.activityFlowCoroutine(request, activity1, isAlreadyMember, customViewHelper, (kotlin.coroutines.Continuation<? super Unit>) continuation));
                }
                break;
            default:
                final TaskCompletionSource<Void> source = (TaskCompletionSource<Void>) payload;
                try {
                    // Only the app's own uid may change the notification delegate
                    if (Binder.getCallingUid() == context.getApplicationInfo().uid) {
                        Context applicationContext = context.getApplicationContext();
                        if (applicationContext == null) {
                            applicationContext = context;
                        }
                        // The preference is written before the delegate is touched, so it is
                        // recorded even if the delegate call throws.
                        SharedPreferences.Editor edit = applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).edit();
                        edit.putBoolean("proxy_notification_initialized", true);
                        edit.apply();
                        NotificationManager systemService = context.getSystemService(NotificationManager.class);
                        if (enabled) {
                            systemService.setNotificationDelegate("com.google.android.gms");
                        } else if ("com.google.android.gms".equals(systemService.getNotificationDelegate())) {
                            systemService.setNotificationDelegate(null);
                        }
                    } else {
                        context.getPackageName();
                    }
                } finally {
                    // The source is completed with null on every path, including a uid mismatch or
                    // an exception.
                    source.setResult(null);
                }
        }
    }
}
