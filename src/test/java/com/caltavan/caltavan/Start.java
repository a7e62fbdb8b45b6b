/*
 * Launches the app's launcher activity under Robolectric against a local API server process and
 * prints the text of each visible TextView in its window, depth first. Other tests share launch
 * and waitFor. launch returns only once the main lists and tabs hold data. waitFor lets App.get's
 * background threads run in real time while it advances the main looper, so their posted callbacks
 * get delivered.
 */
package com.caltavan.caltavan;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.support.design.widget.*;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;

import java.io.*;
import java.time.*;
import java.util.concurrent.locks.*;
import java.util.function.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

/** The start: prints what the launcher activity shows. Run: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class Start {

    @Test
    public void start() throws Exception {
        print(launch().getWindow().getDecorView());
    }

    /**
     * Static, so a single server process serves all tests in the JVM, and the shutdown hook ends
     * it with the JVM.
     */
    private static Process server;

    public static Activity launch() throws Exception {
        if (server == null) {
            server = new ProcessBuilder("java", "stubs/server/ApiServer.java").start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // Waits until the stand-in serves.
            new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        }
        // The activity class comes from the launcher intent, so the test follows whatever activity
        // the manifest names.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.caltavan.caltavan");
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        waitFor(() -> count(activity, R.id.recyclerview) > 2 && count(activity, R.id.category_recyclerview) > 0
                && ((TabLayout) activity.findViewById(R.id.tablayout)).getTabCount() > 0);
        return activity;
    }

    public static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Runs the main thread until done, 15 s at most. */
    public static void waitFor(BooleanSupplier done) {
        // 300 rounds of 50 ms give the 15 s. parkNanos sleeps in real time for the network
        // threads, and idleFor then runs the main-thread tasks due within those 50 ms.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(50_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        // For a view that is not a ViewGroup, the instanceof check ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
