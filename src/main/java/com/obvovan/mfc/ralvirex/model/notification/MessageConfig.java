/*
 * Immutable value holding two notification flags, coupon and service, with equality and hashing
 * over both.
 */
package com.obvovan.mfc.ralvirex.model.notification;

public final class MessageConfig {

    public final boolean coupon;
    public final boolean service;

    public MessageConfig(boolean coupon, boolean service) {
        this.coupon = coupon;
        this.service = service;
    }

    @Override
    public final boolean equals(Object other) {
        // If the reference is the same, the result is true at once; otherwise null or any other
        // type is unequal, and both flags must match.
        if (this != other) {
            if (!(other instanceof MessageConfig)) {
                return false;
            }

            MessageConfig o = (MessageConfig)other;
            if (coupon != o.coupon) {
                return false;
            }

            return service == o.service;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * hash(coupon) + hash(service). Boolean.hashCode gives 1231 for true and
        // 1237 for false, so (true, false) hashes to 31*1231+1237 = 39398.
        int result = Boolean.hashCode(coupon);
        result *= 31;
        result += Boolean.hashCode(service);
        return result;
    }

    @Override
    public final String toString() {
        return "MessageConfig(coupon=" + coupon + ", service=" + service + ")";
    }
}
