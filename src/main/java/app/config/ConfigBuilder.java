/*
 * Mutable slot for the App being assembled before it is placed into a Config.
 */
package app.config;

public final class ConfigBuilder {
    public App app;

    public ConfigBuilder() {
    }
}
