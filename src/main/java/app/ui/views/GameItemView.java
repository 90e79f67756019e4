/*
 * Card for one ig_games entry. It loads the entry's icon with Picasso and shows the title. On tap
 * it opens MoreAppActivity, passing the entry as the "ig_game" extra.
 */
package app.ui.views;

import app.ui.binding.RoundedItemBinding;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.activity.MoreAppActivity;
import com.alnolor.base.dao.BaseConfig;
import com.squareup.picasso.Picasso;

public class GameItemView extends FrameLayout {
    private RoundedItemBinding binding;

    public GameItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = RoundedItemBinding.inflate(inflater);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        addView(binding.getRoot(), params);

    }

    public void setItem(BaseConfig.ig_games item) {
        // A null item returns early and leaves the card showing whatever it had.
        if (item == null || binding == null) return;
        // When the icon is empty, no load starts and the image view keeps its previous image.
        if (!TextUtils.isEmpty(item.getIcon())) {
            Picasso.get().load(item.getIcon()).into(binding.icon);
        }
        binding.title.setText(item.getTitle());
        binding.container.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), MoreAppActivity.class);
            // The entry itself travels inside the intent, so its type must be one that this
            // putExtra overload accepts.
            intent.putExtra("ig_game", item);
            getContext().startActivity(intent);
        });
    }
}
