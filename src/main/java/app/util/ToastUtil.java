/*
 * Shows a short toast near the top of the screen, offset 30 px down. Nothing is shown when context
 * is null.
 */
package app.util;

import util.StringDecoder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, CharSequence message) {
        if (context == null) {
            return;
        }
        // The service is cast to WindowManager; a null result would throw on the next line.
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // The 30 is raw pixels, not dp, so the gap from the top varies with screen density.
        toast.setGravity(Gravity.TOP, 0, 30);
        toast.show();
    }

}
