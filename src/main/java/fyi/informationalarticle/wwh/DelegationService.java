/*
 * Subclass of the library's delegation service that adds no behavior.
 */
package fyi.informationalarticle.wwh;

public class DelegationService extends com.google.androidbrowserhelper.trusted.DelegationService {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
