/*
 * Looks up the scan guidance page's two buttons by id once and keeps them with the root for
 * callers. bind checks that both buttons are present and casts the root to ScrollView. The
 * constructor is private, so every instance passes through that check.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.obvovan.mfc.ralvirex.R;

/**
 * View binding of fragment_remote_guidance_scan (the remote scan guidance page): its two buttons by
 * id.
 */
public final class RemoteGuidanceScanBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton laterButton;

  /**
   * This skipButton is a MaterialButton, while the print page's skipButton is an AppCompatButton,
   * so code handling both pages cannot treat the two fields as one type.
   */
  @NonNull
  public final MaterialButton skipButton;

  private RemoteGuidanceScanBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton laterButton,
      @NonNull MaterialButton skipButton) {
    this.rootView = rootView;
    this.laterButton = laterButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /** Binds a view inflated from fragment_remote_guidance_scan; a missing view throws. */
  @NonNull
  public static RemoteGuidanceScanBinding bind(@NonNull View rootView) {
    AppCompatButton laterButton = rootView.findViewById(R.id.laterButton);
    MaterialButton skipButton = rootView.findViewById(R.id.skipButton);
    if (laterButton == null || skipButton == null) {
      throw new NullPointerException("Missing required view in fragment_remote_guidance_scan");
    }
    // A root that is not a ScrollView throws ClassCastException here.
    return new RemoteGuidanceScanBinding((ScrollView) rootView, laterButton, skipButton);
  }
}
