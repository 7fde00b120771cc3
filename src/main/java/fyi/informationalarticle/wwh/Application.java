/*
 * Records the most recent uncaught exception in a private file, then lets the platform's normal
 * crash handling run. The report holds the version string, Android release and API level, device
 * maker and model, the crashing thread's name and the full stack trace.
 */
package fyi.informationalarticle.wwh;

import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Application extends android.app.Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Captured before replacement so the earlier handler can still be chained below.
        final Thread.UncaughtExceptionHandler def = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            try {
                StringWriter sw = new StringWriter();
                ex.printStackTrace(new PrintWriter(sw));
                String report =
                        "WWH 1.2 (3)\n" +
                        "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n" +
                        Build.MANUFACTURER + " " + Build.MODEL + "\n" +
                        "thread: " + thread.getName() + "\n\n" +
                        sw;
                // MODE_PRIVATE truncates, so each crash replaces the previous report; any write
                // failure is swallowed so the exception still reaches the chained handler.
                java.io.FileOutputStream fos = openFileOutput("last_crash.txt", MODE_PRIVATE);
                fos.write(report.getBytes("UTF-8"));
                fos.close();
            } catch (Throwable ignored) {
            }
            if (def != null) {
                def.uncaughtException(thread, ex);
            }
        });
    }
}
