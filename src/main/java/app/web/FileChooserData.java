/*
 * Carries one file-chooser request: the value callback, the chooser parameters and a chosen file
 * Uri. Equality and hashing use all three fields.
 */
package app.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import kotlin.jvm.internal.Intrinsics;

public final class FileChooserData {

    public ValueCallback filePathCallback;

    public WebChromeClient.FileChooserParams fileChooserParams;

    public Uri chooseFileUri;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileChooserData)) {
            return false;
        }
        final FileChooserData fileChooserData = (FileChooserData) obj;
        // Intrinsics.areEqual compares null-safely, so two null fields count as equal and a null
        // never throws.
        if (!Intrinsics.areEqual(this.filePathCallback, fileChooserData.filePathCallback)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileChooserParams, fileChooserData.fileChooserParams)) {
            return false;
        }
        return Intrinsics.areEqual(this.chooseFileUri, fileChooserData.chooseFileUri);
    }

    @Override
    public final int hashCode() {
        ValueCallback filePathCallback = this.filePathCallback;
        // Each step multiplies by 31 before the next field is added. For example, a callback hash
        // of 1 with both other fields null gives (1*31+0)*31+0 = 961; all three null gives 0.
        int result = (filePathCallback == null ? 0 : filePathCallback.hashCode()) * 31;
        WebChromeClient.FileChooserParams fileChooserParams = this.fileChooserParams;
        result = (result + (fileChooserParams == null ? 0 : fileChooserParams.hashCode())) * 31;
        Uri chooseFileUri = this.chooseFileUri;
        result += (chooseFileUri == null ? 0 : chooseFileUri.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "WebFileChooserData(filePathCallback=" + this.filePathCallback + ", fileChooserParams=" + this.fileChooserParams + ", chooseFileUri=" + this.chooseFileUri + ')';
    }
}
