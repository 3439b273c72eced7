/*
 * Lets the app veto a splash before ServiceHub.startSplash opens it.
 */
package lib.base.common.splash;

public interface SplashInterceptor {

    boolean allowSplash(String splashCode);
}
