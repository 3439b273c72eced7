/*
 * Runs the app under Robolectric as Android would: starts the manifest's LAUNCHER activity, then
 * every activity and service the app starts, runs the main looper, and reads the screen. The start
 * command (Launch) and the tests drive the app through it.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.NewcomerEndpoints;
import cn.gm.u3d.ui.main.MainActivity;

public class Driver {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final List<Service> services = new ArrayList<>();
    /** For each activity on the stack: the activity that started it for a result, or null. */
    private final List<Activity> callers = new ArrayList<>();
    private final List<Intent> startIntents = new ArrayList<>();
    private int shot;

    public Driver() throws Exception {
        BackendServer.install();
    }

    /** Starts the LAUNCHER activity and everything it starts in turn. */
    public Driver launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent, -1);
        settle();
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("(no activity for " + intent + ")");
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        Activity caller = top();
        if (caller != null) stack.get(stack.size() - 1).pause();
        stack.add(controller);
        callers.add(requestCode >= 0 ? caller : null);
        startIntents.add(intent);
        controller.setup();
    }

    /** Runs the main looper, lets background threads answer, starts what the app asked for. */
    public void settle() throws Exception {
        for (int quiet = 0; quiet < 5; ) {
            boolean busy = false;
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                int requestCode = top() == null ? -1 : shadowOf(top()).getNextStartedActivityForResult().requestCode;
                start(next, requestCode);
                busy = true;
            }
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                startService(next);
                busy = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    stack.remove(i);
                    Activity caller = callers.remove(i);
                    Intent startIntent = startIntents.remove(i);
                    controller.pause().stop().destroy();
                    if (caller != null && !caller.isFinishing()) {
                        shadowOf(caller).receiveResult(startIntent, shadowOf(controller.get()).getResultCode(),
                                shadowOf(controller.get()).getResultIntent());
                    }
                    if (i == stack.size() && i > 0) stack.get(i - 1).resume();
                    busy = true;
                }
            }
            if (busy) {
                quiet = 0;
            } else {
                quiet++;
                Thread.sleep(40);
            }
        }
    }

    private void startService(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) return;
        @SuppressWarnings("unchecked")
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
        Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        services.add(service);
    }

    /** The views a user sees now: the shown dialog's first, then the top activity's. */
    public List<View> visibleViews() {
        List<View> views = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), views);
        if (top() != null) collect(top().getWindow().getDecorView(), views);
        return views;
    }

    private void collect(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public String idName(View view) {
        if (view.getId() == View.NO_ID) return "-";
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return String.valueOf(view.getId());
        }
    }

    /** A view by its id name, or else by its text. */
    public View find(String idOrText) {
        for (View view : visibleViews()) {
            if (idOrText.equals(idName(view))) return view;
        }
        for (View view : visibleViews()) {
            if (view instanceof TextView && idOrText.contentEquals(((TextView) view).getText())) return view;
        }
        return null;
    }

    public void tap(String idOrText) throws Exception {
        View view = find(idOrText);
        if (view == null) throw new IllegalArgumentException("no view " + idOrText);
        while (!view.performClick() && view.getParent() instanceof View) view = (View) view.getParent();
        settle();
    }

    public void type(String id, String text) throws Exception {
        View view = find(id);
        if (!(view instanceof EditText)) throw new IllegalArgumentException("no text field " + id);
        ((EditText) view).setText(text);
        settle();
    }

    /**
     * Sets the backend stand-in's user as one past the newcomer gift, check-in and activation
     * screens, which would otherwise open over the main screen.
     */
    public static void pastNewcomerScreens() {
        NewcomerEndpoints.autoEjectWindow = false;
        NewcomerEndpoints.user.giftTaken = true;
        NewcomerEndpoints.user.lastWithdraw = NewcomerEndpoints.today();
    }

    /** Agrees to the privacy notice, then waits up to 30 seconds for the main screen. */
    public void agreeToMainScreen() throws Exception {
        tap("tv_positive");
        // The splash waits for the login and its ad, answered on other threads.
        for (int second = 0; second < 30 && !(top() instanceof MainActivity); second++) waitSeconds(1);
    }

    public void back() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
        else if (top() != null) top().onBackPressed();
        settle();
    }

    /** Advances the clock by the given seconds, running what falls due. */
    public void waitSeconds(double seconds) throws Exception {
        ShadowLooper.idleMainLooper((long) (seconds * 1000), java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
    }

    /** Calls a JavaScript interface that a shown WebView added, as its page would. */
    public Object js(String call) throws Exception {
        int dot = call.indexOf('.');
        int open = call.indexOf('(');
        String name = call.substring(0, dot).trim();
        String method = call.substring(dot + 1, open).trim();
        List<String> args = parseArgs(call.substring(open + 1, call.lastIndexOf(')')));
        for (View view : visibleViews()) {
            if (!(view instanceof WebView)) continue;
            Object bridge = shadowOf((WebView) view).getJavascriptInterface(name);
            if (bridge == null) continue;
            for (Method m : bridge.getClass().getMethods()) {
                if (!m.getName().equals(method) || m.getParameterCount() != args.size()) continue;
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) values[i] = convert(args.get(i), m.getParameterTypes()[i]);
                Object result = m.invoke(bridge, values);
                settle();
                return result;
            }
            throw new IllegalArgumentException("no method " + method + " with " + args.size() + " arguments on " + name);
        }
        throw new IllegalArgumentException("no shown WebView has the interface " + name);
    }

    private static List<String> parseArgs(String text) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        int depth = 0;
        for (char c : text.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0;
                else current.append(c);
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == '{' || c == '[') {
                depth++;
                current.append(c);
            } else if (c == '}' || c == ']') {
                depth--;
                current.append(c);
            } else if (c == ',' && depth == 0) {
                args.add(current.toString().trim());
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0 || !args.isEmpty()) args.add(current.toString().trim());
        return args;
    }

    private static Object convert(String value, Class<?> type) {
        if (type == int.class || type == Integer.class) return Integer.parseInt(value);
        if (type == long.class || type == Long.class) return Long.parseLong(value);
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(value);
        if (type == double.class || type == Double.class) return Double.parseDouble(value);
        if (type == float.class || type == Float.class) return Float.parseFloat(value);
        return value;
    }

    /** Prints the top activity and its visible views, and writes the screen as a PNG. */
    public void print() throws Exception {
        Activity top = top();
        System.out.println("== " + (top == null ? "(no activity)" : top.getClass().getName()));
        for (View view : visibleViews()) {
            if (view instanceof ViewGroup && view.getId() == View.NO_ID) continue;
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println("   " + idName(view) + " " + view.getClass().getSimpleName() + text);
        }
        if (top == null) return;
        View decor = top.getWindow().getDecorView();
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%03d-%s.png", ++shot, top.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (screen: " + file + ")");
    }

    /** Runs one typed command; returns false on quit. */
    public boolean command(String line) throws Exception {
        String[] parts = line.trim().split("\\s+", 3);
        switch (parts[0]) {
            case "tap": tap(line.trim().substring(4).trim()); break;
            case "type": type(parts[1], parts.length > 2 ? parts[2] : ""); break;
            case "back": back(); break;
            case "js": System.out.println("   js -> " + js(line.trim().substring(3))); break;
            case "wait": waitSeconds(Double.parseDouble(parts[1])); break;
            case "quit": return false;
            case "": return true;
            default: System.out.println("commands: tap <id or text> | type <id> <text> | back | js <interface>.<method>(<args>) | wait <seconds> | quit");
        }
        return true;
    }
}
