package com.evtanor.qiuxin;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.qiuxin.im.WebSocketService;
import com.evtanor.qiuxin.ui.LoginActivity;
import com.evtanor.qiuxin.ui.OneLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric as its users do: taps and typing on the real screens, with the
 * answers of the stand-in server (started by StandInServerListener) arriving on the main looper.
 */
public final class App {

    private App() {
    }

    /** Runs the main looper until the condition holds, so that the server's answers are handled. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps a view, then lets the main looper run what the tap posted. */
    public static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the intent of the screen that `from` starts. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!type.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        return started[0];
    }

    /** Waits for the screen that `from` starts and opens it as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /**
     * Robolectric creates no service on bindService: this hands MainActivity the real
     * WebSocketService, created as the system would create it for the logged-in user.
     */
    public static WebSocketService hostWebSocketService() {
        Application app = RuntimeEnvironment.getApplication();
        WebSocketService service = Robolectric.buildService(WebSocketService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WebSocketService.class), service.onBind(null));
        return service;
    }

    /** The launcher screen, started from the manifest's launcher entry. */
    public static OneLoginActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evtanor.qiuxin");
        return Robolectric.buildActivity(OneLoginActivity.class, intent).setup().get();
    }

    /** The last SMS code that the stand-in server sent to a mobile. */
    public static String smsCode(String mobile) {
        Path sms = Paths.get(System.getProperty("standin.dir", "target/standin"), "sms.txt");
        try {
            List<String> lines = Files.readAllLines(sms, StandardCharsets.UTF_8);
            for (int i = lines.size() - 1; i >= 0; i--) {
                if (lines.get(i).startsWith(mobile + " ")) {
                    return lines.get(i).substring(mobile.length() + 1).trim();
                }
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no code for " + mobile);
    }

    /** Logs in from the launcher: phone, SMS code, agreement, then the home screen. */
    public static MainActivity login(String mobile) {
        // FileProvider keeps the folders of the first test that used it; each test has its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        OneLoginActivity one = launch();
        type(one, R.id.phone_edt, mobile);
        tap(one, R.id.loginbtn);
        LoginActivity login = next(one, LoginActivity.class);
        type(login, R.id.num_edt, smsCode(mobile));
        tap(login, R.id.check_img);
        tap(login, R.id.loginbtn);
        Intent home = started(login, MainActivity.class);
        hostWebSocketService();
        return Robolectric.buildActivity(MainActivity.class, home).setup().get();
    }

    /** The latest toast's text. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays the list out if needed and gives the view of its row at a position. */
    public static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands the result that a finished screen set back to the screen that started it. */
    public static void returnResult(Activity from, Activity opened) {
        waitFor(opened::isFinishing);
        shadowOf(from).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the Back key on a screen. */
    public static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the camera that `from` started as the camera app does: writes a photo into the file
     * behind the intent's EXTRA_OUTPUT Uri (through the app's FileProvider paths), on mounted
     * storage, and returns RESULT_OK.
     */
    public static void takePhoto(Activity from) {
        Intent capture = shadowOf(from).getNextStartedActivityForResult().intent;
        android.net.Uri uri = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try {
            java.lang.reflect.Method paths = androidx.core.content.FileProvider.class.getDeclaredMethod("getPathStrategy", android.content.Context.class, String.class);
            paths.setAccessible(true);
            Object strategy = paths.invoke(null, from, uri.getAuthority());
            java.lang.reflect.Method toFile = strategy.getClass().getMethod("getFileForUri", android.net.Uri.class);
            toFile.setAccessible(true);
            try (java.io.OutputStream out = new java.io.FileOutputStream((java.io.File) toFile.invoke(strategy, uri))) {
                android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new AssertionError(e);
        }
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(from).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
