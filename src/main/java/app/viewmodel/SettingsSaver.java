/*
 * Sends a settings update synchronously through Retrofit's putSettings and always returns a
 * Response. The request carries an authorization value derived from the token, the device id, the
 * fixed region "KR", the cookie token and the body. Any exception from the call is turned into a
 * 404 error response, so callers handle failures by status code instead of catching.
 */
package app.viewmodel;

import androidx.lifecycle.z0_2;

import app.weburl.DeviceIdProvider;
import app.widget.handler.PrefsFormatKt;

import bc.c0_2;

import hf.n0_2;
import hf.o0_2;
import hf.w_2;

import java.util.HashMap;
import java.util.regex.Pattern;

import kr.torrivex.yhnews.Setting;
import kr.torrivex.yhnews.SettingsStore;
import kr.torrivex.yhnews.model.APSSettingsBodyModel;
import kr.torrivex.yhnews.model.APSSettingsModel;
import kr.torrivex.yhnews.repo.ApiClient$ApiClientAPIV2;

import retrofit2.Call;
import retrofit2.Response;

import x8.h_2;

public final class SettingsSaver extends z0_2 {

    public SettingsStore settingsStore;

    public ApiClient$ApiClientAPIV2 apiService;

    public final HashMap cache;

    public final Response saveSettings(Setting appContext, String token, String cookieToken, APSSettingsBodyModel body) {
        h_2.i(appContext, "context");
        // A null or empty token sends an empty string rather than a "Bearer" value.
        String string = token != null && token.length() != 0 ? PrefsFormatKt.m(new Object[]{token}, 1, "Bearer %s", "format(...)") : "";
        String string2 = DeviceIdProvider.getDeviceId(appContext);
        ApiClient$ApiClientAPIV2 params = this.apiService;
        // apiService must be assigned before this runs; if it is null the method ends with an
        // exception and no request is made.
        if (params == null) {
            h_2.X("service");
            throw null;
        }

        Call<APSSettingsModel> call = params.putSettings(string, string2, "KR", cookieToken, body);
        Response<APSSettingsModel> response;
        try {
            // execute blocks the calling thread until the server answers or the call fails.
            response = call.execute();
            h_2.f(response);
        } catch (Exception exception) {
            String s = exception.getMessage();
            // An exception without a message still gets readable body text.
            if (s == null) {
                s = "Unexpected exception";
            }
            n0_2 n = o0_2.Companion;
            Pattern params2 = w_2.d;
            w_2 obj = c0_2.o("text/plain");
            n.getClass();
            // The failure text becomes a text/plain error body with code 404, so a real 404 and a
            // thrown exception share the same status.
            response = Response.error(404, n0_2.a(s, obj));
            h_2.f(response);
        }

        return response;
    }

    public SettingsSaver() {
        super();
        this.cache = new HashMap<>();
    }
}
