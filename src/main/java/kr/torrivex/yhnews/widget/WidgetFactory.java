/*
 * Supplies the rows of the list widget from the JSON cached under "widget_data0", which
 * WidgetGetData stores after a list-type request. The article list is parsed and filtered at
 * construction and again on each onDataSetChanged, which the list provider triggers through
 * notifyAppWidgetViewDataChanged. getCount and getViewAt then read that filtered list. Each row
 * gets a title, an optional thumbnail loaded synchronously, and a fill-in intent that the
 * provider's pending-intent template turns into a detail-screen launch.
 */
package kr.torrivex.yhnews.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import kr.torrivex.yhnews.R;
import kr.torrivex.yhnews.SharedData;
import kr.torrivex.yhnews.model.PhotoArticleModel;
import kr.torrivex.yhnews.utils.YNAImage;

public class WidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    Context mContext;
    int appWidgetId;

    /**
     * Filtered rows shared by getCount and getViewAt. Only setData replaces its contents, and it
     * keeps the old rows when the cache is empty or does not parse.
     */
    ArrayList<PhotoArticleModel.Data> mItemList = new ArrayList<>();


    /**
     * constructor
     * @param context
     * @param intent
     */
    public WidgetFactory(Context context, Intent intent) {
        mContext = context;
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // Loading here as well as in onDataSetChanged means the first getCount already sees the
        // cached rows.
        setData();
    }


    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        setData();
    }

    private void setData() {
        String strJson = (String)SharedData.getSharedData(mContext, "widget_data0", new String());
        if (strJson != null && strJson.length() > 0)
        {

            PhotoArticleModel article;
            try {
                article = new Gson().fromJson(strJson, PhotoArticleModel.class);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return;
            }
            if (article == null || article.getDATA() == null)
                return;

            // The list is cleared only after a successful parse, so an empty or unparsable cache
            // leaves the previous rows in place.
            mItemList.removeAll(mItemList);
            for (PhotoArticleModel.Data data : article.getDATA())
            {
                // Only CIDs starting with "A" or "X" become rows. For example, "A1" is kept and
                // "B1" is dropped, so getCount can be smaller than the parsed array.
                if (data.getCID().startsWith("A") || data.getCID().startsWith("X"))
                    mItemList.add(data);

            }
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        /***  리스트뷰 생성 부분 ***/
        RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.widget_list_row);

        // mItemList -> position 으로 현재 어떤 데이터가 있는지 알 수 있음.
        PhotoArticleModel.Data data = mItemList.get(position);

        String strUrgency = data.getURGENCY();

        if(strUrgency == null)
            return  null;

        // DATASET_ID 639 with urgency "0" selects the e1445f title colour. 639 with "1", or any
        // other id, gets 000000.
        if( data.getDATASET_ID() == 639 && strUrgency.equals("0"))
            views.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text_widget_e1445f));
        else
            views.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text_widget_000000));

        views.setTextViewText(R.id.tv_title, data.getTITLE());

        String imgPath = YNAImage.getImagePath(data.getIMG());
        // Only http(s) paths are fetched. Anything else, or a failed load, hides both the
        // thumbnail and its border, so the row collapses to text.
        if (imgPath.startsWith("http"))
        {
            try {
                views.setViewVisibility(R.id.iv_thumb, View.VISIBLE);
                views.setViewVisibility(R.id.iv_thumbnail_border, View.VISIBLE);
                // get() blocks until the image is downloaded and decoded, because RemoteViews
                // needs the bitmap itself before the row is returned.
                views.setImageViewBitmap(R.id.iv_thumb, Picasso.get().load(imgPath).get());
            } catch (Exception e) {
                views.setViewVisibility(R.id.iv_thumb, View.GONE);
                views.setViewVisibility(R.id.iv_thumbnail_border, View.GONE);
                e.printStackTrace();
            }
        }
        else
        {
            views.setViewVisibility(R.id.iv_thumb, View.GONE);
            views.setViewVisibility(R.id.iv_thumbnail_border, View.GONE);
        }


        // fill-in intent 생성
        onItemClick( views, data);

        // 데이터를 넣은 remoteViews 반환
        return views;
    }


    /**
     * widget click intent
     *
     * @param rv
     * @param data
     */
    private void onItemClick(RemoteViews rv, PhotoArticleModel.Data data) {
        // Both "cid" and "TARGET_URL_TO_DETAIL" carry the CID. When the row's click_item is
        // tapped, these extras are merged into the provider's template intent, which opens
        // NewsDetailActivity.
        Bundle extras = new Bundle();
        extras.putString("cid", data.getCID());
        extras.putString("TARGET_URL_TO_DETAIL", data.getCID());
        extras.putString("title",data.getTITLE());

        Intent fillInIntent = new Intent();
        fillInIntent.putExtras(extras);

        rv.setOnClickFillInIntent(R.id.click_item, fillInIntent);
    }

    /**
     * RemoteViews 의 mLoadingView 의 RemoteViews 반환
     */
    @Override
    public RemoteViews getLoadingView() {
        RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.widget_list_loading);
        return rv;
    }

    /**
     * 인자로 넘어온 RemoteViews 의 layout 의 ViewType 반환
     * 전체 레이아웃이 하나이면 1을 반환하면 됨
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * 리스트관련 override
     */
    @Override
    public long getItemId(int position) {
        // Positions double as ids. Because hasStableIds is false, the host does not rely on them
        // across data changes.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


}
