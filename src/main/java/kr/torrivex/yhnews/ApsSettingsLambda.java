/*
 * Builds the rows of a push-settings list and hands them to the Setting screen's recycler view.
 * Kind 0 shows one row per breaking-news topic from the loaded settings model, or default rows
 * built from PushType when the model lacks them. Other kinds show one row per alarm sound label,
 * with the stored sound marked as selected. invoke ignores both of its arguments and rebuilds the
 * list from a fresh loadSettings call each time.
 */
package kr.torrivex.yhnews;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.binding.RecyclerBindingBase;
import app.config.AlarmSound;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.util.ContextRunner;
import app.viewmodel.PushSettingsViewModel;
import kr.torrivex.yhnews.data.PushType;
import kr.torrivex.yhnews.model.APSSettingsModel;

/**
 * Takes two arguments, a settings model and a throwable, but neither one affects the rows that are
 * built.
 */
public final class ApsSettingsLambda extends Lambda implements Function2 {
    public final int kind;
    public final Setting setting;
    public final RecyclerBindingBase binding;

    public ApsSettingsLambda(Setting setting, RecyclerBindingBase recyclerBindingBase, int kind) {
        super(2);
        this.kind = kind;
        this.setting = setting;
        this.binding = recyclerBindingBase;
    }

    // Kind 0 lists the breaking-news push topics, any other kind lists the alarm sounds.
    public final void applyItems() {
        int kind = this.kind;
        Setting setting = this.setting;
        RecyclerBindingBase binding = this.binding;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullExpressionValue(binding, "$this_apply");
                // The returned view model is discarded, and the settings are read through the
                // companion's loadSettings on the next line.
                setting.getSettingsViewModel();
                APSSettingsModel model = PushSettingsViewModel.Companion.loadSettings(setting);
                ArrayList settingInfos = new ArrayList<>();
                APSSettingsModel.Data data;
                APSSettingsModel.Data.Topics topics;
                APSSettingsModel.Data.TopicsResult topicsResult;
                List topicsList;
                // A null at any link of the chain model, data, topics, breaking or breaking list
                // replaces the whole list with defaults. A model that is present but has no
                // breaking list is treated like a missing model.
                if (model == null || (data = model.getData()) == null || (topics = data.getTopics()) == null
                        || (topicsResult = topics.getBreaking()) == null
                        || (topicsList = topicsResult.getBreakingList()) == null) {
                    ArrayList defaults = new ArrayList<>();
                    topicsList = defaults;
                    Iterator it = PushType.getEntries().iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        Object obj = it.next();
                        int next = index + 1;
                        // The counter turns negative only after wrapping past Integer.MAX_VALUE,
                        // and then throwIndexOverflow throws; the throw null after it is never
                        // reached.
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        PushType pushType = (PushType) obj;
                        // Default rows start off (false) and take their name and description from
                        // type_article and type_article_description at the PushType index. For
                        // example, the third PushType uses item 2 of each array, so both arrays
                        // need at least as many items as PushType has entries.
                        defaults.add(new APSSettingsModel.Data.Breaking(false,
                                setting.getResources().getStringArray(R.array.type_article)[index], pushType.getTopic(),
                                setting.getResources().getStringArray(R.array.type_article_description)[index]));
                        index = next;
                    }
                }
                // The same HashMap is given to every row. Once the loop ends, it maps each
                // non-empty topic value to its use flag, and when a value appears twice, the later
                // row's flag wins.
                HashMap hashMap = new HashMap<>();
                int position = 0;
                for (Object obj : topicsList) {
                    int next = position + 1;
                    if (position < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    APSSettingsModel.Data.Breaking breaking = (APSSettingsModel.Data.Breaking) obj;
                    String value = breaking.getValue();
                    boolean use = breaking.isUse();
                    if (value != null && value.length() > 0) {
                        hashMap.put(value, use);
                    }
                    // Each row is type 1 and keyed by its position in the list. A topic with a
                    // null or empty value still gets a row but no map entry.
                    settingInfos.add(new SettingInfo(1, position, breaking.getName(), breaking.getDescription(), breaking.isUse(),
                            null, false, value, hashMap, 96));
                    position = next;
                }
                RecyclerView recyclerView = binding.recyclerView;
                Intrinsics.checkNotNull(recyclerView);
                setting.setupRecyclerList(recyclerView, settingInfos, true);
                return;
            }
            default: {
                Intrinsics.checkNotNullExpressionValue(binding, "$this_apply");
                setting.getSettingsViewModel();
                APSSettingsModel model = PushSettingsViewModel.Companion.loadSettings(setting);
                ArrayList settingInfos = new ArrayList<>();
                // One candidate row per label in alarm_sound_value, in array order.
                String[] stringArray = setting.getResources().getStringArray(R.array.alarm_sound_value);
                Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
                int index = 0;
                // Row i is matched against AlarmSound.entries at i; the array's last entry, the
                // device's own sound of the older screens, has no entry there and is not listed.
                for (String label : stringArray) {
                    if (index >= AlarmSound.getEntries().size()) break;
                    int next = index + 1;
                    APSSettingsModel.Data data;
                    String sound;
                    boolean selected;
                    // With a stored sound, a row is selected when the AlarmSound entry at its
                    // index has exactly that name. For example, a stored name equal to entry 1's
                    // name selects only row 1, and a name that matches no entry selects no row.
                    if (model != null && (data = model.getData()) != null && (sound = data.getSound()) != null) {
                        selected = Intrinsics.areEqual(((AlarmSound) AlarmSound.getEntries().get(index)).name(), sound);
                    } else {
                        // Without a model, data or stored sound, the first row is the default
                        // selection.
                        selected = index == 0;
                    }
                    settingInfos.add(new SettingInfo(0, index, label, null, selected, null, false, null, null, 488));
                    index = next;
                }
                RecyclerView recyclerView = binding.recyclerView;
                Intrinsics.checkNotNull(recyclerView);
                setting.setupRecyclerList(recyclerView, settingInfos, true);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                APSSettingsModel model = (APSSettingsModel) obj;
                Throwable error = (Throwable) obj2;
                applyItems();
                return unit;
            }
            default: {
                APSSettingsModel model = (APSSettingsModel) obj;
                Throwable error = (Throwable) obj2;
                applyItems();
                return unit;
            }
        }
    }
}
