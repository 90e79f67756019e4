/*
 * Compact card for a more_apps entry, showing icon, title and description over a background colour
 * that follows the dark-theme setting. setItem binds the fields, wires the tap and then applies
 * the theme. A tap starts the app when its package has a resolvable launch intent. Otherwise it
 * opens MoreAppActivity with the entry as the "more_app" extra.
 */
package app.ui.views;

import app.ui.binding.MoreAppCompactBinding;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.MoreAppActivity;
import com.alnolor.base.dao.BaseConfig;
import com.squareup.picasso.Picasso;

import launcher.AppSettings;

public class MoreAppCompactView extends FrameLayout {

    /**
     * This field is public, so callers can reach the inflated child views directly.
     */
    public MoreAppCompactBinding binding;

    public MoreAppCompactView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = MoreAppCompactBinding.inflate(inflater);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        addView(binding.getRoot(), params);
    }

    /**
     * The setting is read at call time. setItem applies it once, so call this again after a theme
     * switch.
     */
    public void updateTheme() {
        if (AppSettings.getInstance().isDarkTheme())
            binding.background.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_theme));
        else
            binding.background.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.more_app_item_color));
    }

    public void setItem(BaseConfig.more_apps item) {
        if (item == null || binding == null) return;
        // When the icon is empty, nothing loads and the previous image stays in place.
        if (!TextUtils.isEmpty(item.getIcon())) {
            Picasso.get().load(item.getIcon()).into(binding.icon);
        }
        binding.title.setText(item.getTitle());
        binding.description.setText(item.getDescription());
        binding.container.setOnClickListener(view -> {
            Intent intent = getContext()
                    .getPackageManager()
                    .getLaunchIntentForPackage(item.getPackagename());
            // A null intent means the package has no launchable entry on this device, for example
            // because it is not installed.
            if (intent != null &&
                    intent.resolveActivity(getContext().getPackageManager()) != null) {
                // This flag is required when starting an activity from a context that is not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } else {
                Intent i = new Intent(getContext(), MoreAppActivity.class);
                i.putExtra("more_app", item);
                getContext().startActivity(i);
            }
        });
        updateTheme();
    }
}
