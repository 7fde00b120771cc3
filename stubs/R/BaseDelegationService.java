// Stand-in for android-browser-helper's notification delegation service, which no registry here
// serves. Only the bind is answered, so that the browser's bind succeeds; the delegation itself
// is not rebuilt.
package R;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class BaseDelegationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
