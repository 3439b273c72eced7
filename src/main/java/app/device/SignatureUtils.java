/*
 * Hashes the app's own signing certificate with a caller-chosen MessageDigest algorithm and
 * returns it as uppercase hex. getPackageSignatures reads the signatures through GET_SIGNATURES,
 * and any failure in either method yields null.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Locale;

public class SignatureUtils {

    public static String getSignatureHash(Context context, String algorithm) {
        try {
            Signature[] sigs = getPackageSignatures(context);

            StringBuilder hexString = new StringBuilder();

            // A null signature array gives null, as does an empty one, because the loop never
            // runs.
            if (sigs == null) {
                return null;
            }

            for (Signature sig : sigs) {
                byte[] signature = sig.toByteArray();
                MessageDigest md = MessageDigest.getInstance(algorithm);
                byte[] publicKey = md.digest(signature);
                for (byte aByte : publicKey) {
                    // The & 0xff mask makes the byte unsigned. For example 0x0B gives "B", which
                    // is padded to "0B".
                    String appendString = Integer.toHexString(aByte & 0xff).toUpperCase(Locale.US);
                    if (appendString.length() == 1) {
                        hexString.append("0");
                    }
                    hexString.append(appendString);
                }

                // Returns inside the loop, so only the first signature is hashed.
                return hexString.toString();
            }

        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public static Signature[] getPackageSignatures(Context context) {
        try {
            PackageInfo pkginfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return pkginfo.signatures;
        } catch (Exception e) {
            return null;
        }
    }
}
