/*
 * Starts the app the way the home button would and prints what appears. It resolves the HOME
 * intent against the manifest Robolectric loaded and builds the activity it names, passing it the
 * same intent. It then walks the content view tree depth-first, printing each view's class,
 * laid-out size and, for text views, the text.
 */
package com.ralrefen.openlauncher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: resolves the HOME intent as Android does, starts that activity
 * and prints the views on its screen. Run on its own with -Dtest=StartHome.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHome {

    @Test
    public void start() throws Exception {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // resolveActivity picks the activity registered for MAIN with the HOME category.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0);
        // Makes the intent explicit, so the started activity receives exactly the intent that was
        // resolved.
        home.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity started = Robolectric.buildActivity(activity, home).setup().get();
        System.out.println("Started " + info.activityInfo.name + "; the screen shows:");
        print(started.findViewById(android.R.id.content), "  ");
    }

    /**
     * Each level of nesting adds two spaces of indent. Sizes are the laid-out width by height, so
     * a view that was never laid out prints 0x0.
     */
    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
