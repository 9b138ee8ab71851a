/*
 * Supplies the list factory for the widget. Each bind gets a fresh PhotoWidgetFactory, which
 * receives the application context and an empty list and is told to load its photo articles before
 * it is returned.
 */
package kr.torrivex.yhnews.appwidget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.RemoteViewsService
import app.widget.PhotoWidgetFactory
import java.util.ArrayList

class WidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        val photoWidgetFactory: PhotoWidgetFactory = PhotoWidgetFactory()
        photoWidgetFactory.context = this.applicationContext
        photoWidgetFactory.items = ArrayList()
        intent?.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)
        photoWidgetFactory.loadPhotoArticles()
        return photoWidgetFactory
    }

}
