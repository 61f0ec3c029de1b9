package api;

import apiconfig.ApiConfig;

/**
 * The URLs of the relationship-chart (FenroTro) requests on the algorithm API.
 */
public class RequestFactory {

    /** The two persons' charts. */
    public static String getGetClient() {
        return ApiConfig.getBaseUrl() + "/algorithm/v1/elrevan/doushu/fenrotro";
    }

    /** The relationship reading of the two persons. */
    public static String getPostClient() {
        return ApiConfig.getBaseUrl() + "/algorithm/v1/elrevan/doushu/fenrotro/result";
    }
}
