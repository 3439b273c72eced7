/*
 * Turns the server reply into a BaseResponse whose data is a flat map of configuration keys to
 * string values. The reply must hold a "data" object whose "value" is itself JSON text; that text
 * is parsed a second time and each of its keys is read with getString. A missing field or
 * malformed text throws the JSON exception on to the caller.
 */
package app.config;

import android.content.Context;

import app.net.BaseResponse;
import app.net.ResponseParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

class ConfigResponseParser extends ResponseParser {


    public ConfigResponseParser(Context context) {
    }

    @Override
    public BaseResponse parse(JSONObject jsonObject) {
        try {
            String data;
            String value;
            // For example {"data":{"value":"{\"interval\":\"30\"}"}} yields the map interval →
            // "30".
            data = jsonObject.getJSONObject("data").getString("value");
            JSONObject dataJson = new JSONObject(data);
            Map addMap = new HashMap();
            for (Iterator el= dataJson.keys(); el.hasNext();) {
                String key= (String) el.next();
                value = dataJson.getString(key);
                addMap.put(key, value);
            }
            BaseResponse resp = new BaseResponse();
            resp.setData(addMap);
            return resp;
        } catch (Throwable thrown) {
            // rethrow is declared to return RuntimeException so that this throw statement
            // compiles, even though rethrow itself always throws.
            throw rethrow(thrown);
        }
    }

    // rethrows the JSON errors unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets a checked JSON exception leave parse
        // without a throws clause; it is thrown unchanged.
        throw (T) thrown;
    }
}
