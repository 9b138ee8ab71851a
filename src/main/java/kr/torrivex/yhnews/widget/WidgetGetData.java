/*
 * Fetches widget content over Retrofit and reports the outcome to a caller's Handler as message
 * codes: -1 before the request starts, then 0 when usable JSON is cached and 1 when none is.
 * Successful responses are stored in SharedData under "widget_data" plus the widget type, with a
 * matching "TIME" key. The providers and WidgetFactory read those keys back rather than receiving
 * the data in the message.
 */
package kr.torrivex.yhnews.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import kr.torrivex.yhnews.SharedData;
import kr.torrivex.yhnews.net.ApiClient;
import kr.torrivex.yhnews.net.ApiClientAPI;
import kr.torrivex.yhnews.utils.YNAControl;
import kr.torrivex.yhnews.utils.YNALog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WidgetGetData
{


    /**
     * The type number is also the cache key suffix: 0 gives "widget_data0" and 1 gives
     * "widget_data1".
     */
    public static final int WIDGET_TYPE_LIST = 0;
    public static final int WIDGET_TYPE_2x2 = 1;


    public WidgetGetData()
    {

    }


    /**
     * make message
     *
     * @param context
     * @param what
     * @return
     */
    private Message makeMsg(Context context, int what)
    {
        Message message = new Message();
        // The context travels in obj so the handler callback can rebuild RemoteViews without
        // holding its own reference.
        message.obj = context;
        message.what = what;
        return message;
    }




    public void requestWidgetData(Context context, int widgetType, Handler handler)
    {
        ApiClientAPI widgetlist;

        String strPart = "small";

        // The list widget requests the "large" part. Every other type asks for "small".
        if(widgetType == WIDGET_TYPE_LIST)
            strPart = "large";

        widgetlist = new ApiClient(YNAControl.isQA(context)).getRetrofitString().create(ApiClientAPI.class);

        Call<String> mClientDelivery = widgetlist.getWidgetList("AND_PHONE_General_KR", strPart);

        // Sent before enqueueing so the loading panel shows while the call is in flight.
        handler.sendMessage(makeMsg(context, -1));
        mClientDelivery.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                YNALog.Log("raw ==> : " + response.raw());
                // A non-200 code or a null body falls back to whatever was cached before. With no
                // cache, 1 is sent.
                if (response.code() == 200 )
                {
                    String strJson = response.body();
                    if (strJson != null)
                    {
                        SharedData.saveSharedData(context,"widget_data"+widgetType+"TIME", System.currentTimeMillis());
                        SharedData.saveSharedData(context,"widget_data"+widgetType, strJson);
                    }

                }
                // Reading after the save lets one length check cover both a fresh body and an
                // older cache. For example, a 500 response with an earlier cache still reports 0.
                String strCached = (String)SharedData.getSharedData(context, "widget_data"+widgetType, new String());
                YNALog.Log("==> widget requestWidgetData success. send message");
                handler.sendMessage(makeMsg(context, (strCached != null && strCached.length() > 0) ? 0 : 1));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure leaves the cache untouched, so an earlier successful fetch
                // still yields 0.
                String strJson = (String)SharedData.getSharedData(context, "widget_data"+widgetType, new String());
                if (strJson != null && strJson.length() > 0)
                {
                    handler.sendMessage(makeMsg(context, 0));
                }
                else
                {

                    handler.sendMessage(makeMsg(context, 1));
                }

            }
        });






    }
}
