/*
 * Drives the small home-screen widget in the same way as the list widget, but it has no list
 * adapter. Only the refresh button and the logo get pending intents. Refresh taps come back
 * through onReceive under a private ids key, and each update requests the small widget list after
 * notifying the handler.
 */
package kr.torrivex.yhnews.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.widget.RemoteViews
import app.api.RetrofitFactory
import app.widget.handler.MultiTargetHandler
import kr.torrivex.yhnews.R
import kr.torrivex.yhnews.Splash
import app.widget.WidgetDataCallback

class WidgetProvider_2x2 : AppWidgetProvider() {
    private val controlAction = "CLICK"
    private val mWidgetIdsKey = "mywidgetproviderwidgetids"

    private val handler: Handler

    init {
        handler = Handler(MultiTargetHandler(2, this))
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val action = intent.action
        if (intent.action == controlAction) {
            // CLICK 액션은 따로 처리하지 않는다
        } else if (intent.hasExtra(mWidgetIdsKey)) {
            val extras = intent.extras
            val ids = extras?.getIntArray(mWidgetIdsKey)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Null ids skip the view rebuild in onUpdate but still trigger a data request.
            this.onUpdate(context, appWidgetManager, ids)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        if (appWidgetIds != null) {
            val views = RemoteViews(context.packageName, R.layout.widget_2x2_layout)

            // 새로고침 버튼 클릭 시 위젯 업데이트 요청
            var reqCode = 0
            var flag = PendingIntent.FLAG_UPDATE_CURRENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 and later require an explicit mutability flag.
                flag = flag or PendingIntent.FLAG_MUTABLE
            }
            val intent1 = Intent(context, WidgetProvider_2x2::class.java)
            intent1.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent1.putExtra(mWidgetIdsKey, appWidgetIds)
            // With request code 0 and FLAG_UPDATE_CURRENT, repeated updates reuse one
            // PendingIntent and replace its ids extra.
            val pendingIntent = PendingIntent.getBroadcast(context, reqCode, intent1, flag)
            views.setOnClickPendingIntent(R.id.bt_top_ref, pendingIntent)

            // 아이콘 누를 시 랜딩페이지
            val intentCI = Intent(Intent.ACTION_MAIN)
            intentCI.addCategory(Intent.CATEGORY_LAUNCHER)
            val name = android.content.ComponentName(context, Splash::class.java)
            intentCI.component = name
            // This is an activity intent with a different action, so it gets its own PendingIntent
            // even though the request code is shared.
            val pendingIntentCI = PendingIntent.getActivity(context, reqCode, intentCI, flag)
            views.setOnClickPendingIntent(R.id.iv_ci, pendingIntentCI)
            // This replaces the whole layout for every given widget id.
            appWidgetManager.updateAppWidget(appWidgetIds, views)
        }

        // 위젯 목록 데이터 요청
        val api = RetrofitFactory.createApi(context)
        val request = api.getWidgetList("AND_PHONE_General_KR", "small")
        val outMessage = Message()
        outMessage.obj = context
        outMessage.what = -1
        // The message is queued before the request starts, so the handler sees it before any
        // response.
        handler.sendMessage(outMessage)

        request.enqueue(
            WidgetDataCallback(context, 1, handler)
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0

    }

}
