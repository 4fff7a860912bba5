package cn.dradaria.zbiglauncher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Telephony;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command's runner (not a test; the test command leaves it out): runs the app as a phone
 * does, in Robolectric. It starts the activity named by -Dactivity=<class>, or else the one that
 * the manifest marks as the launcher's home, brings it to resumed, delivers the SMS that
 * -Dsms=<number>:<text> names, writes its window to target/screens/<Activity>.png and prints the
 * texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = { Phone.PhoneGeocoder.class, Phone.PhoneSmsApplication.class })
public class AppRunner {
    @Test
    public void start() throws Exception {
        Phone.setUp();
        // The apps that the home tiles open, as a phone has them (the torch is the phone's camera).
        Phone.installApp("cn.dradaria.calculator2", "计算器");
        Phone.installApp("com.android.camera", "相机");
        Phone.installApp("com.android.gallery3d", "图库");
        Phone.installApp("com.android.fmradio", "收音机");
        Phone.serve("app/apk/beanApp/BigLauncher/ver.info",
                "{\"appname\":\"BigLauncher\",\"apkname\":\"BigLauncher.apk\",\"verName\":\"1.0\",\"verCode\":\"1\"}");
        Phone.serve("app/apk/beanApp/Ffly/ver.info",
                "{\"appname\":\"Ffly\",\"apkname\":\"Ffly.apk\",\"verCode\":\"1\"}");
        // Where the phone is, for the SOS message's location.
        Phone.place(39.9087, 116.3975, "北京市", "北京市东城区东长安街");
        String name = System.getProperty("activity");
        if (name == null || name.isEmpty()) {
            Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            name = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(home, 0).get(0).activityInfo.name;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // -Dsms=<number>:<text> arrives as the radio delivers an SMS.
        String sms = System.getProperty("sms", "");
        if (sms.contains(":")) {
            Phone.receiveSms(sms.substring(0, sms.indexOf(':')), sms.substring(sms.indexOf(':') + 1));
        }
        Phone.settle();
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + type.getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Started " + name + "; its window is in " + out);
        System.out.println("Default SMS app: " + Telephony.Sms.getDefaultSmsPackage(activity));
        System.out.println("Texts on screen:");
        printTexts(window);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
