/*
 * Builds a developer settings screen from a data-bound layout. It picks the web-mode spinner entry
 * that matches the stored prefix and loads three switches from QASharedData. Each switch gets a
 * DevModeToggleListener with index 0, 1 or 2, and each button gets a DevModeClickListener with its
 * own index from 0 to 9. Everything is wired before setContentView. Back press either closes the
 * screen or shows the exit dialog, depending on exitDialogEnabled.
 */
package kr.torrivex.yhnews

import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import app.storage.PopupDispatcher
import kr.torrivex.yhnews.data.QASharedData
import app.binding.DevSettingsBinding

class DevMode : BaseActivity() {
    /**
     * Position i in this array pairs with entry i of R.array.dev_web_mode, so the two must keep
     * the same order and length. For example, a stored prefix of "qa-" selects spinner position 2.
     */
    @JvmField
    val webDomainPrefixes = arrayOf(
        "",
        "re-",
        "qa-",
        "re-qa-"
    )

    /**
     * Tells the user what was copied to the clipboard.
     */
    @JvmField
    val dialogController: (String) -> Unit = { copied -> showMessage(copied) }
    @JvmField
    var domainMatched = false
    @JvmField
    var exitDialogEnabled = false

    val noticeDatabase = lazy(DatabaseProvider(this))
    val noticeRepository = lazy(NoticeRepositoryFactory(this))

    companion object {
        const val DEFAULT_MODE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = layoutInflater
        val binding = DevSettingsBinding.inflate(inflater)
        val titleBinding = binding.header
        // The header's left button uses click index 0, the same index space as the buttons wired
        // below.
        titleBinding.setLeftClickListener(DevModeClickListener(this, 0))
        titleBinding.titleText.text = getString(R.string.dev_mode_title)
        // The spinner's labels come from this resource array, whose order must match
        // webDomainPrefixes.
        val adapter = ArrayAdapter.createFromResource(this,
            R.array.dev_web_mode,
            android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.webModeSpinner.adapter = adapter
        binding.webModeSpinner.onItemSelectedListener = DevModeItemListener(this)
        val domain = QASharedData.getWebDomainPrefix(this)
        // Select the spinner entry whose prefix matches the stored web domain prefix
        webDomainPrefixes.withIndex().forEach { item ->
            if (item.value == domain) {
                domainMatched = true
                binding.webModeSpinner.setSelection(item.index)
            }
        }
        binding.mawQaSwitch.isChecked = QASharedData.isMawQA(this)
        binding.mawQaSwitch.setOnCheckedChangeListener(DevModeToggleListener(this, 0))

        binding.showWebUrlSwitch.isChecked = QASharedData.isQAShowWebUrl(this)
        binding.showWebUrlSwitch.setOnCheckedChangeListener(DevModeToggleListener(this, 1))

        binding.backgroundFreshTimeSwitch.isChecked = QASharedData.isMinimizedBackgroundFreshTime(this)
        binding.backgroundFreshTimeSwitch.setOnCheckedChangeListener(DevModeToggleListener(this, 2))

        binding.versionText.text = "PFRT-1.0.29"

        binding.versionClickListener = DevModeClickListener(this, 4)

        binding.setPushTokenClickListener(DevModeClickListener(this, 5))
        binding.setAppInfoClickListener(DevModeClickListener(this, 6))
        binding.setCacheClearClickListener(DevModeClickListener(this, 7))
        binding.setTutorialResetClickListener(DevModeClickListener(this, 8))
        binding.setPushTestClickListener(DevModeClickListener(this, 9))
        binding.setWebTestClickListener(DevModeClickListener(this, 1))
        binding.setLogClickListener(DevModeClickListener(this, 2))
        binding.setApplyClickListener(DevModeClickListener(this, 3))
        this.setContentView(binding.root)
    }

    /**
     * Reads the token from the private "YHN_APP" preferences. It returns an empty string when the
     * key is absent, so callers never get null.
     */
    fun getPushToken(): String {
        return getSharedPreferences("YHN_APP", Context.MODE_PRIVATE)?.getString("push_token", "") ?: ""
    }

    /**
     * Close is the only button, since the second label is empty; its click restarts the app.
     */
    public fun showExitDialog() {
        showNoticeDialog(
            getString(R.string.alarm_title),
            getString(R.string.dev_mode_exit_message),
            getString(R.string.popup_button_close),
            "",
            // The restart (PopupDispatcher kind 7): action 22, posted 100 ms later, ends the app's process.
            { PopupDispatcher(7, this).invoke() },
            {},
            {},
            true
        )
    }

    /**
     * A null title or message is shown as empty text. The dialog has a single close button, and
     * every callback is a no-op.
     */
    fun showMessageDialog(title: String?, message: String?) {
        showNoticeDialog(
            title.orEmpty(),
            message.orEmpty(),
            getString(R.string.popup_button_close),
            "",
            {},
            {},
            {},
            true
        )
    }

    /**
     * With exitDialogEnabled set, back press opens the restart dialog instead of leaving, so the
     * dialog's button is the only way out.
     */
    override fun handleBackPressed() {
        if (exitDialogEnabled) {
            showExitDialog()
        } else {
            finish()
        }
    }
}
