/*
 * Builds a user-agent string from device, SDK and app details when constructed and keeps it in a
 * static field; createClient then builds an OkHttp client that adds an interceptor given this
 * instance and an access token, plus an authenticator given this instance.
 */
package app.useragent;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;

import okhttp3.OkHttpClient;

public final class UserAgent {
    /**
     * Static, so each new instance overwrites it and the last one constructed wins.
     */
    public static String userAgent;

    public UserAgent(Context context) {
        userAgent = buildUserAgent(context);
    }

    public OkHttpClient createClient(String accessToken) {
        return new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor(this, accessToken))
                .authenticator(new ChallengeAuthenticator(this))
                .build();
    }

    /**
     * For example, a label "Café" fails the ASCII check and becomes "Caf%C3%A9".
     */
    public String buildUserAgent(@NonNull Context context) {
        // App names that are not pure ASCII are passed percent-encoded
        return String.format("Android/%s(%s)(%s)-MapSdk/%s-%s(%s)/%s-(%s)",
                Build.VERSION.SDK_INT,
                Build.VERSION.RELEASE,
                Build.CPU_ABI,
                "5.0.0-beta20",
                context.getPackageName(),
                Charset.forName("US-ASCII").newEncoder().canEncode(getAppName(context))
                        ? getAppName(context) : Uri.encode(getAppName(context)),
                Build.BRAND,
                Build.MODEL
        );
    }

    public String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
