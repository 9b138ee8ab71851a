/*
 * Shows breaking news either as a vertical magazine pager or as a list, and saves the chosen tab
 * in shared preferences. onCreate builds the title bar, the notice bar (hidden for good once it is
 * dismissed), the tabs, the pager and the list, and it routes viewModel.data events to
 * onItemEvent. Each onResume calls loadArticle, which hides the error and empty views, shows the
 * loading overlay and runs loadBreakingNews on the IO dispatcher; BreakNewsLoadedCallback receives
 * the result. onResume then sets accessibility labels and a circular focus order. A bookmark
 * request made while logged out is stored in requestHolder and replayed from onLoginResult.
 */
package kr.torrivex.yhnews

import app.weburl.AccessibilityUtil
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.activity.result.ActivityResult
import app.binding.LoadingBindingBase
import app.binding.MagazinePageBaseBinding
import app.consent.AlertDialogs
import app.viewmodel.SingleUseEvent
import app.weburl.ApiRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.torrivex.yhnews.model.APSArchiveModel
import app.viewmodel.StatefulViewModel

class BreakNews : BaseActivity() {
    /**
     * Set in onCreate and nulled in onDestroy; methods reach views through safe calls on it.
     */
    @JvmField
    var binding: MagazinePageBaseBinding? = null
    val viewModel by viewModels<StatefulViewModel>()
    /**
     * The cast expects every value in viewModel.data to be a SingleUseEvent or null.
     */
    private val observer = Observer<Any?> { event -> onItemEvent(event as SingleUseEvent?) }

    companion object {
        const val INIT_FLAG = 0

        /**
         * Needs a freshly inflated binding. It casts the pager's first child to RecyclerView,
         * which is the inner list that ViewPager2 uses to hold its pages.
         */
        fun setupPager(binding: MagazinePageBaseBinding) {
            binding.noticeClickListener = View.OnClickListener {
                // Tapping the notice moves one page forward. ViewPager2 clamps an index past the
                // last page to the last page.
                binding.magazinePager.currentItem = binding.magazinePager.currentItem + 1
            }
            val pager: ViewPager2 = binding.magazinePager
            val view0 = pager.getChildAt(0) as RecyclerView
            // Pages of view type 19 are neither pooled nor cached.
            val pool = RecyclerView.RecycledViewPool()
            pool.setMaxRecycledViews(19, 0)
            view0.setRecycledViewPool(pool)
            view0.setItemViewCacheSize(0)
            pager.orientation = ViewPager2.ORIENTATION_VERTICAL
            // Keeps one page on each side of the current one laid out ahead of time.
            pager.offscreenPageLimit = 1
            pager.registerOnPageChangeCallback(BreakingNewsPageCallback(pager, binding))
        }
    }

    override fun showErrorDialog(
        title: String,
        description: String,
        action: String,
        callback: () -> Unit
    ) {
        // Error states always switch the notice bar to the list-tab colours, whichever tab is
        // showing.
        updateTabColors(selected = 1)

        binding?.footerInclude?.let { layout ->
            layout.setClickListener(View.OnClickListener { callback() })
            if (layout.root.visibility != View.VISIBLE) layout.root.visibility = View.VISIBLE
            layout.messageText.text = title

            layout.messageDescText.apply {
                // An empty description hides the second line; an empty action leaves the previous
                // action text in place.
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
        binding?.listInclude?.let { layout ->
            if (layout.root.visibility != View.VISIBLE) layout.root.visibility = View.VISIBLE
            // Shows the loading overlay and makes it clickable so that it takes touches while it
            // is visible.
            layout.loadingLayout.isClickable = true
        }
    }

    /**
     * Only a URI whose host is "login", in any case, passes the login launcher; null URIs and
     * other hosts pass null.
     */
    fun openLink(uri: Uri?): Boolean = AppLinkRules.openUrlWithDefaults(
        this,
        uri,
        if (uri?.host.equals("login", false)) requestHolder.loginLauncher else null,
        null,
        24
    )

    fun setupTabs(binding: MagazinePageBaseBinding) {
        // One listener serves both tabs. A click on listTabLayout picks tab 1 and any other view
        // picks tab 0. The comparison uses the activity's binding field, not the parameter.
        binding.tabClickListener = View.OnClickListener { view ->
            selectTab(if (view === this.binding?.listTabLayout) 1 else 0)
        }
        // Only the selected flag is set here. Visibility of the pager and list keeps whatever the
        // layout gives until selectTab runs.
        binding.magazineTabLayout.isSelected = true
    }

    fun loadArticle(next: (APSArchiveModel?, Throwable?) -> Unit) {
        // Hides the footer error and the empty view before the overlay appears, so results replace
        // old messages.
        binding?.footerInclude?.let { layout ->
            if (layout.root.visibility == View.VISIBLE) layout.root.visibility = View.GONE
        }
        binding?.contentInclude?.let { layout ->
            if (layout.root.visibility == View.VISIBLE) layout.root.visibility = View.GONE
        }

        updateNoticeBar(update = false)
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            loadBreakingNews(next)
        }
    }

    /**
     * A row's tap (32) opens its article, or on the list's header goes back to the magazine; share
     * (33) hands the title and link to the share sheet and counts the share; bookmark (34) turns
     * the bookmark on or off.
     */
    fun onItemEvent(event: SingleUseEvent?) {
        // The overlay is hidden for every event, even one whose content is already consumed.
        hideNoticeBar()
        val click = event?.getContentIfNotHandled() as BreakNewsClickData? ?: return
        val news = click.data?.data
        when (click.clickType) {
            // A missing URL parses as an empty string rather than failing.
            32 -> if (click.data?.viewType == 16) selectTab(0) else openLink(Uri.parse(news?.getUrl().orEmpty()))
            33 -> {
                // A text/plain send intent carries the title as subject and the URL as body.
                // createChooser with a null title opens the system chooser.
                val share = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, news?.getTitle())
                    .putExtra(Intent.EXTRA_TEXT, news?.getUrl())
                startActivity(Intent.createChooser(share, null))
                val contentsId = news?.getContentsId()
                // The chooser opens in any case; the follow-up coroutine runs only when the
                // contents id is non-empty.
                if (!contentsId.isNullOrEmpty()) {
                    // The cast lets the BreakNewsUrlCoroutine object be passed directly as
                    // launch's block.
                    @Suppress("UNCHECKED_CAST")
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = BreakNewsUrlCoroutine(this, contentsId, null) as suspend CoroutineScope.() -> Unit,
                    )
                }
            }
            34 -> click.data?.let { updateBookmark(it) }
        }
    }

    fun updateBookmark(article: BreakingNewsData) {
        // Logged-out users get a login prompt; the article is kept as a pending task and
        // onLoginResult replays it.
        if (loginViewModel.isLoggedIn()) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                // Runs on the IO dispatcher with the article and this activity, outside the main
                // thread.
                loadBreakNews(article, this@BreakNews)
            }
        } else {
            hideNoticeBar()
            // The article goes in the request's data slot, which is the field onLoginResult reads
            // back.
            requestHolder.pendingAction = ApiRequest("updateBookmark", null, article, false)
            AlertDialogs.showLoginPopup(this, FinishOrLoginTask(this, 2), null, null, true)
        }
    }

    /**
     * Tab 1 is the list; any other value selects the magazine. Either way the choice is saved to
     * preferences.
     */
    fun selectTab(selected: Int) {
        binding?.apply {
            val indexer: View = sectionIndexerLayout
            val listView: RecyclerView = listView
            val nextLayout: View = headerLayout
            val tabLayout: View = tabsLayout
            val listTabLayout: LinearLayout = listTabLayout
            val magazineTabLayout: LinearLayout = magazineTabLayout
            val pager: ViewPager2 = magazinePager

            if (selected == 1) {
                magazineTabLayout.isSelected = false
                listTabLayout.isSelected = true

                tabLayout.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the pager's layout size and position while the
                // list covers the screen.
                pager.visibility = View.INVISIBLE
                nextLayout.visibility = View.GONE
                listView.visibility = View.VISIBLE
                indexer.visibility = View.VISIBLE
            } else {
                val itemCount = pager.adapter?.itemCount ?: 0
                magazineTabLayout.isSelected = true
                listTabLayout.isSelected = false

                tabLayout.visibility = View.VISIBLE
                pager.visibility = View.VISIBLE
                // The header shows only if a page follows the current one. Example: with 5 pages
                // it shows at item 3 (3 < 4) and hides at item 4; with 1 page it is always gone.
                nextLayout.visibility =
                    if (itemCount > 1 && pager.currentItem < itemCount - 1) View.VISIBLE
                    else View.GONE
                listView.visibility = View.INVISIBLE
                indexer.visibility = View.GONE
            }

            updateTabColors(selected = selected)
            // Stores the selection in YHN_APP under BREAK_NEWS_LAST_SELECTED; apply writes to disk
            // asynchronously.
            val editor = getSharedPreferences("YHN_APP", MODE_PRIVATE).edit()
            editor.putInt("BREAK_NEWS_LAST_SELECTED", selected)
            editor.apply()
        }
    }

    /**
     * Value 1 gives the list colours and the dark close icon; any other value gives the magazine
     * colours and the light icon.
     */
    fun updateTabColors(selected: Int) {
        binding?.let { bind: MagazinePageBaseBinding ->
            val close: ImageView = bind.moreButton
            val text: TextView = bind.noticeText
            val notice: View = bind.noticeLayout
            val root: View = bind.root

            if (selected == 1) {
                notice.setBackgroundColor(
                    ResourcesCompat.getColor(
                        root.resources,
                        R.color.break_news_notice_background_list,
                        null
                    )
                )
                text.setTextColor(
                    ResourcesCompat.getColor(
                        root.resources,
                        R.color.break_news_notice_text_list,
                        null
                    )
                )

                close.setImageResource(R.drawable.ic_break_news_notice_close_dark)
            } else {
                notice.setBackgroundColor(
                    ResourcesCompat.getColor(
                        root.resources,
                        R.color.break_news_notice_background_magazine,
                        null
                    )
                )
                text.setTextColor(
                    ResourcesCompat.getColor(
                        root.resources,
                        R.color.break_news_notice_text_magazine,
                        null
                    )
                )

                close.setImageResource(R.drawable.ic_break_news_notice_close_light)
            }
        }
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        // Plain let after binding?.magazinePager still runs when binding is null, passing a null
        // pager, hence the check inside.
        binding?.magazinePager.let { pager ->
            if (pager != null) {
                val view0 = pager.getChildAt(0) as RecyclerView
                // Scrolls the inner RecyclerView back to the pager's current item after the
                // configuration change.
                view0.scrollToPosition(pager.currentItem)
            }
        }
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        val bind = MagazinePageBaseBinding.inflate(layoutInflater)
        binding = bind
        bind.apply {
            // Both title icons share BreakNewsClickListener and are told apart by 1 and 2.
            statusInclude.setLeftClickListener(BreakNewsClickListener(this@BreakNews, 1))
            statusInclude.setRightClickListener(BreakNewsClickListener(this@BreakNews, 2))
            statusInclude.rightIcon.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
            statusInclude.titleText.text = getString(R.string.nav_main_breaking_news)
            contentInclude.icon.setImageResource(R.drawable.ic_alarm_empty)
            contentInclude.message.text = getString(R.string.break_news_empty)

            val sp: SharedPreferences? =
                getSharedPreferences("YHN_APP", MODE_PRIVATE)
            // A missing flag reads as false, so the notice stays visible until it is first
            // dismissed.
            if (sp?.getBoolean("BREAK_NEWS_HIDE_NOTICE", false) ?: false) {
                if (noticeLayout.visibility == View.VISIBLE) noticeLayout.visibility = View.GONE
            } else {
                val layout: View = noticeLayout
                // Installed only while the notice is shown. Tapping hides it and stores the flag,
                // so later creations skip it.
                sectionClickListener = View.OnClickListener {
                    layout.visibility = View.GONE
                    getSharedPreferences("YHN_APP", MODE_PRIVATE).edit()
                        .putBoolean("BREAK_NEWS_HIDE_NOTICE", true)
                        .apply()
                }
                layout.visibility = View.VISIBLE
            }

            setupTabs(binding = this)
            setupPager(binding = this)

            listView.apply {
                layoutManager = LinearLayoutManager(this@BreakNews, RecyclerView.VERTICAL, false)
                // Without an item animator, list changes are applied without animation.
                itemAnimator = null
                addOnScrollListener(BreakingNewsScrollListener(bind))
            }

            // Bound to this activity's lifecycle, so onItemEvent runs only while it is at least
            // started.
            viewModel.data.observe(this@BreakNews, observer)
            if (Build.VERSION.SDK_INT >= 35) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
                // Keeps the content clear of the system bars when drawing edge to edge.
                ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                    insets
                }
            }
            setContentView(root)
        }
    }

    override fun onDestroy() {
        // Later safe calls on binding are skipped once it is null.
        binding?.let { binding = null }
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        viewModel.apply {
            // getInt yields 0 when the key is absent, so the restored count falls back to the
            // first item.
            count = savedInstanceState.getInt("BREAK_NEWS_KEY_CURRENT_MAGAZINE_ITEM")
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.let { bind: MagazinePageBaseBinding ->
            loadArticle(next = { model, error -> BreakNewsLoadedCallback(this, bind).invoke(model, error) })
            binding?.apply {
                // Accessibility focus visits the pager before the list.
                AccessibilityUtil.applyFocusOrder(root, arrayOf<Int?>(magazinePager.id, listView.id))

                AccessibilityUtil.makeAccessible(
                    arrayOf<View>(statusInclude.leftIcon, statusInclude.titleText, statusInclude.rightIcon),
                    1,
                )

                AccessibilityUtil.setAccessibilityTexts(
                    arrayOf<View>(statusInclude.leftIcon, statusInclude.titleText, statusInclude.rightIcon),
                    arrayOf<CharSequence>(
                        getString(R.string.accessibility_nav_sub_backward),
                        statusInclude.titleText.text,
                        getString(R.string.setting_title),
                    ),
                )

                AccessibilityUtil.makeAccessible(
                    arrayOf<View>(noticeText, moreButton),
                    1,
                )

                AccessibilityUtil.setAccessibilityText(
                    moreButton,
                    getString(R.string.accessibility_break_news_close_notice),
                )

                AccessibilityUtil.makeAccessible(
                    arrayOf<View>(magazineTabLayout, listTabLayout, headerLayout),
                    1,
                )

                AccessibilityUtil.setAccessibilityTexts(
                    arrayOf<View>(magazineTabLayout, listTabLayout),
                    arrayOf<CharSequence>(magazineTabText.text, listTabText.text),
                )

                // Chains the focus order of the main controls into a loop.
                val features = arrayOf<View?>(
                    statusInclude.rightIcon,
                    magazineTabLayout,
                    listTabLayout,
                    magazinePager,
                    listView,
                    headerLayout,
                )
                // Each control points forward and down to the next, which points up back to it;
                // the last wraps to the first, so magazineNextLayout leads to statusInclude.rightIcon.
                var i = 0
                while (i < 6) {
                    val current = features[i]
                    // A null view, or one with View.NO_ID (which is -1), is left unlinked.
                    val currentId = current?.id ?: -1
                    i++
                    val following = features[i % 6]
                    val followingId = following?.id ?: -1
                    if (currentId != -1 && followingId != -1) {
                        // 0 is IMPORTANT_FOR_ACCESSIBILITY_AUTO, which leaves it to the system
                        // whether the view is reported.
                        current?.importantForAccessibility = 0
                        current?.nextFocusForwardId = followingId
                        current?.nextFocusDownId = followingId
                        following?.nextFocusUpId = currentId
                    }
                }

                AccessibilityUtil.applyWebViewAccessibility(sectionIndexerLayout, 1)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the current pager index for onRestoreInstanceState to read; with no binding it
        // saves 0.
        outState.putInt(
            "BREAK_NEWS_KEY_CURRENT_MAGAZINE_ITEM",
            binding?.magazinePager?.let { pager -> if (pager != null) pager.currentItem else 0 }
                ?: 0,
        )
    }

    fun hideNoticeBar() {
        binding?.listInclude?.let { layout: LoadingBindingBase ->
            if (layout.root.visibility == View.VISIBLE) layout.root.visibility = View.GONE
            // Called at the start of each item event and before the login prompt, so the overlay
            // never stays over a dialog.
            layout.loadingLayout.isClickable = true
        }
    }

    override fun onLoginResult(result: ActivityResult?, saver: ApiRequest?) {
        // -1 is Activity.RESULT_OK. Only a successful result whose saved request still holds data
        // goes further.
        if (result != null && result.resultCode == -1 && saver?.data != null) {
            val payload = saver.data
            // Only a BreakingNewsData payload is replayed, through updateBookmark, which checks
            // the login state again.
            if (payload is BreakingNewsData) updateBookmark(article = payload)
        }
    }
}
