/*
 * Builds the Retrofit instance used by ApiConfig. It sets up an OkHttp client with the pinner from
 * ApiConfig.client, long timeouts, optional body logging and a token-refresh authenticator. Only
 * the first call creates the instance; it is cached in a static field and returned by all later
 * calls.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garmerel.cubit.app.App;

import app.helpers.HexAesCipher;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    private static Retrofit retrofit;

    public static Retrofit createRetrofit(String baseUrl) {
        // Lenient Gson accepts some malformed JSON rather than failing the parse.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder client = new OkHttpClient.Builder();

        // Reads the static field that ApiConfig.createApiService sets just before calling here.
        client.certificatePinner(ApiConfig.client);

        // 900 seconds is 15 minutes for connecting and for each read.
        client.connectTimeout(900, TimeUnit.SECONDS);
        client.readTimeout(900, TimeUnit.SECONDS);

        try
        {
            // Logs full request and response bodies only when environment equals this decrypted
            // value. A decrypt failure or a null environment is caught, and logging stays off.
            if(ApiConfig.environment.equals(HexAesCipher.decrypt("E494BE6332ACCA88596B9150062CBEF0"))) {
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                client.addInterceptor(loggingInterceptor);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }


        // A new holder each call still sees the shared static ApiService. Until setApiService is
        // called, the authenticator gets null and does not retry.
        ApiServiceHolder apiServiceHolder = new ApiServiceHolder();
        client.authenticator(new TokenRefreshAuthenticator(App.getAppContext(), apiServiceHolder));
        // Once built, later calls ignore their baseUrl and the newly configured client, and return
        // the first instance.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client.build())
                    .build();
        }
        return retrofit;
    }
}
