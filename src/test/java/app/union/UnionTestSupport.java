package app.union;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.vivo.sdkplugin.PluginBinder;
import com.vivo.sdkplugin.UnionAccounts;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

import app.channel.WorkThread;
import app.pay.session.PayManager;
import app.sdk.task.ChannelUploader;
import app.union.init.AuthManager;
import app.union.init.ConnectDegradeManager;
import app.union.init.SdkCore;
import app.union.init.SwitchPolicyManager;
import app.union.init.WebManager;
import app.zenvario.AccountManager;
import pay.callback.AuthSessionImpl;

/** Puts the union client's singletons back to a fresh state for each test, and runs its loopers. */
public final class UnionTestSupport {

    private UnionTestSupport() {
    }

    public static void reset() throws Exception {
        fresh(SdkCore.getInstance(), new SdkCore());
        fresh(AuthManager.getInstance(), new AuthManager());
        fresh(ConnectDegradeManager.getInstance(), new ConnectDegradeManager());
        WebManager.instance = null;
        SwitchPolicyManager.instance = null;
        PayManager.instance = null;
        AccountManager.getInstance().results.clear();
        ChannelUploader.getInstance().pendingLoaders.clear();
    }

    /** The vivo service app answers binds with the stand-in's binder. */
    public static PluginBinder installServiceApp() {
        Application app = RuntimeEnvironment.getApplication();
        PluginBinder binder = new PluginBinder(new UnionAccounts(app));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(AuthSessionImpl.ACTION).setPackage(SdkCore.PLUGIN_PACKAGE),
                new ComponentName(SdkCore.PLUGIN_PACKAGE, "com.vivo.sdkplugin.UnionService"), binder);
        return binder;
    }

    /** Runs the worker thread's and the main looper's queued work until both are idle. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(WorkThread.workerThread.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void fresh(Object target, Object template) throws Exception {
        for (Class<?> type = target.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(target);
                if (!Modifier.isFinal(field.getModifiers())) {
                    field.set(target, field.get(template));
                } else if (value instanceof Collection) {
                    ((Collection<?>) value).clear();
                } else if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                }
            }
        }
    }
}
