package com.caltavan.caltavan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: prints what the launcher activity shows. Run: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class Start {

    @Test
    public void start() throws Exception {
        print(launch().getWindow().getDecorView());
    }

    /** Starts the API stand-in unless it answers, then the launcher activity, and waits for its data. */
    public static Activity launch() throws Exception {
        if (!answers()) {
            Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/ApiServer.java").start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            waitFor(Start::answers);
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.caltavan.caltavan");
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        waitFor(() -> count(activity, R.id.recyclerview) > 2 && count(activity, R.id.category_recyclerview) > 0
                && ((ViewGroup) activity.findViewById(R.id.tablayout)).getChildCount() > 0);
        return activity;
    }

    public static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Runs the main thread until done, for 15 s at most. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(50_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean answers() {
        try (Socket socket = new Socket("localhost", 8080)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
