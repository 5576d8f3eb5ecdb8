/*
 * Base of the Robolectric tests: before each test it empties the app's data folder through
 * Start.install. Its helpers open a screen through its full lifecycle, take the next activity the
 * app started, move the main looper's clock forward, and search view trees or the latest dialog
 * for a text view by its contents.
 */
package tai.mengzhu.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs each test on a freshly installed app, as Start does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void install() throws IOException {
        Start.install(app);
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start and resume, so both initViews and onResume have run.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected Intent nextStarted() {
        // Each call consumes the intent it returns, so two calls see two different starts; null
        // when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    protected static void idle(long millis) {
        // Runs tasks posted up to millis ahead on the paused main looper, such as delayed
        // dismissals and resets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text view under root whose text holds text, or null. */
    protected static TextView find(View root, String text) {
        // Depth-first: a matching view wins over its children, and children are tried in order, so
        // the first match in drawing order is returned.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static TextView inDialog(String text) {
        // Looks only inside the most recently shown dialog.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }
}
