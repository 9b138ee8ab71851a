/*
 * Holds the details of one download in the same five values that onDownloadStart receives: url,
 * user agent, content disposition, MIME type and length. Equality and hashing cover all five.
 */
package app.web;

import kotlin.jvm.internal.Intrinsics;

public final class FileData {

    public String url;

    public String userAgent;

    public String contentDisposition;

    public String mimetype;

    public long contentLength;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileData)) {
            return false;
        }
        final FileData fileData = (FileData) obj;
        // Each string field is compared null-safely, so two nulls match; the length is compared as
        // a primitive last.
        if (!Intrinsics.areEqual(this.url, fileData.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userAgent, fileData.userAgent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentDisposition, fileData.contentDisposition)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mimetype, fileData.mimetype)) {
            return false;
        }
        return this.contentLength == fileData.contentLength;
    }

    @Override
    public final int hashCode() {
        String url = this.url;
        // Fields are combined by multiplying by 31 before each next one is added, so an instance
        // with all strings null and length 0 hashes to 0.
        int result = (url == null ? 0 : url.hashCode()) * 31;
        String userAgent = this.userAgent;
        result = (result + (userAgent == null ? 0 : userAgent.hashCode())) * 31;
        String contentDisposition = this.contentDisposition;
        result = (result + (contentDisposition == null ? 0 : contentDisposition.hashCode())) * 31;
        String mimetype = this.mimetype;
        result = (result + (mimetype == null ? 0 : mimetype.hashCode())) * 31;
        long contentLength = this.contentLength;
        // Folds the 64-bit length into an int by XORing its high and low halves. A length of 5
        // adds 5, while 4294967297 (high half 1, low half 1) adds 0.
        result += (int) (contentLength ^ (contentLength >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        return "FileData(url=" + this.url + ", userAgent=" + this.userAgent + ", contentDisposition=" + this.contentDisposition + ", mimetype=" + this.mimetype + ", contentLength=" + this.contentLength + ')';
    }
}
