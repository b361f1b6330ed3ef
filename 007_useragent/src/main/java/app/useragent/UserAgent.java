/*
 * Builds a user-agent string from device build fields, the app's package name and its label, keeps
 * it in a static field, and creates OkHttp clients that carry an interceptor and an authenticator
 * tied to this instance.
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
     * Static and shared by all instances, so each new instance overwrites the value with one built
     * from its own context.
     */
    public static String userAgent;

    public UserAgent(Context context) {
        userAgent = buildUserAgent(context);
    }



    /**
     * Each call builds a separate client; the interceptor is given this instance and the language
     * value passed in.
     */
    public OkHttpClient createClient(String acceptLanguage) {
        return new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor(this, acceptLanguage))
                .authenticator(new UserAgentAuthenticator(this))
                .build();
    }

    public String buildUserAgent(@NonNull Context context) {
        // Placeholders are filled in argument order, e.g. SDK 33 and release 13 give
        // "Android/33(13)...".
        // An app name that is not plain ASCII is passed percent-encoded
        return String.format(
                "Android/%s(%s)(%s)-MapSdk/%s-%s(%s)/%s-(%s)",
                Build.VERSION.SDK_INT,
                Build.VERSION.RELEASE,
                Build.CPU_ABI,
                "5.0.0-beta25",
                context.getPackageName(),
                Charset.forName("US-ASCII").newEncoder().canEncode(getAppName(context)) ? getAppName(context) : Uri.encode(getAppName(context)),
                Build.BRAND,
                Build.MODEL);
    }
    /**
     * Called twice per user-agent build, once for the ASCII check and once for the value actually
     * used.
     */
    public String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

}
