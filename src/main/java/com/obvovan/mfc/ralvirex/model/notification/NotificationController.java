package com.obvovan.mfc.ralvirex.model.notification;

import com.obvovan.mfc.ralvirex.model.notification.internal.NotificationCondition;

import app.ui.observe.DeviceEvent;

import java.util.List;

/**
 * Messages are dismissed by int id but removed by passing the Message itself.
 */
public interface NotificationController extends DeviceEvent {

    void addMessage(Message message);

    void clearAll();

    void dismissMessage(int id);

    MessageConfig getConfig();

    NotificationCondition getMessageGroup(String key);

    List<Message> getMessageHistory();

    List<Message> getMessages();

    int getUnreadCount();

    boolean isSyncing();

    boolean isActive();

    boolean isConnected();

    boolean hasUnread();

    boolean isEnabled();

    void refresh();

    /**
     * Creates the notification-API account of this install, once the user has agreed.
     */
    void register();

    void markAsRead(String messageId);

    void removeMessage(Message message);

    /**
     * MessageConfig compares by value, so two configs with the same flags are equal.
     */
    void setConfig(MessageConfig config);

    void setDeviceToken(String token);

    void setEnabled(boolean enabled);

    void setSoundEnabled(boolean enabled);

    void startSync();

    /** Minutes between in-app offer syncs, as the session settings (SesameConfigManager) set it. */
    int getSyncIntervalMins();

    void setSyncIntervalMins(int mins);
}
