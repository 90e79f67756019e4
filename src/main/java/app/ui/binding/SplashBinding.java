/*
 * Binds the splash screen layout, whose FrameLayout root contains three images, a ViewPager with a
 * PagerIndicatorWeather, a container RelativeLayout and an RlSplash view. The inflate overloads
 * build the view tree from a layout resource and delegate to bind. bind resolves the seven
 * children by ID in order and either returns a holder with all of them or throws a
 * NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.widget.PagerIndicatorWeather;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.RlSplash;

import util.ViewFinder;

public final class SplashBinding {
  /**
   * Returned by getRoot; bind casts the given root to FrameLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewExt imageFirst;

  @NonNull
  public final ImageViewExt imageSecond;

  @NonNull
  public final ImageViewExt imageThird;

  @NonNull
  public final PagerIndicatorWeather pagerIndicator;

  /**
   * Looked up under R.id.rl.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RlSplash splashView;

  @NonNull
  public final ViewPager viewPager;

  private SplashBinding(@NonNull FrameLayout rootView, @NonNull ImageViewExt imageFirst,
      @NonNull ImageViewExt imageSecond, @NonNull ImageViewExt imageThird,
      @NonNull PagerIndicatorWeather pagerIndicator, @NonNull RelativeLayout containerLayout,
      @NonNull RlSplash splashView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.pagerIndicator = pagerIndicator;
    this.containerLayout = containerLayout;
    this.splashView = splashView;
    this.viewPager = viewPager;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the caller attaches the root and supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout params; attaching is done below so the view handed to
    // bind is the inflated root, not the parent.
    View root = inflater.inflate(2131558518, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID name.
    int id;
    // A break jumps straight to the exception code with id left at the lookup that failed; a
    // missing pager_indicator after three found images leaves id at R.id.pager_indicator.
    missingId: {
      id = R.id.image_first;
      ImageViewExt imageFirst = (ImageViewExt) ViewFinder.findViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageViewExt imageSecond = (ImageViewExt) ViewFinder.findViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_third;
      ImageViewExt imageThird = (ImageViewExt) ViewFinder.findViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      // The cast expects the view with this ID to be a PagerIndicatorWeather; a view of another
      // type throws ClassCastException instead of reaching the null check.
      PagerIndicatorWeather pagerIndicator = (PagerIndicatorWeather) ViewFinder.findViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout containerLayout = (RelativeLayout) ViewFinder.findViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.splashView;
      RlSplash splashView = (RlSplash) ViewFinder.findViewById(rootView, id);
      if (splashView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewFinder.findViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All seven children are non-null here, as the constructor's @NonNull parameters require.
      return new SplashBinding((FrameLayout) rootView, imageFirst, imageSecond, imageThird,
          pagerIndicator, containerLayout, splashView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
