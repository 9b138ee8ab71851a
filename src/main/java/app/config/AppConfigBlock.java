/*
 * A one-argument function object with two shared instances that together build the default App
 * settings. configInit takes a ConfigBuilder, creates a fresh AppBuilder, lets appInit fill it,
 * then copies the four values into a new App stored on the builder. appInit on its own writes
 * fixed values into an AppBuilder. Both return Unit.
 */
package app.config;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class AppConfigBlock extends Lambda implements Function1 {
    public static final AppConfigBlock appInit = new AppConfigBlock(0);

    public static final AppConfigBlock configInit = new AppConfigBlock(1);

    // 0 fills an AppBuilder, any other value fills a ConfigBuilder
    public final int kind;

    public AppConfigBlock(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        switch (this.kind) {
            case 0:
                AppBuilder appBuilder = (AppBuilder) obj;
                // The cast above lets null through, so a null argument is rejected here, and the
                // error names the receiver.
                Intrinsics.checkNotNullParameter(appBuilder, "$this$app");
                appBuilder.devMode = 0;
                appBuilder.appScheme = "yhapp";
                appBuilder.showBreakingServerList = false;
                appBuilder.darkModeAvailable = true;
                unit = Unit.INSTANCE;
                break;
            default:
                ConfigBuilder configBuilder = (ConfigBuilder) obj;
                Intrinsics.checkNotNullParameter(configBuilder, "$this$config");
                AppConfigBlock appConfigBlock = appInit;
                AppBuilder appBuilder1 = new AppBuilder();
                appBuilder1.devMode = 0;
                // appInit overwrites these starting values on the next call, so the scheme ends as
                // "yhapp" rather than null.
                appBuilder1.appScheme = null;
                appBuilder1.showBreakingServerList = false;
                appBuilder1.darkModeAvailable = true;
                appConfigBlock.invoke(appBuilder1);
                configBuilder.app = new App(appBuilder1.devMode, appBuilder1.appScheme, appBuilder1.showBreakingServerList, appBuilder1.darkModeAvailable);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
