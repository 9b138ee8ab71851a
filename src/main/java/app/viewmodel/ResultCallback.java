package app.viewmodel;

import app.api.ApiResponse;
import app.api.AppMenuNoBody;
import app.api.AppMenuResponseNotOk;
import app.api.AppMenuThrowException;
import app.api.NoticePopupListResponseNotOk;
import app.api.NoticePopupListThrowException;
import app.api.NoticePopupNoBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

/**
 * One callback class serves several requests. callbackType 1 feeds primaryResult, 2 feeds
 * secondaryResult, and any other value hands a value/error pair to the delegate.
 */
public final class ResultCallback implements Callback {

    public final int callbackType;

    public final Object delegate;

    public ResultCallback(int callbackType, Object delegate) {
        super();
        this.callbackType = callbackType;
        this.delegate = delegate;
    }

    @Override  // retrofit2.Callback
        public final void onFailure(Call call, Throwable t) {
            // For types 1 and 2 the delegate must be a ResultViewModel, or the cast throws
            // ClassCastException.
            switch (this.callbackType) {
                default:
                    // The Kakao SDK's own token callback that R8 merged here (a value/error pair
                    // for its delegate): it needs the SDK's internals and stays out of the build.
                    /*
                    ((c_2) this.delegate).i(null, t);
                    */
                    return;
                case 1:
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    ((ResultViewModel) this.delegate).primaryResult.postValue(new ApiResponse(0, AppMenuThrowException.INSTANCE, null, t, null, 21));
                    return;
                case 2:
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    ((ResultViewModel) this.delegate).secondaryResult.postValue(new ApiResponse(0, NoticePopupListThrowException.INSTANCE, null, t, null, 21));
                    return;
            }
        }

    @Override  // retrofit2.Callback
        public final void onResponse(Call call, Response response) {
            switch (this.callbackType) {
                default:
                    // The Kakao SDK's own token callback (see onFailure): it stays out of the build.
                    /*
                    AgtResponse agtResponse = (AgtResponse)response.body();
                    // Retrofit error responses have a null body, so they land here and become a
                    // translated HttpException instead of a value.
                    if (agtResponse == null) {
                        ((c_2)this.delegate).i(null, ErrorTranslator.INSTANCE.translate(new HttpException(response)));
                    } else {
                        ((c_2)this.delegate).i(agtResponse.b(), null);
                    }
                    */
                    return;
                case 1: {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    String url = call.request().url().toString();
                    // A 2xx status with a non-empty String body carries that body. A 2xx status
                    // with a null or empty body maps to AppMenuNoBody, and any other status maps
                    // to AppMenuResponseNotOk. The request URL is kept in every case. The String
                    // cast requires the call to be typed to String.
                    ApiResponse result = response.isSuccessful() ? (response.body() != null && ((String)response.body()).length() > 0 ? new ApiResponse(response.code(), null, response.body(), null, url, 10) : new ApiResponse(response.code(), AppMenuNoBody.INSTANCE, null, null, url, 12)) : new ApiResponse(response.code(), AppMenuResponseNotOk.INSTANCE, null, null, url, 12);
                    ((ResultViewModel)this.delegate).primaryResult.postValue(result);
                    return;
                }
                case 2: {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    String url = call.request().url().toString();
                    // Same mapping as type 1, using the notice-popup markers.
                    ApiResponse result2 = response.isSuccessful() ? (response.body() != null && ((String)response.body()).length() > 0 ? new ApiResponse(response.code(), null, response.body(), null, url, 10) : new ApiResponse(response.code(), NoticePopupNoBody.INSTANCE, null, null, url, 12)) : new ApiResponse(response.code(), NoticePopupListResponseNotOk.INSTANCE, null, null, url, 12);
                    ((ResultViewModel)this.delegate).secondaryResult.postValue(result2);
                    return;
                }
            }
        }
}
