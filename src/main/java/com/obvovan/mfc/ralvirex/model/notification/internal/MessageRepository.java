/*
 * Declares one generic method that takes a TokenRequest subtype and returns that same type.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal;

public interface MessageRepository {
    <T extends TokenRequest> T inject(T t);
}
