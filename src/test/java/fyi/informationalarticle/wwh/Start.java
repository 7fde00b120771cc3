package fyi.informationalarticle.wwh;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

// The README's start: Robolectric plays Android, launches the app as the home screen would and
// prints where the launch led. Surefire's default includes leave it out of `mvn test`.
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        System.out.println("started: " + next + (next.getData() == null ? "" : " on " + next.getData()));
        if (new ComponentName(app, CrashActivity.class).equals(next.getComponent())) {
            print(Robolectric.buildActivity(CrashActivity.class, next).setup().get().getWindow().getDecorView());
        }
    }

    private static void print(View v) {
        if (v instanceof TextView) {
            System.out.println(((TextView) v).getText());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            print(((ViewGroup) v).getChildAt(i));
        }
    }
}
