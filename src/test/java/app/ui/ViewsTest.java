/*
 * Tests two views. PlaceholderView should fill itself with a single child. OverlayHelpView is a
 * full-screen overlay, and it is read back from Robolectric's shadow window manager. The overlay
 * should appear only when overlay drawing is allowed. Once shown, it should leave either on a tap
 * or after five seconds.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.ui.views.OverlayHelpView;
import app.ui.views.PlaceholderView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The shadow window manager records the views that have been added, so each test checks
     * whether the overlay is in that list.
     */
    private final ShadowWindowManagerImpl windowManager =
            (ShadowWindowManagerImpl) shadowOf((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));

    @Test
    public void placeholderFillsItselfWithItsLayout() {
        PlaceholderView view = new PlaceholderView(context);
        // The placeholder inflates exactly one child, which fills it in both directions.
        assertEquals(1, view.getChildCount());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getChildAt(0).getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void overlayShowsFullScreenAndATapHidesIt() {
        // Allowing overlay drawing is required here; the last test shows that show() adds nothing
        // without it.
        ShadowSettings.setCanDrawOverlays(true);
        OverlayHelpView overlay = new OverlayHelpView(context);
        overlay.show();
        assertTrue(windowManager.getViews().contains(overlay));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        // The overlay must use the application-overlay window type and be as wide as the screen.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);

        // A single tap alone must remove the overlay from the window manager.
        overlay.performClick();
        assertFalse(windowManager.getViews().contains(overlay));
    }

    @Test
    public void overlayHidesItselfAfterFiveSeconds() {
        ShadowSettings.setCanDrawOverlays(true);
        OverlayHelpView overlay = new OverlayHelpView(context);
        overlay.show();
        // 4900 ms and then 100 more bracket the timeout. The overlay is still present at 4900 ms
        // and gone at exactly 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(windowManager.getViews().contains(overlay));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(windowManager.getViews().contains(overlay));
    }

    @Test
    public void overlayWithoutThePermissionAddsNothing() {
        // With no permission, show() must add no window at all.
        ShadowSettings.setCanDrawOverlays(false);
        new OverlayHelpView(context).show();
        assertTrue(windowManager.getViews().isEmpty());
    }
}
