// Stand-in for android-browser-helper's Trusted Web Activity launcher: Maven Central serves only
// 2.0.0, which lacks shouldLaunchImmediately. The browser isn't rebuilt: ACTION_VIEW stands for it.
package com.google.androidbrowserhelper.trusted;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class LauncherActivity extends Activity {
    // Whether onCreate opens the launching URL.
    protected boolean shouldLaunchImmediately() {
        return true;
    }

    // The launching URL: this activity's DEFAULT_URL meta-data in the manifest.
    protected Uri getLaunchingUrl() {
        try {
            // The library uses the launching intent's data URI when there is one; this stub reads
            // only the DEFAULT_URL meta-data.
            return Uri.parse(getPackageManager()
                    .getActivityInfo(getComponentName(), PackageManager.GET_META_DATA)
                    .metaData.getString("android.support.customtabs.trusted.DEFAULT_URL"));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onCreate(Bundle sis) {
        super.onCreate(sis);
        if (shouldLaunchImmediately()) {
            startActivity(new Intent(Intent.ACTION_VIEW, getLaunchingUrl()));
        }
    }
}
