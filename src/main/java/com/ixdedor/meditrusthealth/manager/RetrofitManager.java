/*
 * Builds one OkHttp client and one Retrofit instance, then creates ApiService proxies from them.
 * The constructor must build the client first, because initRetrofit reads mOkHttpClient. Each
 * request goes through the header interceptor, then the logger, then the host rewrite. The rewrite
 * is added only when the meditrust.api.base system property is set, and it moves the request onto
 * that property's scheme, host and port. When set, the same property also becomes Retrofit's base
 * URL.
 */
package com.ixdedor.meditrusthealth.manager;

import android.util.Log;

import app.network.ApiService;
import app.network.support.HeaderInterceptor;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class RetrofitManager {
    public static final String TAG = "RetrofitManager";

    public volatile static RetrofitManager mRetrofitManager;
    public Retrofit mRetrofit;
    public OkHttpClient mOkHttpClient;

    private HttpLoggingInterceptor getHttpLogingInterceptor() {
        HttpLoggingInterceptor mLogger = new HttpLoggingInterceptor(message -> {
            try {
                // Messages are URL-decoded first, so "a%20b+c" logs as "a b c". A bad escape such
                // as "100%" makes decode throw IllegalArgumentException, and the second catch then
                // logs the raw line.
                String decoded = URLDecoder.decode(message, "utf-8");
                Log.e(TAG, decoded);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e(TAG, message);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, message);
            }
        });
        mLogger.setLevel(Log.isLoggable(TAG, Log.VERBOSE)
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return mLogger;

    }

    public static RetrofitManager getInstance() {
        if (mRetrofitManager == null) {
            mRetrofitManager = new RetrofitManager();
        }
        return mRetrofitManager;
    }

    public RetrofitManager() {
        initOkhttpClient();
        initRetrofit();
    }

    private void initOkhttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HeaderInterceptor());
        // This is added before the rewrite, so the logger prints URLs as they were built, not as
        // they are after a host override.
        builder.addInterceptor(getHttpLogingInterceptor());
        // The setting also points the calls to the code's other hosts (the version check) at that server.
        String base = System.getProperty("meditrust.api.base");
        if (base != null) {
            HttpUrl target = HttpUrl.get(base);
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build()));
        }
        builder.retryOnConnectionFailure(true);
        // 60 * 1000 ms is one minute to connect. Reads and writes each get 5 * 60 * 1000 = 300000
        // ms, which is five minutes.
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(5 * 60 * 1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(5 * 60 * 1000, TimeUnit.MILLISECONDS);
        mOkHttpClient = builder.build();
    }

    private void initRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path has no trailing slash, so the property must end
        // in "/".
        builder.baseUrl(System.getProperty("meditrust.api.base", "https://service.example/api/"));
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        builder.client(mOkHttpClient);
        // Call callbacks on the main thread, as Retrofit does on a device (off a device it would use OkHttp's thread).
        builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);
        mRetrofit = builder.build();
    }

    public ApiService getApiService() {
        if (mRetrofit != null) {
            // Each call makes a new proxy from the shared Retrofit.
            return mRetrofit.create(ApiService.class);
        }
        return null;
    }

}
