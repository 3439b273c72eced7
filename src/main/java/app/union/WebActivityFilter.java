/*
 * Tells the game's own activities from the page host that shows the union pages: WebManager
 * follows the former as the activity in front.
 */
package app.union;

import app.dialog.FakeActivity;

public class WebActivityFilter {

    public static boolean isWebActivity(String className) {
        return className != null && !className.equals(FakeActivity.class.getCanonicalName());
    }
}
