/*
 * Long-click listener that runs a callback and reports the long press as handled.
 */
package app.consent;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class LongClickActionListener implements View.OnLongClickListener {
    public final Function0 callback;

    public LongClickActionListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onLongClick(View view) {
        callback.invoke();
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
