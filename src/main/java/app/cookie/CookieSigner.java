/*
 * Builds a URL-encoded signature from cookie values. signCookies takes a map's values, optionally
 * URL-decodes them, and hands them to signList, which sorts them so the result does not depend on
 * HashMap iteration order. getSign then joins the values with ':' separators and drops four-byte
 * UTF-8 characters through stripSupplementary. It formats the long from Wave.waveStringNet as
 * "2|<value>" and URL-encodes that. A null map, list or context gives "", but a malformed percent
 * escape met while decoding is not caught here.
 */
package app.cookie;

import android.content.Context;

import app.crypto.Logger;

import com.vivo.unionsdk.Wave;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CookieSigner {

    /**
     * Sorts the caller's list in place, so the list passed in comes back reordered; a null or
     * empty list gives "".
     */
    public static String signList(Context context, ArrayList<String> list) {
        String md5Sign = "";
        if (list != null && list.size() > 0) {
            Collections.sort(list);
            String[] args = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                String param = list.get(i);
                args[i] = param;
            }
            md5Sign = getSign(context, args);
        }
        return md5Sign;
    }

    /**
     * Example: objects "a", null, 5 join to ":a::5"; with hash value h, the text "2|h" encodes to
     * "2%7C" followed by the digits of h, since URLEncoder escapes '|' but leaves digits and '-'.
     * Any Throwable, including one from the hash call, yields "".
     */
    public static String getSign(Context context, Object... objects) {
        if (context == null || objects == null) {
            Logger.warn("WaveForCookies", "getSign  params contains null!");
            return "";
        }
        try {
            StringBuffer sb = new StringBuffer();
            if (objects != null) {
                for (Object appParam : objects) {
                    if (appParam == null) {
                        appParam = "";
                    }
                    sb.append(":");
                    sb.append(appParam.toString());
                }
            }
            String s = stripSupplementary(sb.toString());
            long h = Wave.waveStringNet(s);
            StringBuilder md5Sign2 = new StringBuilder("");
            md5Sign2.append(2);
            md5Sign2.append("|");
            md5Sign2.append(h);
            String md5Sign = md5Sign2.toString();
            return URLEncoder.encode(md5Sign, "utf-8");
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        }
    }

    public static String stripSupplementary(String str) {
        try {
            byte[] bSrcBytes = str.getBytes("utf-8");
            List<Byte> bSrcList = new ArrayList<Byte>();
            int bSrcLen = bSrcBytes.length;
            for (int i = 0; i < bSrcLen; i++) {
                // The mask keeps only the low eight bits after sign extension, so lead bytes 0xF0
                // to 0xF7 match; example: "a", U+1F600, "b" encode as 61 F0 9F 98 80 62 and come
                // out as "ab". A lead byte with fewer than four bytes left in the array is kept.
                byte tmp = bSrcBytes[i];
                // skip complete four-byte UTF-8 sequences
                if ((tmp & 0xf8) == 0xf0 && bSrcLen - i >= 4) {
                    i += 3;
                } else {
                    bSrcList.add(tmp);
                }
            }
            byte[] bDesBytes = new byte[bSrcList.size()];
            for (int i = 0; i < bDesBytes.length; i++) {
                bDesBytes[i] = bSrcList.get(i);
            }
            return new String(bDesBytes, "utf-8");
        } catch (Exception e) {
            Logger.trace("WaveForCookies", e.getMessage(), new Throwable());
            return "";
        }
    }

    public static String signCookies(Context context, HashMap<String, String> cookiesParams) {
        if (cookiesParams == null) {
            Logger.trace("WaveForCookies", "cookiesParams is null", new Throwable());
            return "";
        }

        return signList(context, toParamList(cookiesParams, true));
    }

    /**
     * Only values are collected and keys are dropped; a null value becomes "", and with decode set
     * "a%20b+c" becomes "a b c". An UnsupportedEncodingException leaves the raw value in the list.
     */
    public static ArrayList<String> toParamList(HashMap<String, String> hashMap, boolean decode) {
        ArrayList<String> paramList = new ArrayList<String>();
        if (hashMap == null || hashMap.isEmpty()) {
            return paramList;
        }
        Iterator iter = hashMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String val = (String) entry.getValue();

            if (val == null) {
                val = "";
            }

            if (decode) {
                try {
                    val = URLDecoder.decode(val, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            paramList.add(val);
        }
        return paramList;
    }
}
