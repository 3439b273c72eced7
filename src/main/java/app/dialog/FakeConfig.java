/*
 * What an openjump link asks for: the page type (j_type) and the link's parameters.
 */
package app.dialog;

import java.util.HashMap;

public class FakeConfig {

    public final int fakeType;
    public final HashMap<String, String> params;

    public FakeConfig(int fakeType, HashMap<String, String> params) {
        this.fakeType = fakeType;
        this.params = params;
    }

    public int getFakeType() {
        return fakeType;
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
