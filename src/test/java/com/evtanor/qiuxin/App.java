package com.evtanor.qiuxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.qiuxin.im.WebSocketService;
import com.evtanor.qiuxin.ui.LoginActivity;
import com.evtanor.qiuxin.ui.OneLoginActivity;
import com.evtanor.qiuxin.ui.TimeSelectAty;
import com.evtanor.qiuxin.ui.UpdateNumActivity;
import com.evtanor.qiuxin.utils.FileManager;
import com.evtanor.qiuxin.utils.MApplication;
import com.evtanor.qiuxin.widget.MyProcessDialog;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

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
        } catch (IOException e) {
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
            layOutWhole(list);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays out every row of a list at once, as on a screen tall enough for all of them. */
    private static void layOutWhole(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** Scrolls a list to its end and back to its top, as a finger does: the rows that left the screen are drawn again. */
    public static void scrollAwayAndBack(RecyclerView list) {
        list.scrollBy(0, 100000);
        list.scrollBy(0, -100000);
        shadowOf(Looper.getMainLooper()).idle();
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

    // ---- reading the screen ----

    /** Waits until the latest toast shows this text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** The text of the TextView `id` in a view (or of the view itself). */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The first row of a list whose TextView `id` shows this text. */
    public static View rowWith(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text.equals(text(row(list, i), id))) {
                return row(list, i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A screen's fragment of this class (a page, or a page of a page), once it has its view. */
    public static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        return fragment(screen.getSupportFragmentManager(), type);
    }

    /** A fragment's child fragment of this class (or a child's), once it has its view. */
    public static <T extends Fragment> T fragment(Fragment host, Class<T> type) {
        return fragment(host.getChildFragmentManager(), type);
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitFor(() -> (found[0] = find(manager, type)) != null && found[0].getView() != null);
        return type.cast(found[0]);
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = f.getClass() == type ? f : f.getHost() != null ? find(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The latest dialog on screen that holds view `id` (a loading dialog may have come up after it). */
    public static Dialog dialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog on screen holds " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    /** Waits until no loading dialog (MyProcessDialog) is on screen: the answers asked for are handled. */
    public static void loaded() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof MyProcessDialog && d.isShowing()));
    }

    /** A value the app keeps in its shared preferences. */
    public static String pref(String key) {
        return MApplication.mSharedPref.getSharePrefString(key);
    }

    // ---- acting on the screen ----

    /** Opens a screen directly, as a caller that starts it with the extras of `intent`. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Fills a form's field through the UpdateNumActivity that the field opens. */
    public static void edit(Activity form, int field, String value) {
        tap(form, field);
        UpdateNumActivity editor = next(form, UpdateNumActivity.class);
        type(editor, R.id.edt, value);
        tap(editor, R.id.finish_txt);
        returnResult(form, editor);
    }

    /**
     * Drags a refresh layout down (to refresh) or up (to load more) as a finger does: a
     * SmartRefreshLayout, the one of a page (R.id.refreshLayout), or ultra-ptr's layout. The list
     * in it is laid out whole first, so that the list can't scroll and the drag reaches the layout.
     */
    public static void pull(View layoutOrPage, boolean down) {
        View found = layoutOrPage.findViewById(R.id.refreshLayout);
        ViewGroup layout = (ViewGroup) (found != null ? found : layoutOrPage);
        if (layout.getChildAt(0) instanceof RecyclerView) {
            layOutWhole((RecyclerView) layout.getChildAt(0));
        }
        long t = SystemClock.uptimeMillis();
        float[] ys = down ? new float[]{100, 200, 900, 900} : new float[]{900, 800, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + 50 * i, actions[i], 10, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    public static void pull(Fragment page, boolean down) {
        pull(page.getView(), down);
    }

    /** Pulls to refresh and at once for more: whichever answer comes first, page 1's rows lead and no row shows twice. */
    public static void refreshWithMoreAtOnce(Fragment page, Supplier<List<String>> rows) {
        loaded();
        List<String> first = rows.get();
        pull(page, true);
        pull(page, false);
        loaded();
        List<String> shown = rows.get();
        assertEquals(first, shown.subList(0, 10));
        assertEquals(shown.size(), new HashSet<>(shown).size());
    }

    /** Taps `opener`, picks a day in the TimeSelectAty it opens and hands the result back to `from`. */
    public static void pickDay(Activity from, View opener, LocalDate day) {
        tap(opener);
        TimeSelectAty picker = next(from, TimeSelectAty.class);
        tapDay(picker.getWindow().getDecorView(), day);
        returnResult(from, picker);
    }

    /** Taps a day in the calendar under `root`, first paging to its month with the calendar's arrows. */
    public static void tapDay(View root, LocalDate day) {
        MaterialCalendarView calendar = root.findViewById(R.id.imcv_tem_mater_calendar_week);
        List<View> arrows = views(calendar, v -> v.getClass().getSimpleName().equals("DirectionButton"));
        CalendarDay shown = calendar.getCurrentDate();
        int months = (day.getYear() - shown.getYear()) * 12 + day.getMonthValue() - 1 - shown.getMonth();
        for (int i = 0; i < Math.abs(months); i++) {
            tap(arrows.get(months < 0 ? 0 : 1));
        }
        CalendarDay date = CalendarDay.from(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        List<View> cells = new ArrayList<>();
        waitFor(() -> {
            cells.clear();
            cells.addAll(views(calendar, v -> v.isShown() && v.getClass().getSimpleName().equals("DayView")
                    && date.equals(ReflectionHelpers.callInstanceMethod(v, "getDate"))));
            return !cells.isEmpty();
        });
        tap(cells.get(0));
    }

    private static List<View> views(View root, Predicate<View> which) {
        List<View> found = new ArrayList<>();
        if (which.test(root)) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), which));
        }
        return found;
    }

    /** Answers the app's last permission request as the user would in the system dialog. */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, answer));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- photos ----

    /** The items of the 拍照/相册 chooser that a photo field opens. */
    public static final int CAMERA = 0, GALLERY = 1;

    /** Taps a photo field, then 拍照 (CAMERA) or 相册 (GALLERY) in the chooser it opens. */
    public static void choose(View field, int item) {
        tap(field);
        ListView items = dialog(R.id.dialog_list).findViewById(R.id.dialog_list);
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the system camera (CAMERA) or gallery (GALLERY) that `from` started, as that app
     * would, with a picture: the camera writes it into the file the app asked for (EXTRA_OUTPUT),
     * on mounted storage; the gallery gives a file's Uri. Then waits for the upload's 上传成功.
     */
    public static void answerWithImage(Activity from, int source) {
        Intent asked = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(source == CAMERA ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, asked.getAction());
        File picture = source == CAMERA ? fileOf(from, asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)) : new File(from.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowToast.reset();
        shadowOf(from).receiveResult(asked, Activity.RESULT_OK, source == CAMERA ? null : new Intent().setData(Uri.fromFile(picture)));
        waitForToast("上传成功");
    }

    /** Answers the camera or gallery with no picture to read: the camera saved none, the picked file is gone. */
    public static void answerWithoutImage(Activity from, int source) {
        Intent asked = shadowOf(from).getNextStartedActivityForResult().intent;
        new File(FileManager.readpic()).delete();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent picked = new Intent().setData(Uri.fromFile(new File(from.getCacheDir(), "gone.png")));
        shadowOf(from).receiveResult(asked, Activity.RESULT_OK, source == CAMERA ? null : picked);
    }

    /** The file behind a file Uri, or behind a content Uri of the app's FileProvider. */
    private static File fileOf(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Object paths = ReflectionHelpers.callStaticMethod(FileProvider.class, "getPathStrategy",
                ClassParameter.from(Context.class, context), ClassParameter.from(String.class, uri.getAuthority()));
        return ReflectionHelpers.callInstanceMethod(paths, "getFileForUri", ClassParameter.from(Uri.class, uri));
    }

    /**
     * A placeholder image that is all a control shows: its colour stands out from the colour behind
     * it, and it bears a word in a colour that stands out from its own.
     */
    public static void standsOut(ImageView image) throws IOException {
        String name = image.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId());
        BufferedImage png = ImageIO.read(new File("src/main/res/mipmap-xhdpi/" + name + ".png"));
        View behind = image;
        while (!(behind.getBackground() instanceof ColorDrawable)) {
            behind = (View) behind.getParent();
        }
        int fill = png.getRGB(png.getWidth() / 2, 2);
        assertTrue(name + " on its background", contrast(fill, ((ColorDrawable) behind.getBackground()).getColor()) >= 1.5);
        int word = 0;
        for (int x = 0; x < png.getWidth(); x++) {
            for (int y = 0; y < png.getHeight(); y++) {
                word += contrast(png.getRGB(x, y), fill) >= 3 ? 1 : 0;
            }
        }
        assertTrue(name + " bears a word", word > png.getWidth() * png.getHeight() / 20);
    }

    private static double contrast(int a, int b) {
        double la = luminance(a), lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int rgb) {
        double l = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            double c = (rgb >> (16 - 8 * i) & 0xFF) / 255.0;
            l += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    // ---- the stand-in server ----

    /** A form post to the stand-in server, as another client would send it; gives the answer. */
    public static String post(String path, String... form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.example:82" + path).openConnection();
        c.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
