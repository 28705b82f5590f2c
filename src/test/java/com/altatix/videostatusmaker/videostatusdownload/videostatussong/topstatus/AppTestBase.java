package com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.HomeActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.LandscapeActivity;
import com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import statusbackend.StatusBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in, points the app at it through the "baseUrl" setting and gives the
 * tests the steps a user takes: launching the app, waiting for the screen, following the intents.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StatusBackend backend;

    @Before
    public void startBackend() throws Exception {
        // Each test has a fresh application: drop the stores that still hold the previous one.
        for (Class<?> type : new Class<?>[]{SharedPreferencesCustom.class, com.altatix.videostatusmaker.videostatusdownload.videostatussong.topstatus.supportApp.SharedPref.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        FullScreenAdsManagerClass.interstitialAd = null;
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(android.support.v4.content.FileProvider.class, "sCache").clear();
        // Retrofit hands its callbacks to the main thread on Android, which it knows by the VM name.
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        System.setProperty("java.vm.name", vmName);

        backend = new StatusBackend(Paths.get("stubs", "backend", "statusbackend"));
        SharedPreferencesCustom.getInstance().setString("baseUrl", backend.start(0));
        // The host's networks carry no type names; the app looks for WIFI and MOBILE.
        for (NetworkInfo info : connectivity().getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Serves the same data with one setting changed, as a server configured otherwise would. */
    protected void serveSetting(String key, String value) throws Exception {
        java.nio.file.Path data = Paths.get("stubs", "backend", "statusbackend").toAbsolutePath();
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("backend");
        java.nio.file.Files.createSymbolicLink(dir.resolve("media"), data.resolve("media"));
        List<String> lines = new ArrayList<>();
        for (String line : java.nio.file.Files.readAllLines(data.resolve("data.tsv"))) {
            lines.add(line.startsWith("setting\t" + key + "\t") ? "setting\t" + key + "\t" + value : line);
        }
        java.nio.file.Files.write(dir.resolve("data.tsv"), lines);
        backend.stop();
        backend = new StatusBackend(dir);
        SharedPreferencesCustom.getInstance().setString("baseUrl", backend.start(0));
    }

    /** Takes the device off the network, or puts it back. */
    protected static void online(boolean connected) {
        NetworkInfo info = connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null;
        shadowOf(connectivity()).setActiveNetworkInfo(info);
    }

    protected static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @After
    public void stopBackend() {
        controllers.clear();
        backend.stop();
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) return;
            Thread.sleep(10);
        }
        fail("Condition not reached");
    }

    /** Waits until a view is gone, such as the footer of a page request once it has ended. */
    protected static void waitForGone(final View view) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.GONE;
            }
        });
    }

    /** Waits until the server's counter of a video reaches the expected value. */
    protected void waitForCounter(final String id, final String counter, final long expected) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.video(id).get(counter).equals("" + expected);
            }
        });
    }

    /**
     * Serves the video file to every request on a local socket and points "baseUrlVideo" at it.
     * sent tells, per request, how many bytes of the body go out; fewer than all breaks the
     * connection after them.
     */
    protected static java.net.ServerSocket serveVideo(String file, final Callable<Integer> sent) throws Exception {
        final byte[] body = java.nio.file.Files.readAllBytes(Paths.get("stubs/backend/statusbackend/media/video", file));
        final java.net.ServerSocket media = new java.net.ServerSocket(0, 5, java.net.InetAddress.getByName("127.0.0.1"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!media.isClosed()) {
                    try (java.net.Socket socket = media.accept()) {
                        java.io.BufferedReader request = new java.io.BufferedReader(new java.io.InputStreamReader(socket.getInputStream()));
                        while (!request.readLine().isEmpty()) ;
                        int count = sent.call();
                        socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes());
                        socket.getOutputStream().write(body, 0, count);
                        socket.getOutputStream().flush();
                        if (count < body.length) {
                            Thread.sleep(300);
                            socket.setSoLinger(true, 0);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }).start();
        SharedPreferencesCustom.getInstance().setString("baseUrlVideo", "http://127.0.0.1:" + media.getLocalPort() + "/");
        return media;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the activity to start another one of the given class, and starts it. */
    protected static <T extends Activity> T follow(final Activity from, Class<T> type) throws Exception {
        Intent next = follow(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** Waits for the activity to start another one, and returns its intent. */
    protected static Intent follow(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return parcelled(next[0]);
    }

    /** Intents reach other screens as parcels, so the extras arrive as copies. */
    protected static Intent parcelled(Intent intent) {
        if (intent == null) return null;
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    protected String openedTitle;

    /** Taps a video of the home list and returns the player it opens. */
    protected LandscapeActivity openLandscapePlayer(HomeActivity home, int position) throws Exception {
        View card = row((RecyclerView) home.findViewById(R.id.recycler_fragment), position).itemView;
        openedTitle = ((TextView) card.findViewById(R.id.mTextViewImageItemTitle)).getText().toString();
        card.findViewById(R.id.mImageViewImageItemImage).performClick();
        return follow(home, LandscapeActivity.class);
    }

    /** Presses back on a screen opened for a result and hands the result to the screen below. */
    protected static void back(Activity child, Activity parent) {
        child.onBackPressed();
        idle(100);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), parcelled(shadowOf(child).getResultIntent()));
        idle(100);
    }

    private static final Map<Activity, ActivityController<?>> controllers = new java.util.HashMap<>();

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        idle(100);
        return controller.get();
    }

    /** The screen comes back to the front after another one closed over it. */
    protected static void resume(Activity activity) {
        controllers.get(activity).pause().resume();
        idle(100);
    }

    /** Launches the app from its launcher activity and waits for the home list to fill. */
    protected HomeActivity launchHome() throws Exception {
        SplashActivity splash = start(SplashActivity.class, null);
        final HomeActivity home = follow(splash, HomeActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !titles(home.findViewById(R.id.recycler_fragment)).isEmpty();
            }
        });
        return home;
    }

    /** The video titles that a list shows. */
    protected static List<String> titles(View list) {
        List<String> titles = new ArrayList<>();
        collect(list, R.id.mTextViewImageItemTitle, titles);
        return titles;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view == null) return;
        if (view.getId() == id && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, texts);
        }
    }

    /** Every video title of a list, scrolling through it. */
    protected static List<String> listedTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) != 2) continue;
            titles.add(((TextView) row(list, i).itemView.findViewById(R.id.mTextViewImageItemTitle)).getText().toString());
        }
        return titles;
    }

    /** The server's row of a listed video: the titles end with the video's id. */
    protected Map<String, String> serverRow(String title) {
        return backend.video(title.substring(title.lastIndexOf(' ') + 1));
    }

    /** Taps the item of the popup menu that shows now. */
    protected static void choosePopupItem(String title) {
        ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItem(i).toString().equals(title)) {
                menu.performItemClick(menu.getChildAt(i), i, menu.getAdapter().getItemId(i));
                idle(100);
                return;
            }
        }
        fail("No popup item " + title);
    }

    protected static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder;
    }
}
