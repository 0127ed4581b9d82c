/*
 * Renders the launcher once, with one contact and one incoming call from an hour ago, and saves
 * the drawn window as a PNG for viewing. It asserts nothing, so it passes whenever startup,
 * drawing and writing succeed. Native graphics mode is what makes draw produce real pixels.
 */
package norsanor.callerscreen.phonedailer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import phonedata.PhoneDataProvider;

/**
 * Starts the app under Robolectric with the stand-in phone data and writes the launcher's screen
 * to target/launcher.png. Run by name: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        // Registered before the activity is built, so the queries made at startup reach this
        // provider.
        PhoneDataProvider phone = PhoneDataProvider.register();
        phone.addContact("Anna Berg", "5550101", Phone.TYPE_MOBILE, null);
        // 3600000 ms is one hour before now; the call lasted 42 seconds.
        phone.addCall("5550101", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis() - 3600000, 42);
        planetapps_MainActivity main = Robolectric.buildActivity(planetapps_MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        // Sized from the decor view after setup has laid it out; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + main.getLocalClassName() + "; screen written to target/launcher.png");
    }
}
