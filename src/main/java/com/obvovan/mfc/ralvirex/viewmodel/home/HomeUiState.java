/*
 * UI state for one home-screen entry, with fixed error and dark-mode flags beside four LiveData
 * holders. equals and hashCode read the holders' current values, not identity, so two instances
 * match only while those values match, and the result can change after any value is set.
 */
package com.obvovan.mfc.ralvirex.viewmodel.home;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import com.obvovan.mfc.ralvirex.model.home.HomeIcon;

/**
 * The summary's id, icon id and name id seed title, subtitle and detail. Visible is the only flag
 * held in MutableLiveData.
 */
public final class HomeUiState {

    public final boolean hasError;

    public final boolean darkMode;

    public final MutableLiveData<String> title;

    public final MutableLiveData<String> subtitle;

    public final MutableLiveData<String> detail;

    public final MutableLiveData<Boolean> visible;

    public final HomeIcon summary;

    public HomeUiState(HomeIcon summary, boolean visible, boolean hasError, boolean darkMode) {
        this.summary = summary;
        this.hasError = hasError;
        this.darkMode = darkMode;
        this.title = new MutableLiveData<>(summary.getId());
        this.subtitle = new MutableLiveData<>(summary.getIconId());
        this.detail = new MutableLiveData<>(summary.getNameId());
        this.visible = new MutableLiveData<>(visible);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality compares the values of title, subtitle, detail and visible.
        // Summary, hasError and darkMode don't count.
        if (!(obj instanceof HomeUiState)) {
            return false;
        }
        HomeUiState other = (HomeUiState) obj;
        // Objects.equals lets two null values count as equal, so empty holders on both sides
        // match.
        return Objects.equals(this.title.getValue(), other.title.getValue())
                && Objects.equals(this.subtitle.getValue(), other.subtitle.getValue())
                && Objects.equals(this.detail.getValue(), other.detail.getValue())
                && Objects.equals(this.visible.getValue(), other.visible.getValue());
    }

    @Override
    public final int hashCode() {
        // Folds the four values in the same order with a multiplier of 31, a null counting as 0,
        // so equal instances hash alike; for example, all four null gives 0. Because the hash
        // follows mutable values, an instance must not have them changed while stored in a
        // hash-based collection.
        Object title = this.title.getValue();
        int hashCode = (title != null ? title.hashCode() : 0) * 31;
        Object subtitle = this.subtitle.getValue();
        int hashCode2 = (hashCode + (subtitle != null ? subtitle.hashCode() : 0)) * 31;
        Object detail = this.detail.getValue();
        int hashCode3 = (hashCode2 + (detail != null ? detail.hashCode() : 0)) * 31;
        Object visible = this.visible.getValue();
        return hashCode3 + (visible != null ? visible.hashCode() : 0);
    }
}
