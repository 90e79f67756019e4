/*
 * Looks up each view of activity_select_theme by id in a fixed order and keeps them in final
 * fields. bind either returns a binding with every view found or throws, so a binding is never
 * partly filled. inflate creates the layout first and then binds it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.ViewPager;

import com.alnolor.base.view.TextViewExt;
import com.ralrefen.openlauncher.R;

import util.ViewFinder;

/**
 * Views of the theme picker layout, activity_select_theme.
 */
public final class ActivitySelectThemeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExt applyButton;

  @NonNull
  public final TextViewExt backButton;

  @NonNull
  public final AppCompatCheckBox fontCheckBox;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout settingsHeader;

  @NonNull
  public final TextViewExt startHeader;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySelectThemeBinding(@NonNull RelativeLayout rootView, @NonNull TextViewExt applyButton, @NonNull TextViewExt backButton, @NonNull AppCompatCheckBox fontCheckBox, @NonNull ProgressBar progressBar, @NonNull RelativeLayout settingsHeader, @NonNull TextViewExt startHeader, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.backButton = backButton;
    this.fontCheckBox = fontCheckBox;
    this.progressBar = progressBar;
    this.settingsHeader = settingsHeader;
    this.startHeader = startHeader;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching happens through
    // addView below.
    View root = inflater.inflate(R.layout.activity_select_theme, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectThemeBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup, so the code after the block can name the view that was not
    // found.
    int id;
    // Any break leaves the block and skips the return, landing on the error path. Getting to the
    // end of the block means every view was found.
    missingId: {
      id = R.id.applyButton;
      // The cast throws ClassCastException if the id names a view of another type.
      TextViewExt applyButton = (TextViewExt) ViewFinder.findViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      TextViewExt backButton = (TextViewExt) ViewFinder.findViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fontCheckBox;
      AppCompatCheckBox fontCheckBox = (AppCompatCheckBox) ViewFinder.findViewById(rootView, id);
      if (fontCheckBox == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.settingsHeader;
      RelativeLayout settingsHeader = (RelativeLayout) ViewFinder.findViewById(rootView, id);
      if (settingsHeader == null) {
        break missingId;
      }

      id = R.id.startHeader;
      TextViewExt startHeader = (TextViewExt) ViewFinder.findViewById(rootView, id);
      if (startHeader == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewFinder.findViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All seven views were found here, so none of the @NonNull fields is null.
      return new ActivitySelectThemeBinding((RelativeLayout) rootView, applyButton, backButton, fontCheckBox, progressBar, settingsHeader, startHeader, viewPager);
    }
    // getResourceName gives the full name of the id, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
