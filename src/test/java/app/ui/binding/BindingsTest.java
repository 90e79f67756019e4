/*
 * Runs every generated view binding through its two static entry points, calling them by
 * reflection. inflate must fill every public view field. Then one child is removed from the
 * inflated layout, and bind must fail with a NullPointerException that names the missing view's
 * id. A root that is not a ViewGroup has no child to remove, so bind(null) is checked instead.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Each class listed here must declare static inflate(LayoutInflater, ViewGroup, boolean) and
     * bind(View) methods, or getMethod throws.
     */
    private static final Class<?>[] BINDINGS = {
            AdsRecyclerBinding.class, AdsTextListBinding.class, CardDetailBinding.class, CardLayoutBinding.class,
            GridItemBinding.class, ImageDividerBinding.class, ImageItemBinding.class, ImagePairBinding.class,
            ImageStripBinding.class, ImageTitleBinding.class, ListScreenBinding.class, ListScreenBinding2.class,
            RoundedImageBinding.class, RoundedItemBinding.class, SettingsLayoutBinding.class, TextItemBinding.class,
            TwoViewBinding.class};

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    /**
     * Static methods are invoked with a null receiver. The cause is unwrapped so the binding's own
     * NullPointerException reaches the catch blocks below.
     */
    private static Object call(Method method, Object... args) throws Exception {
        try {
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
    }

    @Test
    public void everyBindingInflatesItsLayoutAndNamesTheFirstMissingView() throws Exception {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (Class<?> binding : BINDINGS) {
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // With attach set to true, the layout is appended to the shared parent. The parent
            // keeps every earlier binding's layout, so the newest one is its last child.
            Object views = call(inflate, inflater, parent, true);
            for (Field field : binding.getDeclaredFields()) {
                // Only public fields hold views; any other declared fields are skipped.
                if (Modifier.isPublic(field.getModifiers())) {
                    assertNotNull(binding.getSimpleName() + "." + field.getName(), field.get(views));
                }
            }
            View root = parent.getChildAt(parent.getChildCount() - 1);

            Method bind = binding.getMethod("bind", View.class);
            // A root that is not a ViewGroup has no child to remove. Binding a null root must
            // throw with the message "rootView".
            if (!(root instanceof ViewGroup)) {
                try {
                    call(bind, (View) null);
                    fail(binding.getSimpleName());
                } catch (NullPointerException expected) {
                    assertEquals("rootView", expected.getMessage());
                }
                continue;
            }
            ViewGroup layout = (ViewGroup) root;
            // Removing the last child makes it a missing required view. bind must reject the
            // layout rather than return a binding.
            View removed = layout.getChildAt(layout.getChildCount() - 1);
            layout.removeView(removed);
            try {
                call(bind, layout);
                fail(binding.getSimpleName() + " bound without " + removed);
            } catch (NullPointerException expected) {
                // The message must end with the removed view's resource entry name. For example, a
                // removed view with the entry name "title" gives a message that ends in
                // ":id/title".
                String name = layout.getResources().getResourceEntryName(removed.getId());
                assertTrue(binding.getSimpleName() + ": " + expected.getMessage(),
                        expected.getMessage().startsWith("Missing required view with ID: ")
                                && expected.getMessage().endsWith(":id/" + name));
            }
        }
    }
}
