package com.dralavo.smart24;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dralavo.smart24.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): does the host's part and no more. The stub server is up (AppHarness),
 * Android starts HomeActivity from the launcher entry, and this prints the texts on screen and
 * saves a screenshot to target/screenshot.png. -Dstart.user=<uid> starts as a signed-in user of
 * the stub's seed; without it the app is new, as on a first start. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        String uid = System.getProperty("start.user", "");
        if (!uid.isEmpty()) signIn(uid);
        HomeActivity activity = launch();
        waitUntil("the first screen", () -> screen(activity) != null && screen(activity).getView() != null);
        Thread.sleep(1000);
        idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + screen(activity).getClass().getSimpleName() + " ===");
        for (String text : texts(root)) System.out.println(text);

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: target/screenshot.png ===");
    }
}
