package com.garmerel.cubit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding2.LoginBinding;

import com.garmerel.cubit.activities.LoginActivity;
import com.garmerel.cubit.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (README): the backend stand-in runs on 127.0.0.1, SplashActivity is launched as
 * the launcher intent does, and each screen reached is saved as a PNG under target/screens/; on
 * the login screen it signs in as the seed's demo user (asha / secret1, campaign CUBIT01).
 * Not part of the test suite; run with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ServerTest {
    private int shot;

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Saves at most 6 screens and stops early when no further activity is started.
        for (int i = 0; i < 6 && screen != null; i++) {
            // The condition holds at once, so this only drains the main looper before the
            // screenshot.
            waitUntil(() -> true);
            save(screen);
            Activity current = screen;
            if (current instanceof LoginActivity) {
                signIn(current);
            }
            Intent next = nextStarted(current);
            screen = next == null ? null : launch(next);
        }
    }

    /** Signs in as the seed's demo user, as a person would on the login form. */
    private static void signIn(Activity login) {
        // The first child of the content view is the root of the data-bound login layout.
        LoginBinding binding = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        binding.campaignCodeEdit.setText("CUBIT01");
        binding.userNameEdit.setText("asha");
        binding.passwordEdit.setText("secret1");
        binding.loginButton.performClick();
    }

    private static Intent nextStarted(Activity current) {
        long end = System.currentTimeMillis() + 5_000;
        Intent next;
        // Polls up to 5 seconds. getNextStartedActivity consumes the intent, and null ends the
        // walk.
        while ((next = shadowOf(current).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            waitUntil(() -> true);
        }
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Robolectric does not start the next activity on its own, so it is built from the
        // intent's explicit component.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sizes are clamped to at least 1, because createBitmap rejects a zero width or height
        // from a view that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Numbered names such as 01-SplashActivity.png sort in the order the screens were reached.
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName())))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
