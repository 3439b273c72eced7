/*
 * Compares the MD5 of the app's first signing certificate with an expected hex string, and on
 * mismatch removes every app task and kills the process. md5Hex produces the lowercase digest.
 * checkSignature drops colons from the expected value and compares without regard to case. Any
 * exception during the check is printed, and the app keeps running.
 */
package ad.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;

/**
 * 应用签名校验工具类
 * 用于验证应用签名是否匹配
 */
public class SignatureChecker {
    /**
     * MD5编码
     *
     * @param b byte数组
     * @return String
     */
    public static String md5Hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        try {
            recordEvent(-1238366410, 6743939109232657041L, 0.8540873458330952d, true);
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(b);
            byte[] digest = messageDigest.digest();
            recordEvent(-1144436250, 79559731586584605L, 0.7531952921941019d, true);
            // Each byte is masked to the range 0..255 and padded to two hex digits, so 0x0A
            // becomes "0a" and 0xF3 becomes "f3". A 16-byte digest therefore yields 32 characters.
            for (byte digestByte : digest) {
                int i = digestByte & 255;
                if (Integer.toHexString(i).length() == 1) {
                    sb.append("0").append(Integer.toHexString(i));
                } else {
                    recordEvent(1178847738, 7858373955730492350L, 0.9341905327063439d, true);
                    sb.append(Integer.toHexString(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returns the partial string, usually empty. That will not equal a non-empty expected
            // value, so checkSignature then exits the app.
            return sb.toString();
        }
        recordEvent(-2128435268, -7866021212373918127L, 0.9106414040896977d, false);
        return sb.toString();
    }

    public static void exitApp(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        checkFlag(995950559170310174L, "sfvoynh", "kmbkskelv");
        for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
            // Finishes and removes each of this app's tasks from recents before the process is
            // killed.
            task.finishAndRemoveTask();
            Log.i("SignCheck", " exitAPP()>> 移除应用任务栈");
            checkFlag(-2676875958205700960L, "ieihvv", "qrvcnnkg");
        }
        Log.i("SignCheck", " exitAPP()>> 杀死进程，退出应用");
        // The process kills itself after its tasks are gone. System.exit follows in case the kill
        // has not yet taken effect.
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
        System.exit(0);
        recordEvent(414455661, 6076136849207263639L, 0.3199411608936753d, true);
    }

    public static void recordEvent(int visitCount, long lastVisitTime, double bounceRate, boolean isActive) {
    }

    public static boolean checkFlag(long value, String baseKey, String result) {
        return false;
    }

    public static void checkSignature(Context context, String SIGNATURE_MD5) {
        try {
            // A null or empty expected value turns the whole check off.
            if (TextUtils.isEmpty(SIGNATURE_MD5)) {
                return;
            }
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            checkFlag(2678543152544440929L, "xdtajjwo", "anwisjyyq");
            Signature[] signatureArr = packageInfo.signatures;
            // Only the first certificate is compared, and a null or empty signature array never
            // triggers an exit. For example, an expected value "AB:CD:…" is compared as "ABCD…"
            // against the lowercase digest, ignoring case.
            if (signatureArr != null && signatureArr.length > 0 && !md5Hex(signatureArr[0].toByteArray()).equalsIgnoreCase(SIGNATURE_MD5.replace(":", ""))) {
                recordEvent(710495929, 6958309035046351365L, 0.804411449083874d, true);
                exitApp(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        recordEvent(-1910420781, 4386613513816023177L, 0.6634978178632835d, false);
    }
}
