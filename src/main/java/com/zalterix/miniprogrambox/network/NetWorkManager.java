/*
 * Builds the Retrofit client for the MiniBoxNetApi endpoints. The constructor creates one
 * OkHttpClient, which may be wrapped to redirect requests, together with the Gson and RxJava
 * factories. getInstent lazily keeps one manager, and each getMiniBoxNetApi call wraps that same
 * client in a new Retrofit whose relative paths resolve under MIMIBOX_BASE_URL.
 */
package com.zalterix.miniprogrambox.network;

import com.zalterix.miniprogrambox.network.api.MiniBoxNetApi;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkManager {
    /**
     * Retrofit requires a base URL that ends in a slash; paths such as MINIBOX_VERSION +
     * "login.php" are resolved beneath it.
     */
    public static final String MIMIBOX_BASE_URL = "https://service.example/MiniProgramBox/";
    public static final String MINIBOX_VERSION = "test/";

    private static CallAdapter.Factory rxJavaCallAdapterFactory;
    private static Converter.Factory gsonConverterFactory;
    private OkHttpClient okHttpClient;

    public NetWorkManager() {
        okHttpClient = new OkHttpClient();
        // With the system property miniprogrambox.backend set to an origin such as
        // http://127.0.0.1:8080, every request (the absolute WeChat URLs too) goes there, path and
        // query kept.
        final String backend = System.getProperty("miniprogrambox.backend");
        if (backend != null) {
            // HttpUrl.get throws IllegalArgumentException on a malformed value. Only the scheme,
            // host and port are used, so any path in the property is dropped, and a missing port
            // becomes the scheme's default.
            final HttpUrl origin = HttpUrl.get(backend);
            okHttpClient = okHttpClient.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build())
                    .build())).build();
        }
        gsonConverterFactory = GsonConverterFactory.create();
        rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();
    }

    private static NetWorkManager netWorkManager;

    public static NetWorkManager getInstent() {
        if (null == netWorkManager) {
            netWorkManager = new NetWorkManager();
        }
        return netWorkManager;
    }

    public MiniBoxNetApi getMiniBoxNetApi() {
        Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(MIMIBOX_BASE_URL)
                .addConverterFactory(gsonConverterFactory).addCallAdapterFactory(rxJavaCallAdapterFactory).build();
        return retrofit.create(MiniBoxNetApi.class);
    }
}
