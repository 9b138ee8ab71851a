/*
 * Holds an immutable set of app settings (a mode number, a scheme string and two flags) with value
 * semantics: equals compares all four fields, hashCode combines them, and toString prints them by
 * name.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

public final class App {
    public final int devMode;

    public final String appScheme;

    public final boolean showBreakingServerList;

    public final boolean darkModeAvailable;

    public App(int devMode, String appScheme, boolean showBreakingServerList, boolean isDarkModeAvailable) {
        this.devMode = devMode;
        this.appScheme = appScheme;
        this.showBreakingServerList = showBreakingServerList;
        this.darkModeAvailable = isDarkModeAvailable;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof App))
            return false;
        App app = (App) object;
        if (this.devMode != app.devMode)
            return false;
        // Intrinsics.areEqual treats two null schemes as equal, so a null appScheme never throws
        // here.
        if (!Intrinsics.areEqual(this.appScheme, app.appScheme))
            return false;
        if (this.showBreakingServerList != app.showBreakingServerList)
            return false;
        return this.darkModeAvailable == app.darkModeAvailable;
    }

    @Override
    public final int hashCode() {
        int result = this.devMode;
        // A null scheme adds 0, and each step multiplies the running total by 31, so field order
        // affects the hash.
        result = result * 31 + (this.appScheme == null ? 0 : this.appScheme.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = result * 31 + (this.showBreakingServerList ? 1231 : 1237);
        return result * 31 + (this.darkModeAvailable ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "App(devMode=" + this.devMode + ", appScheme=" + this.appScheme + ", "
                + "showBreakingServerList=" + this.showBreakingServerList + ", "
                + "isDarkModeAvailable=" + this.darkModeAvailable + ")";
    }
}
