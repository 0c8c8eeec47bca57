package common.ads.core;

import android.app.Application;

/** Stand-in for the maker's ad manager: it shows no ads and only keeps the app. */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();
    public Application app;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        this.app = app;
    }
}
