package com.obvovan.mfc.ralvirex.model.notification.internal;

/**
 * inject returns the same type it receives, so callers keep their subtype.
 */
public interface MessageRepository extends m1.a_2 {
    <T extends TokenRequest> T inject(T t);
}
