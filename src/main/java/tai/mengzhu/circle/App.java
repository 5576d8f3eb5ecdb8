package tai.mengzhu.circle;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

/**
 * The application: keeps its context for IdiomDatabase and sets up LitePal.
 */
public class App extends Application {

    /**
     * Null until onCreate runs; kept statically so code without a context of its own can reach
     * one.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        LitePal.initialize(this);
    }

    public static Context getContext() {
        return context;
    }
}
