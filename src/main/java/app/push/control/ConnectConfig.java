/*
 * Connection setting that SdkCore binds for an activity; apply is called when it can not be used.
 */
package app.push.control;

public interface ConnectConfig {

    void apply();
}
