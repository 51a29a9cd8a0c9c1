/*
 * Chooses the server base URL and certificate pins, then builds the app's Retrofit ApiService. The
 * static block decrypts the environment name once, at class load. createApiService then either
 * takes a base URL from a system property and uses no pins, or picks an encrypted pin set and URL
 * by that name. It stores the chosen CertificatePinner in the static client field before calling
 * RetrofitFactory. RetrofitFactory reads that field when it builds the OkHttp client, so the field
 * must be set first.
 */
package app.network;

import app.helpers.HexAesCipher;

import okhttp3.CertificatePinner;

public class ApiConfig {

    /**
     * Stays null if decryption in the static block throws; createApiService and RetrofitFactory
     * both read it.
     */
    public static String environment;
    /**
     * Written by createApiService on each path before RetrofitFactory.createRetrofit is called.
     */
    public static CertificatePinner client;

    static {
        try {
            environment =HexAesCipher.decrypt("D66FBB178D2961135746F5F461293BC0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares environment with a fresh decryption of the same ciphertext the static block uses.
     * It returns true on a match and false otherwise, and also true when anything throws,
     * including when environment is null.
     */
    public static Boolean isExpectedEnvironment() {
        try {

            if(environment.equals(HexAesCipher.decrypt("D66FBB178D2961135746F5F461293BC0"))) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static ApiService createApiService() {
        String pin1;
        String pin2;
        String baseUrl;

        // Base-URL setting (runs and tests point the app at the server stand-in): when the system
        // property is set, that URL is used with no certificate pins; unset, nothing below changes.
        String baseUrlSetting = System.getProperty("cubit.baseUrl");
        if (baseUrlSetting != null && !baseUrlSetting.trim().isEmpty()) {
            baseUrl = baseUrlSetting.trim();
            // Retrofit rejects a base URL without a trailing slash, so " x/api " trims to "x/api"
            // and then becomes "x/api/".
            if (!baseUrl.endsWith("/")) {
                baseUrl = baseUrl + "/";
            }
            // DEFAULT carries no pins, so no certificate pinning applies on this path.
            client = CertificatePinner.DEFAULT;
            return RetrofitFactory.createRetrofit(baseUrl).create(ApiService.class);
        }

        // A switch on a String needs environment to be non-null. Any value other than the two
        // cases skips straight to the block after the switch.
        switch (environment) {
            case "production":
                try {
                    pin1 = HexAesCipher.decrypt("0107800678E9EB9D8446E86DE7777AC88E13D55D6119A4436507DE27C390C87A");
                    pin2 = HexAesCipher.decrypt("9A5CF9BCF174FEB9EBE166A9138B83BC27EBA22A95B1AADE03B33356125299FB63BE1BB91A469D6C2697E2BC2833F7E013B259655A3A296A2F5EFBC74F6B9B2D");
                    // In OkHttp's add(pattern, pins...), the first decrypted value is the host
                    // pattern and the second is the pin. The second ciphertext is the same in all
                    // three branches.
                    client = new CertificatePinner.Builder()
                            .add(pin1, pin2)
                            .build();
                    baseUrl = HexAesCipher.decrypt("DEA5D9B88B60EFBC472DCA67758E4C2627CDF924F2D48FC5085ABD55B8D420B12B569E9D6CD121A8BD88CDC9E37C7920");
                    return RetrofitFactory.createRetrofit(baseUrl).create(ApiService.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // on failure, falls through to the vapt configuration
            case "vapt":
                try {
                    pin1 = HexAesCipher.decrypt("1D75D7433050D479508D0FC5AF32B068D57F64DD095F0CA4020A07CF30EFA178");
                    pin2 = HexAesCipher.decrypt("9A5CF9BCF174FEB9EBE166A9138B83BC27EBA22A95B1AADE03B33356125299FB63BE1BB91A469D6C2697E2BC2833F7E013B259655A3A296A2F5EFBC74F6B9B2D");
                    client = new CertificatePinner.Builder()
                            .add(pin1, pin2)
                            .build();
                    baseUrl = HexAesCipher.decrypt("DEA5D9B88B60EFBC472DCA67758E4C264D556FBA23F0EB0CAD0CD14F461FECBBEF0F9A94E04EC936C8649213038AF094");
                    return RetrofitFactory.createRetrofit(baseUrl).create(ApiService.class);
                } catch (Exception e) {
                    // A failure here leaves the switch and continues into the block below.
                    e.printStackTrace();
                }

        }

        // Runs for any other environment, and after the vapt case fails. If this also throws, the
        // method returns null, and client keeps whatever value was set before the failure.
        try {
            pin1 = HexAesCipher.decrypt("200E9017E71428D31E3E0BCCBB1D90088E13D55D6119A4436507DE27C390C87A");
            pin2 = HexAesCipher.decrypt("9A5CF9BCF174FEB9EBE166A9138B83BC27EBA22A95B1AADE03B33356125299FB63BE1BB91A469D6C2697E2BC2833F7E013B259655A3A296A2F5EFBC74F6B9B2D");
            client = new CertificatePinner.Builder()
                    .add(pin1, pin2)
                    .build();
            baseUrl = HexAesCipher.decrypt("C5210DF83826DFB31822F4C2EDB90A8527CDF924F2D48FC5085ABD55B8D420B12B569E9D6CD121A8BD88CDC9E37C7920");


            return RetrofitFactory.createRetrofit(baseUrl).create(ApiService.class);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
