/*
 * Launcher that redirects to CrashActivity whenever a saved crash report exists. Otherwise it
 * starts as its library parent does, then requests user portrait orientation on newer Android
 * versions.
 */
package fyi.informationalarticle.wwh;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

public class LauncherActivity extends com.google.androidbrowserhelper.trusted.LauncherActivity {

    private boolean hasCrashReport() {
        return new java.io.File(getFilesDir(), "last_crash.txt").exists();
    }

    @Override
    protected boolean shouldLaunchImmediately() {
        // クラッシュ報告があるときは即時起動しない
        if (hasCrashReport()) {
            // Returning false here pairs with the redirect to CrashActivity in onCreate.
            return false;
        }
        return super.shouldLaunchImmediately();
    }

    @Override
    protected android.net.Uri getLaunchingUrl() {
        return super.getLaunchingUrl();
    }

    @Override
    protected void onCreate(Bundle sis) {
        super.onCreate(sis);
        if (hasCrashReport()) {
            startActivity(new android.content.Intent(this, CrashActivity.class));
            finish();
            return;
        }
        // The comparison is strictly greater than O, so API 26 itself takes the unspecified
        // branch.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
}
