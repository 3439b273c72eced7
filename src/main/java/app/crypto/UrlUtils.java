/*
 * Static helpers that build and take apart URL query strings and fill a parameter map with device
 * identifiers. appendParams folds a map into a URL through appendParam, which UTF-8 encodes each
 * key and value and always prefixes the pair with '&'; appendParams then swaps the first '&' for
 * '?' when the URL has no '?' yet. parseQuery reverses this by splitting on '?', '&' and '=' and
 * decoding values. The helpers keep no state and write only into maps the caller passes in.
 */
package app.crypto;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.MiitHelper;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UrlUtils {
    /**
     * Always writes imei. On API 28 or later it also writes aaid, oaid and vaid, using empty
     * strings when loadDeviceIds returns null, so those three keys exist either way. Below API 28
     * only imei is added, and a null map is ignored.
     */
    public static void addDeviceIds(Context context, HashMap<String, String> hashMap) {
        if (hashMap == null) {
            return;
        }
        String imei = DeviceIds.getImei(context);
        hashMap.put("imei", imei);
        if (Build.VERSION.SDK_INT >= 28) {
            MiitHelper.b_2 deviceIds = DeviceIds.loadDeviceIds(context);
            if (deviceIds != null) {
                hashMap.put("aaid", deviceIds.g());
                hashMap.put("oaid", deviceIds.i());
                hashMap.put("vaid", deviceIds.e());
            } else {
                hashMap.put("aaid", "");
                hashMap.put("oaid", "");
                hashMap.put("vaid", "");
            }
        }
    }

    public static String appendParam(String str, String str2, String str3) {
        if (str2 != null) {
            try {
                // If encoding fails, the exception is printed and the raw text is used unchanged.
                str2 = URLEncoder.encode(str2, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (str3 != null) {
                try {
                    str3 = URLEncoder.encode(str3, "UTF-8");
                } catch (UnsupportedEncodingException e2) {
                    e2.printStackTrace();
                }
            } else {
                // A null value still yields "key=", so the key is sent with an empty value.
                str3 = "";
            }
            // The '&' is added even when the URL has no query yet; appendParams turns the first
            // one into '?'. Example: appendParam("a/b", "x y", "1") gives "a/b&x+y=1".
            return str + "&" + str2 + "=" + str3;
        }
        // A null key leaves the URL untouched, whatever the value.
        return str;
    }

    public static String appendParams(String str, Map<String, String> map) {
        if (str != null && map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null) {
                    str = appendParam(str, key, value);
                }
            }
            return str.contains("?") ? str : str.replaceFirst("&", "?");
        }
        return str;
    }

    /**
     * Collects the map's values in HashMap iteration order, with null mapped to "". It passes the
     * list to Wave.e, URL-decodes that result and returns it as the pair {"s", result}. HashMap
     * fixes no order, so a value's position cannot be tied to its key.
     */
    public static String[] joinValues(HashMap<String, String> hashMap) {
        ArrayList arrayList = new ArrayList();
        if (hashMap != null) {
            Iterator<Map.Entry<String, String>> iterator = hashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                String value = iterator.next().getValue();
                if (value == null) {
                    arrayList.add("");
                } else {
                    arrayList.add(value);
                }
            }
        }
        String join = Wave.e(arrayList);
        try {
            // If decoding fails, the result of Wave.e is returned undecoded.
            join = URLDecoder.decode(join, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new String[]{"s", join};
    }

    public static HashMap<String, String> parseQuery(String str) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(str)) {
            // Only the text between the first and any second '?' is parsed. A string with no '?'
            // is taken whole as the query, so both "a?b=1" and "b=1" give {b=1}.
            String[] split = str.split("[?]");
            if (split.length > 1) {
                str = split[1];
            } else {
                str = split[0];
            }
            String[] split2 = str.split("[&]");
            for (String str2 : split2) {
                // Splitting on every '=' keeps only the text up to a second '='. A pair with no
                // '=' maps to "". A repeated key overwrites the earlier one, so "a=1&b&a=2" gives
                // {a=2, b=""}.
                String[] split3 = str2.split("[=]");
                if (split3.length > 1) {
                    String str3 = split3[1];
                    if (!TextUtils.isEmpty(str3)) {
                        try {
                            str3 = URLDecoder.decode(str3, "UTF-8");
                        } catch (UnsupportedEncodingException unused) {
                        }
                    }
                    hashMap.put(split3[0], str3);
                } else {
                    hashMap.put(split3[0], "");
                }
            }
        }
        return hashMap;
    }

    public static String stripQuery(String str) {
        try {
            URI uri = new URI(str);
            return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
        } catch (URISyntaxException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
