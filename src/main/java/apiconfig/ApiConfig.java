/*
 * Picks the backend host and base URL once, when the class loads, from the BaseApplication debug
 * flag: debug builds get the sandbox host over plain http, all other builds the production host
 * over https, and both getters return those fixed values.
 */
package apiconfig;

import com.velviria.bazihehun.base.BaseApplication;

public final class ApiConfig {
    public static final ApiConfig INSTANCE = new ApiConfig();

    private static final String sandboxHost = "sandbox-api.backend.example";
    private static final String prodHost = "api.backend.example";

    private static final String host;

    private static final String baseUrl;

    static {
        host = BaseApplication.Companion.isDebug() ? sandboxHost : prodHost;
        baseUrl = BaseApplication.Companion.isDebug() ? "http://" + sandboxHost : "https://" + prodHost;
    }

    private ApiConfig() {
    }

    public static final String getHost() {
        return host;
    }

    public static final String getBaseUrl() {
        return baseUrl;
    }
}
