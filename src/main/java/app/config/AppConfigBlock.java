package app.config;

import jb.n_2;

import ub.b_2;

import vb.k_2;

import x8.h_2;

public final class AppConfigBlock extends k_2 implements b_2 {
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
        n_2 unit;
        switch (this.kind) {
            case 0:
                AppBuilder appBuilder = (AppBuilder) obj;
                h_2.i(appBuilder, "$this$app");
                // Fixed app settings: dev mode 0, scheme "yhapp", dark mode on.
                appBuilder.devMode = 0;
                appBuilder.appScheme = "yhapp";
                appBuilder.showBreakingServerList = false;
                appBuilder.darkModeAvailable = true;
                unit = n_2.a;
                break;
            default:
                ConfigBuilder configBuilder = (ConfigBuilder) obj;
                h_2.i(configBuilder, "$this$config");
                // Builds a fresh App from appInit and overwrites any App already present.
                AppConfigBlock appConfigBlock = appInit;
                AppBuilder appBuilder1 = new AppBuilder();
                appBuilder1.devMode = 0;
                appBuilder1.appScheme = null;
                appBuilder1.showBreakingServerList = false;
                appBuilder1.darkModeAvailable = true;
                appConfigBlock.invoke(appBuilder1);
                // The result is always App(0, "yhapp", false, true).
                configBuilder.app = new App(appBuilder1.devMode, appBuilder1.appScheme, appBuilder1.showBreakingServerList, appBuilder1.darkModeAvailable);
                unit = n_2.a;
                break;
        }
        return unit;
    }
}
