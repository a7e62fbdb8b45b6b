package com.caltavan.caltavan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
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

/**
 * The start: the host's part. Starts the API stand-in, launches the app's launcher activity on
 * Robolectric and prints the texts that its screen shows. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class Start {

    @Test
    public void start() throws Exception {
        print(launch().getWindow().getDecorView());
    }

    /** Launches the launcher activity, visible, once the API stand-in answers, and waits for its first page. */
    public static Activity launch() throws Exception {
        startServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 2
                && ((TabLayout) activity.findViewById(R.id.tablayout)).getTabCount() > 0
                && ((RecyclerView) activity.findViewById(R.id.category_recyclerview)).getAdapter().getItemCount() > 0);
        return activity;
    }

    public static void startServer() throws Exception {
        if (!answers()) {
            Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/ApiServer.java").start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            waitFor(Start::answers);
        }
    }

    /** Runs the main thread until done, for at most 15 s. */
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
