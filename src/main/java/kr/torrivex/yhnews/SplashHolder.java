/*
 * Keeps a reference to a Splash instance and does nothing else.
 */
package kr.torrivex.yhnews;

public final class SplashHolder {
    public final Splash splash;

    public SplashHolder(Splash splash) {
        this.splash = splash;
    }
}
