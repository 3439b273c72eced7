/*
 * Config lookup by integer key, plus an overall enabled flag.
 */
package app.service2;

public interface ConfigService extends Service2 {

    int getOption(int key);

    boolean isEnabled();
}
