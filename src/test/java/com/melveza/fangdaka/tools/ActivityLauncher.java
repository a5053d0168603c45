/*
 * Runs the app under Robolectric as a command-line tool and prints the visible view tree after
 * startup and after each step named in launch.click. Each name is resolved as an id: if the nav
 * graph has a destination with that id the app navigates to it, otherwise the view with that id is
 * clicked. With launch.png set, the decor view is drawn into a PNG at the end. A local ApiServer
 * answers the app's requests throughout.
 */
package com.melveza.fangdaka.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.melveza.fangdaka.R;
import com.melveza.fangdaka.app.network.NetworkApiKt;
import com.melveza.fangdaka.server.ApiServer;
import com.melveza.fangdaka.ui.activity.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Not a test (surefire's default includes skip the name): starts the API server stand-in, then the app as Android
 * does (App, MainActivity and its nav graph) under Robolectric, and prints what is on screen. Properties:
 * launch.click (comma-separated view ids or nav destination ids, clicked or navigated to in turn), launch.png
 * (file for a screenshot; needs native graphics, see NativeActivityLauncher).
 *   mvn -q test-compile exec:exec@launch -Dlaunch.click=tvSearch
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivityLauncher {

    @Test
    public void launch() throws Exception {
        ApiServer server = new ApiServer().start(0);
        // This is set before the activity is built, so the app's first requests already go to this
        // server.
        NetworkApiKt.setApiBaseUrl(server.baseUrl());
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        System.out.println("=== MainActivity started");
        dump(activity.getWindow().getDecorView(), "");
        // An unset property splits into one empty name, which the blank check skips.
        for (String idName : System.getProperty("launch.click", "").split(",")) {
            if (idName.isBlank()) continue;
            // getIdentifier returns 0 for an unknown name, which falls through to the NOT FOUND
            // branch.
            int id = activity.getResources().getIdentifier(idName.trim(), "id", activity.getPackageName());
            NavController nav = ((NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment)).getNavController();
            // Destination ids and view ids share the R.id space, so a name that matches a
            // destination navigates even if a view has the same id.
            if (id != 0 && nav.getGraph().findNode(id) != null) {
                nav.navigate(id);
                System.out.println("=== navigate " + idName);
            } else {
                View v = id == 0 ? null : activity.findViewById(id);
                // performClick prints true only when a click listener handled the click.
                System.out.println("=== click " + idName + " -> " + (v == null ? "NOT FOUND" : v.performClick()));
            }
            idle();
            dump(activity.getWindow().getDecorView(), "");
        }
        String png = System.getProperty("launch.png", "");
        if (!png.isEmpty()) {
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; a zero width or height makes
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(png);
            // A bare file name has no parent, so no directory is created.
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("=== screenshot " + file.getAbsolutePath());
        }
        server.stop();
    }

    /** Runs the main looper until the stand-in server's answers have arrived and been shown. */
    private static void idle() throws InterruptedException {
        // A fixed 30 rounds of 50 ms, about 1.5 s, with no completion check.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void dump(View v, String indent) {
        // A view that is not VISIBLE is dropped along with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                // Ids that have no resource entry, such as generated ones, print in hex.
                line.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level of depth adds two spaces of indent.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
