// Stand-in for android-browser-helper's notification delegation service, as its 2.0.0 AAR would
// clash with the launcher stand-in. Only the bind is answered, so that the browser's bind
// succeeds; the delegation itself is not rebuilt.
package com.google.androidbrowserhelper.trusted;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class DelegationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // This binder serves no interface, unlike the library's, which serves the trusted web
        // activity service calls.
        return new Binder();
    }
}
