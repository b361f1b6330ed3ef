/*
 * Builds a User-Agent string from device, SDK and app details, and creates OkHttp clients with an
 * interceptor and authenticator that both receive this instance. The constructor stores the string
 * in a static field, so the latest instance's value is shared.
 */
package app.useragent;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;

import okhttp3.OkHttpClient;

public final class UserAgentClient {

  /**
   * Overwritten by each constructor call.
   */
  public static String userAgent;

  public UserAgentClient(Context context){
    userAgent = buildUserAgent(context);
  }

  public OkHttpClient createClient(String userAgent) {
    return new OkHttpClient.Builder()
        .addInterceptor(new UserAgentInterceptor(this, userAgent))
        .authenticator(new ChallengeAuthenticator(this))
        .build();
  }

  public String buildUserAgent(@NonNull Context context) {

    // Placeholders take, in order: API level, release, ABI, SDK version, package, label, brand,
    // model.
    return String.format(
        "Android/%s(%s)(%s)-MapSdk/%s-%s(%s)/%s-(%s)",
        Build.VERSION.SDK_INT,
        Build.VERSION.RELEASE,
        Build.CPU_ABI,
        "5.0.0-beta13",
        context.getPackageName(),
        // Non-ASCII application labels are passed percent-encoded
        Charset.forName("US-ASCII").newEncoder().canEncode(getAppName(context))
            ? getAppName(context)
            : Uri.encode(getAppName(context)),
        Build.BRAND,
        Build.MODEL);
  }

  public String getAppName(Context context) {
    // Called up to twice per buildUserAgent call.
    return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
  }
}
