/*
 * Groups unrelated helpers behind one class that implements many single-method interfaces. The
 * helpers cover card padding, turning Retrofit HTTP errors into Kakao AuthError values, Android
 * lifecycle dispatch, rewrapping Firebase component factories, and a fixed remote-config value.
 * They also include byte-string building (hex, UTF-8, length-prefixed protocol names), span-aware
 * text deletion, bitmap allocation, and login callbacks that log. Most methods stand alone and
 * share no state. encodeProtocols runs its input through filterHttp1Protocols, and n delegates to
 * createConfig.
 */
package app.auth;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.util.Log;
import android.view.inputmethod.InputConnection;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.o0_2;

import com.google.firebase.components.ComponentRegistrar;
import com.google.gson.Gson;
import com.kakao.sdk.common.model.AuthError;
import com.kakao.sdk.common.model.AuthErrorCause;
import com.kakao.sdk.common.model.AuthErrorResponse;

import j1.c0_2;

import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.login.z_2;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public class AuthBridge implements
        q1.b_2,
        c4.d_2,
        j7.a_2,
        g9.a_2,
        j9.a_2,
        o9.c_2,
        c9.g_2,
        i2.e_2,
        ya.o_2,
        z3.j_2
{
    public static AuthBridge defaultInstance;
    public static AuthBridge fallbackInstance;

    /**
     * Writes the radius and the CardView's compat-padding and corner-overlap flags into the card's
     * background drawable. It then sets the card's content padding: zero when compat padding is
     * off, otherwise values from s.b_2 based on the drawable's radius and its field a.
     */
    public void setCardRadius(z_2 cardHelperV21, float radius)
    {
        s.a_2 drawable = (s.a_2) ((Drawable) cardHelperV21.e);
        boolean useCompatPadding = ((CardView) cardHelperV21.k).getUseCompatPadding();
        boolean preventCornerOverlap = ((CardView) cardHelperV21.k).getPreventCornerOverlap();
        // Skips the rebuild when radius and both flags already match, so repeated calls with the
        // same values do not redraw.
        if (!(radius == drawable.e && drawable.f == useCompatPadding && drawable.g == preventCornerOverlap)) {
            drawable.e = radius;
            drawable.f = useCompatPadding;
            drawable.g = preventCornerOverlap;
            // After storing the new values, b(null) and invalidateSelf are called so the drawable
            // reflects them on its next draw.
            drawable.b(null);
            drawable.invalidateSelf();
        }
        // With compat padding off, all four content paddings become zero and no inset is computed.
        if (!((CardView) cardHelperV21.k).getUseCompatPadding()) {
            cardHelperV21.E(0, 0, 0, 0);
            return;
        }
        // Reads the drawable again after the update, so the padding is derived from the radius
        // just stored.
        s.a_2 drawable2 = (s.a_2) ((Drawable) cardHelperV21.e);
        float drawableRadius = drawable2.e;
        float drawableInset = drawable2.a;
        // Math.ceil rounds up, so a computed 4.2 becomes 5 and the integer padding is never below
        // the float value; left and right share one value, top and bottom the other.
        int horizontalPadding = (int) Math.ceil(s.b_2.a(drawableRadius, drawableInset, ((CardView) cardHelperV21.k).getPreventCornerOverlap()));
        int verticalPadding = (int) Math.ceil(s.b_2.b(drawableRadius, drawableInset, ((CardView) cardHelperV21.k).getPreventCornerOverlap()));
        cardHelperV21.E(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    @Override
    public void f(byte[] bytes, Object value, MessageDigest messageDigest) {
    }

    /**
     * Builds an AuthError from the HTTP status, the body parsed as AuthErrorResponse, and that
     * response's b() parsed as AuthErrorCause. Any Throwable raised on the way is returned instead
     * of thrown, so the caller gets a Throwable in every case.
     */
    public Throwable toAuthError(final Throwable error)
    {
        try
        {
            // A non-HTTP error fails this cast; the outer catch then returns the
            // ClassCastException rather than the original error.
            final HttpException exception = (HttpException) error;
            String errorBodyString;
            Response response = exception.response();
            // A missing response or a missing error body leaves the body string null before
            // parsing.
            if (response == null) {
                errorBodyString = null;
            } else {
                final hf.o0_2 errorBody = response.errorBody();
                if (errorBody == null) {
                    errorBodyString = null;
                } else {
                    errorBodyString = errorBody.string();
                }
            }
            AuthErrorCause cause;
            Gson gson = qa.h_2.a;
            x8.h_2.f(errorBodyString);
            final AuthErrorResponse errorResponse = (AuthErrorResponse) qa.h_2.a(errorBodyString, AuthErrorResponse.class);
            Object internalObject;
            // A failure while parsing the cause is kept as a value, so the AuthError can still be
            // built from the parsed response.
            try {
                internalObject = (AuthErrorCause) qa.h_2.a(errorResponse.b(), AuthErrorCause.class);
            } catch (Throwable internalError) {
                internalObject = com.bumptech.glide.c_2.l(internalError);
            }
            // A cause that could not be parsed becomes Unknown
            cause = (AuthErrorCause) (internalObject instanceof jb.h_2 ? AuthErrorCause.Unknown : internalObject);
            // code() is the HTTP status of the failed response.
            Throwable authError = new AuthError(exception.code(), cause, errorResponse);
            return authError;
        }
        catch (Throwable internalError)
        {
            return internalError;
        }
    }

    /**
     * Passes the message to the qa.i_2 instance held in qa.i_2.d with level 5; logInfo below does
     * the same with level 3.
     */
    public static void logError(Serializable message)
    {
        qa.i_2.a((qa.i_2) qa.i_2.d.getValue(), message, 5);
    }

    public static void logInfo(Object message)
    {
        qa.i_2.a((qa.i_2) qa.i_2.d.getValue(), message, 3);
    }

    /**
     * True when the java.vm.name system property equals "Dalvik" under x8.h_2.d.
     */
    public static boolean isDalvikVm() {
        return x8.h_2.d("Dalvik", System.getProperty("java.vm.name"));
    }

    /**
     * Sends the event only when the activity is an androidx.lifecycle.t_2 whose lifecycle is a
     * v_2; any other activity is left untouched.
     */
    public static void dispatchLifecycleEvent(Activity activity, androidx.lifecycle.m_2 lifecycleEvent)
    {
        x8.h_2.i(activity, "activity");
        x8.h_2.i(lifecycleEvent, "event");

        if (activity instanceof androidx.lifecycle.t_2) {
            androidx.lifecycle.o_2 lifecycle = ((androidx.lifecycle.t_2) activity).getLifecycle();
            if (lifecycle instanceof androidx.lifecycle.v_2) {
                ((androidx.lifecycle.v_2) lifecycle).e(lifecycleEvent);
            }
        }
    }

    /**
     * On API 29 and above this also registers n0_2 activity callbacks. On every level it adds one
     * o0_2 fragment under the report-fragment tag.
     */
    public static void initLifecycleDispatcher(Activity activity)
    {
        x8.h_2.i(activity, "activity");
        if (Build.VERSION.SDK_INT >= 29)
        {
            n0_2.Companion.getClass();
            activity.registerActivityLifecycleCallbacks(new n0_2());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup makes repeated calls add the fragment only once.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null)
        {
            fragmentManager.beginTransaction().add(new o0_2(0), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // Runs the commit at once, so the fragment is attached before returning and a later
            // lookup of the tag finds it.
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Returns a new list in the registrar's order. Each component with a non-null name (field a)
     * is replaced by a copy whose factory is ha.d_2 wrapping the original and its name; components
     * without a name pass through unchanged.
     */
    @Override
    public List e(ComponentRegistrar registrar)
    {
        List components = registrar.getComponents();
        ArrayList<c9.c_2> result = new ArrayList<c9.c_2>();
        Iterator<c9.c_2> iterator = components.iterator();
        while (iterator.hasNext())
        {
            c9.c_2 service = iterator.next();
            String serviceName = service.a;
            if (serviceName != null)
            {
                ha.d_2 factory = new ha.d_2(1, service, serviceName);
                service = new c9.c_2(serviceName, service.b, service.c, service.d, service.e, factory, service.g);
            }
            result.add(service);
        }
        return result;
    }

    /**
     * Builds an o9.a_2 with a timestamp one hour ahead and fixed option values. remoteConfig is
     * only touched by getClass(), which throws NullPointerException when it is null.
     */
    public static o9.a_2 createConfig(f9.c_2 remoteConfig)
    {
        p0.v_2 fetchOptions = new p0.v_2(8, 4);
        b4.l_2 featureFlag = new b4.l_2(true, false, false);
        remoteConfig.getClass();
        // One hour from now
        long createdAtMs = System.currentTimeMillis() + 3600000;
        return new o9.a_2(createdAtMs, fetchOptions, featureFlag, 10.0, 1.2, 60);
    }

    public void onReset()
    {
    }

    /**
     * The JSON config is ignored; the result is the same as createConfig for this remoteConfig.
     */
    @Override
    public o9.a_2 n(f9.c_2 remoteConfig, JSONObject config) {
        return createConfig(remoteConfig);
    }

    @Override
    public void r(Bundle bundle)
    {
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    /**
     * Calls f() on the task only when j() is false, and returns null in both cases.
     */
    @Override
    public Object j(j7.g_2 taskResult) {
        if (!taskResult.j()) {
            taskResult.f();
        }
        return null;
    }

    /**
     * Passes the parameter fields a to e, in that order, to a new j2.g_2.
     */
    @Override
    public i2.f_2 d(i2.d_2 componentParams)
    {
        return new j2.g_2(componentParams.a, componentParams.b, componentParams.c, componentParams.d, componentParams.e);
    }

    @Override
    public String h()
    {
        return null;
    }

    @Override
    public void c()
    {
    }

    public void onEnabledChanged(boolean z)
    {
    }

    public void onVisibilityChanged(boolean z) {
    }

    /**
     * Copies the whole array, so later writes to the caller's array do not change the returned
     * value; a null array throws on bytes.length.
     */
    public static uf.i_2 fromBytes(byte[] bytes)
    {
        uf.i_2 empty = uf.i_2.n;
        int length = bytes.length;
        s8.a_2.n(bytes.length, 0, length);
        com.google.crypto.tink.internal.u_2.m(length, bytes.length);
        byte[] copyOfRange = Arrays.copyOfRange(bytes, 0, length);
        x8.h_2.h(copyOfRange, "copyOfRange(...)");
        return new uf.i_2(copyOfRange);
    }

    /**
     * Drops HTTP_1_0 entries, then maps each remaining protocol to its field d, keeping order; for
     * example [HTTP_1_0, P] becomes [P.d].
     */
    public static ArrayList filterHttp1Protocols(List protocols)
    {
        x8.h_2.i(protocols, "protocols");
        Iterable<hf.c0_2> iterable = protocols;
        ArrayList destination = new ArrayList();
        for (Object element : iterable) {
            Object candidate = element;
            if ((hf.c0_2) candidate != hf.c0_2.HTTP_1_0) {
                destination.add(candidate);
            }
        }
        Iterable<hf.c0_2> iterable2 = destination;
        // Presizes the output from the filtered list's size.
        ArrayList destination2 = new ArrayList(kb.n_2.c1(destination));
        for (hf.c0_2 protocol : iterable2) {
            destination2.add(protocol.d);
        }
        return destination2;
    }

    /**
     * A null or empty string gives 1. Otherwise it returns the first value from v.h_2.c(21) whose
     * y.e_2.a or y.e_2.f text equals the input, or 9 if none match.
     */
    public static int parseProtocolId(String protocolStr)
    {
        if (protocolStr == null || protocolStr.length() == 0)
        {
            return 1;
        }

        int[] values = v.h_2.c(21);
        for (int value : values)
        {
            if (!x8.h_2.d(protocolStr, y.e_2.a(value)) && !x8.h_2.d(protocolStr, y.e_2.f(value)))
            {
                continue;
            }

            return value;
        }
        return 9;
    }

    /**
     * Rejects an odd length, because each output byte needs exactly two characters; an empty
     * string gives a zero-length result.
     */
    public static uf.i_2 decodeHex(String hex)
    {
        if (hex.length() % 2 != 0)
        {
            String s = "Unexpected hex string: ".concat(hex);
            throw new IllegalArgumentException(s.toString());
        }
        int len = hex.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
        {
            // Digit values d1 and d2 combine as (d1 << 4) + d2. For example, 1 and 15 give 31, and
            // 15 and 15 give 255, which the byte cast stores as -1.
            int d1 = vf.b_2.a(hex.charAt(i * 2)) << 4;
            int d2 = vf.b_2.a(hex.charAt(i * 2 + 1));
            result[i] = (byte) (d1 + d2);
        }
        return new uf.i_2(result);
    }

    /**
     * Writes each protocol name left after filterHttp1Protocols, prefixed by its length, into one
     * uf.f_2 buffer, then returns e bytes read from it.
     */
    public static byte[] encodeProtocols(List protocols)
    {
        x8.h_2.i(protocols, "protocols");
        uf.f_2 channel = new uf.f_2();
        Iterator it = filterHttp1Protocols(protocols).iterator();
        while (it.hasNext())
        {
            String protocol = (String) it.next();

            // Each protocol name is written with a one-byte length prefix
            channel.j0(protocol.length());
            channel.p0(protocol);
        }
        return channel.b0(channel.e);
    }

    public void onClear()
    {
    }

    /**
     * Returns the given filters unchanged.
     */
    public InputFilter[] getInputFilters(InputFilter[] inputFilters) {
        return inputFilters;
    }

    /**
     * Acts only on a collapsed cursor with non-null arguments and non-negative counts. It widens
     * the range around the cursor to cover every c0_2 span it touches and deletes that range. It
     * returns true only when such a span existed; with no span, nothing is deleted.
     */
    public static boolean deleteSpanAtSelection(InputConnection inputConnection, Editable selection, int deleteBeforeLength, int deleteAfterLength, boolean startWithChar)
    {
        Object value = j1.l_2.i;
        boolean result = false;
        if (selection != null && inputConnection != null && deleteBeforeLength >= 0 && deleteAfterLength >= 0)
        {
            int start = Selection.getSelectionStart(selection);
            int end = Selection.getSelectionEnd(selection);
            // A missing or non-empty selection leaves the text unchanged and returns false.
            if (start != -1 && end != -1 && start == end)
            {
                int newStart;
                int newEnd;
                if (startWithChar)
                {
                    // Step back over code points; a surrogate pair counts as one, a broken pair gives -1
                    int max = Math.max(deleteBeforeLength, 0);
                    int length = selection.length();
                    newStart = start;
                    findStart:
                    {
                        if (newStart >= 0 && length >= newStart && max >= 0)
                        {
                            // Example: text "a" plus one surrogate pair, cursor at 3, one code
                            // point before. Index 2 is a low surrogate, so the loop waits; index 1
                            // is a high surrogate, so max becomes 0 and newStart ends at 1.
                            boolean waitingForHighSurrogate = false;
                            while (true)
                            {
                                if (max == 0)
                                {
                                    break findStart;
                                }
                                newStart--;
                                if (newStart < 0)
                                {
                                    // Running past index 0 clamps to 0, unless a low surrogate
                                    // there is still waiting for its high half.
                                    if (waitingForHighSurrogate)
                                    {
                                        break;
                                    }
                                    newStart = 0;
                                    break findStart;
                                }
                                char ch = selection.charAt(newStart);
                                if (waitingForHighSurrogate)
                                {
                                    if (!Character.isHighSurrogate(ch))
                                    {
                                        break;
                                    }
                                    max--;
                                    waitingForHighSurrogate = false;
                                }
                                else if (!Character.isSurrogate(ch))
                                {
                                    max--;
                                }
                                else if (Character.isHighSurrogate(ch))
                                {
                                    break;
                                }
                                else
                                {
                                    waitingForHighSurrogate = true;
                                }
                            }
                        }
                        // Reached only when the loop hits a broken pair or the start checks fail;
                        // a successful search leaves through the labelled break and skips this
                        // line.
                        newStart = -1;
                    }
                    // Step forward over code points in the same way
                    int max2 = Math.max(deleteAfterLength, 0);
                    int length2 = selection.length();
                    newEnd = end;
                    findEnd:
                    {
                        if (newEnd >= 0 && length2 >= newEnd && max2 >= 0)
                        {
                            boolean waitingForLowSurrogate = false;
                            while (true)
                            {
                                if (max2 == 0)
                                {
                                    break findEnd;
                                }
                                // Reaching the end of the text clamps to its length, unless a high
                                // surrogate is still waiting for its low half.
                                if (newEnd >= length2)
                                {
                                    if (waitingForLowSurrogate)
                                    {
                                        break;
                                    }
                                    newEnd = length2;
                                    break findEnd;
                                }
                                char ch = selection.charAt(newEnd);
                                if (waitingForLowSurrogate)
                                {
                                    if (!Character.isLowSurrogate(ch))
                                    {
                                        break;
                                    }
                                    max2--;
                                    newEnd++;
                                    waitingForLowSurrogate = false;
                                }
                                else if (!Character.isSurrogate(ch))
                                {
                                    max2--;
                                    newEnd++;
                                }
                                else if (Character.isLowSurrogate(ch))
                                {
                                    break;
                                }
                                else
                                {
                                    newEnd++;
                                    waitingForLowSurrogate = true;
                                }
                            }
                        }
                        newEnd = -1;
                    }
                    // A broken pair on either side aborts the whole deletion with false.
                    if (newStart == -1 || newEnd == -1)
                    {
                        return false;
                    }
                }
                else
                {
                    // Counts are in chars here. For example, cursor 5 with 2 before and 10 after
                    // in 8 chars gives the range [3, 8].
                    newStart = Math.max((start - deleteBeforeLength), 0);
                    newEnd = Math.min((end + deleteAfterLength), selection.length());
                }
                // Each touching c0_2 span stretches the range to its full extent, so a span is
                // removed whole and never partly.
                c0_2[] spans = selection.getSpans(newStart, newEnd, c0_2.class);
                if (spans != null && spans.length > 0) {
                    for (c0_2 span : spans) {
                        int spanStart = selection.getSpanStart(span);
                        int spanEnd = selection.getSpanEnd(span);
                        newStart = Math.min(newStart, spanStart);
                        newEnd = Math.max(newEnd, spanEnd);
                    }

                    // Clamping keeps the delete bounds inside the current text.
                    newStart = Math.max(0, newStart);
                    newEnd = Math.min(newEnd, selection.length());

                    (inputConnection).beginBatchEdit();
                    selection.delete(newStart, newEnd);
                    (inputConnection).endBatchEdit();
                    result = true;
                }
                return result;
            }
        }
        return result;
    }

    /**
     * Encodes with the charset je.a_2.a and also stores the source string in the result's field e.
     */
    public static uf.i_2 encodeUtf8(String utf8)
    {
        x8.h_2.i(utf8, "$this$encodeUtf8");
        uf.i_2 byteString = uf.i_2.n;
        byte[] bytes = utf8.getBytes(je.a_2.a);
        x8.h_2.h(bytes, "(this as java.lang.String).getBytes(charset)");
        uf.i_2 result = new uf.i_2(bytes);
        result.e = utf8;
        return result;
    }

    /**
     * Throws NameNotFoundException when the package is not installed.
     */
    public Signature[] getPackageSignatures(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    /**
     * Always returns an empty list, whatever manager and intent are given.
     */
    public List queryIntentActivities(PackageManager manager, Intent intent) {
        return Collections.emptyList();
    }

    /**
     * Always throws; no provider info is ever returned.
     */
    public ProviderInfo getProviderInfo(ResolveInfo info) {
        throw new IllegalStateException("Unable to get provider info prior to API 19");
    }

    @Override
    public void b(Bitmap bitmap) {
        // After recycle the bitmap can no longer be drawn, so callers must drop it.
        bitmap.recycle();
    }

    @Override
    public Bitmap a(int width, int height, Bitmap.Config config) {
        // Allocates a new bitmap on each call; g below does the same.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Bitmap g(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Logs a fixed error line under the NidOAuthLogin tag; the code and message are checked but
     * not logged.
     */
    @Override
    public void i(int code, String message)
    {
        x8.h_2.i(message, "message");
        s6.e_2.b("NidOAuthLogin", "requestRefreshAccessToken | onError()");
    }

    @Override
    public void k(int code, String message)
    {
    }

    @Override
    public void l(int code)
    {
    }

    @Override
    public void m()
    {
        // Logs a fixed success line under the same tag.
        s6.e_2.b("NidOAuthLogin", "requestRefreshAccessToken | onSuccess()");
    }

    @Override
    public void o()
    {
    }
}
