/*
 * Owns one live client at a time in the client field. connectSocket builds and starts a client,
 * and every close not caused by onDestroy schedules another connectSocket. The socket library
 * calls back on its own thread. Each event is posted to the main-thread handler, which notifies
 * and then forwards it to the single registered callback. A bound component reaches the service
 * through LocalBinder and sets that callback. destroyed and the handler queue are shared between
 * the socket thread and onDestroy, and together they stop reconnecting once the service is
 * destroyed.
 */
package com.evtanor.qiuxin.im;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.utils.MApplication;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;

/**
 * Keeps a WebSocket open to the server, signed in with the stored token, for as long as the
 * service lives. Callbacks run on the main thread. An event other than "orderTotal" also posts a
 * system notification. After a close it connects again 5 seconds later.
 */
public class WebSocketService extends Service {

    /**
     * The saved token is appended directly after "token=".
     */
    private static final String URL = "wss://api.example:8282/?token=";
    private static final String CHANNEL_ID = "message";

    /**
     * Callers bind, call getService, then setWebSocketCallback to receive events.
     */
    private final LocalBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebSocketClient client;
    /**
     * Only one listener is held, and setting another replaces it. While it is null, events are
     * dropped, but notifications still post.
     */
    private WebSocketCallback callback;
    /**
     * volatile because onClose reads it on the socket thread while onDestroy writes it on the main
     * thread.
     */
    private volatile boolean destroyed;
    /**
     * Pre-incremented per notification, so ids start at 1 and a new message does not replace an
     * earlier notice.
     */
    private int notificationId;

    public class LocalBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }

    public interface WebSocketCallback {
        void onOpen();

        void onMessage(String message);

        void onClosed();
    }

    public void setWebSocketCallback(WebSocketCallback callback) {
        this.callback = callback;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Connects as soon as the service is created, before any callback is set. An early onOpen
        // can therefore reach no listener.
        connectSocket();
    }

    @Override
    public void onDestroy() {
        // Set before close so the onClose that close triggers returns early and schedules no
        // reconnect.
        destroyed = true;
        // Drops a pending 5-second reconnect and any queued callbacks.
        handler.removeCallbacksAndMessages(null);
        client.close();
        super.onDestroy();
    }

    private void connectSocket() {
        // Read on every connect, so a reconnect uses whatever token is saved at that moment.
        String token = MApplication.mSharedPref.getSharePrefString("token");
        // Replaces the previous client, which has already closed when this runs from the reconnect
        // path.
        client = new WebSocketClient(URI.create(URL + token)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onOpen();
                    }
                });
            }

            @Override
            public void onMessage(final String message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyIfNeeded(message);
                        if (callback != null) callback.onMessage(message);
                    }
                });
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // Runs on the socket thread. Once the service is destroyed, neither the closed
                // event nor a reconnect is posted.
                if (destroyed) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onClosed();
                    }
                });
                // Each close schedules exactly one new attempt 5000 ms later. A failed attempt
                // closes again and schedules the next, so the retries continue with no limit.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectSocket();
                    }
                }, 5000);
            }

            @Override
            public void onError(Exception ex) {
                // onClose follows, which schedules the reconnect.
                ex.printStackTrace();
            }
        };
        // connect returns at once. The handshake runs on the library's thread, and the result
        // arrives via onOpen or onClose.
        client.connect();
    }

    private void notifyIfNeeded(String message) {
        try {
            // For example, {"event":"orderTotal"} returns here with no notification, while
            // {"event":"chat"} goes on to notify.
            if ("orderTotal".equals(new JSONObject(message).getString("event"))) return;
        } catch (JSONException e) {
            // Text that is not JSON, or JSON without "event", throws JSONException and posts
            // nothing.
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating one again with the same id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The text is a fixed prompt. The message content is not shown in the notification.
        manager.notify(++notificationId, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("您有一条新消息")
                .setAutoCancel(true)
                .build());
    }
}
