/*
 * Builds a user-agent string from device, OS and app details, and creates OkHttp clients whose
 * interceptor and authenticator receive this factory. The string lives in a static field that each
 * constructed instance overwrites.
 */
package app.network.http;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;

import okhttp3.OkHttpClient;

public final class HttpClientFactory {
    public static String userAgent;

    public HttpClientFactory(Context context) {
        userAgent = buildUserAgent(context);
    }

    /**
     * Each call builds a new client, and only the interceptor gets CID.
     */
    public OkHttpClient createClient(String CID) {
        return new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor(this, CID))
                .authenticator(new UserAgentAuthenticator(this))
                .build();
    }

    /**
     * The label is used unchanged only when all its characters encode as US-ASCII.
     */
    public String buildUserAgent(@NonNull final Context context) {
        // A non-ASCII app label is passed percent-encoded
        return String.format("Android/%s(%s)(%s)-MapSdk/%s-%s(%s)/%s-(%s)",
                Build.VERSION.SDK_INT,
                Build.VERSION.RELEASE,
                Build.CPU_ABI,
                "5.0.0-beta52",
                context.getPackageName(),
                Charset.forName("US-ASCII").newEncoder().canEncode(getAppName(context)) ? getAppName(context) : Uri.encode(getAppName(context)),
                Build.BRAND,
                Build.MODEL);
    }

    public String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
