/*
 * Shows a paged list of alarms and routes taps on them to links. onCreate builds the binding, the
 * title bar, the empty view and a list whose AlarmListAdapter starts at page 1, and it observes
 * viewModel.data. onStart then calls loadPage, which hides the error and empty views, shows the
 * loading overlay and builds AlarmListLoader on the IO dispatcher with a page size of 20 and an
 * AlarmLoadCallback. A negative page number skips the loader and hands the callback an error
 * instead. The observer hides the overlay on each data event. The binding is cleared in onDestroy,
 * so every view access goes through safe calls.
 */
package kr.torrivex.yhnews

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListBaseBinding
import app.error.ResponseError
import app.viewmodel.SingleUseEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import recycler.PagingScrollListener
import app.viewmodel.SavedStateViewModel

class Alarm : BaseActivity() {
    /**
     * Set in onCreate and cleared in onDestroy, so each method reading it does nothing once it is
     * null.
     */
    @JvmField
    var binding: ListBaseBinding? = null

    val viewModel by viewModels<SavedStateViewModel>()
    /**
     * Each content update hides the loading bar; a tapped alarm (64) opens its link.
     */
    private val observer = Observer<Any?> { event ->
        hideNoticeBar()
        // Returns after hiding the overlay when the event is null or its content comes back null.
        val click = (event as SingleUseEvent?)?.getContentIfNotHandled() as ClickData? ?: return@Observer
        // A missing URL becomes an empty string, so Uri.parse always receives a non-null argument.
        if (click.clickType == 64) openLink(Uri.parse(click.data?.data?.getUrl().orEmpty()))
    }

    companion object {
        const val INIT_FLAG = 0
    }

    override fun showErrorDialog(
        title: String,
        description: String,
        action: String,
        callback: () -> Unit
    ) {
        // Rewires the error layout's click to this callback on every call. An empty description
        // hides the second line, and an empty action keeps whatever action text was already set.
        binding?.errorInclude?.let { layout ->
            layout.setClickListener(View.OnClickListener { callback() })
            if (layout.root.visibility != View.VISIBLE) layout.root.visibility = View.VISIBLE
            layout.messageText.text = title

            layout.messageDescText.apply {
                if (description.length == 0) visibility = View.GONE
                else {
                    visibility = View.VISIBLE
                    text = description
                }
            }

            if (action.isNotEmpty()) layout.actionText.text = action
        }
    }

    fun updateNoticeBar(update: Boolean) {
        binding?.loadingInclude?.let { layout ->
            if (layout.root.visibility != View.VISIBLE) layout.root.visibility = View.VISIBLE
            // A clickable layout takes the touches that land on it while the overlay is shown.
            layout.loadingLayout.isClickable = true
        }
    }

    /**
     * Only a URI whose host is "login", in any letter case, passes the login launcher. A null URI
     * has a null host, which is not equal to "login", so it gets null like every other host.
     */
    fun openLink(uri: Uri?): Boolean = AppLinkRules.openUrlWithDefaults(
        this,
        uri,
        if (uri?.host.equals("login", false)) requestHolder.loginLauncher else null,
        null,
        24
    )

    fun loadPage(adapter: AlarmListAdapter?, nextTitle: String?, nextUrl: String?) {
        // A null adapter gives -1, which sends this call down the error branch below.
        val pageNumber = adapter?.pageNumber ?: -1
        val callback = AlarmLoadCallback(this, adapter, pageNumber, nextTitle, nextUrl)
        // Clears stale error and empty views before each load, so they do not linger over new
        // results.
        binding?.errorInclude?.let { layout ->
            if (layout.root.visibility == View.VISIBLE) layout.root.visibility = View.GONE
        }
        binding?.emptyInclude?.let { layout ->
            if (layout.root.visibility == View.VISIBLE) layout.root.visibility = View.GONE
        }
        when {
            // Example: with a null adapter the page is -1, so the callback gets null data and a
            // ResponseError reading "Page is wrong: -1", and no loader is built.
            pageNumber < 0 -> callback.invoke(
                null,
                null,
                ResponseError("Page is wrong: $pageNumber"),
            )

            else -> {
                updateNoticeBar(update = false)
                // Built in the view model's scope on the IO dispatcher with the page number, 20,
                // the next title and URL, and the callback that receives the outcome.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    AlarmListLoader(
                        this@Alarm,
                        pageNumber,
                        20,
                        nextTitle,
                        nextUrl,
                        callback,
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val alarmBinding = ListBaseBinding.inflate(layoutInflater)
        binding = alarmBinding
        // Edge-to-edge drawing is turned on only from API 35; older versions keep the default
        // fitting of system windows.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // Keeps the content clear of the system bars when drawing edge to edge.
            ViewCompat.setOnApplyWindowInsetsListener(alarmBinding.root) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
        }

        binding?.titleInclude?.apply {
            // Both title icons share AlarmClickListener and are told apart by the 0 or 1 passed
            // in.
            setLeftClickListener(AlarmClickListener(this@Alarm, 0))
            setRightClickListener(AlarmClickListener(this@Alarm, 1))
            rightIcon.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
            titleText.text = getString(R.string.alarm_title)
        }

        binding?.recyclerView?.let { view ->
            view.layoutManager = LinearLayoutManager(this@Alarm, RecyclerView.VERTICAL, false)
            val liveData = viewModel.data
            // The adapter shares viewModel.data and starts at page 1, so the first loadPage from
            // onStart asks for page 1.
            view.adapter = AlarmListAdapter(ItemDiffCallback(0)).apply {
                this.liveData = liveData
                pageNumber = 1
                lastRefreshTime = System.currentTimeMillis()
            }
            view.addOnScrollListener(PagingScrollListener(1, this@Alarm))
        }

        binding?.emptyInclude?.let { layout ->
            layout.icon.setImageResource(R.drawable.ic_alarm_empty)
            layout.message.text = getString(R.string.alarm_empty)
        }

        // The observer is lifecycle-bound, so it is called only while the activity is at least
        // started.
        viewModel.data.observe(this, observer)
        setContentView(alarmBinding.root)
    }

    override fun onDestroy() {
        // After this, every safe call on binding in the other methods is skipped.
        binding?.let { binding = null }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        binding?.let { bind ->
            val list = bind.recyclerView
            // Runs on each start, so coming back to the screen reloads with the adapter's current
            // page number.
            loadPage(list.adapter as? AlarmListAdapter, null, null)
        }
    }

    fun hideNoticeBar() {
        binding?.loadingInclude?.let { layout ->
            if (layout.root.visibility == View.VISIBLE) layout.root.visibility = View.GONE
            layout.loadingLayout.isClickable = true
        }
    }
}
