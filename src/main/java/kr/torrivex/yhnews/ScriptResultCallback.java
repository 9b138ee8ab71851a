/*
 * ValueCallback for a WebView script result. It turns the result into a boolean and passes it,
 * together with the script text captured at construction, to a two-argument Kotlin function.
 */
package kr.torrivex.yhnews;

import android.webkit.ValueCallback;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ScriptResultCallback implements ValueCallback {
    public final Function2 callback;
    public final String executableScript;

    public ScriptResultCallback(String script, Function2 scriptCallback) {
        this.callback = scriptCallback;
        this.executableScript = script;
    }

    // Reports whether the evaluated script returned "true", together with the script itself.
    @Override
    public final void onReceiveValue(Object value) {
        // The value is cast to String, and only the exact text "true" gives true. A null result,
        // "false" or a JSON-quoted string such as "\"true\"" all give false.
        String result = (String) value;
        Function2 function2 = this.callback;
        Intrinsics.checkNotNullParameter(function2, "$callback");
        String script = this.executableScript;
        Intrinsics.checkNotNullParameter(script, "$executableScript");
        function2.invoke(Intrinsics.areEqual(result, "true"), script);
    }
}
