/*
 * Keeps the logged-in account per package name, with an optional listener told of each account
 * registered for that package.
 */
package app.zenvario;

import java.util.HashMap;
import java.util.Map;

public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    public final Map<String, LoginResult> results = new HashMap<String, LoginResult>();
    public final Map<String, Listener> listeners = new HashMap<String, Listener>();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String packageName, LoginResult result, Listener listener) {
        results.put(packageName, result);
        if (listener != null) {
            listeners.put(packageName, listener);
        }
        Listener current = listeners.get(packageName);
        if (current != null) {
            current.onAccountChanged(result);
        }
    }

    public synchronized LoginResult getLoginResult(String packageName) {
        return results.get(packageName);
    }

    public interface Listener {
        void onAccountChanged(LoginResult result);
    }
}
