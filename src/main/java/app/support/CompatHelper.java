/*
 * Wraps Android calls whose signatures need newer API levels: class-checked Bundle.getParcelable
 * reads under fixed keys, WebView algorithmic darkening, back-callback registration and
 * PackageManager flag objects. Each method is a single stateless call. The Bundle readers return
 * Object, so callers must cast the result to Intent, Uri or ResultReceiver.
 */
package app.support;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.PackageInfoFlags;
import android.content.pm.PackageManager.ResolveInfoFlags;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.webkit.WebSettings;
import android.window.OnBackInvokedDispatcher;

import android.window.OnBackInvokedCallback;

import java.io.Serializable;

public abstract class CompatHelper {

	public static void enableAlgorithmicDarkening(WebSettings settings) {
		settings.setAlgorithmicDarkeningAllowed(true);
	}

	public static void disableAlgorithmicDarkening(WebSettings settings) {
		settings.setAlgorithmicDarkeningAllowed(false);
	}

	public static Object getLoginIntent(Bundle bundle) {
		// Returns null when the key is absent. Passing the Class selects the typed getParcelable
		// overload added in API 33.
		return bundle.getParcelable("key.login.intent", Intent.class);
	}

	public static Object getFragmentIntent(Bundle bundle) {
		return bundle.getParcelable("EXTRA_FRAGMENT_INTENT", Intent.class);
	}

	public static Object getUrl(Bundle bundle) {
		return bundle.getParcelable("key.url", Uri.class);
	}

	public static Object getFullAuthorizeUri(Bundle bundle) {
		return bundle.getParcelable("key.full_authorize_uri", Uri.class);
	}

	public static Object getResultReceiver(Bundle bundle) {
		return bundle.getParcelable("key.result.receiver", ResultReceiver.class);
	}

	// The Kakao SDK's own outline (its KakaoSdkError type is the SDK's internals): it stays out of
	// the build (README).
	// /**
	//  * Returns null when the key is missing or the stored value is not a KakaoSdkError.
	//  */
	/*
	public static Serializable getException(Bundle bundle) {
		return bundle.getSerializable("key.exception", KakaoSdkError.class);
	}
	*/

	public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
		// PRIORITY_OVERLAY lets this callback receive back events ahead of callbacks registered at
		// default priority.
		dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
	}

    public static PackageInfoFlags getArchivedPackageInfoFlags() {
		// Asks for signing certificate details in the PackageInfo that a lookup with these flags
		// returns.
		return PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES);
    }

	public static PackageInfoFlags getPackageInfoFlagsDefault() {
		return PackageInfoFlags.of(0);
	}

	public static ResolveInfoFlags getResolveInfoFlags() {
		// MATCH_DEFAULT_ONLY limits resolution to activities that accept CATEGORY_DEFAULT. The
		// Default variants below pass no flags at all.
		return ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
	}

	public static ResolveInfoFlags getResolveInfoFlagsDefault() {
		return ResolveInfoFlags.of(0);
	}
}
