/*
 * Shows up to eight apps in a fixed row of tiny item views inflated from a binding. setApps copies
 * the given apps into this view's own list and rebinds every slot. Slot n is filled from the nth
 * app, and any slot without an app is hidden. A tap on a filled slot launches its app and records
 * the launch with the app tracker.
 */
package app.ui.views;

import app.ui.binding.AppRowBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.widget.AppItemViewTiny;

import launcher.AppLauncher;

import java.util.ArrayList;

public class AppRowView extends FrameLayout {

    /**
     * This list is owned by the view, and setApps replaces its contents rather than the reference.
     * getAppList returns this same list, so changes made through it do not rebind any slot until
     * setApps runs again.
     */
    private ArrayList<App> apps = new ArrayList<>();
    private AppRowBinding binding;

    public AppRowView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then added with MATCH_PARENT params, so the
        // row fills this frame.
        binding = AppRowBinding.inflate(inflater);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        addView(binding.getRoot(), params);
    }

    public ArrayList<App> getAppList() {
        return apps;
    }

    /**
     * The argument must not be null. Apps past the eighth stay in the list but are never shown.
     */
    public void setApps(ArrayList<App> apps) {
        this.apps.clear();
        this.apps.addAll(apps);
        refreshItems();
    }

    private void onAppClick(App app, AppItemViewTiny tiny, View view) {
        AppLauncher.launchApp(getContext(), app, tiny);
        // The launch is tracked after the launch call returns, and only for taps routed through
        // this method.
        Application.getInstance().getAppTracker().trackLaunch(app.getPackageName(), "2");
    }

    private void bindTinyItem(AppItemViewTiny tiny, App app, int position) {
        // Visibility is restored here because an earlier refresh with a shorter list may have
        // hidden this slot.
        tiny.setVisibility(VISIBLE);
        tiny.setApp(app);
        tiny.setOnClickListener(v -> onAppClick(app, tiny, v));
    }

    /**
     * Every slot follows the same rule. For example, with three apps, item1 to item3 are bound to
     * apps 0 to 2 and item4 to item8 are hidden.
     */
    private void refreshItems() {
        if (apps.size() > 0) {
            App app = apps.get(0);
            bindTinyItem(binding.item1, app, 0);
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the other icons stay in
            // place. Clearing the listeners stops a hidden slot from acting on the app it showed
            // before.
            binding.item1.setVisibility(INVISIBLE);
            binding.item1.setOnClickListener(null);
            binding.item1.setOnLongClickListener(null);
        }

        if (apps.size() > 1) {
            App app = apps.get(1);
            bindTinyItem(binding.item2, app, 1);
        } else {
            binding.item2.setVisibility(INVISIBLE);
            binding.item2.setOnClickListener(null);
            binding.item2.setOnLongClickListener(null);
        }

        if (apps.size() > 2) {
            App app = apps.get(2);
            bindTinyItem(binding.item3, app, 2);
        } else {
            binding.item3.setVisibility(INVISIBLE);
            binding.item3.setOnClickListener(null);
            binding.item3.setOnLongClickListener(null);
        }

        if (apps.size() > 3) {
            App app = apps.get(3);
            bindTinyItem(binding.item4, app, 3);
        } else {
            binding.item4.setVisibility(INVISIBLE);
            binding.item4.setOnClickListener(null);
            binding.item4.setOnLongClickListener(null);
        }

        if (apps.size() > 4) {
            App app = apps.get(4);
            bindTinyItem(binding.item5, app, 4);
        } else {
            binding.item5.setVisibility(INVISIBLE);
            binding.item5.setOnClickListener(null);
            binding.item5.setOnLongClickListener(null);
        }

        if (apps.size() > 5) {
            App app = apps.get(5);
            bindTinyItem(binding.item6, app, 5);
        } else {
            binding.item6.setVisibility(INVISIBLE);
            binding.item6.setOnClickListener(null);
            binding.item6.setOnLongClickListener(null);
        }
        if (apps.size() > 6) {
            App app = apps.get(6);
            bindTinyItem(binding.item7, app, 6);
        } else {
            binding.item7.setVisibility(INVISIBLE);
            binding.item7.setOnClickListener(null);
            binding.item7.setOnLongClickListener(null);
        }

        if (apps.size() > 7) {
            App app = apps.get(7);
            bindTinyItem(binding.item8, app, 7);
        } else {
            binding.item8.setVisibility(INVISIBLE);
            binding.item8.setOnClickListener(null);
            binding.item8.setOnLongClickListener(null);
        }
    }


}
