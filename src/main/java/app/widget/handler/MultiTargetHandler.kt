/*
 * Repaints the app's home-screen widgets when a Handler delivers a message. The constructor's kind
 * picks the widget family, and msg.what picks the state to show: -1 for loading, 0 for loaded and
 * 1 for failed. Every branch looks up all instances of the widget's provider and builds a
 * RemoteViews from that widget's layout. It then changes only the views it touches through
 * partiallyUpdateAppWidget. The loaded states read their timestamp, and for the 2x2 widget the
 * article JSON, from the "YHN_APP" SharedPreferences, which other code must fill before it sends
 * what = 0.
 */
package app.widget.handler

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import kr.torrivex.yhnews.R
import kr.torrivex.yhnews.Splash
import kr.torrivex.yhnews.appwidget.WidgetProvider
import kr.torrivex.yhnews.appwidget.WidgetProvider_2x2
import kr.torrivex.yhnews.model.PhotoArticleModel
import kr.torrivex.yhnews.utils.YNAFormatter
import java.util.Date

/**
 * Implements Handler.Callback, so an instance is passed to a Handler and runs on that Handler's
 * thread; the caller must put a Context in msg.obj.
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
class MultiTargetHandler(@JvmField val kind: Int, @JvmField val target: Any) : Handler.Callback {

    /**
     * Handle [Message] and returns `true` if finished.
     *
     * @param msg A [Message].
     * @return `true` if no further handling is desired.
     */
    override fun handleMessage(msg: Message): Boolean {
        // The value of kind decides how target is cast. 1 means WidgetProvider, and any other value
        // means WidgetProvider_2x2. A mismatched target throws ClassCastException here.
        when(kind){
            // Kind 0 is the Kakao SDK's own (its sign-in screen's delayed cancel, logged through its
            // AuthBridge): it needs the SDK's internals and stays out of the build (README).
            /*
            //인증 지연 메시지 처리 (취소 에러 전달)
            0 -> {
                // A delayed message passes a Cancelled ClientError to the activity. Returning true
                // ends handling here.
                val activity = target as AuthCodeHandlerActivity
                AuthBridge.logInfo("handle delay message")
                activity.u(ClientError(ClientErrorCause.Cancelled))
                return true
            }
            */
            //목록 위젯
            1 -> {
                (target as WidgetProvider)
                // msg.obj must carry a Context, or this cast throws before any view changes.
                val context = msg.obj as Context

                // A what outside -1, 0 and 1 matches no branch and leaves the widgets unchanged.
                when (msg.what) {
                    -1 -> { //로딩 화면 출력
                        // All three states rebuild the manager, component and id list; an empty id
                        // array (no widget placed) makes the update below do nothing.
                        val appWidgetManager: AppWidgetManager =
                            AppWidgetManager.getInstance(context)
                        val widgetComponent = ComponentName(context, WidgetProvider::class.java)
                        val widgetIds = appWidgetManager.getAppWidgetIds(widgetComponent)

                        val remoteViews = RemoteViews(context.packageName, R.layout.widget_list_layout)

                        // The loading, fail and list views are switched as a group, so exactly one
                        // of the three is visible after each state.
                        remoteViews.setViewVisibility(R.id.rl_loading, View.VISIBLE)
                        remoteViews.setViewVisibility(R.id.rl_fail, View.GONE)
                        remoteViews.setViewVisibility(R.id.lv_widget, View.GONE)
                        remoteViews.setTextViewText(R.id.tv_last_update_time, "")

                        // A partial update merges these actions into each widget's current views
                        // instead of replacing the whole layout, so views this branch doesn't
                        // touch keep their earlier state.
                        appWidgetManager.partiallyUpdateAppWidget(widgetIds, remoteViews)
                    }
                    0 -> { //최신 데이터로 UI 변경
                        val appWidgetManager: AppWidgetManager =
                            AppWidgetManager.getInstance(context)
                        val widgetComponent = ComponentName(context, WidgetProvider::class.java)
                        val widgetIds = appWidgetManager.getAppWidgetIds(widgetComponent)

                        val remoteViews = RemoteViews(context.packageName, R.layout.widget_list_layout)

                        remoteViews.setViewVisibility(R.id.rl_loading, View.GONE)
                        remoteViews.setViewVisibility(R.id.rl_fail, View.GONE)
                        remoteViews.setViewVisibility(R.id.lv_widget, View.VISIBLE)

                        //마지막 업데이트 시간 셋팅
                        val lastUpdateTime = context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)
                            ?.getLong("widget_data0TIME", 0L) ?: 0L
                        // A stored time of 0 is the default when "widget_data0TIME" is absent; the
                        // label then keeps whatever text it had, so it stays blank after a loading
                        // pass.
                        if (lastUpdateTime != 0L) {
                            remoteViews.setTextViewText(
                                R.id.tv_last_update_time,
                                YNAFormatter.getDate(Date(lastUpdateTime), "MM월 dd일 HH:mm")
                            )
                        }

                        appWidgetManager.partiallyUpdateAppWidget(widgetIds, remoteViews)
                        // Only this call makes the collection view under lv_widget reload its
                        // rows; the partial update alone changes visibility, not the list
                        // contents.
                        appWidgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.lv_widget)
                    }
                    // Failure clears the time label as the loading branch does, so no stale time
                    // is shown beside the error view.
                    1 -> {
                        //실패 UI 로직 처리
                        val appWidgetManager: AppWidgetManager =
                            AppWidgetManager.getInstance(context)
                        val widgetComponent = ComponentName(context, WidgetProvider::class.java)
                        val widgetIds = appWidgetManager.getAppWidgetIds(widgetComponent)

                        val remoteViews = RemoteViews(context.packageName, R.layout.widget_list_layout)

                        remoteViews.setViewVisibility(R.id.rl_loading, View.GONE)
                        remoteViews.setViewVisibility(R.id.rl_fail, View.VISIBLE)
                        remoteViews.setViewVisibility(R.id.lv_widget, View.GONE)
                        remoteViews.setTextViewText(R.id.tv_last_update_time, "")

                        appWidgetManager.partiallyUpdateAppWidget(widgetIds, remoteViews)
                    }
                }
            }
            //2x2 단일 기사 위젯
            else -> {
                (target as WidgetProvider_2x2)
                val context = msg.obj as Context

                // Same what codes as the list widget, but with the 2x2 layout, where rl_art plays
                // the role that lv_widget plays in the list widget.
                when (msg.what) {
                    -1 -> { //로딩 화면 출력
                        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
                        val widgetComponent = ComponentName(context, WidgetProvider_2x2::class.java)
                        val widgetIds = appWidgetManager.getAppWidgetIds(widgetComponent)

                        val remoteViews = RemoteViews(context.packageName, R.layout.widget_2x2_layout)

                        remoteViews.setViewVisibility(R.id.rl_loading, View.VISIBLE)
                        remoteViews.setViewVisibility(R.id.rl_fail, View.GONE)
                        remoteViews.setViewVisibility(R.id.rl_art, View.GONE)
                        remoteViews.setTextViewText(R.id.tv_last_update_time, "")

                        appWidgetManager.partiallyUpdateAppWidget(widgetIds, remoteViews)
                    }
                    0 -> { //최신 데이터로 UI 변경
                        val appWidgetManager = AppWidgetManager.getInstance(context)
                        val widgetComponent = ComponentName(context, WidgetProvider_2x2::class.java)
                        val widgetIds = appWidgetManager.getAppWidgetIds(widgetComponent)

                        val remoteViews = RemoteViews(context.packageName, R.layout.widget_2x2_layout)

                        remoteViews.setViewVisibility(R.id.rl_loading, View.GONE)
                        remoteViews.setViewVisibility(R.id.rl_fail, View.GONE)
                        remoteViews.setViewVisibility(R.id.rl_art, View.VISIBLE)

                        //마지막 업데이트 시간 셋팅
                        val lastUpdateTime = context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)
                            ?.getLong("widget_data1TIME", 0L) ?: 0L
                        // A missing "widget_data1" key yields "", which the check below treats as
                        // no data.
                        val strJson = context.getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)
                            ?.let { it.getString("widget_data1", "") as String } ?: ""

                        // With no stored JSON, only the visibility changes and nothing else reach
                        // the widget, so title, time and click target keep their previous values.
                        if (strJson.isNotEmpty()) {
                            val artList = arrayListOf<PhotoArticleModel.Data>()
                            // Gson reports malformed JSON with a RuntimeException subtype;
                            // catching it turns bad data into null, so the widget shows the art
                            // area with its old content instead of crashing.
                            val jsonObj: PhotoArticleModel? = try {
                                Gson().fromJson(strJson, PhotoArticleModel::class.java)
                            } catch (_: RuntimeException) {
                                null
                            }
                            // Picks the first item whose CID starts with "A", "X" or "M",
                            // case-sensitive; for CIDs ["P1", "X2", "A3"] it keeps "X2". A null
                            // CID fails every test, and break stops at one match, so artList holds
                            // at most one element.
                            jsonObj?.DATA?.let { data ->
                                for (i in data) {
                                    if (i.CID?.startsWith("A", false) == true
                                        || i.CID?.startsWith("X", false) == true
                                        || i.CID?.startsWith("M", false) == true
                                    ) {
                                        artList.add(i)
                                        break
                                    }
                                }
                            }

                            // When no item matches, the title, time and click target are all left
                            // untouched.
                            if(artList.size > 0) {
                                val datasetId = artList[0].DATASET_ID
                                val title = artList[0].TITLE
                                val urgency = artList[0].URGENCY
                                // The title is set only when both TITLE and URGENCY are non-null,
                                // since the color choice below needs URGENCY.
                                if (title != null && urgency != null) {
                                    // Only the pair DATASET_ID 639 with URGENCY "0" gets the
                                    // f9c1b5 color; for example, DATASET_ID 639 with URGENCY "1"
                                    // falls through to white.
                                    if (datasetId == 639 && urgency == "0") {
                                        remoteViews.setTextColor(
                                            R.id.tv_title,
                                            ResourcesCompat.getColor(context.resources, R.color.text_widget_2x2_f9c1b5, null)
                                        )
                                    } else {
                                        remoteViews.setTextColor(
                                            R.id.tv_title,
                                            ResourcesCompat.getColor(context.resources, R.color.text_widget_2x2_ffffff, null)
                                        )
                                    }
                                    remoteViews.setTextViewText(R.id.tv_title, artList[0].TITLE)
                                }

                                // The 2x2 widget formats the time as hour:minute only, shorter
                                // than the list widget's format.
                                if (lastUpdateTime != 0L) {
                                    remoteViews.setTextViewText(
                                        R.id.tv_last_update_time,
                                        YNAFormatter.getDate(Date(lastUpdateTime), "HH:mm")
                                    )
                                }
                                // From API 31, a PendingIntent must declare FLAG_IMMUTABLE or
                                // FLAG_MUTABLE or creation throws; FLAG_UPDATE_CURRENT lets a
                                // matching pending intent take the new extras.
                                val flag = if (Build.VERSION.SDK_INT >= 31) {
                                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                } else {
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                }
                                // A tap on the article goes through Splash; SINGLE_TOP and
                                // CLEAR_TOP reuse the existing Splash instance if it is already on
                                // the task's stack, and the extras carry the CID to open.
                                val intent = Intent(context, Splash::class.java)
                                intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                intent.putExtra("isFromNotiOrWidget", true)
                                intent.putExtra("TARGET_URL_TO_DETAIL", artList[0].CID)
                                intent.putExtra("pushtype", "CONTENT")

                                // CID is non-null here because it passed a startsWith test; its
                                // hash is the request code, so articles with different hashes get
                                // distinct PendingIntents, while the same CID reuses and updates
                                // one.
                                remoteViews.setOnClickPendingIntent(R.id.rl_art, PendingIntent.getActivity(context, artList[0].CID.hashCode(), intent, flag))

                            }
                        }
                        // Runs on every loaded pass, even when no article was found, so the art
                        // area at least becomes visible.
                        appWidgetManager.partiallyUpdateAppWidget(widgetIds, remoteViews)

                    }
                    // Mirrors the list widget's failure branch, hiding rl_art and clearing the
                    // time label.
                    1 -> {
                        //실패 UI 로직 처리
                        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
                        val widgetComponent = ComponentName(context, WidgetProvider_2x2::class.java)
                        val widgetIds = appWidgetManager.getAppWidgetIds(widgetComponent)

                        val remoteViews = RemoteViews(context.packageName, R.layout.widget_2x2_layout)

                        remoteViews.setViewVisibility(R.id.rl_loading, View.GONE)
                        remoteViews.setViewVisibility(R.id.rl_fail, View.VISIBLE)
                        remoteViews.setViewVisibility(R.id.rl_art, View.GONE)
                        remoteViews.setTextViewText(R.id.tv_last_update_time, "")

                        appWidgetManager.partiallyUpdateAppWidget(widgetIds, remoteViews)
                    }
                }
            }
        }
        // The widget kinds return false, so the owning Handler's own handleMessage still runs
        // after this.
        return false
    }
}
