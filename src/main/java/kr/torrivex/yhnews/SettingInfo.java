/*
 * Value holder for one settings row: type, id, title, description, checked state, button label and
 * style, topic, and a map of toggles. The constructor resolves per-argument defaults from a bit
 * mask. equals, hashCode and toString cover all nine fields in the same order. checked is the only
 * non-final field, so flipping it changes the results of equals and hashCode for that instance.
 */
package kr.torrivex.yhnews;

import java.util.HashMap;

public final class SettingInfo {
    public final String buttonTitle;
    public boolean checked;
    public final String description;
    public final boolean darkButton;
    public final int id;
    public final String title;
    public final String topic;
    public final HashMap toggles;
    public final int type;

    public SettingInfo(int type, int id, String title, String description, boolean checked, String buttonTitle, boolean darkButton, String topic, HashMap toggles, int mask) {
        // Each set bit of mask replaces the matching argument with its default
        type = (mask & 1) != 0 ? -1 : type;
        // Example: mask 261 (bits 1, 4 and 256) makes type -1 and title and toggles null, while id
        // and the other arguments keep their passed values. Bits of 512 and above match no
        // argument and have no effect.
        id = (mask & 2) != 0 ? 0 : id;
        title = (mask & 4) != 0 ? null : title;
        description = (mask & 8) != 0 ? null : description;
        checked = (mask & 16) != 0 ? false : checked;
        buttonTitle = (mask & 32) != 0 ? null : buttonTitle;
        darkButton = (mask & 64) != 0 ? false : darkButton;
        topic = (mask & 128) != 0 ? null : topic;
        toggles = (mask & 256) != 0 ? null : toggles;

        // Fields are assigned only after every default is resolved, so they hold the masked
        // values.
        this.type = type;
        this.id = id;
        this.title = title;
        this.description = description;
        this.checked = checked;
        this.buttonTitle = buttonTitle;
        this.darkButton = darkButton;
        this.topic = topic;
        this.toggles = toggles;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingInfo)) {
            return false;
        }
        SettingInfo settingInfo = (SettingInfo)obj;
        // Primitives compare with ==. The nullable references use areEqual, which treats two nulls
        // as equal and otherwise calls equals, so toggles compare by map contents.
        if (type == settingInfo.type) {
            if (id == settingInfo.id) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(title, settingInfo.title)) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(description, settingInfo.description)) {
                        if (checked == settingInfo.checked) {
                            if (kotlin.jvm.internal.Intrinsics.areEqual(buttonTitle, settingInfo.buttonTitle)) {
                                if (darkButton == settingInfo.darkButton) {
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(topic, settingInfo.topic)) {
                                        if (kotlin.jvm.internal.Intrinsics.areEqual(toggles, settingInfo.toggles)) {
                                            return z;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added and then multiplied by 31. Nulls count as 0, and booleans use
        // 1231 for true and 1237 for false. Example: type 1 and id 2 give (1*31+2)*31 = 1023
        // before title is added. Overflow wraps as normal int arithmetic.
        int i = ((type * 31) + id) * 31;
        String str = title;
        int i2 = 0;
        int i3 = (i + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = description;
        int i4 = (((i3 + (str2 == null ? 0 : str2.hashCode())) * 31) + (checked ? 1231 : 1237)) * 31;
        String str3 = buttonTitle;
        int i5 = (((i4 + (str3 == null ? 0 : str3.hashCode())) * 31) + (darkButton ? 1231 : 1237)) * 31;
        int i6 = (i5 + (topic == null ? 0 : topic.hashCode())) * 31;
        HashMap hashMap = toggles;
        if (hashMap != null) {
            i2 = hashMap.hashCode();
        }
        // toggles is the last term and is added without a further multiply by 31.
        return i6 + i2;
    }

    @Override
    public final String toString() {
        StringBuilder It = new StringBuilder();
        // Fields print as name=value in constructor order, and null fields print as null.
        It.append("SettingInfo(type=").append(this.type).append(", id=").append(this.id).append(", title=").append(this.title).append(", description=").append(this.description).append(", checked=").append(this.checked).append(", buttonTitle=").append(this.buttonTitle).append(", darkButton=").append(this.darkButton).append(", topic=").append(this.topic).append(", toggles=").append(this.toggles).append(")");
        return It.toString();
    }
}
