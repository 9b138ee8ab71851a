/*
 * Drives the scrolling list home-screen widget. onUpdate first installs the full layout through
 * update(), binding the list to WidgetService, the refresh and retry taps, the row-click template
 * and the logo launch. It then asks WidgetGetData for list-type data with this class's handler.
 * The handler switches the widget between loading, list and failure panels through partial updates
 * that keep the bindings from update(). On data, it also calls notifyAppWidgetViewDataChanged so
 * WidgetFactory rereads the cache. Refresh taps come back as broadcasts carrying WIDGET_IDS_KEY
 * and re-run onUpdate.
 */
package kr.torrivex.yhnews.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Date;

import kr.torrivex.yhnews.IntroActivity;
import kr.torrivex.yhnews.NewsDetailActivity;
import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.SharedData;
import kr.torrivex.yhnews.utils.YNAFormatter;
import kr.torrivex.yhnews.utils.YNALog;

public class WidgetProvider extends AppWidgetProvider {
    /**
     * Extra key that carries the widget ids on refresh and retry broadcasts. onReceive checks for
     * it to decide when to call onUpdate itself.
     */
    private static final String WIDGET_IDS_KEY ="mywidgetproviderwidgetids";
    static final String ACTION_CLICK = "CLICK";

    /**
     * Built without an explicit Looper, so it posts to the thread that constructs the provider.
     * Codes come from WidgetGetData, and any code other than -1, 0 or 1 is ignored.
     */
    private final Handler mGetDataHandlerList = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            Context context = (Context)msg.obj;
            switch(msg.what)
            {
                // Apply data
                case 0:
                    setSetWidget(context);
                    break;

                // network error
                case 1:
                    setErrorWidget(context);
                    break;

                // loading
                case -1:
                    setInitWidget(context);
                    break;

            }
            return false;
        }


    });

    private void setInitWidget(Context context) {
        ComponentName thisWidget = new ComponentName(context,WidgetProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Every placed instance of this provider gets the same views, not only the ids that were
        // passed to onUpdate.
        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget);
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_list_layout);
        rv.setViewVisibility(R.id.rl_loading, View.VISIBLE);
        rv.setViewVisibility(R.id.rl_fail, View.GONE);
        rv.setViewVisibility(R.id.lv_widget, View.GONE);
        // Clearing the time text keeps an old timestamp from showing beside the loading panel.
        rv.setTextViewText(R.id.tv_last_update_time, "");

        // A partial update applies only these visibility and text changes, leaving the adapter and
        // click intents set by update() in place.
        manager.partiallyUpdateAppWidget(appWidgetIds, rv);
    }

    private void setSetWidget(Context context) {
        ComponentName thisWidget = new ComponentName(context,WidgetProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget);
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_list_layout);
        rv.setViewVisibility(R.id.rl_loading, View.GONE);
        rv.setViewVisibility(R.id.rl_fail, View.GONE);
        rv.setViewVisibility(R.id.lv_widget, View.VISIBLE);

        // The timestamp is saved together with the list data. A value of 0 means no successful
        // fetch has stored data yet, so the time text stays as the loading state left it, empty.
        long lTime = (long)SharedData.getSharedData(context, "widget_data0TIME", new Long(0));

        if (lTime != 0)
            rv.setTextViewText(R.id.tv_last_update_time, YNAFormatter.getDate(new Date(lTime), "MM월 dd일 HH:mm"));

        manager.partiallyUpdateAppWidget(appWidgetIds,rv);
        // Makes the host call WidgetFactory.onDataSetChanged, which rereads "widget_data0" and
        // rebuilds the rows.
        manager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lv_widget);
    }

    private void setErrorWidget(Context context) {
        ComponentName thisWidget = new ComponentName(context,WidgetProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget);
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_list_layout);
        rv.setViewVisibility(R.id.rl_loading, View.GONE);
        rv.setViewVisibility(R.id.rl_fail, View.VISIBLE);
        rv.setViewVisibility(R.id.lv_widget, View.GONE);
        rv.setTextViewText(R.id.tv_last_update_time, "");

        manager.partiallyUpdateAppWidget(appWidgetIds, rv);

    }



    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Null ids skip the layout rebuild but still start a fetch, whose handler targets every
        // instance through getAppWidgetIds.
        if(appWidgetIds != null) {
            update(context, appWidgetManager, appWidgetIds);
        }

        WidgetGetData getData = new WidgetGetData();
        getData.requestWidgetData(context, WidgetGetData.WIDGET_TYPE_LIST, mGetDataHandlerList);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        YNALog.Log("==> widget onReceive list inc intent.getAction() = " + intent.getAction());
        // A CLICK broadcast never re-runs onUpdate. Any other broadcast carrying WIDGET_IDS_KEY,
        // such as the refresh and retry taps, does, after super.onReceive has run.
        if (intent.getAction().equals(ACTION_CLICK))
        {
            // detail item click
            intent.getStringExtra("cid");
        }else if (intent.hasExtra(WIDGET_IDS_KEY)){
            // top click - update function call
            int[] appWidgetIds = intent.getExtras() .getIntArray(WIDGET_IDS_KEY);
            onUpdate(context,  AppWidgetManager.getInstance(context), appWidgetIds);

        }
    }

    private void update(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        YNALog.Log("==> widget update list. ");
        // This layout is applied with updateAppWidget at the end and replaces earlier views, so
        // every binding the widget needs is set here.
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_list_layout);

        /***  데이터 업데이트 부분 ***/
        // 1. 위젯 id 들을 받아서 intent에 넣음
        Intent svcIntent = new Intent(context, WidgetService.class);
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds);
        // Turning the intent, extras included, into its data URI makes intents for different id
        // sets compare unequal, so the host does not reuse a service binding made for other
        // widgets.
        svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));

        rv.setRemoteAdapter(R.id.lv_widget, svcIntent);

        /***  top 버튼 클릭 부분 ***/
        // implemented by pending intent
        // 2. 업데이트할 때 사용하는 intent
        Intent updateIntent = new Intent(context, WidgetProvider.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        // 4. id 구분하기 위해 update 할 때 위젯id 값을 extra 에 넣어줌
        updateIntent.putExtra(WIDGET_IDS_KEY, appWidgetIds);

        int iFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and later require an explicit mutability flag on each PendingIntent.
            // Mutable is chosen here and for each intent below.
            iFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        }

        // This intent and the retry intent below are equal in action and component and both use
        // request code 0, so both buttons share one PendingIntent. FLAG_UPDATE_CURRENT refreshes
        // its extras to the latest ids.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                updateIntent, iFlags);

        // 6. 클릭했을 때 업데이트 intent 를 pending 시킴
        rv.setOnClickPendingIntent(R.id.bt_top_ref,pendingIntent);

        Intent updateFailIntent = new Intent(context, WidgetProvider.class);
        updateFailIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        // 4. id 구분하기 위해 update 할 때 위젯id 값을 extra 에 넣어줌
        updateFailIntent.putExtra(WIDGET_IDS_KEY, appWidgetIds);

        iFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            iFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        }

        PendingIntent pendingFailIntent = PendingIntent.getBroadcast(context, 0,
                updateFailIntent, iFlags);

        // 6. 클릭했을 때 업데이트 intent 를 pending 시킴
        rv.setOnClickPendingIntent(R.id.rl_fail,pendingFailIntent);

        /***  listview 클릭이벤트 설정하는 부분 ***/
        // 7. 뷰에 template 생성 implemented by pending intent
        Intent clickIntent = new Intent(context, NewsDetailActivity.class);
        clickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        clickIntent.putExtra("isFromNotiOrWidget", true);
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds);
        // As with the service intent, the data URI keeps this template distinct per id set. It is
        // set before "pushtype" is added, so that extra is not part of the URI.
        clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
        clickIntent.putExtra("pushtype", "CONTENT");

        iFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        // The template must be mutable so the host can merge each row's fill-in extras (cid,
        // TARGET_URL_TO_DETAIL, title) into it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            iFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent clickPI = PendingIntent.getActivity(context, 0, clickIntent, iFlags);

        // 9. 실질적 클릭 이벤트 설정
        rv.setPendingIntentTemplate(R.id.lv_widget, clickPI);

        Intent startCi = new Intent(Intent.ACTION_MAIN);
        startCi.addCategory(Intent.CATEGORY_LAUNCHER);
        // Tapping the logo launches the app's entry screen, as the launcher icon would.
        startCi.setComponent(new ComponentName(context, IntroActivity.class));

        iFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            iFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        }
        pendingIntent = PendingIntent.getActivity(context, 0, startCi, iFlags);
        rv.setOnClickPendingIntent(R.id.iv_ci, pendingIntent);

        /***  위젯 업데이트 최종 실행부분 ***/
        appWidgetManager.updateAppWidget(appWidgetIds, rv);

    }
}
