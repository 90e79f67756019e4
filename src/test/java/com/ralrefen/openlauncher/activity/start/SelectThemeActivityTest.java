/*
 * Runs both theme pickers through shared cases in two modes, start mode and settings mode (chosen
 * by the isSettings extra). Two fake theme packs are registered for the theme intent before each
 * test. Start mode shows two built-in themes and then both packs, four pages in all. Settings mode
 * drops the packs and adds an edit page, three pages in all. Applying writes to the app_settings
 * preferences, and the tests read that file back. After applying, the picker restarts Home with a
 * cleared task, opens the theme editor, or waits a second first when the choice is a pack.
 */
package com.ralrefen.openlauncher.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ThemeActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Both pickers, SelectThemeActivity and SelectThemeActivityV2, run through the same cases.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SelectThemeActivityTest {
    /**
     * The first pack registered. It lands on page 2 in start mode, and its package is the expected
     * icon pack id after applying.
     */
    private static final String PACK = "com.example.theme.neon";

    private final Class<? extends Activity> screen;
    /**
     * Only SelectThemeActivity's layout has a start header, so assertions about it run only when
     * this is true.
     */
    private final boolean hasStartHeader;

    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // Each row pairs a picker class with whether it has a start header. The name pattern
        // labels each run with the class.
        return Arrays.asList(new Object[][]{{SelectThemeActivity.class, true}, {SelectThemeActivityV2.class, false}});
    }

    public SelectThemeActivityTest(Class<? extends Activity> screen, boolean hasStartHeader) {
        this.screen = screen;
        this.hasStartHeader = hasStartHeader;
    }

    /**
     * Both packs resolve for the theme action, so the picker's query finds them. Each label is the
     * last segment of the package name, "neon" or "paper".
     */
    @Before
    public void installTwoThemePacks() {
        for (String pkg : new String[]{PACK, "com.example.theme.paper"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pkg;
            info.activityInfo.name = pkg + ".Theme";
            info.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent("com.launcher.ios11.iphonex.THEME"), info);
        }
    }

    private static SharedPreferences settings() {
        // These are the same preferences the pickers write, read back directly to check what
        // applying stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    private Activity open(boolean settingsMode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (settingsMode) {
            intent.putExtra("isSettings", true);
        }
        // Idling after setup lets the pager create its pages, so page() and selection checks can
        // find them.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.viewPager);
    }

    private static void swipeTo(Activity activity, int page) {
        // Jumping without smooth scroll, then idling, lets the picker update which page is
        // selected before the next assertion.
        pager(activity).setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page view whose title reads the given text. */
    private static View page(Activity activity, String title) {
        ViewGroup pager = pager(activity);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(((TextView) page.findViewById(R.id.select_theme_title)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no page " + title);
    }

    private static void apply(Activity activity) {
        activity.findViewById(R.id.applyButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertRestartedOnHome(Activity activity) {
        // Applying must start Home with CLEAR_TASK set and finish the picker.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startModeListsThemesAndPacksAndAppliesABuiltInTheme() {
        Activity activity = open(false);
        assertEquals(View.GONE, activity.findViewById(R.id.settingsHeader).getVisibility());
        if (hasStartHeader) {
            assertEquals(View.VISIBLE, activity.findViewById(R.id.startHeader).getVisibility());
        }
        assertEquals(4, pager(activity).getAdapter().getCount());
        String eliteX = activity.getString(R.string.theme_eliteX_title);
        // The first built-in theme starts as the selected page.
        assertTrue(page(activity, activity.getString(R.string.theme_protoX_title)).isSelected());

        swipeTo(activity, 1);
        assertTrue(page(activity, eliteX).isSelected());
        assertFalse(page(activity, activity.getString(R.string.theme_protoX_title)).isSelected());

        ((CheckBox) activity.findViewById(R.id.fontCheckBox)).setChecked(true);
        apply(activity);
        // theme_type is 1 for the built-in on page 1. The settings-mode apply test stores 0 for
        // page 0.
        assertEquals(1, settings().getInt("theme_type", -1));
        assertTrue(settings().getBoolean("regular_font_enabled", false));
        // A built-in theme stores the app's own package as the icon pack id. IconPackManagerTest
        // shows that this id loads no pack.
        assertEquals(activity.getPackageName(), settings().getString("icon_pack_id", null));
        // Only settings mode writes the applied flag.
        assertFalse(settings().contains("theme_settings_applied"));
        assertRestartedOnHome(activity);
    }

    @Test
    public void applyingAPackWaitsASecondThenStoresItAndRestarts() {
        Activity activity = open(false);
        swipeTo(activity, 2);
        activity.findViewById(R.id.applyButton).performClick();
        // Right after the click, the progress bar shows and theme_type is already 0, but the pack
        // id is not stored yet.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(0, settings().getInt("theme_type", -1));
        assertNull(settings().getString("icon_pack_id", null));

        // After one second the pack id and the pack's flags are stored and Home restarts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PACK, settings().getString("icon_pack_id", null));
        // The fake pack has no config_apply flags, so the defaults apply: icon back on.
        assertTrue(settings().getBoolean("theme_using_back", false));
        assertRestartedOnHome(activity);
    }

    @Test
    public void settingsModeHasNoPacksAndAnEditPageThatOpensTheEditor() {
        Activity activity = open(true);
        // In settings mode the button reads the plain apply text.
        assertEquals(activity.getString(R.string.apply),
                ((TextView) activity.findViewById(R.id.applyButton)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settingsHeader).getVisibility());
        if (hasStartHeader) {
            assertEquals(View.GONE, activity.findViewById(R.id.startHeader).getVisibility());
        }
        // Three pages: the two built-ins and the edit page, with no packs.
        assertEquals(3, pager(activity).getAdapter().getCount());

        swipeTo(activity, 2);
        // The edit page, at index 2, opens ThemeActivity instead of restarting Home, and stores no
        // pack.
        apply(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(settings().contains("icon_pack_id"));
    }

    @Test
    public void settingsModeApplyAlsoStoresTheAppliedFlag() {
        Activity activity = open(true);
        // Applying page 0 in settings mode stores theme_type 0 and also sets
        // theme_settings_applied.
        apply(activity);
        assertEquals(0, settings().getInt("theme_type", -1));
        assertTrue(settings().getBoolean("theme_settings_applied", false));
        assertRestartedOnHome(activity);
    }

    @Test
    public void settingsBackButtonClosesWithTheSlideOut() {
        Activity activity = open(true);
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
        // The back button finishes with the slide-out-down exit animation.
        assertEquals(R.anim.anim_slide_out_down, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void fontCheckBoxStartsFromTheStoredValue() {
        // commit writes synchronously, so the value is stored before the picker reads it during
        // setup.
        settings().edit().putBoolean("regular_font_enabled", true).commit();
        Activity activity = open(false);
        assertTrue(((CheckBox) activity.findViewById(R.id.fontCheckBox)).isChecked());
        // Opening the picker must not show the progress bar; it appears only once a pack is
        // applied.
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
    }
}
