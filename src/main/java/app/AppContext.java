/*
 * Stores the running Application in a static field in onCreate, so get() returns null only before
 * that point.
 */
package app;

import android.app.Application;

/**
 * The application, named in the manifest; get() gives it to code that has no context at hand.
 */
public class AppContext extends Application {
    private static AppContext instance;

    public static AppContext get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
