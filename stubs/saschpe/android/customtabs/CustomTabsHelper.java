// Stand-in for saschpe's Android Custom Tabs helper (not served here): opens a page in a Custom
// Tab when a browser on the device offers the Custom Tabs service, else hands it to the fallback.
package saschpe.android.customtabs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsService;

import java.util.List;

public class CustomTabsHelper {

    private static final String EXTRA_KEEP_ALIVE = "android.support.customtabs.extra.KEEP_ALIVE";

    public interface CustomTabFallback {
        void openUri(Context context, Uri uri);
    }

    /**
     * Lets the browser bind to this app's KeepAliveService, so the app is kept while the tab shows.
     */
    public static void addKeepAliveExtra(Context context, Intent intent) {
        Intent keepAliveIntent = new Intent().setClassName(context.getPackageName(), KeepAliveService.class.getName());
        intent.putExtra(EXTRA_KEEP_ALIVE, keepAliveIntent);
    }

    public static void openCustomTab(Context context, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        List<ResolveInfo> browsers = context.getPackageManager().queryIntentServices(new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION), 0);
        if (browsers.isEmpty()) {
            if (fallback != null) {
                fallback.openUri(context, uri);
            }
        } else {
            customTabsIntent.intent.setPackage(browsers.get(0).serviceInfo.packageName);
            customTabsIntent.launchUrl(context, uri);
        }
    }
}
