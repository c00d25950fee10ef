/*
 * Hands the count to ShortcutBadger, which draws it on the launcher icon where the launcher
 * supports badges.
 */
package badge;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeHelper {

    /** Shows the count on the launcher icon. */
    public static void setBadgeCount(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }
}
