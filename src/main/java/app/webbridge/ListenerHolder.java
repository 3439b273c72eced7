/*
 * Holds one AdListener for the whole process; each assignment replaces the previous one.
 */
package app.webbridge;

public class ListenerHolder {
    public static AdListener listener;
}
