package app.consent;

import android.view.View;

import ub.Callback2;

/**
 * Long-click handler that runs the callback.
 */
public final class LongClickActionListener implements View.OnLongClickListener {
    public final Callback2 callback;

    public LongClickActionListener(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onLongClick(View view) {
        callback.invoke();
        // Returning true consumes the long click, so no ordinary click follows it.
        return true;
    }
}
