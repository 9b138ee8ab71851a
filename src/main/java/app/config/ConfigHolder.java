/*
 * Builds the one shared Config during class initialization by running configInit and wrapping the
 * App it produces.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConfigHolder {
    public static final Config config;

    static {
        AppConfigBlock block = AppConfigBlock.configInit;
        ConfigBuilder configBuilder = new ConfigBuilder();
        // configInit replaces this placeholder App on the next line.
        configBuilder.app = new App(0, null, false, false);
        block.invoke(configBuilder);
        App app = configBuilder.app;
        Intrinsics.checkNotNullParameter(app, "app");
        Config result = new Config();
        result.app = app;
        config = result;
    }
}
