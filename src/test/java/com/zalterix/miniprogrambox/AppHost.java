package com.zalterix.miniprogrambox;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.zalterix.miniprogrambox.applica.MiniBoxApplication;
import com.zalterix.miniprogrambox.network.NetWorkManager;
import com.zalterix.miniprogrambox.network.api.MiniBoxNetApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test host: starts the stand-in backend once, points the app at it and starts the activities the
 * app asks for, as the system would on a device.
 */
public final class AppHost {
    public static BackendServer backend;

    private AppHost() {
    }

    public static synchronized BackendServer backend() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("miniprogrambox.backend", backend.origin());
        }
        return backend;
    }

    /** The app's own client of the backend, which goes to the stand-in. */
    public static MiniBoxNetApi api() throws Exception {
        backend();
        return MiniBoxApplication.getInstance().getMiniBoxNetwork();
    }

    /**
     * Registers a new user on the stand-in, with the code its console shows, logs in, and stores the
     * login where BaseActivity reads it. Gives back the user id.
     */
    public static String logIn(String phone) throws Exception {
        api().sendSMS(phone).toBlocking().first();
        api().reg(phone, "T" + phone, "secret1", backend().lastSmsCode(phone)).toBlocking().first();
        String userId = api().login("0", phone, "", "secret1", "").toBlocking().first().getUserId();
        RuntimeEnvironment.getApplication().getSharedPreferences("miniBox", Context.MODE_PRIVATE).edit()
                .putString("userId", userId).putString("nickName", "T" + phone).commit();
        return userId;
    }

    /**
     * Sends the app's next requests to this origin. NetWorkManager reads the setting once, into its
     * singleton, so that is built again.
     */
    public static void network(String origin) throws Exception {
        System.setProperty("miniprogrambox.backend", origin);
        Field singleton = NetWorkManager.class.getDeclaredField("netWorkManager");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** Sends the app's next requests to a port where nothing listens, as with the network down. */
    public static void offline() throws Exception {
        backend();
        try (ServerSocket closed = new ServerSocket(0)) {
            network("http://127.0.0.1:" + closed.getLocalPort());
        }
    }

    /** Starts the app from its LAUNCHER activity with the storage permission granted. */
    public static Activity launchApp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return launchWithoutStorage();
    }

    /** Starts the app from its LAUNCHER activity as on a first launch: storage not granted yet. */
    public static Activity launchWithoutStorage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Waits for the app to ask for the storage permission from TedPermission's activity, and
     * answers as the user would. Gives back that activity.
     */
    public static TedPermissionActivity answerStorageRequest(Activity from, boolean grant) throws Exception {
        TedPermissionActivity ask = follow(from, 5000);
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The platform's permission dialog, which this answer stands for.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(ask).getNextStartedActivity().getAction());
        if (grant) {
            shadowOf(ask.getApplication()).grantPermissions(request.requestedPermissions);
        }
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        return ask;
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
        backend();
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Waits up to timeoutMs for the activity to start another one, and starts that. */
    public static <T extends Activity> T follow(Activity from, long timeoutMs) throws Exception {
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity(), timeoutMs);
        return start(next);
    }

    /** Runs the main looper until the condition gives a non-null, non-false value. */
    public static <T> T waitFor(Callable<T> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Lets background work and posted messages run for the given time. */
    public static void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The texts of the TextViews under the view that show on the screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
