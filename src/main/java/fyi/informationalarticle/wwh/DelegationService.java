package fyi.informationalarticle.wwh;

import R.BaseDelegationService;

public class DelegationService extends BaseDelegationService {
    @Override
    public void onCreate() {
        // Adds no behavior; creation is left entirely to the base class.
        super.onCreate();
    }
}
