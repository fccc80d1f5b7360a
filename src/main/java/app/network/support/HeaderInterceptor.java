package app.network.support;

import android.text.TextUtils;

import java.io.IOException;

import app.util.SpUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the login token (SP config "app_token", the value the login screen stores) to every API
 * request as the header "token". Requests made before login go without it.
 */
public class HeaderInterceptor implements Interceptor {
    public static final String TOKEN_HEADER = "token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SpUtils.getConfigString("app_token", null);
        if (TextUtils.isEmpty(token) || request.header(TOKEN_HEADER) != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header(TOKEN_HEADER, token).build());
    }
}
