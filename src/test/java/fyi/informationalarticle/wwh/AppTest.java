/*
 * Robolectric tests that check the app against its own manifest: crash reporting, the launcher,
 * the crash screen and the delegation service. The crash handler, the launcher and the crash
 * screen all share one file, last_crash.txt in the files dir. Each test writes that file before it
 * builds an activity, which picks which path the launcher takes and what the crash screen shows.
 * Robolectric gives each test a fresh application and an empty files dir, so no report is carried
 * from one test to the next.
 */
package fyi.informationalarticle.wwh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The cast holds only if the manifest names this package's Application class.
     */
    private final Application app = (Application) RuntimeEnvironment.getApplication();
    private final File report = new File(app.getFilesDir(), "last_crash.txt");

    @Test
    public void crashOverwritesReportAndIsHandedOn() throws Exception {
        // A one-element array lets the lambda record the exception, because a lambda cannot assign
        // a local variable.
        Throwable[] handedOn = new Throwable[1];
        // This is installed before onCreate, so the handler the app sets up finds it as the
        // earlier default and can hand the crash on to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        app.onCreate();
        // Stale content at the start would fail the header check below, so this proves the report
        // is replaced, not appended to.
        Files.writeString(report.toPath(), "earlier");
        RuntimeException boom = new RuntimeException("boom");
        // The throw is uncaught on this thread, so it reaches the default handler on the worker
        // itself, and join returns only after that handler is done.
        Thread worker = new Thread(() -> { throw boom; }, "worker");
        worker.start();
        worker.join();
        String text = Files.readString(report.toPath());
        assertTrue(text, text.startsWith("WWH 1.2 (3)\nAndroid "));
        // The report holds the thread name, a blank line, then the stack trace starting with the
        // exception's toString.
        assertTrue(text, text.contains("thread: worker\n\njava.lang.RuntimeException: boom"));
        // assertSame requires the exact thrown object to be handed on, not a wrapper or copy.
        assertSame(boom, handedOn[0]);
    }

    @Test
    public void launcherOpensWebAppInPortrait() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT, Robolectric.buildActivity(LauncherActivity.class, launch).setup().get().getRequestedOrientation());
        // This intent is the ACTION_VIEW that the launcher's onCreate starts.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://wwh.informationalarticle.fyi/", next.getDataString());
    }

    @Test
    public void launcherWithReportOnlyStartsCrashScreen() throws Exception {
        Files.writeString(report.toPath(), "report");
        assertTrue(Robolectric.buildActivity(LauncherActivity.class).setup().get().isFinishing());
        assertEquals(CrashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Null proves the website was not opened as well: the crash screen is the only start.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void crashScreenShowsCopiesAndReopens() throws Exception {
        Files.writeString(report.toPath(), "stack");
        Activity screen = Robolectric.buildActivity(CrashActivity.class).setup().get();
        // Row 2, child 0 holds the report text; row 1 holds the copy and reopen buttons.
        assertEquals("stack", ((TextView) view(screen, 2, 0)).getText().toString());
        view(screen, 1, 0).performClick();
        ClipData clip = app.getSystemService(ClipboardManager.class).getPrimaryClip();
        assertEquals("WWH error", clip.getDescription().getLabel());
        assertEquals("stack", clip.getItemAt(0).getText());
        assertEquals("コピーしました", ShadowToast.getTextOfLatestToast());
        // Reopening deletes the report first, so the relaunched launcher opens the site instead of
        // going back to the crash screen.
        view(screen, 1, 1).performClick();
        assertFalse(report.exists());
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void crashScreenWithoutReportSaysSo() {
        View body = view(Robolectric.buildActivity(CrashActivity.class).setup().get(), 2, 0);
        // With no report file, the body shows the read error instead, here a
        // FileNotFoundException.
        assertTrue(((TextView) body).getText().toString().startsWith("（エラー内容を読めませんでした: java.io.FileNotFoundException"));
    }

    @Test
    public void browserBindsDelegationServiceByAction() {
        // setPackage limits resolution to this app, so the match must come from its own manifest's
        // intent filter.
        Intent bind = new Intent("android.support.customtabs.trusted.TRUSTED_WEB_ACTIVITY_SERVICE").setPackage(app.getPackageName());
        assertEquals(DelegationService.class.getName(), app.getPackageManager().resolveService(bind, 0).serviceInfo.name);
        // A null binder would make the browser's bind fail.
        assertNotNull(Robolectric.buildService(DelegationService.class, bind).create().get().onBind(bind));
    }

    // The crash screen's views have no ids: a row of its root layout, then a child in that row.
    private static View view(Activity screen, int row, int child) {
        // The first child of the content frame is the view passed to setContentView.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        return ((ViewGroup) root.getChildAt(row)).getChildAt(child);
    }
}
