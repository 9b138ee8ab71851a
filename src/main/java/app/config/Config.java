/*
 * Wraps a single App as the final configuration, with its equality, hash and text form based on
 * that App.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

public final class Config {
    public App app;

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof Config))
            return false;
        Config config = (Config) object;
        return Intrinsics.areEqual(this.app, config.app);
    }

    @Override
    public final int hashCode() {
        // This needs app to be set, whereas equals also accepts null apps.
        return this.app.hashCode();
    }

    @Override
    public final String toString() {
        return "Config(app=" + this.app + ")";
    }
}
