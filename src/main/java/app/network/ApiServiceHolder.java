/*
 * Holds one ApiService in a static field, so every holder instance reads whichever service was
 * last passed to setApiService.
 */
package app.network;

public class ApiServiceHolder {
    static ApiService apiService;
    public static void setApiService(ApiService apiService1) {
        apiService = apiService1;
    }
    public  ApiService getApiService() {
        return apiService;
    }
}
