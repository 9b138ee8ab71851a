/*
 * Holds eight untyped fields whose meaning depends on which constructor or factory filled them,
 * and offers methods that read those fields through fixed casts, so a method only works on an
 * instance filled to match. The mode-7 constructor fills login request values that getAuthorizeUrl
 * turns into an authorization URL, while other modes fill values matching buildMediaItem's casts.
 * The create factory stores a context, executor, config, two fallbacks and two async tasks.
 * collectBaseSignals and collectFullSignals run on an instance whose clientId points to such a
 * created parent and read the parent's fallbacks and tasks. The Context constructor turns calendar
 * style attributes into resources and a Paint.
 */
package app.auth2

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle

import com.google.android.gms.internal.ads.bm
import com.google.android.gms.internal.ads.br
import com.google.android.gms.internal.ads.di
import com.google.android.gms.internal.ads.ec_2
import com.google.android.gms.internal.ads.ey0
import com.google.android.gms.internal.ads.fy0
import com.google.android.gms.internal.ads.g0_2
import com.google.android.gms.internal.ads.h0_2
import com.google.android.gms.internal.ads.ha_2
import com.google.android.gms.internal.ads.iy0
import com.google.android.gms.internal.ads.jy0
import com.google.android.gms.internal.ads.ky0
import com.google.android.gms.internal.ads.ly0
import com.google.android.gms.internal.ads.o31
import com.google.android.gms.internal.ads.ok
import com.google.android.gms.internal.ads.pb_2
import com.google.android.gms.internal.ads.r20
import com.google.android.gms.internal.ads.s21
import com.google.android.gms.internal.ads.sb_2
import com.google.android.gms.internal.ads.ub_2
import com.google.android.gms.internal.ads.un
import com.navercorp.nid.exception.NaverIdLoginSDKNotInitializedException

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

import kr.torrivex.yhnews.R

/**
 * The no-argument constructor leaves every field null; the other constructors and create delegate
 * to it before assigning.
 */
class LoginSession() {

    /**
     * Each field is typed Any? because its content differs per filling path, for example clientId
     * holds a string, an executor, a parent session or a Uri; a wrong cast in a reader throws
     * ClassCastException.
     */
    @JvmField
    var source: Any? = null

    @JvmField
    var clientId: Any? = null

    @JvmField
    var state: Any? = null

    @JvmField
    var redirectUri: Any? = null

    @JvmField
    var locale: Any? = null

    @JvmField
    var network: Any? = null

    @JvmField
    var version: Any? = null

    @JvmField
    var authType: Any? = null

    constructor(
        source: Any?,
        clientId: Any?,
        state: Any?,
        redirectUri: Any?,
        locale: Any?,
        network: Any?,
        version: Any?,
        authType: Any?
    ) : this() {
        this.source = source
        this.clientId = clientId
        this.state = state
        this.redirectUri = redirectUri
        this.locale = locale
        this.network = network
        this.version = version
        this.authType = authType
    }

    constructor(mode: Int) : this() {
        // Any mode other than 7 leaves clientId and source null, so buildMediaItem on such an
        // instance yields an empty id and no local configuration.
        if (mode != 7) {
            state = g0_2(13)
            redirectUri = r20()
            locale = Collections.emptyList<Any>()
            network = o31.p
            version = g0_2(27)
            authType = bm.a
        } else {
            clientId = ya.l_2.b()
            state = ya.l_2.c()
            redirectUri = ya.l_2.a()
            locale = com.bumptech.glide.f_2.h()
            val sdkInt = Build.VERSION.SDK_INT
            // Transport 0 is cellular, 1 is Wi-Fi
            val cellular = if (sdkInt <= 24) {
                k9.c1_2.d(0)
            } else {
                // On newer SDKs a missing stored application context aborts construction with the
                // SDK-not-initialized exception instead of guessing the network.
                val appContext: Context = pf.d_2.b ?: throw NaverIdLoginSDKNotInitializedException()
                val manager = appContext.getSystemService("connectivity") as ConnectivityManager
                val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                // A null capabilities object, meaning no active network, counts as not cellular.
                capabilities != null && capabilities.hasTransport(0)
            }
            network = if (cellular) {
                "cell"
            } else {
                val wifi = if (sdkInt <= 24) {
                    k9.c1_2.d(1)
                } else {
                    val appContext: Context = pf.d_2.b ?: throw NaverIdLoginSDKNotInitializedException()
                    val manager = appContext.getSystemService("connectivity") as ConnectivityManager
                    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                    capabilities != null && capabilities.hasTransport(1)
                }
                // Neither cellular nor Wi-Fi, including no active network at all, is reported as
                // "other".
                if (wifi) "wifi" else "other"
            }
            version = "5.9.0"
        }
    }

    constructor(context: Context) : this() {
        val array: TypedArray = context.obtainStyledAttributes(
            z8.b_2.X(
                context,
                com.google.android.material.datepicker.k_2::class.java.canonicalName,
                R.attr.materialCalendarStyle
            ).data,
            k7.a_2.l
        )
        // Each resource id defaults to 0 when the attribute is absent, and that 0 is passed on to
        // m.r_2.b unchanged.
        source = m.r_2.b(context, array.getResourceId(4, 0))
        version = m.r_2.b(context, array.getResourceId(2, 0))
        clientId = m.r_2.b(context, array.getResourceId(3, 0))
        state = m.r_2.b(context, array.getResourceId(5, 0))
        val list: ColorStateList = vb.i_2.h(context, array, 7)
        redirectUri = m.r_2.b(context, array.getResourceId(9, 0))
        locale = m.r_2.b(context, array.getResourceId(8, 0))
        network = m.r_2.b(context, array.getResourceId(10, 0))
        val paint = Paint()
        authType = paint
        // Only the list's default color reaches the Paint; other state colors are dropped.
        paint.color = list.defaultColor
        // Recycling must come after the last read, since the TypedArray may not be used once
        // returned.
        array.recycle()
    }

    /**
     * Every cast except authType throws if its field is null or not a String, so only an instance
     * from the mode-7 constructor, or one filled the same way, can call this.
     */
    fun getAuthorizeUrl(): String {
        val map = hashMapOf(
            "client_id" to (clientId as String),
            "inapp_view" to "custom_tab",
            "response_type" to "code",
            "oauth_os" to "android",
            "version" to "android-" + (version as String),
            "locale" to (locale as String),
            "redirect_uri" to (redirectUri as String),
            "state" to (state as String)
        )
        map["network"] = network as String
        // authType is cast to a nullable String, so a null authType simply omits auth_type.
        if ((authType as String?) == "reprompt") {
            map["auth_type"] = "reprompt"
        }
        val query = StringBuilder()
        // HashMap iteration order is unspecified, so parameter order in the query is not fixed;
        // only the set of pairs is.
        for (key in map.keys) {
            val value = map[key]
            if (query.length > 0) {
                query.append("&")
            }
            query.append("$key=")
            try {
                val encoded = if (value == null) {
                    ""
                } else {
                    // URLEncoder does form encoding; the replacements turn it into percent
                    // encoding, e.g. "a b*~" becomes "a+b*%7E" and then "a%20b%2A~".
                    URLEncoder.encode(value, "UTF-8")
                        .replace("+", "%20")
                        .replace("*", "%2A")
                        .replace("%7E", "~")
                }
                query.append(encoded)
            } catch (e: UnsupportedEncodingException) {
                // If the charset were rejected, the raw unencoded value is appended.
                query.append(value)
            }
        }
        return "https://nid.naver.com/oauth2.0/authorize?" + query.toString()
    }

    fun collectFullSignals(): HashMap<String, Any?> {
        val config = source as fy0
        val parent = clientId as LoginSession
        // Starts from the base signal map and adds device and network entries to it.
        val map = collectBaseSignals()
        // Uses the parent's locale and version pair, which create fills with the first fallback
        // and the first task, unlike collectBaseSignals, which uses network and authType.
        val fallback = parent.locale as ly0
        val task = parent.version as j7.g_2
        var deviceState: ha_2 = fallback.a()
        // The task's g() result replaces the fallback value only when j() reports true.
        if (task.j()) {
            deviceState = task.g() as ha_2
        }
        map["gai"] = config.b
        map["did"] = deviceState.x0()
        map["dst"] = deviceState.t0().d
        map["doo"] = deviceState.q0()
        val monitor = locale as pb_2?
        if (monitor != null) {
            // 2 = VPN, 1 = Wi-Fi, 0 = cellular, -1 = unknown
            val type = synchronized(pb_2::class.java) {
                val capabilities = monitor.e as NetworkCapabilities?
                if (capabilities != null) {
                    // VPN is tested before Wi-Fi and cellular, so a VPN running over Wi-Fi reports
                    // 2, not 1.
                    if (capabilities.hasTransport(4)) {
                        return@synchronized 2L
                    }
                    if ((monitor.e as NetworkCapabilities).hasTransport(1)) {
                        return@synchronized 1L
                    }
                    if ((monitor.e as NetworkCapabilities).hasTransport(0)) {
                        return@synchronized 0L
                    }
                }
                -1L
            }
            map["nt"] = type
        }
        val stats = network as ec_2?
        if (stats != null) {
            // For example a=100, b=250 and d true give vs=150; when d is false vs is -1.
            map["vs"] = if (stats.d) stats.b - stats.a else -1L
            val current = network as ec_2
            val frames = current.c
            // Reading c resets it to -1, so a second call reports -1 for vf until c is set again.
            current.c = -1L
            map["vf"] = frames
        }
        return map
    }

    fun buildMediaItem(): un {
        val uri = clientId as Uri?
        val localConfiguration = if (uri != null) {
            // The cast to List<Nothing> is unchecked, so wrong element types would only fail
            // later, where elements are used.
            @Suppress("UNCHECKED_CAST")
            val keys = locale as List<Nothing>
            // network is cast to s21 only when a Uri is present.
            ok(uri, keys, network as s21)
        } else {
            null
        }
        val mediaId = source as String?
        val id = mediaId ?: ""
        val metadata = sb_2()
        val clipping = di()
        val liveConfig = authType as bm
        return un(id, metadata, localConfiguration, clipping, br.y, liveConfig)
    }

    fun collectBaseSignals(): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        val config = source as fy0
        val parent = clientId as LoginSession
        val fallback = parent.network as ly0
        val task = parent.authType as j7.g_2
        val initial: ha_2 = fallback.a()
        val deviceState = if (task.j()) task.g() as ha_2 else initial
        map["v"] = config.a
        map["gms"] = (source as fy0).c
        map["int"] = deviceState.y0()
        map["up"] = (redirectUri as ub_2).a
        // A fresh Throwable records the call stack at the moment the signals are collected.
        map["t"] = Throwable()
        // The eight transfer entries are added only when version holds a non-null h0_2; otherwise
        // the map lacks all eight keys.
        val transfer = version as h0_2?
        if (transfer != null) {
            map["tcq"] = transfer.b
            map["tpq"] = (version as h0_2).c
            map["tcv"] = (version as h0_2).d
            map["tpv"] = (version as h0_2).e
            map["tchv"] = (version as h0_2).f
            map["tphv"] = (version as h0_2).g
            map["tcc"] = (version as h0_2).h
            map["tpc"] = (version as h0_2).i
        }
        return map
    }

    companion object {

        @JvmStatic
        fun create(context: Context, executor: ExecutorService, signals: ey0, config: fy0): LoginSession {
            val fallback: ly0 = jy0()
            val secondary = ky0()
            val session = LoginSession()
            // create reuses the fields as plain slots: context in source, executor in clientId,
            // config in redirectUri.
            session.source = context
            session.clientId = executor
            session.state = signals
            session.redirectUri = config
            session.locale = fallback
            session.network = secondary
            // When config.b is false, no background work is started for version; it is built from
            // the fallback's current a() value instead.
            if (config.b) {
                val task = com.google.crypto.tink.internal.u_2.g(iy0(session, 0), executor)
                val listener = pb_2(22, session)
                // The same pb_2(22, session) listener type is attached to both tasks and runs on
                // the stored executor.
                task.b(session.clientId as Executor, listener)
                session.version = task
            } else {
                session.version = com.google.crypto.tink.internal.u_2.z(fallback.a())
            }
            // authType is always filled with a second async task built from iy0 with argument 1,
            // whatever config.b is.
            val task = com.google.crypto.tink.internal.u_2.g(iy0(session, 1), session.clientId as Executor)
            val listener = pb_2(22, session)
            task.b(session.clientId as Executor, listener)
            session.authType = task
            return session
        }

        @JvmStatic
        fun logNoAdsFallback(context: Context, flow: String) {
            val bundle = Bundle()
            bundle.putString("action", "no_ads_fallback")
            bundle.putString("flow", flow)
            val client = o5.p_2.f
            val util = client.a
            val afmaVersion = client.d.d
            // The bundle carries the action name and the caller's flow label, and is passed on
            // with the version read from client.d.d.
            s5.d_2.l(context, afmaVersion, bundle, h.v_2(15, util))
        }
    }
}
