/*
 * Drives the large home-screen widget. It builds a layout whose list rows come from WidgetService,
 * wires pending intents for refresh, row taps and the logo, and then requests the widget list over
 * the network. Refresh taps broadcast back to this provider with the widget ids under a private
 * extra key, and onReceive passes them to onUpdate. Each update sends a message with what -1 to
 * the handler before enqueueing the request, and the callback gets the same handler.
 */
package kr.torrivex.yhnews.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.widget.RemoteViews
import app.api.RetrofitFactory
import app.widget.handler.MultiTargetHandler
import kr.torrivex.yhnews.R
import kr.torrivex.yhnews.Splash
import app.widget.WidgetDataCallback

class WidgetProvider : AppWidgetProvider() {
    private val controlAction = "CLICK"
    /**
     * Because this key is not EXTRA_APPWIDGET_IDS, the base onReceive does not route these
     * broadcasts to onUpdate. Only the branch below does.
     */
    private val mWidgetIdsKey = "mywidgetproviderwidgetids"

    private val handler: Handler

    init {
        handler = Handler(MultiTargetHandler(1, this))
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val action = intent.action
        if (intent.action == controlAction) {
            val cid = intent.getStringExtra("cid")
        } else if (intent.hasExtra(mWidgetIdsKey)) {
            val extras = intent.extras
            val ids = extras?.getIntArray(mWidgetIdsKey)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // If the array is missing, ids is null, so onUpdate skips the views and only requests
            // data again.
            this.onUpdate(context, appWidgetManager, ids)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        if (appWidgetIds != null) {
            val views = RemoteViews(context.packageName, R.layout.widget_list_layout)

            // setRemoteAdapter 는 intent(서비스)를 통해 listview 구성하기 위해 이용
            val svcIntent = Intent(context, WidgetService::class.java)
            svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds)
            // Intent equality ignores extras but compares data, so putting the intent's own URI in
            // its data keeps service intents with different widget ids distinct.
            svcIntent.data = Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME))
            views.setRemoteAdapter(R.id.lv_widget, svcIntent)

            // 새로고침 버튼 클릭 시 위젯 업데이트 요청
            var reqCode = 0
            var flag = PendingIntent.FLAG_UPDATE_CURRENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 and later require an explicit mutability flag.
                flag = flag or PendingIntent.FLAG_MUTABLE
            }
            val intent1 = Intent(context, WidgetProvider::class.java)
            intent1.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent1.putExtra(mWidgetIdsKey, appWidgetIds)
            val pendingIntent = PendingIntent.getBroadcast(context, reqCode, intent1, flag)
            views.setOnClickPendingIntent(R.id.bt_top_ref, pendingIntent)
            val intent3 = Intent(context, WidgetProvider::class.java)
            intent3.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent3.putExtra(mWidgetIdsKey, appWidgetIds)
            // intent3 matches intent1 apart from extras and uses the same request code 0, so this
            // resolves to the same PendingIntent, updated with the latest ids.
            val pending3 = PendingIntent.getBroadcast(context, reqCode, intent3, flag)
            views.setOnClickPendingIntent(R.id.rl_fail, pending3)

            // 앱 실행을 위한 flag 설정
            val clickIntent = Intent(context, Splash::class.java)
            clickIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            clickIntent.putExtra("isFromNotiOrWidget", true)
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds) // id
            clickIntent.putExtra("pushtype", "CONTENT")
            val pendingIntent2 = PendingIntent.getActivity(context, reqCode, clickIntent, flag)
            // Row fill-in intents are merged into this template when a row is tapped.
            views.setPendingIntentTemplate(R.id.lv_widget, pendingIntent2)
            // 아이콘 누를 시 랜딩페이지
            val intentCI = Intent(Intent.ACTION_MAIN)
            intentCI.addCategory(Intent.CATEGORY_LAUNCHER)
            val name = android.content.ComponentName(context, Splash::class.java)
            intentCI.component = name
            val pendingIntentCI = PendingIntent.getActivity(context, reqCode, intentCI, flag)
            views.setOnClickPendingIntent(R.id.iv_ci, pendingIntentCI)
            appWidgetManager.updateAppWidget(appWidgetIds, views)
        }
        // 위젯 목록 데이터 요청
        val api = RetrofitFactory.createApi(context)
        val request = api.getWidgetList("AND_PHONE_General_KR", "large")
        val outMessage = Message()
        outMessage.obj = context
        outMessage.what = -1
        // The message is queued before the request starts, so it comes before any response.
        handler.sendMessage(outMessage)
        request.enqueue(
            WidgetDataCallback(context, 0, handler)
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0

    }

}
