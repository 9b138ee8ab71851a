/*
 * A one-argument callback for WebPopupFragment whose job is chosen by its mode. In mode 0 it
 * delivers a file-chooser result to the WebView's pending file callback. In mode 1 it acts on a
 * permission answer. In any other mode it starts the download stored on the view model. Every mode
 * returns the same unit value, and the Boolean modes act only when the answer is true.
 */
package kr.torrivex.yhnews;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import app.viewmodel.WebViewViewModel;
import app.web.FileChooserData;
import app.web.FileData;

@SuppressWarnings("unchecked")
public final class FileChooserCallback extends vb.k_2 implements ub.b_2 {
    public final int mode;
    public final WebPopupFragment owner;

    public FileChooserCallback(WebPopupFragment owner, int mode) {
        super(1);
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * A false value does nothing in either branch.
     */
    public final void handleResult(boolean value) {
        WebPopupFragment fragment = owner;
        switch (mode) {
            case 1:
                if (value) {
                    fragment.onPermissionGranted();
                }
                return;
            default:
                if (value) {
                    WebViewViewModel viewModel = fragment.getViewModel();
                    // pendingDownload must have been set before a true answer arrives. Its URL,
                    // user agent, content disposition, MIME type and length are passed on in that
                    // order.
                    FileData fileData = viewModel.pendingDownload;
                    owner.startDownload(fileData.url, fileData.userAgent, fileData.contentDisposition, fileData.mimetype, fileData.contentLength);
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object p) {
        jb.n_2 unit = jb.n_2.a;
        switch (mode) {
            case 0: {
                e.b_2 result = (e.b_2) p;
                WebPopupFragment fragment = owner;
                FileChooserData data = fragment.getViewModel().currentFileChooser();
                // With no current chooser request, the result is dropped and nothing is cleared.
                if (data != null) {
                    ValueCallback<Uri[]> callback = data.filePathCallback;
                    if (callback != null) {
                        int resultCode = result.d;
                        Uri[] results;
                        // Only RESULT_OK can produce URIs. Any other result code hands null to the
                        // callback.
                        if (resultCode == Activity.RESULT_OK) {
                            Intent intent = result.e;
                            // Without returned data, the URI prepared for the chooser is used
                            if ((intent != null ? intent.getData() : null) == null && data.fileChooserParams != null) {
                                FileChooserData current = fragment.getViewModel().currentFileChooser();
                                Uri uri;
                                if (current != null) {
                                    uri = current.chooseFileUri;
                                } else {
                                    uri = null;
                                }
                                // The prepared URI is attached to the returned intent, or to a new
                                // one when none came back.
                                if (uri != null) {
                                    if (intent == null) {
                                        intent = new Intent();
                                    }
                                    intent.setData(uri);
                                }
                            }
                            if ((intent != null ? intent.getData() : null) != null) {
                                // For example, with RESULT_OK, no returned intent, params present
                                // and a prepared URI, a new intent carrying that URI is built and
                                // then parsed into the result array.
                                results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                            } else {
                                results = null;
                            }
                        } else {
                            results = null;
                        }
                        // The callback is answered on every path, with null on a cancel or when no
                        // data is found, before the request is cleared.
                        callback.onReceiveValue(results);
                    }
                    // Clearing the callback, params and prepared URI ends this request, so the
                    // next chooser does not reuse a stale callback or URI.
                    data.filePathCallback = null;
                    data.fileChooserParams = null;
                    data.chooseFileUri = null;
                }
                return unit;
            }
            case 1:
                // The argument is unboxed as a Boolean, so it must be a non-null Boolean in these
                // modes.
                handleResult((Boolean) p);
                return unit;
            default:
                handleResult((Boolean) p);
                return unit;
        }
    }
}
