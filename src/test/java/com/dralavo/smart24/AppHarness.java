package com.dralavo.smart24;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.service.ChatUpdateService;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.utils.SettingsApp;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would, under Robolectric, against the stub server listening where the
 * app's base_url setting points.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected StubServer server;
    /** What would end the app on a device: exceptions that reach the top of the main thread. */
    private final List<Throwable> mCrashes = new ArrayList<>();
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    @Before
    public void startServer() throws Exception {
        mDefaultHandler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> mCrashes.add(e));
        // The app keeps its settings in a process-wide singleton; each test is a new install.
        Field settings = SettingsApp.class.getDeclaredField("ourInstance");
        settings.setAccessible(true);
        settings.set(null, new SettingsApp());
        // Android creates the providers of the manifest at start; Picasso.get() needs its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Android grants the app its own signature permission at install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ChatUpdateService.PERMISSION_CHAT_NOTIFICATION);
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        server = StubServer.start(Uri.parse(baseUrl).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
        Thread.currentThread().setUncaughtExceptionHandler(mDefaultHandler);
        if (!mCrashes.isEmpty()) throw new AssertionError("the app crashed", mCrashes.get(0));
    }

    /** Leaves the app as a signed-in user of the seed would: past the intro, with a session. */
    protected void signIn(String uid) {
        StubServer.User user = server.user(uid);
        PrefManager prefManager = new PrefManager();
        prefManager.setUid(user.uid);
        prefManager.setName(user.name);
        prefManager.setSurname(user.surname);
        prefManager.setTelephone(user.telephone);
        prefManager.setPasswd(user.password);
        prefManager.setUserPhoto(user.userPhoto);
        SettingsApp.getInstance().setFirstStart(false);
        SettingsApp.getInstance().setTokenServer(server.sessionToken(uid));
    }

    protected HomeActivity launch() {
        return launch(null);
    }

    protected HomeActivity launch(Intent intent) {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap: the click, then the main thread runs what it posted (ButterKnife re-enables clicks there). */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Lets the main thread run (server answers arrive there) until the condition holds. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!Boolean.TRUE.equals(condition.call())) {
                if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
                Thread.sleep(20);
                idle();
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        idle();
    }

    protected static Fragment screen(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    protected static <T extends Fragment> T waitForScreen(HomeActivity activity, Class<T> type) {
        waitUntil(type.getSimpleName(), () -> type.isInstance(screen(activity)));
        return type.cast(screen(activity));
    }

    /** The texts a person sees under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    /** What the push service does: the RECEIVE broadcast to the app's receiver, data as string extras. */
    protected static void push(String... keyValues) {
        Application app = RuntimeEnvironment.getApplication();
        // Only a sender holding c2dm's SEND permission (the push service) reaches the receiver.
        shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND");
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.setPackage(app.getPackageName());
        for (int i = 0; i < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        app.sendOrderedBroadcast(intent, null);
        idle();
    }

    /** Android starts the service SmartApplication asked for. */
    protected static void startChatUpdateService() {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (ChatUpdateService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(ChatUpdateService.class, started).create();
                return;
            }
        }
        throw new AssertionError("SmartApplication started no ChatUpdateService");
    }

    protected static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** A system provider (media store, downloads) whose rows name a file: every query answers with its path. */
    protected static class FileRowProvider extends ContentProvider {
        private final String mPath;

        public FileRowProvider(String path) {
            mPath = path;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{mPath});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
