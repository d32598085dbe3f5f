/*
 * Callback for settings changes: a full map of string settings, a reset, and an enabled toggle.
 */
package app.logging2;

import java.util.Map;

/**
 * 設定値更新コールバックを表すインターフェース
 */
public interface SettingsListener {
    /**
     * @param settings Map型の設定値
     */
    void onSettingsUpdated(Map<String, String> settings);

    void onReset();

    void setEnabled(boolean enabled);
}
