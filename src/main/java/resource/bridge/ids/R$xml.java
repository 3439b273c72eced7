/*
 * Re-exports XML resource IDs from the app R, com.qq.e.R, com.kwad.sdk.R, com.mbridge.msdk.R and
 * vch.qqf.common.R under one class. The helper methods have fixed results: resetXml does nothing,
 * and the other two return literals regardless of their arguments.
 */
package resource.bridge.ids;

import com.gzwch.xlxxl.vivo.R;

public final class R$xml {
    private R$xml() {
    }

    public static void resetXml() {
    }

    public static float xmlScaleFactor(long ttl, long maxResults, int weight) {
        return 0.1586144f;
    }

    public static double xmlRatio(int padding, double seed, boolean useBackup, double maxRetries) {
        return 0.5426357315101763;
    }

    public static final int anythink_bk_gdt_file_path = R.xml.anythink_bk_gdt_file_path;
    public static final int anythink_bk_tt_file_path = R.xml.anythink_bk_tt_file_path;
    public static final int anythink_file_paths = R.xml.anythink_file_paths;
    public static final int bd_file_paths = R.xml.bd_file_paths;
    public static final int csj_file_paths = R.xml.csj_file_paths;
    /**
     * gdt_file_path (from com.qq.e.R) and gdt_file_paths (from the app R) are separate IDs despite
     * their near-identical names.
     */
    public static final int gdt_file_path = com.qq.e.R.xml.gdt_file_path;
    public static final int gdt_file_paths = R.xml.gdt_file_paths;
    public static final int ksad_file_paths = com.kwad.sdk.R.xml.ksad_file_paths;
    public static final int mb_provider_paths = com.mbridge.msdk.R.xml.mb_provider_paths;
    public static final int network_security_config = com.mbridge.msdk.R.xml.network_security_config;
    public static final int sdk_file_paths = R.xml.sdk_file_paths;
    public static final int util_code_provider_paths = vch.qqf.common.R.xml.util_code_provider_paths;
}
