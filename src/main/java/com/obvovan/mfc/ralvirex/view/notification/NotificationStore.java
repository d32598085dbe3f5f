/*
 * Contract for a message store: look up, add, update and remove messages by id, hold a host
 * activity under a key, and report whether it is enabled.
 */
package com.obvovan.mfc.ralvirex.view.notification;

import com.obvovan.mfc.ralvirex.model.notification.Message;

import androidx.appcompat.app.AppCompatActivity;

public interface NotificationStore {
    Message get(String id);

    AppCompatActivity getState();

    void addMessage(Message message);

    void removeMessage(String id);

    void setState(String key, AppCompatActivity hostActivity);

    void updateMessage(Message message, boolean flag);

    boolean isEnabled();
}
