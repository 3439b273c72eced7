/*
 * The start command: runs the app under Robolectric with the backend stand-in, prints the screen
 * after each step (and writes it to target/screens/), and reads commands from standard input:
 * tap <id or text> [<n>], cookie <url> <name=value>, type <id> <text>, back,
 * js <interface>.<method>(<args>), wait <seconds>, restart, quit. The phone and its settings are Driver's.
 * Not part of the test run (its name does not end in Test); the README gives the command.
 */
package launch;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Driver driver = new Driver().launch();
        driver.print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            try {
                if (!driver.command(line)) break;
            } catch (Exception e) {
                System.out.println("   " + e);
                e.printStackTrace(System.out);
            }
            driver.print();
        }
        System.out.println("log of the backend stand-in:");
        backend.BackendServer.LOG.forEach(request -> System.out.println("   " + request));
    }
}
