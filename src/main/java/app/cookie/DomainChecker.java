/*
 * Decides whether a URL belongs to an allowed host suffix list before cookies are read or written
 * for it. Characters that `java.net.URI` rejects are first replaced through a fixed character map.
 * The host is then parsed and matched against the list on dot boundaries. Parse failures end up as
 * a false result from `isTrustedDomain`.
 */
package app.cookie;

import android.text.TextUtils;

import app.crypto.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

public final class DomainChecker {
    /**
     * Keys are boxed `Character` values, so `containsKey(c)` on a `char` matches after autoboxing.
     */
    public static final HashMap escapeMap = new HashMap();

    static{
        escapeMap.put('|',"");
        escapeMap.put('>',"");
        escapeMap.put('<',"");
        // '%' maps to "%25", so an already-escaped "%20" becomes "%2520".
        escapeMap.put('%',"%25");
        escapeMap.put('{',"");
        escapeMap.put('}',"");
        escapeMap.put('^',"");
        escapeMap.put('`',"%60");
        escapeMap.put(' ',"%20");
        escapeMap.put('"',"%22");
    }

    public static String encodeUrl(String url) {
        String out = "";
        StringBuilder sb = new StringBuilder(url.length());
        for(int i=0;i<url.length();i++){
            char c = url.charAt(i);
            if(escapeMap.containsKey(c)){
                sb.append(escapeMap.get(c));
            }else{
                sb.append(c);
            }
        }
        out = sb.toString();
        return out;
    }

    /**
     * Plain http passes this prefix test but is rejected by `matchesDomain`, which accepts only
     * https. Any exception from matching is logged and treated as untrusted.
     */
    public static boolean isTrustedDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return false;
        }

        ArrayList domains = new ArrayList();
        domains.add("");
        domains.add("");

        try {
            boolean isValid = matchesDomain(url, domains);
            return isValid;
        } catch (Exception e) {
            Logger.error("DomainChecker", "isTrustedDomain", e);
            return false;
        }
    }

    public static boolean matchesDomain(String url, ArrayList domainList) {
        try {
            if(!url.startsWith("https://"))return false;
            for (int i=0;i<1;i++) {
                url = encodeUrl(url);
            }

            URI uri = new URI(url);
            String host = uri.getHost();

            if (TextUtils.isEmpty(host)) {
                return false;
            }

            // Adding a leading dot to both sides makes the suffix test respect label boundaries.
            // For example, ".a.example.com" ends with ".example.com", but ".badexample.com" does
            // not.
            host = "." + host;
            for (String domain : (ArrayList<String>) domainList) {
                if (!domain.startsWith(".")) {
                    domain = "." + domain;
                }
                // The length test rejects an entry that is only ".", which would otherwise match
                // every host.
                if (host.endsWith(domain) && domain.length() >= 2) {
                    return true;
                }
            }
            return false;
        } catch (URISyntaxException e) {
            // Rethrown as unchecked so the method needs no throws clause. `isTrustedDomain`
            // catches it as a generic Exception and returns false.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
