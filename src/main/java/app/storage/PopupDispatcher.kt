package app.storage

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.ViewModelStoreOwner

import java.security.cert.X509Certificate

import kotlin.jvm.internal.Lambda

/* The library branches' names (kotlin-reflect's, an SSL session's), which no file holds, and the app's
 * names under which this file knew BaseWebActivity and ActionRunnable (imported below):
import connection.SecureConnection

import errortypes.ErrorKind
import errortypes.ErrorTypes

import kr.torrivex.yhnews.BaseWeb
*/
import kr.torrivex.yhnews.DevMode
import kr.torrivex.yhnews.PopupWeb

/*
import loader.LoaderComponents

import model.Element
import model.ElementContent
import model.ErasureContext
import model.TypedValue

import naming.NameTable

import supply.ListSource

import task.TaskRunnable

import typeops.TypeOps

import typing.TypeRef
*/
import app.tasks.ActionRunnable as TaskRunnable
import kr.torrivex.yhnews.BaseWebActivity as BaseWeb

/**
 * Function without arguments whose result is chosen by [kind]; [target] is the object it works on.
 */
class PopupDispatcher(val kind: Int, val target: Any) : Lambda<Any?>(0), () -> Any? {

    /**
     * Kind 0 loads the entry's container items, and kind 4 returns null when the source has no
     * provider. Every other kind treats the target as a SecureConnection and throws if its session
     * is null.
     */
    fun computeList(): List<*>? = when (kind) {
        /* The library's kinds (kotlin-reflect's item loader and list source, an SSL session's
         * certificates) stay out: their classes are held by no file and nothing in the app makes them.
        0 -> {
            val entry = target as StorageEntry
            val context = entry.context
            val itemLoader = (context.components as LoaderComponents).itemLoader
            val names = context.names as NameTable
            itemLoader.load(entry.container, names).toList()
        }
        4 -> {
            (target as ListSource).provider?.invoke() as List<*>?
        }
        else -> {
            (target as SecureConnection).session!!.certificates.map { it as X509Certificate }
        }
        */
        else -> null
    }

    /**
     * A target whose type does not match its kind throws ClassCastException. Kind 4 and any
     * unlisted kind go through computeList.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            computeList()
        }
        6 -> {
            target
        }
        // These kinds yield Unit, since showDelayed returns nothing.
        7, 8 -> {
            showDelayed()
        }
        9 -> {
            ((target as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
        }
        /* The library's kinds 1 to 3 (kotlin-reflect's), out as computeList's are:
        1 -> {
            ElementContent((target as Element).content())
        }
        2 -> {
            TypeOps.convert((target as TypedValue).type as TypeRef)
        }
        3 -> {
            ErrorTypes.create(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, (target as ErasureContext).toString())
        }
        */
        4 -> {
            computeList()
        }
        else -> {
            computeList()
        }
    }

    /**
     * Kind 7 runs the task on the main thread after a 100 ms delay. Any other kind hides the error
     * view, then reloads the page.
     */
    fun showDelayed() {
        when (kind) {
            7 -> {
                val handler = Handler(Looper.getMainLooper())
                val mode = target as DevMode
                handler.postDelayed(TaskRunnable(22, mode), 100L)
            }
            else -> {
                val page: BaseWeb = target as PopupWeb
                page.hideErrorView()
                page.reloadPage(false)
            }
        }
    }
}
