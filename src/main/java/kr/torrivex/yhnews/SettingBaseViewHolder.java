/*
 * Base holder for settings list rows; it keeps the data binding it was built from and requires
 * subclasses to bind a row from an int, a MutableLiveData and a SettingInfo.
 */
package kr.torrivex.yhnews;

import android.view.View;

public abstract class SettingBaseViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final androidx.databinding.ViewDataBinding binding;

    public SettingBaseViewHolder(androidx.databinding.ViewDataBinding t) {
        super(requireItemView(t));
        this.binding = t;
    }

    // The binding's root view becomes the holder's item view.
    private static View requireItemView(androidx.databinding.ViewDataBinding t) {
        View root = t.getRoot();
        if (root == null) {
            // Thrown before the super constructor runs, because the check is made while that
            // constructor's argument is being computed.
            throw new IllegalArgumentException("Item view is null. View binding is :" + t);
        }
        return root;
    }

    public abstract void bind(int i, androidx.lifecycle.MutableLiveData mutableLiveData, SettingInfo settingInfo);
}
