/*
 * Detailed card for a more_apps entry with icon, title and description. The description text
 * colour, the indicator tint and the background all switch with the dark-theme setting. setItem
 * binds the fields, wires the tap and applies the theme last. A tap launches the installed app
 * when its package resolves to an activity; otherwise it opens MoreAppActivity carrying the entry
 * as "more_app".
 */
package app.ui.views;

import app.ui.binding.MoreAppDetailBinding;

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

public class MoreAppDetailView extends FrameLayout {

    /**
     * This field is public so callers can reach the inflated children directly.
     */
    public MoreAppDetailBinding binding;

    public MoreAppDetailView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = MoreAppDetailBinding.inflate(inflater);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        addView(binding.getRoot(), params);

    }

    /**
     * All three colours are read from resources at call time, so calling this after a theme switch
     * recolours a card that is already bound.
     */
    public void updateTheme() {
        if (AppSettings.getInstance().isDarkTheme()) {
            binding.description.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_white_opposite));
            binding.indicator.setColorFilter(ContextCompat.getColor(getContext(), R.color.alpha_25_white));
            binding.background.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_theme));
        } else {
            binding.description.setTextColor(ContextCompat.getColor(getContext(), R.color.light_theme_more_app_item_details_text_color));
            binding.indicator.setColorFilter(ContextCompat.getColor(getContext(), R.color.alpha_25_black));
            binding.background.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.more_app_item_color));
        }
    }

    public void setItem(BaseConfig.more_apps item) {
        if (item == null || binding == null) return;
        // When the icon is empty, no load starts and the image view keeps its earlier image.
        if (!TextUtils.isEmpty(item.getIcon())) {
            Picasso.get().load(item.getIcon()).into(binding.icon);
        }
        binding.title.setText(item.getTitle());
        binding.description.setText(item.getDescription());
        binding.container.setOnClickListener(view -> {
            Intent intent = getContext()
                    .getPackageManager()
                    .getLaunchIntentForPackage(item.getPackagename());
            // The code checks both that a launch intent exists and that an activity resolves it. A
            // package that fails either check goes to the fallback screen.
            if (intent != null &&
                    intent.resolveActivity(getContext().getPackageManager()) != null) {
                // This flag lets a context that is not an activity start the target app.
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
