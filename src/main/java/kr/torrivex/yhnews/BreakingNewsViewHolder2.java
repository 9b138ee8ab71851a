package kr.torrivex.yhnews;

import android.view.View;

public abstract class BreakingNewsViewHolder2 extends d2.v1_2 {
    public final b1.e_2 binding;

    public BreakingNewsViewHolder2(b1.e_2 t) {
        super(requireItemView(t));
        this.binding = t;
    }

    // The binding's root view becomes the holder's item view.
    private static View requireItemView(b1.e_2 t) {
        View root = t.e;
        // Fails at construction, with the binding in the message, instead of passing a null item
        // view to the superclass.
        if (root == null) {
            throw new IllegalArgumentException("Item view is null. View binding is :" + t);
        }
        return root;
    }

    public abstract void bind(int i, androidx.lifecycle.d0_2 mutableLiveData, SettingInfo settingInfo);
}
