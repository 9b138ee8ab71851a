package app.theme

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import kotlin.concurrent.read
import kotlin.concurrent.write

import kr.torrivex.yhnews.BindingHolder
import kr.torrivex.yhnews.IndexedRunnable
import kr.torrivex.yhnews.R

import app.binding.SingleTextBinding

import okhttp3.TlsVersion

import org.json.JSONException
import org.json.JSONObject

import app.auth.social.BaseLoginHandler
import app.auth.social.DefaultRequestRepository
import app.auth.social.LoginType

import app.support.CompatHelper
import app.support.SyncQueue

import app.util.ContextRunner
import app.weburl.WebUrlUtils

object SharedUtils {

    /* Kotlin-reflect internals that R8 merged into this class (type checking, the built-ins loader, type
     * aliases, definitely-not-null types): they need the library's own internal classes, nothing in the app
     * calls them, and they stay out of the build (README).
    /**
     * Throws the error for a null @NotNull argument.
     * [index] selects the parameter and the method named in the message.
     */
    @JvmStatic
    fun reportNullArgument(index: Int): Nothing {
        // The index picks both the parameter name and the method. For example, 5 gives 'subtype'
        // of assertSubtype and 10 gives 'subtype' of noCorrespondingSupertype. Indices 3 and 4
        // belong to assertEqualTypeConstructors.
        val args = arrayOfNulls<Any>(3)
        args[0] = when (index) {
            1, 4 -> "b"
            2, 7 -> "typeCheckingProcedure"
            5, 10 -> "subtype"
            6, 11 -> "supertype"
            8 -> "type"
            9 -> "typeProjection"
            else -> "a"
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
        args[2] = when (index) {
            3, 4 -> "assertEqualTypeConstructors"
            5, 6, 7 -> "assertSubtype"
            8, 9 -> "capture"
            10, 11 -> "noCorrespondingSupertype"
            else -> "assertEqualTypes"
        }
        val text = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
        throw IllegalArgumentException(text)
    }

    /**
     * Returns `true` if both type constructors are equal.
     */
    @JvmStatic
    fun assertEqualTypeConstructors(first: TypeConstructor?, second: TypeConstructor?): Boolean {
        if (first == null) {
            reportNullArgument(3)
        }
        if (second == null) {
            reportNullArgument(4)
        }
        // reportNullArgument returns Nothing, so both arguments are non-null here.
        return first == second
    }

    /**
     * Creates a scope over the member scopes of [types].
     * When more than one scope is present, the scope is wrapped in an [ErrorScopeWrapper].
     */
    @JvmStatic
    fun createErrorScope(
        message: String,
        types: Collection<KotlinType>
    ): ErrorScope {
        val memberScopes = types.map { it.memberScope }
        val intersectedScope = u_2.U(memberScopes)
        val scope = ErrorScopeFactory.create(message, intersectedScope)
        // Zero or one item returns the plain scope. Only two or more items get the wrapper.
        return if (intersectedScope.itemCount <= 1) scope else ErrorScopeWrapper(scope)
    }

    /**
     * Loads the built-in metadata in [stream] of [fqName] into a [BuiltInsPackageFragment].
     *
     * @throws UnsupportedOperationException if the metadata version is not supported.
     */
    @JvmStatic
    fun loadBuiltInsPackage(
        fqName: FqName,
        storageManager: StorageManager,
        module: ModuleDescriptor,
        stream: InputStream
    ): BuiltInsPackageFragment {
        val expectedVersion = BuiltInsVersion.current
        val actualVersion: BuiltInsVersion
        val proto: PackageFragmentProto? = stream.use {
            // The version header is read first, so the CodedInputStream below starts right after
            // it. Keeping this inside use closes the stream whether parsing succeeds, throws, or
            // is skipped.
            actualVersion = lp1.q(stream)
            // Version rule: when the stream's major is 0, the expected major must also be 0 and
            // the minors must match exactly. Otherwise the majors must match and the stream's
            // minor may not be newer. For example, expected 1.5 accepts 1.3 and 1.5 but rejects
            // 1.6 and 2.0, and expected 0.2 accepts only 0.2.
            val isCompatible = if (actualVersion.major == 0) {
                expectedVersion.major == 0 && actualVersion.minor == expectedVersion.minor
            } else {
                actualVersion.major == expectedVersion.major && actualVersion.minor <= expectedVersion.minor
            }
            if (isCompatible) {
                val extensionRegistry = ExtensionRegistry()
                ProtoExtensions.registerAllExtensions(extensionRegistry)
                val parser = PackageFragmentProto.PARSER
                val input = CodedInputStream(stream)
                // The partial parse accepts missing required fields. The isInitialized check below
                // rejects such messages, and both failure paths attach the partial message to the
                // exception.
                val message = parser.parsePartialFrom(input, extensionRegistry)
                try {
                    // Tag 0 means the input ended at a message boundary. Any other last tag makes
                    // this throw.
                    input.checkLastTagWas(0)
                } catch (e: InvalidProtocolBufferException) {
                    e.unfinishedMessage = message
                    throw e
                }
                if (!message.isInitialized()) {
                    val uninitialized: Throwable = UninitializedMessageException()
                    val invalid = InvalidProtocolBufferException(uninitialized.message)
                    invalid.unfinishedMessage = message
                    throw invalid
                }
                message as PackageFragmentProto
            } else {
                null
            }
        }

        // A null proto happens only when the versions are incompatible. By then actualVersion has
        // already been read, so the message can report both versions.
        if (proto == null) {
            throw UnsupportedOperationException(
                "Kotlin built-in definition format version is not supported: " +
                        "expected $expectedVersion, actual $actualVersion. " +
                        "Please update Kotlin"
            )
        }

        return BuiltInsPackageFragment(fqName, storageManager, module, proto, actualVersion)
    }

    /**
     * Maps the type parameters of the type alias to the provided type arguments.
     *
     * @param parent The parent expansion.
     * @param typeAliasDescriptor The type alias being expanded.
     * @param arguments The list of type arguments provided for the alias.
     * @return A new [TypeAliasExpansion] for the expanded type alias.
     */
    @JvmStatic
    fun substituteTypeAlias(
        parent: TypeAliasExpansion?,
        typeAliasDescriptor: TypeAliasDescriptor,
        arguments: List<*>
    ): TypeAliasExpansion {
        // zip stops at the shorter list. Type parameters without an argument are left out of the
        // map, and extra arguments are dropped. Keys are the original parameters, so lookups must
        // use originals too.
        val substitutionMap = (typeAliasDescriptor as TypeAliasDescriptorImpl).typeConstructor.parameters
            .map { it.original }
            .zip(arguments)
            .toMap()

        return TypeAliasExpansion(parent, typeAliasDescriptor, arguments, substitutionMap)
    }

    */

    /**
     * Returns the TLS version that corresponds to [javaName].
     *
     * @throws IllegalArgumentException if [javaName] is not a known TLS version.
     */
    @JvmStatic
    fun parseTlsVersion(javaName: String): TlsVersion {
        // Matching is exact and case-sensitive. "tlsv1.2" throws.
        return when (javaName) {
            "SSLv3" -> TlsVersion.SSL_3_0
            "TLSv1" -> TlsVersion.TLS_1_0
            "TLSv1.1" -> TlsVersion.TLS_1_1
            "TLSv1.2" -> TlsVersion.TLS_1_2
            "TLSv1.3" -> TlsVersion.TLS_1_3
            else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
        }
    }

    /**
     * Returns the registered repository whose login type matches [stateCode],
     * or a new [DefaultRequestRepository] when none matches.
     */
    @JvmStatic
    fun getStateId(stateCode: String?): BaseLoginHandler {
        // A null or unlisted code maps to NONE, which is still looked up in the registry. The
        // DefaultRequestRepository fallback is a new instance on every call.
        val loginType = when (stateCode) {
            "AP" -> LoginType.APPLE
            "GG" -> LoginType.GOOGLE
            "KK" -> LoginType.KAKAO
            "MS" -> LoginType.MICROSOFT
            "NV" -> LoginType.NAVER
            "YH" -> LoginType.YH
            else -> LoginType.NONE
        }

        val repositories = BaseLoginHandler.handlers
        // The set itself is the lock. Code that changes BaseLoginHandler.handlers must
        // synchronize on the same object.
        synchronized(repositories) {
            return repositories
                .find { loginType == it.type }
                ?: DefaultRequestRepository()
        }
    }

    /**
     * Parses cookies from the CookieManager.
     *
     * @param context The context to use for retrieving the login URL.
     * @return A map of cookie names to their values.
     */
    @JvmStatic
    fun getCookies(context: Context): HashMap<String, String>? {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // getCookie returns null when no cookie exists for the login URL. In that case this method
        // returns null rather than an empty map.
        val cookies = cookieManager.getCookie(WebUrlUtils.getLoginUrl(context))

        // "; " is collapsed to ";" so names carry no leading space. For example, "a=1; b=2"
        // becomes {a=1, b=2}.
        val cookieList = cookies?.replace("; ", ";")?.trim()?.split(";")
        if (cookieList != null) {
            val tempCookie = HashMap<String, String>()
            cookieList.forEach {
                val params = it.split("=")
                tempCookie[params[0]] = params.getOrElse(1) { "" }
            }
            return tempCookie
        }

        return null
    }

    /**
     * Validates the presence of access and refresh tokens in cookies.
     *
     * @return `true` if both valid access and refresh tokens exist
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun hasValidTokens(context: Context): Boolean {
        // A part that fails to decode, or that is not a JSON object, yields null rather than
        // throwing.
        fun decodeJwtPart(part: String): JSONObject? {
            val decoded = try {
                Base64.decode(part, Base64.URL_SAFE)?.let { String(it, Charsets.UTF_8) } ?: ""
            } catch (e: IllegalArgumentException) {
                ""
            }
            return try {
                JSONObject(decoded)
            } catch (e: Throwable) {
                null
            }
        }

        val cookies = getCookies(context)

        val accessToken = cookies?.get("yna-access-token")?.let { token ->
            val parts = token.split(".")
            JSONObject().apply {
                // Only the first two dot-separated segments are read.
                put("header", decodeJwtPart(parts[0]))
                put("payload", decodeJwtPart(parts.getOrElse(1) { "" }))
            }
        }
        // org.json removes a key when it is put with a null value, and isNull is true for a
        // missing key. So a part that failed to decode counts as absent here.
        val hasValidAccessToken = accessToken?.let {
            !it.isNull("header")
                    && it.length() > 0
                    && !it.isNull("payload")
                    && it.length() > 0
        } ?: false

        val refreshToken = cookies?.get("yna-refresh-token")?.let { token ->
            val parts = token.split(".")
            JSONObject().apply {
                put("header", decodeJwtPart(parts[0]))
                put("payload", decodeJwtPart(parts.getOrElse(1) { "" }))
            }
        }
        val hasValidRefreshToken = refreshToken?.let {
            !it.isNull("header")
                    && it.length() > 0
                    && !it.isNull("payload")
                    && it.length() > 0
        } ?: false

        // Both cookies must be present and decodable. With no cookies at all, the result is false.
        return hasValidAccessToken && hasValidRefreshToken
    }

    /* Kotlin-reflect internals that R8 merged into this class (type checking, the built-ins loader, type
     * aliases, definitely-not-null types): they need the library's own internal classes, nothing in the app
     * calls them, and they stay out of the build (README).
    /**
     * Creates the definitely non-nullable version of [type].
     * Returns `null` if this is not applicable to the type.
     *
     * @param useCorrectedNullability If `true`, type parameters are checked for a nullable bound.
     * @return A [DefinitelyNotNullType] instance or `null`.
     */
    @JvmStatic
    fun toDefinitelyNotNull(
        type: UnwrappedKotlinType,
        useCorrectedNullability: Boolean
    ): DefinitelyNotNullType? {
        // A type that is already definitely-not-null is returned unchanged, without another
        // wrapper.
        if (type is DefinitelyNotNullType) return type

        type.constructor
        if (type.constructor.declarationDescriptor is TypeParameterDescriptor || type is CapturedType) {
            val descriptor = type.constructor.declarationDescriptor
            val typeParameter = descriptor as? TypeParameterDescriptorImpl
            // A wrapper is made for an uninitialized type parameter. It is also made when, with
            // corrected nullability, a type parameter has a nullable bound. Otherwise it is made
            // when the subtype check against the e_2.u result fails.
            if (typeParameter != null && !typeParameter.isInitialized ||
                (if (useCorrectedNullability && type.constructor.declarationDescriptor is TypeParameterDescriptor)
                    TypeParameterChecker.hasNullableBound(type)
                else
                    !TypeChecker.isSubtype(
                        e_2.u(false, true, TypeRefiner.DEFAULT, null, null, 24),
                        TypeUtils.asSimpleType(type),
                        TypeCheckerCallbacks.DEFAULT
                    ))
            ) {
                if (type is FlexibleType) {
                    // The bounds' constructors are compared; the result is not used.
                    type.lowerBound.constructor == type.upperBound.constructor
                }
                return DefinitelyNotNullType(
                    TypeUtils.asSimpleType(type).withNullability(false),
                    useCorrectedNullability
                )
            }
        }
        // Types that are neither type parameters nor captured types, or that fail the checks
        // above, get null.
        return null
    }

    */

    /**
     * Requests a permission if it is not already granted.
     *
     * @param permission The permission to request.
     * @param launcher The launcher to use for requesting the permission.
     * @return `true` if the permission was not granted and a request was made, `false` otherwise.
     */
    @JvmStatic
    fun requestPermissionIfNeeded(
        activity: Activity,
        permission: String?,
        launcher: ActivityResultLauncher<String>
    ): Boolean {
        val isGranted = ContextCompat.checkSelfPermission(
            activity.applicationContext,
            permission!!
        ) == PackageManager.PERMISSION_GRANTED

        if (!isGranted) {
            launcher.launch(permission)
        }

        // true means a request was launched. Its outcome arrives later through the launcher, not
        // through this return value.
        return !isGranted
    }

    /**
     * Determines if the permission rationale should be shown for a permission.
     *
     * @param permission The permission to check for a rationale.
     * @return `true` if the permission rationale should be shown, `false` otherwise.
     */
    @JvmStatic
    fun shouldShowPermissionRationale(activity: Activity, permission: String?): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission!!)
    }

    /**
     * Returns the shared listener queue, creating it on first use.
     */
    @JvmStatic
    val webViewListenerQueue: SyncQueue
        get() {
            val writeLock = SyncQueue.lock.writeLock()
            writeLock.lock()
            try {
                var queue = SyncQueue.instance
                // The queue is created on first access and stored in SyncQueue.instance, so all
                // callers share one queue.
                if (queue == null) {
                    queue = SyncQueue()
                    SyncQueue.instance = queue
                }
                return queue
            } finally {
                writeLock.unlock()
            }
        }

    /**
     * Registers a listener to the webview listeners queue
     *
     * @param listener listener
     */
    @JvmStatic
    fun registerListener(listener: BindingHolder?) {
        val queue = webViewListenerQueue
        // The write lock keeps additions from racing the read-locked notification loops. A null
        // listener is ignored.
        SyncQueue.lock.write {
            if (listener != null) {
                queue.items.add(listener)
            }
        }
    }

    /**
     * Sets the night mode for the given theme name and reapplies it to the active delegates.
     *
     * @param mode "LIGHT_MODE", "DARK_MODE" or "DEFAULT_MODE"
     */
    @JvmStatic
    fun setThemeMode(mode: String) {
        val new_mode = when (mode) {
            "LIGHT_MODE" -> 1 // 주간
            "DARK_MODE" -> 2 // 야간
            "DEFAULT_MODE" -> {
                // Android 8.0 이상에서는 시스템 설정을 따른다
                if (Build.VERSION.SDK_INT >= 26) {
                    -1 // 시스템 설정에 따름
                } else {
                    3 // 배터리 세이버
                }
            }
            else -> -100
        }

        // Unknown names map to -100 and fail this check, so nothing changes. Setting the same mode
        // again also does nothing, which avoids reapplying it to every delegate.
        if ((new_mode == -1 || new_mode == 0 || new_mode == 1 || new_mode == 2 || new_mode == 3)
            && AppCompatDelegate.getDefaultNightMode() != new_mode
        ) {
            // AppCompat stores the new value and reapplies it to each live activity's delegate.
            AppCompatDelegate.setDefaultNightMode(new_mode)
        }
    }

    /**
     * Applies the dark mode setting of the given theme name to the WebView settings.
     *
     * @param mode "LIGHT_MODE", "DARK_MODE" or "DEFAULT_MODE"
     */
    @JvmStatic
    fun switchACLIfNeeded(view: WebView?, mode: String) {
        // Only supported from Android 10
        if (Build.VERSION.SDK_INT < 29) {
            // Below API 29 the WebView settings are never touched.
            return
        }
        if (view == null) {
            return
        }

        // On API 33 and above, DEFAULT_MODE and unknown names leave the settings unchanged. Below
        // 33, DEFAULT_MODE still calls l0_2.o.
        if (Build.VERSION.SDK_INT >= 33) {
            when (mode) {
                "LIGHT_MODE" -> CompatHelper.disableAlgorithmicDarkening(view.settings)
                "DARK_MODE" -> CompatHelper.enableAlgorithmicDarkening(view.settings)
                else -> {}
            }
        } else {
            when (mode) {
                "LIGHT_MODE" -> view.settings.forceDark = WebSettings.FORCE_DARK_OFF
                "DARK_MODE" -> view.settings.forceDark = WebSettings.FORCE_DARK_ON
                "DEFAULT_MODE" -> view.settings.forceDark = WebSettings.FORCE_DARK_AUTO
                else -> {}
            }
        }
    }

    /**
     * Notifies all mode listeners
     *
     * @param mode existed mode
     */
    @JvmStatic
    fun notifyListenersMode(mode: Int) {
        val queue = webViewListenerQueue
        SyncQueue.lock.read {
            // runOnUiThread posts the runnable when called off the main thread. In that case the
            // listeners run after the read lock is released.
            for (listener in queue.items as List<BindingHolder>) {
                // The update runs on the main thread.
                val activity = listener.binding
                // The last IndexedRunnable argument tells the kinds apart: 0 is a mode update, and
                // 1 is a flag update in notifyListenersFlag.
                activity.runOnUiThread(IndexedRunnable(activity, mode, 0))
            }
        }
    }

    /**
     * Notifies all mode listeners with flag
     *
     * @param mode flags
     */
    @JvmStatic
    fun notifyListenersFlag(mode: Int) {
        val queue = webViewListenerQueue
        SyncQueue.lock.read {
            for (listener in queue.items as List<BindingHolder>) {
                val activity = listener.binding
                activity.runOnUiThread(IndexedRunnable(activity, mode, 1))
            }
        }
    }

    /**
     * Unregisters a listener from the webview listeners queue
     *
     * @param listener listener
     */
    @JvmStatic
    fun unregisterListener(listener: BindingHolder?) {
        val queue = webViewListenerQueue
        SyncQueue.lock.write {
            if (listener != null) {
                queue.items.remove(listener)
            }
        }
    }

    /**
     * Displays a toast message.
     *
     * @param context          The context.
     * @param anchorView       The view the popup is shown on.
     * @param message          The toast message.
     * @param isSystem         Whether to display a system toast.
     * @param isNegative       Whether to display a negative toast.
     * @param topPadding       The y offset of the popup.
     */
    @JvmStatic
    fun showToast(
        context: Context,
        anchorView: View?,
        message: String,
        isSystem: Boolean,
        isNegative: Boolean,
        topPadding: Int
    ) {
        // A system toast ignores anchorView and topPadding.
        if (isSystem) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        } else {
            val inflater = LayoutInflater.from(context)
            // No parent and attachToRoot false, so the popup supplies the root's size.
            val binding = DataBindingUtil.inflate<SingleTextBinding>(inflater, R.layout.item_toast_popup, null, false)

            if (isNegative) binding.descText.setBackgroundResource(R.drawable.background_toast_negative)
            binding.descText.text = message

            // 태블릿의 경우 크기 조절
            val view: View = binding.descText
            if (WebUrlUtils.isLargeScreen(view.context)) {
                val layoutParams = (view.layoutParams as LinearLayout.LayoutParams)
                // On tablets, 212dp is taken from each side, making the text 424dp narrower than
                // the popup.
                layoutParams.leftMargin = ContextRunner.dpToPx(view.resources, 212f)
                layoutParams.rightMargin = ContextRunner.dpToPx(view.resources, 212f)
                view.layoutParams = layoutParams
                view.requestLayout()
            }

            // PopupWindow 인스턴스 생성
            // 화면 꽉 차게
            val popupWindow = PopupWindow(
                binding.root,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.animationStyle = R.style.PopupToastStyle // 애니메이션
                it.isOutsideTouchable = false // 외부 터치 불가
                it.isFocusable = true
            }

            // Any failure while showing is swallowed. No toast appears and no dismissal is
            // scheduled.
            try {
                // 팝업창을 앵커 뷰 위에 표시한다.
                popupWindow.showAtLocation(
                    anchorView,                                        // 팝업 창을 표시할 기준 뷰
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,       // 뷰 내부 기준 위치
                    0,                                                 // x 축 오프셋
                    topPadding                                         // y 축 오프셋
                )

                // 일정 시간 후에 팝업창을 닫는다.
                anchorView?.postDelayed({ popupWindow.dismiss() }, 2000L)
            } catch (e: Throwable) {
            }
        }
    }
}
