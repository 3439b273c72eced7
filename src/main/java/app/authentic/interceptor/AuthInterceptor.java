/*
 * One step of the paid-game check: it either calls chain.proceed for the next step or ends the
 * check itself.
 */
package app.authentic.interceptor;

public interface AuthInterceptor {

    void intercept(Chain chain);

    interface Chain {
        void proceed();
    }
}
