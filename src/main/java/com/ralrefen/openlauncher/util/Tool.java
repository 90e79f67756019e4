/*
 * Turns drawables into bitmaps and saves bitmaps as PNG icons in the app's private files
 * directory. It has static helpers only.
 */
package com.ralrefen.openlauncher.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class Tool {

    private Tool() {
    }

    /**
     * A bitmap of the drawable at its own size (at least 1 x 1), or null for no drawable.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's bitmap is returned as it is, at the bitmap's own size.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, for example a plain colour. Math.max turns
        // -1 x -1 into a 1 x 1 bitmap, because createBitmap rejects sizes below 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Overwrites the drawable's previous bounds so that it fills the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the icon as files/icons/<name>.png, where it is found again by that name. A null
     * bitmap or a failed write saves nothing.
     */
    public static void saveIcon(Context context, Bitmap icon, String name) {
        if (icon == null) {
            return;
        }
        File file = new File(new File(context.getFilesDir(), "icons"), name + ".png");
        // The result of mkdirs is not checked. If the folder is missing, opening the file below
        // throws and the error is logged.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            com.alnolor.base.utils.Log.e("saveIcon " + name, e);
        }
    }
}
