/*
 * Turns a JSON reply into the response object its NetCallback expects.
 */
package app.net;

import org.json.JSONObject;

public abstract class ResponseParser {

    public abstract BaseResponse parse(JSONObject json);
}
