/*
 * Kotlin one-argument callback for a web activity. Its action index decides how an activity result
 * or a permission answer is handled. invoke sends action 1 to the download path with a Boolean,
 * and every other action to onResult with an ActivityResult. In onResult, action 0 passes picked
 * files to the pending WebView file chooser and then clears its state. Any other action passes the
 * result data to a login handler.
 */
package kr.torrivex.yhnews;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.activity.result.ActivityResult;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.auth.social.BaseLoginHandler;
import app.theme.SharedUtils;
import app.web.FileChooserData;
import app.web.FileData;

public final class FileChooserResultCallback extends Lambda implements Function1 {
    public final int action;
    public final BaseWebActivity owner;

    public FileChooserResultCallback(BaseWebActivity owner, int action) {
        super(1);
        this.action = action;
        this.owner = owner;
    }

    public final void onResult(ActivityResult result) {
        BaseWebActivity activity = this.owner;

        switch (this.action) {
            case 0:
                FileChooserData currentFileChooser = activity.getWebViewModel().currentFileChooser();
                // With no pending chooser there is no WebView callback to answer, so the result is
                // dropped.
                if (currentFileChooser != null) {
                    int resultCode = result.getResultCode();
                    if (resultCode == Activity.RESULT_OK) {
                        Intent resultIntent = result.getData();
                        if (resultIntent == null) {
                            resultIntent = new Intent();
                        }

                        // Camera captures come back without data; use the prepared output uri instead
                        if (resultIntent.getData() == null && currentFileChooser.fileChooserParams != null) {
                            FileChooserData currentFileChooser2 = activity.getWebViewModel().currentFileChooser();
                            Uri uri = currentFileChooser2 != null ? currentFileChooser2.chooseFileUri : null;
                            if (uri != null) {
                                resultIntent.setData(uri);
                            }
                        }

                        // parseResult gives no uris when the intent carries no data. The fallback
                        // uri set above is what lets a capture that returns no data still reach
                        // the page.
                        Uri[] uris = WebChromeClient.FileChooserParams.parseResult(resultCode, resultIntent);
                        ValueCallback callback = currentFileChooser.filePathCallback;
                        if (callback != null) {
                            callback.onReceiveValue(uris);
                        }
                    } else {
                        try {
                            // A WebView file chooser callback has to be answered, with null on
                            // cancel, before the page can open another chooser. Any exception the
                            // callback throws here is ignored.
                            ValueCallback callback = currentFileChooser.filePathCallback;
                            if (callback != null) {
                                callback.onReceiveValue(null);
                            }
                        } catch (Throwable ignored) {
                        }
                    }

                    // Clearing the callback, params and prepared uri stops a later result from
                    // reaching a request that was already answered.
                    currentFileChooser.filePathCallback = null;
                    currentFileChooser.fileChooserParams = null;
                    currentFileChooser.chooseFileUri = null;
                }
                return;

            default:
                activity.getLoginViewModel();
                Set supportedTypes = BaseLoginHandler.handlers;
                SharedUtils.getStateId("GG").handleResult(result.getData());
                return;
        }
    }

    @Override
    public final Object invoke(Object p) {
        Unit unit = Unit.INSTANCE;

        switch (this.action) {
            case 0:
                onResult((ActivityResult) p);
                return unit;

            case 1:
                // The Boolean is the permission answer, and false leaves the download alone.
                // downloadInfo must be stored before the request, because its fields are read
                // without a null check.
                if ((Boolean) p) {
                    BaseWebActivity activity2 = this.owner;
                    FileData fileData = activity2.getWebViewModel().downloadInfo;

                    activity2.startDownload(fileData.url, fileData.userAgent, fileData.contentDisposition, fileData.mimetype, fileData.contentLength);
                }
                return unit;

            default:
                onResult((ActivityResult) p);
                return unit;
        }
    }
}
