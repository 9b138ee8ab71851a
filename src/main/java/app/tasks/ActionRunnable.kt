package app.tasks

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.core.widget.NestedScrollView
/*
import androidx.fragment.app.j0_2
import androidx.fragment.app.n1_2
*/
import androidx.lifecycle.Lifecycle
/*
import androidx.lifecycle.k0_2
import androidx.room.s_2
*/
import app.binding.MagazinePageBaseBinding
/*
import app.posting.PostTask
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import app.compat.ActivityCallbacks
import app.compat.ClassInitTask
import app.compat.RecreateConfig
import java.io.Closeable
import java.util.ArrayDeque
*/
import kr.torrivex.yhnews.BreakNews
import kr.torrivex.yhnews.DevMode
import kr.torrivex.yhnews.R
import kr.torrivex.yhnews.WebFragment
import kr.torrivex.yhnews.webkit.YNAWebView
import kr.torrivex.yhnews.widget.YNAFlowingImageView
import kr.torrivex.yhnews.widget.YNAYViewerCardView
/*
import app.callback.Callback2
import app.seek.SeekHolder
import app.listener.ListenerHolder
import app.registry.ListenerRegistry
import app.sheet.SheetHelper
import app.popup.PopupHost
import app.popup.PopupAnchor
import app.search.SearchHelper
import app.prefs.PrefsWriter
import app.action.ActionHolder
*/

/**
 * Runs one posted action chosen by kind. Target must be the type that branch casts it to, or a
 * ClassCastException is thrown. Unlisted kinds, such as 2 and 12, use the card view branch.
 */
class ActionRunnable(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            // Kinds 0 to 19 are library code that R8 merged into this class (AndroidX, Material); they
            // stay out of the build, as their classes are not the app's (README).
            /*
            0 -> {
                val holder = target as PendingHolder
                val pending = holder.pending
                if (pending != null) {
                    pending.run()
                    // The action is cleared only after it runs; if it throws, the holder keeps it.
                    holder.pending = null
                }
            }
            */

            /*
            1 -> Scroller.handlePosted(target as Scroller)
            */

            /*
            3 -> {
                val activity = target as Activity
                // A finishing activity is never recreated.
                if (activity.isFinishing) return
            */

            /*
                // From API 28, recreate() is called directly.
                if (Build.VERSION.SDK_INT >= 28) {
                    activity.recreate()
                    return
                }
                val v = Build.VERSION.SDK_INT
                val u = v == 26 || v == 27
                // The reflective relaunch runs only when a stop method exists and, on API 26 and
                // 27, the relaunch method too; otherwise the block yields true and recreate() is
                // used.
                val method = RecreateConfig.relaunchMethod
                // Below API 28 the activity is relaunched reflectively; any failure falls back to recreate().
                val needsFallbackRecreate = run {
                    if ((!u || method != null) &&
                        (RecreateConfig.stopMethod != null || RecreateConfig.legacyStopMethod != null)
                    ) {
                        return@run try {
                            // Without the thread or the token nothing can be relaunched, so true
                            // sends the activity to the recreate() fallback.
                            val activityThread = RecreateConfig.mActivityThread.get(activity) ?: return@run true
                            val mToken = RecreateConfig.mToken.get(activity) ?: return@run true
                            val app = activity.application
                            val callbacks = ActivityCallbacks(activity)
                            // The callbacks are registered before the relaunch so they observe it;
                            // the finally block posts a second task with the same callbacks
                            // whether or not the relaunch throws.
                            app.registerActivityLifecycleCallbacks(callbacks)
                            val handler = RecreateConfig.handler
                            val observeOnce = PostTask(callbacks, activityThread, 2)
                            handler.post(observeOnce)
                            try {
                                if (u) {
                                    // On API 26 and 27 the relaunch method is invoked reflectively
                                    // with the thread and fixed arguments instead of calling
                                    // recreate().
                                    method!!.invoke(
                                        mToken,
                                        *arrayOf<Any?>(
                                            activityThread,
                                            null,
                                            null,
                                            0,
                                            false,
                                            null,
                                            null,
                                            false,
                                            false,
                                        ),
                                    )
                                } else {
                                    activity.recreate()
                                }
                            } finally {
                                val observerPostTask = PostTask(app, callbacks, 3)
                                handler.post(observerPostTask)
                            }
                            false
                        } catch (_: Throwable) {
                            true
                        }
                    }
                    true
                }
                if (needsFallbackRecreate) {
                    activity.recreate()
                }
            }
            */

            /*
            4 -> {
                val view = target as View
                val imm = view.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, 0)
            }
            */

            /*
            5 -> {
                val holder = target as SeekHolder
                val listener = holder.callback as Callback2?
                listener?.onCancel()
            }
            */

            /*
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val list = target as ArrayList<View>
                n1_2.a(4, list)
            }
            */

            /*
            7 -> {
                val manager = target as j0_2
                j0_2.d(manager)
            }
            */

            /*
            8 -> handlePause(target as k0_2)
            */

            /*
            9 -> releaseResources()
            */

            /*
            10 -> processCallbacks(target as ListenerHolder)
            */

            /*
            11 -> (target as CarouselLayoutManager).n0()
            */

            /*
            13 -> {
                val helper = target as SheetHelper
                helper.flag = false
            */

            /*
                val document =
                    (helper.behavior as SideSheetBehavior<View>).i
                // When i is present and g() holds, the payload is collapsed and the h check is
                // skipped.
                if (document != null && document.g()) {
                    helper.collapse(helper.payload)
                    return
                }
            */

            /*
                val v =
                    helper.behavior as SideSheetBehavior<View>
                if (v.h == 2) {
                    v.w(helper.payload)
                }
            }
            */

            /*
            14 -> {
                val popupHost = target as PopupHost
                popupHost.setShown(true)
            }
            */

            /*
            15 -> {
                val helper = target as PopupAnchor
                val isShowing = helper.popup.isPopupShowing
                helper.setShown(isShowing)
                helper.m = isShowing
            }
            */

            /*
            16 -> {
                val layout = target as TextInputLayout
                layout.n.requestLayout()
            }
            17 -> {
                val helper = target as SearchHelper
                helper.update(false)
            }
            */

            /*
            18 -> {
                val writer = target as PrefsWriter
                val pendingWriteList = writer.queue as ArrayDeque<*>
            */

            /*
                // The queue is joined while holding its own lock, so others locking it cannot
                // change it mid-iteration.
                synchronized(pendingWriteList) {
                    val editor = (writer.prefs as SharedPreferences).edit()
                    val editSession = writer.key as String
                    val builder = StringBuilder()
                    val iterator = pendingWriteList.iterator()
                    // Every entry is followed by the separator, so the stored text ends with one:
                    // entries a and b with "," store "a,b,".
                    while (iterator.hasNext()) {
                        builder.append(iterator.next() as String)
                        builder.append(writer.separator as String)
                    }
                    editor.putString(editSession, builder.toString())
                        .commit()
                }
            }
            */

            /*
            19 -> {
                val holder = target as ActionHolder
                holder.source.action
                holder.receiver.dispatch(null)
            }
            */
            20 -> {
                val host = target as NestedScrollView
                if (host.scrollY > 0) {
                    host.scrollTo(0, 0)
                }
            }
            21 -> {
                val activity = target as BreakNews
                val newsViewModel = activity.viewModel
                val i = newsViewModel.count
                // A count of 0 or less leaves the pager on its current page.
                if (i > 0) {
                    val binding: MagazinePageBaseBinding? =
                        activity.binding
                    val viewPager = binding?.magazinePager
                    if (viewPager != null) {
                        viewPager.setCurrentItem(i)
                    }
                }
            }

            22 -> {
                val activity = target as DevMode
                activity.finishAffinity()
                System.exit(0)
                // exit is not expected to return; the throw keeps this branch from falling through
                // if it ever does.
                throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
            }

            23 -> {
                val webFragment = target as WebFragment
                webFragment.finish()
            }

            24 -> {
                val webView = target as YNAWebView
                val printManager = webView.context.getSystemService(Context.PRINT_SERVICE) as PrintManager
                val jobName = "${webView.context.getString(R.string.app_name)} ${webView.url}"
                val printAdapter = webView.createPrintDocumentAdapter(jobName)
                printManager.print(jobName, printAdapter, PrintAttributes.Builder().build())
            }

            25 -> (target as YNAFlowingImageView).startFlow()

            26 -> {
                val popupWindow = target as PopupWindow
                // Any throwable from dismiss is discarded so this posted task cannot crash its
                // thread.
                try {
                    popupWindow.dismiss()
                } catch (_: Throwable) {
                }
            }

            else -> {
                val view = target as YNAYViewerCardView
                view.updateLayoutSize()
            }
        }
    }

    /*
    private fun handlePause(owner: k0_2) {
        // ON_PAUSE is sent only when e is 0. ON_STOP needs d to be 0 and k set, either here or by
        // an earlier call.
        if (owner.e == 0) {
            owner.k = true
            owner.q.e(Lifecycle.Event.ON_PAUSE)
        }
        if (owner.d == 0 && owner.k) {
            owner.q.e(Lifecycle.Event.ON_STOP)
            owner.n = true
        }
    }
    */

    /*
    private fun releaseResources() {
        val store = target as s_2
        // All three steps run under store.m so they do not interleave with other code locking it.
        // A null h is skipped.
        synchronized(store.m) {
            store.g = false
            store.i.d()
            val database: Closeable? = store.h
            database?.close()
        }
    }
    */

    /*
    private fun processCallbacks(holder: ListenerHolder) {
        val task = ClassInitTask(6, holder)
        (holder.registry as ListenerRegistry).enqueue(task)
    }
    */
}
