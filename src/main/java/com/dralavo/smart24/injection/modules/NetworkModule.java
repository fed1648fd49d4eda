package com.dralavo.smart24.injection.modules;

import android.text.TextUtils;

import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.utils.SettingsApp;

import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the HTTP client and the ApiManager on top of it. Unscoped: every injection builds new
 * ones, and they share the token through SettingsApp.
 */
@Module
public class NetworkModule {

    public NetworkModule() {
    }

    /**
     * Each request carries the JSON Accept header and the bearer token, as VideoChatPresenter's
     * client does; the session the server sets in a response becomes the stored token.
     */
    @Provides
    OkHttpClient provideOkHttpClient(PrefManager prefManager) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    SettingsApp settings = SettingsApp.getInstance();
                    Response response = chain.proceed(chain.request().newBuilder()
                            .addHeader("Accept", "application/json")
                            .addHeader("Authorization", "Bearer " + settings.getTokenServer())
                            .build());
                    String setCookie = response.header("Set-Cookie");
                    if (!TextUtils.isEmpty(setCookie)) {
                        // "session=<token>; Path=/": only the value is kept.
                        settings.setTokenServer(setCookie.split(";", 2)[0].split("=", 2)[1]);
                    }
                    return response;
                })
                .addInterceptor(logging)
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    ApiManager provideApiManager(OkHttpClient httpClient) {
        return new ApiManager(httpClient);
    }
}
