/*
 * Smallest more_apps card, showing only an icon and a title. The dark-theme setting chooses the
 * indicator tint and the background colour. setItem binds both fields and sets the tap action. The
 * tap launches the package when it has a resolvable launch intent, or else opens MoreAppActivity
 * with the entry as "more_app". setItem then applies the theme.
 */
package app.ui.views;

import app.ui.binding.MoreAppItemBinding;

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

public class MoreAppItemView extends FrameLayout {

    /**
     * This field is public, so callers can reach the inflated children directly.
     */
    public MoreAppItemBinding binding;

    public MoreAppItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = MoreAppItemBinding.inflate(inflater);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        addView(binding.getRoot(), params);

    }

    /**
     * Unlike the detail card, no text colour changes here; only the tint and the background follow
     * the theme.
     */
    public void updateTheme() {
        if (AppSettings.getInstance().isDarkTheme()) {
            binding.indicator.setColorFilter(ContextCompat.getColor(getContext(), R.color.alpha_25_white));
            binding.background.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_theme));
        } else {
            binding.indicator.setColorFilter(ContextCompat.getColor(getContext(), R.color.alpha_25_black));
            binding.background.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.more_app_item_color));
        }
    }

    public void setItem(BaseConfig.more_apps item) {
        if (item == null || binding == null) return;
        if (!TextUtils.isEmpty(item.getIcon())) {
            // The load is skipped when the icon is empty, so the old image stays.
            Picasso.get().load(item.getIcon()).into(binding.icon);
        }
        binding.title.setText(item.getTitle());
        // Each call replaces the previous click listener, so a tap always acts on the most
        // recently bound item.
        binding.container.setOnClickListener(view -> {
            Intent intent = getContext()
                    .getPackageManager()
                    .getLaunchIntentForPackage(item.getPackagename());
            if (intent != null &&
                    intent.resolveActivity(getContext().getPackageManager()) != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } else {
                // Fallback for a package that cannot be launched here, for example one that is not
                // installed.
                Intent i = new Intent(getContext(), MoreAppActivity.class);
                i.putExtra("more_app", item);
                getContext().startActivity(i);
            }
        });
        updateTheme();
    }
}
