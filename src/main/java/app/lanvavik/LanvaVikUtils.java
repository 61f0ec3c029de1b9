/*
 * Static helpers for the module: a log tag prefix, int/boolean and gender conversions, and the API
 * URL table. ApiUrls keeps its endpoints in mutable static fields that selectEnvironment rebuilds
 * from the chosen base, so they hold values only after LanvaVikConfig.init has called it.
 */
package app.lanvavik;

public class LanvaVikUtils {

    /**
     * Example: "abc" becomes the tag, then six spaces, then "abc".
     */
    public static final String addTag(String line) {
        String tag = "LanvaVikTag";
        line = "      " + line;
        return tag.concat(line);
    }

    public static class IntBoolConverter {
        public static boolean isZero(int num) {
            return num == 0 ? true : false;
        }

        /**
         * Maps true to 0 and false to 1, matching isZero, so isZero(toInt(b)) equals b.
         */
        public static int toInt(boolean b) {
            if (b) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    public static class GenderChecker {
        /**
         * Only 1 counts as male; any other value, including 0 or a negative one, does not.
         */
        public static boolean isMale(int gender) {
            return gender == 1 ? true : false;
        }
    }

    public static class GenderFormatter {
        public static String toGenderText(int gender) {
            // Same rule as isMale: 1 picks the first text, any other value the second.
            return gender == 1 ? "\u7537" : "\u5973";
        }
    }

    public static class ApiUrls {
        public static String sandboxUrl = "http://sandbox.api.example" ;
        public static String releaseUrl = "https://api.example" ;
        public static String baseUrl = releaseUrl;
        public static String orderUrl;
        public static String orderDetailUrl;
        public static String resultUrl;
        public static String notifyUrl;
        public static String syncUserIdUrl;

        public static String getH5Url() {
            // Throws NullPointerException through getCallModel if no call model was set; the
            // sandbox flag picks the host.
            String channelParam = "?channel=".concat(LanvaVikConfig.getInstance().getCallModel().getChannel());
            String url = LanvaVikConfig.getInstance().isSandbox()
                    ? "http://sandbox-web.example/sap/lanvavik.html"
                    : "https://web.example/sap/lanvavik.html";
            return url.concat(channelParam);
        }

        public static void selectEnvironment(boolean isSandbox) {
            baseUrl = isSandbox ? sandboxUrl : releaseUrl;
            orderUrl = baseUrl.concat("/zxcs/v1/order");
            // The trailing slash lets callers append an order id directly.
            orderDetailUrl = baseUrl.concat("/zxcs/v1/order/");
            resultUrl = baseUrl.concat("/zxcs/v1/result/");
            notifyUrl = baseUrl.concat("/zxcs/v1/order/notify");
            syncUserIdUrl = baseUrl.concat("/zxcs/v1/sync-userid");
        }
    }
}
