/*
 * Recycler view holder for settings rows that binds a SettingInfo into one of three layouts. The
 * constructor that built it fixes the kind: radio with text and button (0), plain radio (1) or
 * toggle (2). Each bind path checks the binding type, installs a click listener on the generated
 * binding and forces a rebind, fills the texts, and sets the checked state while the listener is
 * detached. It then attaches a listener that reports user changes to the shared LiveData. The int
 * passed to bind matters only for kind 0, where it picks the button style.
 */
package kr.torrivex.yhnews;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.binding.RadioItemBaseBinding;
import app.binding.RadioItemBinding;
import app.binding.RadioTextBinding;
import app.binding.RadioTextBaseBinding;
import app.binding.ToggleItemBaseBinding;
import app.binding.ToggleItemBinding;
import kr.torrivex.yhnews.widget.YNAToggleButton;

public final class SettingViewHolder extends SettingBaseViewHolder {
    public static final int KIND_DEFAULT;
    /**
     * Set once per constructor and read only by bind. If the binding is not the type the chosen
     * branch expects, the instanceof check fails and that bind does nothing.
     */
    public final int kind;

    static {
        KIND_DEFAULT = 0;
    }

    public SettingViewHolder(RadioItemBaseBinding binding) {
        super(binding);
        kind = 1;
    }

    /**
     * i picks the button style: 0 grey, 1 dark, anything else light.
     */
    private void bindRadioText(int i, androidx.lifecycle.MutableLiveData liveData, SettingInfo settingInfo) {
        RadioTextBaseBinding radioTextBaseBinding;

        androidx.databinding.ViewDataBinding viewHolder = this.binding;
        if (viewHolder instanceof RadioTextBaseBinding) {
            radioTextBaseBinding = (RadioTextBaseBinding) viewHolder;
        } else {
            radioTextBaseBinding = null;
        }
        if (radioTextBaseBinding != null) {
            // ActionClickListener gets the row, the code 5 and the binding. The plain radio row
            // uses code 6 instead.
            ActionClickListener actionClickListener = new ActionClickListener(settingInfo, 5, radioTextBaseBinding);
            // Every RadioTextBaseBinding reaching here must be a RadioTextBinding, or the cast
            // throws.
            RadioTextBinding radioTextBinding = (RadioTextBinding) radioTextBaseBinding;
            radioTextBinding.clickListener = actionClickListener;

            // Bit 1 is set under the binding's own monitor, and this must happen before
            // invalidateAll() is called.
            synchronized (radioTextBinding) {
                radioTextBinding.dirtyFlags |= 1L;
            }
            // rebinds the click listener set above
            radioTextBinding.invalidateAll();
            // Title and description are set on every bind because the holder may be reused for a
            // different row.
            radioTextBaseBinding.tvTitle.setText(settingInfo.title);
            TextView textView = radioTextBaseBinding.tvDescription;
            String str = settingInfo.description;
            // A null or empty description hides the subtitle. Visibility is changed
            // only when it differs.
            if (str != null && str.length() > 0) {
                if (textView.getVisibility() != View.VISIBLE) {
                    textView.setVisibility(View.VISIBLE);
                }
                textView.setText(settingInfo.description);
            } else if (textView.getVisibility() == View.VISIBLE) {
                textView.setVisibility(View.GONE);
            }
            CompoundButton compoundButton = radioTextBaseBinding.radioButton;
            // The previous item's listener is taken off and the checked state set before this
            // item's listener is attached, so the bind itself fires neither.
            compoundButton.setOnCheckedChangeListener(null);
            compoundButton.setChecked(settingInfo.checked);
            compoundButton.setOnCheckedChangeListener(new CheckedChangeListener(0, liveData, settingInfo));
            TextView textView2 = radioTextBaseBinding.tvButton;
            int background;
            // Example: i = 1 gives the dark background, and i = 7 falls through to the light one.
            if (i != 0) {
                if (i != 1) {
                    background = R.drawable.background_setting_button_light;
                } else {
                    background = R.drawable.background_setting_button_dark;
                }
            } else {
                background = R.drawable.background_setting_button_grey;
            }
            textView2.setBackgroundResource(background);
            // Text color follows the same three-way choice on i and is resolved against the view's
            // current theme.
            textView2.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(textView2.getResources(), i != 0 ? i != 1 ? R.color.foreground_text_setting_button_light : R.color.foreground_text_setting_button_dark : 
                R.color.foreground_text_setting_button_grey, textView2.getContext().getTheme()));
            textView2.setText(settingInfo.buttonTitle);
        }

    }

    /**
     * Same steps as the text variant without description or button: only the click listener, title
     * and radio state.
     */
    private void bindRadio(androidx.lifecycle.MutableLiveData liveData, SettingInfo settingInfo) {
        RadioItemBaseBinding radioItemBaseBinding;

        androidx.databinding.ViewDataBinding viewHolder = this.binding;
        if (viewHolder instanceof RadioItemBaseBinding) {
            radioItemBaseBinding = (RadioItemBaseBinding) viewHolder;
        } else {
            radioItemBaseBinding = null;
        }
        if (radioItemBaseBinding != null) {
            ActionClickListener actionClickListener = new ActionClickListener(settingInfo, 6, radioItemBaseBinding);
            // The cast assumes the binding is the generated RadioItemBinding class and throws
            // otherwise.
            RadioItemBinding radioItemBinding = (RadioItemBinding) radioItemBaseBinding;
            radioItemBinding.clickListener=actionClickListener;

            synchronized (radioItemBinding) {
                // Dirty bit 1 is raised under the binding's monitor before invalidateAll, as in
                // the text variant.
                radioItemBinding.dirtyFlags |= 1L;
            }

            // rebinds the click listener set above
            radioItemBinding.invalidateAll();
            radioItemBaseBinding.tvTitle.setText(settingInfo.title);
            CompoundButton compoundButton = radioItemBaseBinding.radioButton;
            // Detaching first keeps setChecked from firing a listener left by a previous row. The
            // new listener uses kind 1.
            compoundButton.setOnCheckedChangeListener(null);
            compoundButton.setChecked(settingInfo.checked);
            compoundButton.setOnCheckedChangeListener(new CheckedChangeListener(1, liveData, settingInfo));
        }
    }

    @Override
    public final void bind(int i, androidx.lifecycle.MutableLiveData liveData, SettingInfo settingInfo) {
        // kind 1 binds the plain radio row, 0 the radio with text, and the default branch the
        // toggle row built with kind 2.
        switch (kind) {
            case 1:
                bindRadio(liveData, settingInfo);
                return;
            case 0:
                bindRadioText(i, liveData, settingInfo);
                return;
            default:
                ToggleItemBaseBinding toggleItemBaseBinding;
                androidx.databinding.ViewDataBinding viewHolder = binding;
                if (viewHolder instanceof ToggleItemBaseBinding) {
                    toggleItemBaseBinding = (ToggleItemBaseBinding) viewHolder;
                } else {
                    toggleItemBaseBinding = null;
                }
                if (toggleItemBaseBinding != null) {
                    ToggleItemBaseBinding rowBinding = toggleItemBaseBinding;
                    // Clicking the row calls toggle() on the row's toggle view.
                    View.OnClickListener listener = v -> rowBinding.toggle.toggle();
                    ToggleItemBinding toggleItemBinding = (ToggleItemBinding) toggleItemBaseBinding;
                    toggleItemBinding.clickListener=listener;

                    synchronized (toggleItemBinding) {
                        toggleItemBinding.dirtyFlags |= 1L;
                    }
                    // rebinds the click listener set above
                    toggleItemBinding.invalidateAll();
                    toggleItemBaseBinding.title.setText(settingInfo.title);
                    TextView textView = toggleItemBaseBinding.description;
                    String str = settingInfo.description;
                    // Same rule as the text radio row: a null or empty description hides the view,
                    // and visibility is changed only when it differs.
                    if (str != null && str.length() > 0) {
                        if (textView.getVisibility() != View.VISIBLE) {
                            textView.setVisibility(View.VISIBLE);
                        }
                        textView.setText(settingInfo.description);
                    } else if (textView.getVisibility() == View.VISIBLE) {
                        textView.setVisibility(View.GONE);
                    }
                    YNAToggleButton yNAToggleButton = toggleItemBaseBinding.toggle;
                    // The checked state is set without the previous item's listener, before this
                    // item's listener is attached to the toggle.
                    yNAToggleButton.setCheckedSilently(settingInfo.checked);
                    // AlertToggleListener receives the row, this holder, the toggle and the
                    // LiveData.
                    yNAToggleButton.setOnCheckedChangeListener(
                        new AlertToggleListener(settingInfo, this, yNAToggleButton, liveData));
                }
                return;
        }
    }

    /**
     * Each constructor fixes kind for its binding type. Here the toggle binding selects the
     * default branch of bind.
     */
    public SettingViewHolder(ToggleItemBaseBinding binding) {
        super(binding);
        kind = 2;
    }

    public SettingViewHolder(RadioTextBaseBinding binding) {
        super(binding);
        kind = 0;
    }
}
