/*
 * Binds the permission screen layout through fifteen slots: the root LinearLayout in slot 0 and
 * fourteen id-mapped views in slots 1 to 14. The constructor type-checks each mapped view, clears
 * the root's tag, tags the root view with this binding and calls invalidateAll().
 * hasPendingBindings() then reports true until the first executeBindings() clears the single flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import kr.torrivex.yhnews.R;

/**
 * Permission screen binding with no exposed views and no variables. executeBindings() only clears the pending
 * bits.
 */
public final class AppPermissionsBindingImpl extends SimpleBinding {

    /**
     * Filled by the static block with ids for slots 1 to 14; slot 0, the root, is not looked up by
     * id.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * All bits are set until the constructor's invalidateAll() narrows the value to the invalidate-all bit.
     */
    public long dirtyFlags = -1L;

    public AppPermissionsBindingImpl(View view) {
        // Fifteen slots, the root plus the fourteen ids in viewIdMap; there are no includes, so
        // the include table is null.
        this(view, mapBindings(null, view, 15, null, viewIdMap));
    }

    private AppPermissionsBindingImpl(View view, Object[] bindings) {
        // Zero local observable fields are passed, matching SimpleBinding, which reacts to no
        // field changes.
        super(null, view, 0);
        // Views without a field in the binding are still type-checked.
        ImageView alarmCircle = (ImageView)bindings[2];
        ImageView cameraCircle = (ImageView)bindings[8];
        ImageView recordAudioCircle = (ImageView)bindings[11];
        ImageView storageCircle = (ImageView)bindings[5];
        NestedScrollView scrollRoot = (NestedScrollView)bindings[1];
        TextView alarmMessage = (TextView)bindings[4];
        TextView alarmTitle = (TextView)bindings[3];
        TextView cameraMessage = (TextView)bindings[10];
        TextView cameraTitle = (TextView)bindings[9];
        TextView recordAudioMessage = (TextView)bindings[13];
        TextView recordAudioTitle = (TextView)bindings[12];
        TextView storageMessage = (TextView)bindings[7];
        TextView storageTitle = (TextView)bindings[6];
        TextView nextButton = (TextView)bindings[14];
       ((LinearLayout)bindings[0]).setTag(null);

        // Tags the root with this binding under the data binding id, so the binding can be
        // recovered from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The bits are cleared even though nothing is rebound, so hasPendingBindings() turns false after one pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
            // Only this binding's own flags matter; there are no child bindings to consult.
            synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites instead of OR-ing, which is enough because bit 0, value 1, is the only
            // flag.
            this.dirtyFlags = FLAG_INVALIDATE_ALL;
                }
            requestRebind();
    }

    private final static long FLAG_INVALIDATE_ALL = 1 << 0;

    static {
        // Each slot number must be unique and below 15, the count passed to mapBindings.
        viewIdMap.put(R.id.app_permissions_sv_root, 1);
        viewIdMap.put(R.id.app_permissions_iv_alarm_circle, 2);
        viewIdMap.put(R.id.app_permissions_tv_alarm_title, 3);
        viewIdMap.put(R.id.app_permissions_tv_alarm_message, 4);
        viewIdMap.put(R.id.app_permissions_iv_storage_circle, 5);
        viewIdMap.put(R.id.app_permissions_tv_storage_title, 6);
        viewIdMap.put(R.id.app_permissions_tv_storage_message, 7);
        viewIdMap.put(R.id.app_permissions_iv_camera_circle, 8);
        viewIdMap.put(R.id.app_permissions_tv_camera_title, 9);
        viewIdMap.put(R.id.app_permissions_tv_camera_message, 10);
        viewIdMap.put(R.id.app_permissions_iv_record_audio_circle, 11);
        viewIdMap.put(R.id.app_permissions_tv_record_audio_title, 12);
        viewIdMap.put(R.id.app_permissions_tv_record_audio_message, 13);
        viewIdMap.put(R.id.tv_button_next, 14);
    }

}
