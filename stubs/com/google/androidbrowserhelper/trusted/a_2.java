// Stand-in for android-browser-helper's Trusted Web Activity launcher, which no registry here
// serves. The browser is a host that isn't rebuilt: an ACTION_VIEW intent stands for it.
package com.google.androidbrowserhelper.trusted;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class a_2 extends Activity {
    // Whether onCreate opens the launching URL.
    protected boolean v() {
        return true;
    }

    // The launching URL: this activity's DEFAULT_URL meta-data in the manifest.
    protected Uri j() {
        try {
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
        if (v()) {
            startActivity(new Intent(Intent.ACTION_VIEW, j()));
        }
    }
}
