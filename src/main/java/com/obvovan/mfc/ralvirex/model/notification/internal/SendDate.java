/*
 * Date subtype that the SendDate serializer and deserializer operate on.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal;

import java.util.Date;

public final class SendDate extends Date {

    public SendDate(long time) {
        super(time);
    }
}
