/*
 * Each static method forwards to exactly one platform View, transition or autofill call on a
 * Material component and returns that call's result unchanged, holding no state of its own.
 * Callers choose an overload by argument types. Where two methods would share a parameter list, as
 * with the float and animator getters on FloatingActionButton, the names m_3 and m$1 tell them
 * apart. Outline, elevation, focus, autofill and window-inset access are all routed through here.
 */
package com.google.common.base;

import android.animation.StateListAnimator;
import android.transition.PathMotion;
import android.view.ViewOutlineProvider;
import android.view.ViewStructure;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.transition.platform.MaterialContainerTransform;

public final class Optional$$ExternalSyntheticApiModelOutline0 {
    public static PathMotion m(MaterialContainerTransform materialContainerTransform) {
        return materialContainerTransform.getPathMotion();
    }

    /**
     * Paired with m$1 below, which returns elevation; the view's resting Z is elevation plus this
     * translation.
     */
    public static float m(FloatingActionButton floatingActionButton) {
        return floatingActionButton.getTranslationZ();
    }

    /**
     * Named m_3 because m(FloatingActionButton) already returns the float translation for the same
     * parameter list.
     */
    public static StateListAnimator m_3(FloatingActionButton floatingActionButton) {
        return floatingActionButton.getStateListAnimator();
    }

    /**
     * The int is the autofill flags value, passed through untouched.
     */
    public static void m(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillStructure(viewStructure, i);
    }

    public static void m(NavigationBarItemView navigationBarItemView, boolean z) {
        navigationBarItemView.setDefaultFocusHighlightEnabled(z);
    }

    /**
     * Setting a provider alone does not refresh the shape, so callers follow this with
     * m(ShapeableImageView) to invalidate the outline.
     */
    public static void m(ShapeableImageView shapeableImageView, ViewOutlineProvider viewOutlineProvider) {
        shapeableImageView.setOutlineProvider(viewOutlineProvider);
    }

    public static void m(ShapeableImageView shapeableImageView) {
        shapeableImageView.invalidateOutline();
    }

    public static void m(FloatingActionButton floatingActionButton, StateListAnimator stateListAnimator) {
        floatingActionButton.setStateListAnimator(stateListAnimator);
    }

    /**
     * As with ShapeableImageView, the Chip outline is recomputed only after the matching
     * invalidate call below.
     */
    public static void m(Chip chip, ViewOutlineProvider viewOutlineProvider) {
        chip.setOutlineProvider(viewOutlineProvider);
    }

    public static void m(Chip chip) {
        chip.invalidateOutline();
    }

    public static void m(MaterialToolbar materialToolbar, boolean z) {
        materialToolbar.setTouchscreenBlocksFocus(z);
    }

    public static void m(AppBarLayout appBarLayout, ViewOutlineProvider viewOutlineProvider) {
        appBarLayout.setOutlineProvider(viewOutlineProvider);
    }

    public static AutofillId m(TextInputLayout textInputLayout) {
        return textInputLayout.getAutofillId();
    }

    /**
     * Typed as FrameLayout, so any FrameLayout is accepted; the platform returns null while the
     * view is not attached to a window.
     */
    public static WindowInsets m(android.widget.FrameLayout snackbarBaseLayout) {
        return snackbarBaseLayout.getRootWindowInsets();
    }

    public static float m$1(FloatingActionButton floatingActionButton) {
        return floatingActionButton.getElevation();
    }

    /**
     * Virtual counterpart of m(TextInputLayout, ViewStructure, int), with the same flags passed
     * through.
     */
    public static void m$1(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i);
    }
}
