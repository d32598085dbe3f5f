/*
 * Looks up the print guidance page's button panel and three buttons once, from an inflated root,
 * and keeps them with that root. bind finds each view by id, rejects the root if any is absent,
 * and casts the root to ScrollView. Callers then use the public fields instead of repeated
 * findViewById calls, and getRoot returns the ScrollView.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.obvovan.mfc.ralvirex.R;

/**
 * View binding of fragment_remote_guidance_print (the remote print guidance page): its buttons by
 * id.
 */
public final class RemoteGuidancePrintBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final AppCompatButton laterButton;

  @NonNull
  public final AppCompatButton skipButton;

  @NonNull
  public final AppCompatButton tryItNowButton;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null.
   */
  private RemoteGuidancePrintBinding(@NonNull ScrollView rootView, @NonNull LinearLayout buttonPanel,
      @NonNull AppCompatButton laterButton, @NonNull AppCompatButton skipButton,
      @NonNull AppCompatButton tryItNowButton) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.laterButton = laterButton;
    this.skipButton = skipButton;
    this.tryItNowButton = tryItNowButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /** Binds a view inflated from fragment_remote_guidance_print; a missing view throws. */
  @NonNull
  public static RemoteGuidancePrintBinding bind(@NonNull View rootView) {
    LinearLayout buttonPanel = rootView.findViewById(R.id.buttonPanel);
    AppCompatButton laterButton = rootView.findViewById(R.id.laterButton);
    AppCompatButton skipButton = rootView.findViewById(R.id.skipButton);
    AppCompatButton tryItNowButton = rootView.findViewById(R.id.tryItNowButton);
    // All four views are required. A layout variant lacking any one of them fails here at bind
    // time rather than at its first use.
    if (buttonPanel == null || laterButton == null || skipButton == null || tryItNowButton == null) {
      throw new NullPointerException("Missing required view in fragment_remote_guidance_print");
    }
    // The cast assumes the layout's root is a ScrollView; any other root type throws
    // ClassCastException.
    return new RemoteGuidancePrintBinding((ScrollView) rootView, buttonPanel, laterButton, skipButton, tryItNowButton);
  }
}
