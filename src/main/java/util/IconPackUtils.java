/*
 * Finds theme packs by asking the package manager for activities that match an intent, and
 * restarts the launcher by starting Home in a fresh task.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.theme.ItemIconPack;

import java.util.List;

public final class IconPackUtils {

    private IconPackUtils() {
    }

    /**
     * Adds each installed activity that answers the intent to packs, as its package and label.
     */
    public static void findIconPacks(Context context, List<ItemIconPack> packs, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // Adds one entry per matching activity, so a package with two matching activities appears
        // twice. Flags 0 ask for no extra filtering.
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            packs.add(new ItemIconPack(info.activityInfo.packageName,
                    info.loadLabel(packageManager).toString()));
        }
    }

    /**
     * Starts the launcher afresh on Home, in a new task that replaces the current one.
     */
    public static void restart(Activity activity) {
        Intent intent = new Intent(activity, Home.class);
        // CLEAR_TASK works only together with NEW_TASK. The pair finishes every activity in the
        // task before Home starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
