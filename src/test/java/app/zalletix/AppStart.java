/*
 * Starts the app's launcher activity under Robolectric against the server that AppTestBase sets
 * up. It lets the early replies arrive, then renders the window at 480 by 800 and writes it as a
 * PNG under target/screenshots, named after the activity class. The launcher is found by resolving
 * a MAIN/LAUNCHER intent in the app's own package, so this code needs no change if the manifest's
 * launcher changes.
 */
package app.zalletix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Robolectric creates App from the manifest, the stand-in server stands in for the API,
 * the launcher activity opens and its screen is saved as a PNG under target/.
 * Run with the README's start command (it is not part of the test run).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // Twenty rounds of 50 ms give replies about a second to arrive, and each idle runs the
        // callbacks they posted to the main looper.
        for (int i = 0; i < 20; i++) {
            // lets the first requests' replies arrive
            Thread.sleep(50);
            idle();
        }

        View decor = activity.getWindow().getDecorView();
        // Exact 480x800 specs, followed by an explicit layout, fix the size of the drawn view and
        // of the bitmap whatever screen Robolectric emulates.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + type.getSimpleName() + ".png").getAbsoluteFile();
        // mkdirs creates target/screenshots on the first run, when it does not exist yet.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + type.getName() + " against " + server.url() + "; screenshot: " + png);
    }
}
