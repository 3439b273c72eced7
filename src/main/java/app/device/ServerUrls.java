/*
 * Holds the base addresses of the main, test and official API servers and of the reload endpoint
 * and its test variant, as static strings that can be reassigned at runtime.
 */
package app.device;

public class ServerUrls {

    public static String mainApiUrl = "https://nbweb.sample.example/";
    public static String testApiUrl = "http://official-v1-test.sample.example/";
    public static String officialApiUrl = "https://official-v1.sample.example/";
    
    public static String reloadUrl = "https://nbweb3.sample.example/reload";
    public static String reloadTestUrl = "https://nbweb3-test.sample.example/reload";
}
