package kr.torrivex.yhnews;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;

import java.util.Set;

import app.auth.social.BaseLoginHandler;
import app.auth.social.LoginError;
import app.auth.social.LoginResult;
import app.auth.social.LoginType;
import app.auth.social.RequestRepository;
import app.config.SdkError;
import app.theme.SharedUtilsKt;
import app.viewmodel.ActivityFlowCoroutine;
import app.viewmodel.GuardedObserver;
import app.viewmodel.LoginViewModel;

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
    public StartupTask(Context context, boolean enabled, j7.h_2 source) {
        this.kind = 2;
        this.context = context;
        this.enabled = enabled;
        this.payload = source;
    }

    /**
     * kind should be 0 or 1 here, with payload holding the platform code. Any other value reaches
     * the default branch, which casts payload to j7.h_2.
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
                x8.h_2.i(activity, "this$0");
                // The enabled flag is passed negated; 4 is passed as is.
                BaseActivity.startLogin(activity, platform, !enabled, 4);
                break;
            case 1:
                BaseWebActivity activity1 = (BaseWebActivity) context;
                String platform1 = (String) payload;
                x8.h_2.i(activity1, "this$0");
                x8.h_2.i(platform1, "$platform");
                // Menu state is applied on entry and again after every branch, including the error
                // results.
                activity1.applyMenuState(activity1.isMenuEnabled());
                LoginViewModel viewModel = activity1.getLoginViewModel();
                GuardedObserver customViewHelper = activity1.customViewHelper;
                Set supportedTypes = BaseLoginHandler.supportedTypes;
                RequestRepository request = SharedUtilsKt.findRegionByCode(platform1);
                vb.s_2 requestParams = new vb.s_2();
                // An unknown platform resolves to NONE and is reported as an error result instead
                // of being started. With no helper, the failure is dropped.
                if (x8.h_2.d(request.getType(), LoginType.NONE)) {
                    if (customViewHelper != null) {
                        x8.e_2 authError = SdkError.unknownAuthType;
                        customViewHelper.emit(new LoginResult(LoginType.KAKAO, null, false, new LoginError(authError.a, (String) authError.b), null, 22));
                    }
                } else if (x8.h_2.d(request.getType(), LoginType.KAKAO) && Build.VERSION.SDK_INT < 23) {
                    if (customViewHelper != null) {
                        x8.e_2 osError = SdkError.kakaoUnsupportedOs;
                        LoginError loginError = new LoginError(osError.a, (String) osError.b);
                        boolean z2 = requestParams.d;
                        customViewHelper.emit(new LoginResult(LoginType.KAKAO, null, z2, loginError, null, 18));
                    }
                } else {
                    // Same login type as before keeps the request's own flag, a new one takes the passed flag
                    if (x8.h_2.d(viewModel.client, request.getType())) {
                        // The activity is attached only to REQUIRES_ACTIVITY requests, and only
                        // when the type matches the last one used.
                        if (x8.h_2.d(request.getType(), LoginType.REQUIRES_ACTIVITY)) {
                            request.attach(activity1);
                        }
                        requestParams.d = request.isForced();
                    } else {
                        // Storing the new type means the next call for the same platform takes the
                        // branch above and uses the request's own flag.
                        viewModel.client = request.getType();
                        requestParams.d = enabled;
                    }
                    r1.a_2 scope = androidx.lifecycle.t0_2.e(viewModel);
                    re.d_2 dispatcher = le.h0_2.a;
                    // The flow captures the request, the activity, the params and the helper, and
                    // is started from the view model.
                    s8.a_2.q0(scope, qe.o_2.a, new ActivityFlowCoroutine(request, activity1, requestParams, customViewHelper, null), 2);
                }
                activity1.applyMenuState(activity1.isMenuEnabled());
                break;
            default:
                final j7.h_2 source = (j7.h_2) payload;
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
                        NotificationManager systemService = (NotificationManager) q0.c_2.h(context);
                        if (enabled) {
                            fa.q_2.k(systemService);
                        } else if ("com.google.android.gms".equals(systemService.getNotificationDelegate())) {
                            fa.q_2.u(systemService);
                        }
                    } else {
                        context.getPackageName();
                    }
                } finally {
                    // The source is completed with null on every path, including a uid mismatch or
                    // an exception.
                    source.d(null);
                }
        }
    }
}
