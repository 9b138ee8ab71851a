/*
 * Sets up process-wide state when the application starts: the theme, notification channels,
 * analytics, social login handlers, and WebView debugging for QA. The class also acts as a
 * ViewModelStoreOwner, and its store, database and settings view model are all created lazily on
 * first access.
 */
package kr.torrivex.yhnews

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView
import androidx.lifecycle.ViewModelStore
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelStoreOwner
import analytics.WiseLogHelper
import app.config.ConfigHolder
import kr.torrivex.yhnews.data.QASharedData
import app.auth.social.BaseLoginHandler
import app.support.NotificationHelper
import app.theme.SharedUtils.setThemeMode

class YonhapApplication : Application(), ViewModelStoreOwner {

    /**
     * The store is built on the first read of viewModelStore, so view models scoped to the
     * application share one instance.
     */
    private val viewModelStoreLazy = lazy { ViewModelStore() }
    override val viewModelStore: ViewModelStore
        get() = viewModelStoreLazy.value

    /**
     * Each initializer object receives this application and runs at the first value access.
     */
    val databaseLazy = lazy(AppDatabaseProvider(this))
    val settingsViewModelLazy = lazy(ViewModelInit(this))

    override fun onCreate() {
        super.onCreate()

        // Any nonzero dev mode honours the saved dark mode preference, falling back to the default
        // mode; zero forces light mode.
        if (ConfigHolder.config.app.devMode != 0) {
            var themeMode = applicationContext?.getSharedPreferences("YHN_APP", 0)?.getString("darkmode_setting", "DEFAULT_MODE")
            setThemeMode(themeMode ?: "DEFAULT_MODE")
        } else {
            setThemeMode("LIGHT_MODE")
        }

        var context: Context = applicationContext
        // Notification channels exist only from API 26, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val savedVer = context.getSharedPreferences("YHN_APP", 0).getString("SAVED_APP_VER", "") ?: ""
            // Channels are recreated when a saved version exists and differs. An empty saved
            // version goes to the existence check instead, so this code never writes the version
            // on a first install.
            if(savedVer.count() > 0 && "7.2.00" != savedVer) {
                val preferences = context.getSharedPreferences("YHN_APP", 0)
                val editor = preferences.edit()
                editor.putString("SAVED_APP_VER", "7.2.00")
                editor.apply()
                NotificationHelper.createNotificationChannels(context, false)
            }
            else {
                //알림 채널이 생성되어있지 않으면 다시 생성
                val notificationManager = NotificationManagerCompat.from(context)
                val nowChannelInfo = notificationManager.getNotificationChannel(NotificationHelper.createChannelName(context))
                // A missing channel is recreated even when the saved version matches.
                if (nowChannelInfo == null) NotificationHelper.createNotificationChannels(context, false)
            }
        }
        WiseLogHelper.initWiseLog(applicationContext)
        val snsLoginTypes = BaseLoginHandler.handlers
        // Locking the shared handler list keeps these configure calls from overlapping other code
        // that locks on the same list.
        synchronized(snsLoginTypes) {
            snsLoginTypes.forEach { it.configure(context) }
        }

        // QA에서만 웹뷰 디버깅 사용
        if (QASharedData.isQA(applicationContext)) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
    }

}
