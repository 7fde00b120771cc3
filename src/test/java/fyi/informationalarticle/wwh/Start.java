/*
 * Starts the app the way the home screen does: it finds the launcher activity named in the
 * manifest instead of naming a class, builds it through create, start and resume, then prints the
 * first activity that launch started, or null if none.
 */
package fyi.informationalarticle.wwh;

import android.app.Activity;
import android.content.Intent;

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
        // asSubclass throws ClassCastException if the launch component is not an Activity.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup();
        System.out.println("started: " + Shadows.shadowOf(app).getNextStartedActivity());
    }
}
