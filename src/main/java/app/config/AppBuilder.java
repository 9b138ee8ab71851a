/*
 * Mutable holder for the four App settings while an App is being assembled.
 */
package app.config;

public final class AppBuilder {
    public int devMode;

    public String appScheme;

    public boolean showBreakingServerList;

    public boolean darkModeAvailable;
}
