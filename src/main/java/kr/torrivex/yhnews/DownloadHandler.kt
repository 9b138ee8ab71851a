package kr.torrivex.yhnews

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.URLUtil
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import app.web.MimeTypes

/**
 * A download that a page starts: before Android 10 it first asks for the storage permission
 * (the launcher's result starts the download again), then hands the file to the system's download
 * manager with the page's cookies and user agent, into the public Downloads folder.
 */
object DownloadHandler {

    @JvmStatic
    fun requestDownload(
        activity: Activity,
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        permissionLauncher: ActivityResultLauncher<String>
    ) {
        if (url.isNullOrEmpty()) return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }
        // A file the URL names with no known type gets the extension of its MIME type (MimeTypes).
        val guessed = URLUtil.guessFileName(url, contentDisposition, mimetype)
        val extension = MimeTypes.mimeExtensions[mimetype] as String?
        val fileName = if (extension != null && guessed.endsWith(".bin")) guessed.removeSuffix(".bin") + "." + extension else guessed
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType(mimetype)
            .addRequestHeader("User-Agent", userAgent ?: "")
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        CookieManager.getInstance().getCookie(url)?.let { request.addRequestHeader("Cookie", it) }
        (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
