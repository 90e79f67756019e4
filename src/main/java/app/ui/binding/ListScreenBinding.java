/*
 * Binds the list screen layout, holding its title, ad banner, content area, two RecyclerViews,
 * RelativeLayout sections and two text views as final typed fields. The inflate overloads create
 * the layout and pass its root to bind. bind looks up each child by ID in a fixed order and stops
 * at the first absent one, throwing a NullPointerException with that ID's resource name. The root
 * must be a RelativeLayout and is stored both as the value of getRoot and as layoutTwo.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.view.TextViewExt;

import util.ViewFinder;

public final class ListScreenBinding {
  /**
   * The same object as layoutTwo, since bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExt titleText;

  @NonNull
  public final AdsBanner adsBanner;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerFirst;

  @NonNull
  public final RecyclerView recyclerSecond;

  /**
   * Found under R.id.relativeLayout, the same ID name CardLayoutBinding uses for its own
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutOne;

  /**
   * Not looked up by ID: it is the screen's root, so changing its params or children changes the
   * whole screen.
   */
  @NonNull
  public final RelativeLayout layoutTwo;

  @NonNull
  public final RelativeLayout layoutThree;

  @NonNull
  public final RelativeLayout layoutFour;

  @NonNull
  public final TextViewExt textOne;

  /**
   * Found under R.id.text_view, not under an ID matching its field name.
   */
  @NonNull
  public final TextViewExt textTwo;

  private ListScreenBinding(@NonNull RelativeLayout rootView, @NonNull TextViewExt titleText,
      @NonNull AdsBanner adsBanner, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerFirst, @NonNull RecyclerView recyclerSecond,
      @NonNull RelativeLayout layoutOne, @NonNull RelativeLayout layoutTwo,
      @NonNull RelativeLayout layoutThree, @NonNull RelativeLayout layoutFour,
      @NonNull TextViewExt textOne, @NonNull TextViewExt textTwo) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.adsBanner = adsBanner;
    this.contentLayout = contentLayout;
    this.recyclerFirst = recyclerFirst;
    this.recyclerSecond = recyclerSecond;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root itself; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID name.
    // The root view itself also serves as the second relative layout.
    int id;
    missingId: {
      id = R.id.title_text;
      TextViewExt titleText = (TextViewExt) ViewFinder.findViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.adsBanner;
      AdsBanner adsBanner = (AdsBanner) ViewFinder.findViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewFinder.findViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView_first;
      RecyclerView recyclerFirst = (RecyclerView) ViewFinder.findViewById(rootView, id);
      if (recyclerFirst == null) {
        break missingId;
      }

      id = R.id.recyclerView_second;
      RecyclerView recyclerSecond = (RecyclerView) ViewFinder.findViewById(rootView, id);
      if (recyclerSecond == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout layoutOne = (RelativeLayout) ViewFinder.findViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      // The cast comes after the first six lookups, so a missing child among them is reported
      // first; only after they pass does a root that is not a RelativeLayout throw
      // ClassCastException.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.layout_three;
      RelativeLayout layoutThree = (RelativeLayout) ViewFinder.findViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.layout_four;
      RelativeLayout layoutFour = (RelativeLayout) ViewFinder.findViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextViewExt textOne = (TextViewExt) ViewFinder.findViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextViewExt textTwo = (TextViewExt) ViewFinder.findViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // Argument order must match the constructor: rootView1 fills the first and eighth positions.
      return new ListScreenBinding(rootView1, titleText, adsBanner, contentLayout,
          recyclerFirst, recyclerSecond, layoutOne, rootView1, layoutThree, layoutFour, textOne,
          textTwo);
    }
    // If text_one is the child that was not found, id is R.id.text_one here and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
