/*
 * Drives the small single-article widget. onUpdate installs the base layout with only the refresh
 * and logo taps, then requests type-1 data from WidgetGetData with this class's handler. The
 * handler moves the widget between loading, article and failure panels. On data, setSetWidget
 * parses the cached "widget_data1" JSON itself, shows the first article whose CID starts with "A"
 * or "X", and binds a tap on it to NewsDetailActivity. All panel changes are partial updates, so
 * they keep the bindings made in update() and any title left from an earlier pass.
 */
package kr.torrivex.yhnews.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;

import kr.torrivex.yhnews.IntroActivity;
import kr.torrivex.yhnews.NewsDetailActivity;
import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.SharedData;
import kr.torrivex.yhnews.model.PhotoArticleModel;
import kr.torrivex.yhnews.utils.YNAFormatter;
import kr.torrivex.yhnews.utils.YNALog;

public class WidgetProvider_2x2  extends AppWidgetProvider {
    /**
     * Same key string as the list provider. The refresh intent names this class explicitly, so
     * only this provider receives it.
     */
    private static final String WIDGET_IDS_KEY ="mywidgetproviderwidgetids";
    static final String ACTION_CLICK = "CLICK";

    /**
     * Built without an explicit Looper, so it posts to the thread that constructs the provider.
     * Each code is logged before the matching panel is applied, and unknown codes are ignored.
     */
    private final Handler mGetDataHandler2x2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            Context context = (Context)msg.obj;
            switch(msg.what)
            {
                // Apply data
                case 0:
                    YNALog.Log("==> widget WidgetProvider_2x2 received Message = setSetWidget");
                    setSetWidget(context);
                    break;

                // network error
                case 1:
                    YNALog.Log("==> widget WidgetProvider_2x2 received Message = setErrorWidget");
                    setErrorWidget(context);
                    break;

                // loading
                case -1:
                    YNALog.Log("==> widget WidgetProvider_2x2 received Message = setInitWidget");
                    setInitWidget(context);
                    break;

            }
            return false;
        }


    });



    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        YNALog.Log("==> widget onUpdate 2x2 inc ");
        // With null ids no base layout is installed, but the fetch still runs and its handler
        // updates every instance found through getAppWidgetIds.
        if(appWidgetIds != null) {
            update(context, appWidgetManager, appWidgetIds);
        }


        WidgetGetData getData = new WidgetGetData();
        getData.requestWidgetData(context, WidgetGetData.WIDGET_TYPE_2x2, mGetDataHandler2x2);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        YNALog.Log("==> widget onReceive 2x2 inc intent.getAction() = " + intent.getAction());

        // A single test covers what the list provider splits into two branches: any non-CLICK
        // broadcast carrying the ids extra, like the refresh tap, re-runs onUpdate.
        if (!intent.getAction().equals(ACTION_CLICK) && intent.hasExtra(WIDGET_IDS_KEY))
        {
            // top click - update function call
            int[] appWidgetIds = intent.getExtras() .getIntArray(WIDGET_IDS_KEY);
            onUpdate(context,  AppWidgetManager.getInstance(context), appWidgetIds);
        }
    }

    private void update(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        YNALog.Log("==> widget update 2x2 .");
        // updateAppWidget replaces this base layout wholesale. The article text and its click
        // target are added later by setSetWidget through partial updates.
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_2x2_layout);


        int iFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and later require a mutability flag. This one value serves both
            // PendingIntents built below.
            iFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        }



        /***  top 버튼 클릭 부분 ***/
        // implemented by pending intent
        // 2. 업데이트할 때 사용하는 intent
        Intent updateIntent = new Intent(context, WidgetProvider_2x2.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        // 4. id 구분하기 위해 update 할 때 위젯id 값을 extra 에 넣어줌
        updateIntent.putExtra(WIDGET_IDS_KEY, appWidgetIds);

        // Request code 0 here does not clash with the logo's PendingIntent below, because one is a
        // broadcast and the other an activity launch.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                updateIntent, iFlags);

        // 6. 클릭했을 때 업데이트 intent 를 pending 시킴
        rv.setOnClickPendingIntent(R.id.bt_top_ref,pendingIntent);


        Intent startCi = new Intent(Intent.ACTION_MAIN);
        startCi.addCategory(Intent.CATEGORY_LAUNCHER);
        startCi.setComponent(new ComponentName(context, IntroActivity.class));

        pendingIntent = PendingIntent.getActivity(context, 0, startCi, iFlags);
        rv.setOnClickPendingIntent(R.id.iv_ci, pendingIntent);


        appWidgetManager.updateAppWidget(appWidgetIds, rv);




    }

    private void setInitWidget(Context context) {
        ComponentName thisWidget = new ComponentName(context,WidgetProvider_2x2.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Targets every placed instance of this provider.
        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget);
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_2x2_layout);
        rv.setViewVisibility(R.id.rl_loading, View.VISIBLE);
        rv.setViewVisibility(R.id.rl_fail, View.GONE);
        rv.setViewVisibility(R.id.rl_art, View.GONE);
        // Clears the time so an old value does not show next to the loading panel.
        rv.setTextViewText(R.id.tv_last_update_time, "");

        manager.partiallyUpdateAppWidget(appWidgetIds, rv);
    }

    private void setSetWidget(Context context) {
        ComponentName thisWidget = new ComponentName(context,WidgetProvider_2x2.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget);
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_2x2_layout);
        rv.setViewVisibility(R.id.rl_loading, View.GONE);
        rv.setViewVisibility(R.id.rl_fail, View.GONE);
        rv.setViewVisibility(R.id.rl_art, View.VISIBLE);

        // Keys with suffix 1 are the ones WidgetGetData writes for WIDGET_TYPE_2x2. A time of 0
        // means no fetch has stored data yet.
        long lTime = (long)SharedData.getSharedData(context, "widget_data1TIME", new Long(0));
        String strJson = (String)SharedData.getSharedData(context, "widget_data1", new String());

        // With an empty cache only the panels switch, and the article view stays as earlier
        // updates left it.
        if (strJson != null && strJson.length() > 0)
        {

            PhotoArticleModel article = new Gson().fromJson(strJson, PhotoArticleModel.class);
            ArrayList<PhotoArticleModel.Data> mItemList = new ArrayList<>();
            for (PhotoArticleModel.Data data : article.getDATA())
            {
                if (data.getCID().startsWith("A") || data.getCID().startsWith("X"))
                {
                    mItemList.add(data);
                    // The loop stops at the first match, so the list holds at most one item. For
                    // example, CIDs "B1", "A2", "X3" give just "A2".
                    break;
                }
            }
            if (mItemList.size() > 0)
            {
                int iDATASET_ID = mItemList.get(0).getDATASET_ID();
                String title = mItemList.get(0).getTITLE();
                String strUrgency = mItemList.get(0).getURGENCY();
                // The title and its colour change only when both title and urgency exist.
                // Otherwise the previously shown title remains.
                if (title != null && strUrgency != null)
                {
                    // DATASET_ID 639 with urgency "0" gets the f9c1b5 colour. Any other pairing
                    // gets ffffff.
                    if( iDATASET_ID == 639 && strUrgency.equals("0"))
                        rv.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.text_widget_2x2_f9c1b5));
                    else
                        rv.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.text_widget_2x2_ffffff));

                    rv.setTextViewText(R.id.tv_title, mItemList.get(0).getTITLE());
                }

                if(lTime != 0)
                    rv.setTextViewText(R.id.tv_last_update_time, YNAFormatter.getDate(new Date(lTime), "HH:mm"));



                int iFlags = PendingIntent.FLAG_UPDATE_CURRENT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    iFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
                }
                /***  기사 클릭이벤트 설정하는 부분 ***/
                Intent clickIntent = new Intent(context, NewsDetailActivity.class);
                clickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                clickIntent.putExtra("isFromNotiOrWidget", true);
                // The CID travels under TARGET_URL_TO_DETAIL, the same extra key the list rows
                // fill in.
                clickIntent.putExtra("TARGET_URL_TO_DETAIL", mItemList.get(0).getCID());
                clickIntent.putExtra("pushtype", "CONTENT");

                // If an equal pending intent already exists, FLAG_UPDATE_CURRENT swaps in the
                // newest CID, so a tap opens the article currently shown.
                PendingIntent clickPI = PendingIntent.getActivity(context, 0, clickIntent, iFlags);

                // 9. 실질적 클릭 이벤트 설정
                rv.setOnClickPendingIntent(R.id.rl_art, clickPI);

            }
        }

        // Applied even when no article matched, so the article panel is still made visible.
        manager.partiallyUpdateAppWidget(appWidgetIds,rv);
    }

    /**
     * Shows the failure panel. This class binds no click to rl_fail, so the refresh button is the
     * way back to loading.
     */
    private void setErrorWidget(Context context) {
        ComponentName thisWidget = new ComponentName(context,WidgetProvider_2x2.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget);
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_2x2_layout);
        rv.setViewVisibility(R.id.rl_loading, View.GONE);
        rv.setViewVisibility(R.id.rl_fail, View.VISIBLE);
        rv.setViewVisibility(R.id.rl_art, View.GONE);
        rv.setTextViewText(R.id.tv_last_update_time, "");

        manager.partiallyUpdateAppWidget(appWidgetIds, rv);

    }
}
