/*
 * Parses a report upload reply into a `BaseResponse`, reading the "respMsg" and "respCode" fields.
 */
package app.report;

import app.net.BaseResponse;
import app.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportResponseParser extends ResponseParser {

    @Override
    public BaseResponse parse(JSONObject jsonObject) {
        try {
            // A null input gives a null result, which `ReportCallback.onSuccess` treats as failure
            // with an empty message.
            if (jsonObject == null) {
                return null;
            } else {
                BaseResponse reportResponse = new BaseResponse();
                if (jsonObject.has("respMsg")) {
                    reportResponse.setMessage(jsonObject.getString("respMsg"));
                }
                // A missing field leaves whatever default `BaseResponse` holds. A "respCode" value
                // that cannot be read as an int raises `JSONException`, which is rethrown
                // unchecked.
                if (jsonObject.has("respCode")) {
                    reportResponse.setCode(jsonObject.getInt("respCode"));
                }
                return reportResponse;
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
