package com.obvovan.mfc.ralvirex.viewmodel.home;

import androidx.lifecycle.u_2;

import com.obvovan.mfc.ralvirex.model.home.HomeIcon;

/**
 * The summary's id, icon id and name id seed title, subtitle and detail. Visible is the only flag
 * held in u_2.
 */
public final class HomeUiState {

    public final boolean hasError;

    public final boolean darkMode;

    public final u_2<String> title;

    public final u_2<String> subtitle;

    public final u_2<String> detail;

    public final u_2<Boolean> visible;

    public final HomeIcon summary;

    public HomeUiState(HomeIcon summary, boolean visible, boolean hasError, boolean darkMode) {
        this.summary = summary;
        this.hasError = hasError;
        this.darkMode = darkMode;
        this.title = new u_2<>(summary.getId());
        this.subtitle = new u_2<>(summary.getIconId());
        this.detail = new u_2<>(summary.getNameId());
        this.visible = new u_2<>(visible);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality compares hashCode only, so it follows title, subtitle, detail and visible.
        // Summary, hasError and darkMode don't count.
        return obj instanceof HomeUiState && ((HomeUiState) obj).hashCode() == this.hashCode();
    }

    @Override
    public final int hashCode() {
        Object title = this.title.d();
        // A 31-multiplier fold where null counts as 0. With all four null except visible true, the
        // result is 1231.
        int hashCode = (title != null ? title.hashCode() : 0) * 31;
        Object subtitle = this.subtitle.d();
        int hashCode2 = (hashCode + (subtitle != null ? subtitle.hashCode() : 0)) * 31;
        Object detail = this.detail.d();
        int hashCode3 = (hashCode2 + (detail != null ? detail.hashCode() : 0)) * 31;
        Object visible = this.visible.d();
        return hashCode3 + (visible != null ? visible.hashCode() : 0);
    }
}
