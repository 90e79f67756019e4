/*
 * Checks the rows AdapterPopupExt builds for an item's long-press menu and where their clicks go.
 * Items are shortcut items for this app's package with their type overwritten, so one factory
 * serves apps, groups and widgets. The system launcher service is given two dynamic shortcuts for
 * the same component, and an app menu must list them before its action rows. The listener is a
 * proxy that records the name of each method called, in order, so a click sequence can be compared
 * as a list.
 */
package com.ralrefen.openlauncher.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.Item;
import com.xos.iphonex.iphone.applelauncher.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLauncherApps;

@RunWith(RobolectricTestRunner.class)
public class AdapterPopupExtTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Listener method names, in the order the clicks arrive.
     */
    private final List<String> clicks = new ArrayList<>();
    /**
     * Every listener method only records its own name. The boolean from add is the proxy's return
     * value.
     */
    private final AdapterPopupExtListener listener = (AdapterPopupExtListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{AdapterPopupExtListener.class},
            (proxy, method, args) -> clicks.add(method.getName()));

    /** An item of this app's package, whose shortcuts the launcher service is given below. */
    private Item item(Item.Type type, String label) {
        // The intent names "Main" in this app's package, which matches the component the shortcuts
        // below are registered for.
        Item item = Item.newShortcutItem(new Intent().setClassName(activity, "Main"), null, label, null);
        // Only the type is changed afterwards, so the label and intent stay the same for every
        // type.
        item.type = type;
        return item;
    }

    /**
     * Each call makes a new list and makes it the activity's content. Idling lays the rows out, so
     * child index equals row index.
     */
    private RecyclerView show(Item item, boolean editHome) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new AdapterPopupExt(activity, item, listener, editHome));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static TextView label(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.popup_ext_item_tvLabel);
    }

    private List<String> labels(RecyclerView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(label(list, i).getText().toString());
        }
        return labels;
    }

    private String text(int id) {
        return activity.getString(id);
    }

    private static int visibility(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id).getVisibility();
    }

    @Test
    public void appMenuShowsShortcutsThenActionRowsAndClicksReachTheListener() {
        // The shadow service returns these shortcuts when the adapter asks for the item's package
        // and component.
        ShadowLauncherApps launcherApps = shadowOf((LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE));
        for (String name : new String[]{"Compose", "Inbox"}) {
            launcherApps.addDynamicShortcut(new ShortcutInfo.Builder(activity, name)
                    .setShortLabel(name)
                    .setActivity(new ComponentName(activity, "Main"))
                    .setIcon(Icon.createWithBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
                    .setIntent(new Intent(Intent.ACTION_VIEW))
                    .build());
        }
        RecyclerView list = show(item(Item.Type.APP, "Mail"), true);

        // Shortcuts come first, then edit, share, info, edit home screen, add widget, and finally
        // uninstall with the item label in quotes.
        assertEquals(List.of("Compose", "Inbox", text(R.string.home_search_popup_edit),
                text(R.string.home_search_popup_share), text(R.string.home_search_popup_info),
                text(R.string.home_search_popup_edit_home_screen), text(R.string.home_search_popup_widget),
                text(R.string.home_search_popup_unistall_widget) + " \"Mail\""), labels(list));
        // Only the uninstall row, row 7, is red (#F53634). The row before it stays black.
        assertEquals(Color.parseColor("#F53634"), label(list, 7).getCurrentTextColor());
        assertEquals(Color.BLACK, label(list, 6).getCurrentTextColor());
        // The last shortcut row, row 1, shows the second divider instead of the first. The first
        // action row, row 2, shows the first divider, and the last row shows none.
        assertEquals(View.VISIBLE, visibility(list, 1, R.id.popup_ext_item_line2));
        assertEquals(View.GONE, visibility(list, 1, R.id.popup_ext_item_line));
        assertEquals(View.VISIBLE, visibility(list, 2, R.id.popup_ext_item_line));
        assertEquals(View.GONE, visibility(list, 7, R.id.popup_ext_item_line));

        // Clicking every row in order. Both shortcut rows report onClickMore, and each action row
        // reports its own method.
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
        }
        assertEquals(List.of("onClickMore", "onClickMore", "onClickEdit", "onClickShareApp", "onClickInfor",
                "onClickEditHome", "onClickAddWidgets", "onClickUnistall"), clicks);
    }

    @Test
    public void rowsFollowTheItemTypeAndEditHome() {
        // Without edit-home, an app menu lists no edit-home or widget rows. This test registers no
        // shortcuts, so no shortcut rows appear either.
        assertEquals(List.of(text(R.string.home_search_popup_edit), text(R.string.home_search_popup_share),
                text(R.string.home_search_popup_info), text(R.string.home_search_popup_unistall_widget) + " \"Mail\""),
                labels(show(item(Item.Type.APP, "Mail"), false)));
        // A group offers rename, widget and edit home, with widget listed before edit home (an app
        // lists them the other way round) and no uninstall row.
        assertEquals(List.of(text(R.string.home_search_popup_rename), text(R.string.home_search_popup_widget),
                text(R.string.home_search_popup_edit_home_screen)),
                labels(show(item(Item.Type.GROUP, "Games"), true)));
        // A widget's uninstall row quotes the generic widget label, not the item's own label
        // "Clock".
        assertEquals(List.of(text(R.string.home_search_popup_resize), text(R.string.home_search_popup_edit_home_screen),
                text(R.string.home_search_popup_widget),
                text(R.string.home_search_popup_unistall_widget) + " \"" + text(R.string.widget_label) + "\""),
                labels(show(item(Item.Type.WIDGET, "Clock"), true)));
    }
}
