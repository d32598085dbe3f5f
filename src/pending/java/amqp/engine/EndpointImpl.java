/*
 * Base for AMQP endpoints that tracks local and remote state, a reference count, and membership in
 * the owning connection's endpoint list. open() and close() act only when the local state differs
 * from the target. They set the state, call the subclass hook, then call link(true), which appends
 * the endpoint to the list and posts a TRANSPORT event if the connection has a transport. free()
 * runs at most once: it frees the children and drops the creator's reference, and onFinal runs
 * when release() brings the count to zero. Calls to retain and release must balance, because going
 * below zero throws.
 */
package amqp.engine;

import api.AmqpEndpoint;

import app.analytics2.DeferredDeepLinkClient;

import org.apache.qpid.proton.engine.EndpointState;
import org.apache.qpid.proton.engine.Event;

import queue.EndpointQueue;

public abstract class EndpointImpl implements AmqpEndpoint {
    public EndpointState remoteState;
    public EndpointState localState;

    public final DeferredDeepLinkClient transportAttachments;

    public boolean freed;
    public boolean linked;

    public EndpointImpl next;
    public EndpointImpl previous;

    /**
     * Starts at 1 for the creator's reference, which free() gives up through release().
     */
    public int refCount;

    public final EndpointQueue receiveQueue;
    public final EndpointQueue sendQueue;

    public EndpointImpl() {
        this.remoteState = EndpointState.UNINITIALIZED;
        this.localState = EndpointState.UNINITIALIZED;
        this.receiveQueue = new EndpointQueue();
        this.sendQueue = new EndpointQueue();
        this.transportAttachments = new DeferredDeepLinkClient();
        this.refCount = 1;
    }

    public abstract void freeChildren();

    @Override
    public void setReceiveQueue(EndpointQueue queue) {
        // The receive queue field is final, so the given queue is handed to its copyFrom instead
        // of being stored.
        this.receiveQueue.copyFrom(queue);
    }

    // Removes this endpoint from the connection's list of changed endpoints.
    public final void unlink() {
        // Does nothing unless the endpoint is linked, so a second call has no effect.
        if (linked) {
            linked = false;

            ConnectionImpl conn = getConnectionImpl();
            // At the head, the connection's first pointer moves on; otherwise the previous
            // endpoint skips over this one. The tail is handled the same way from the other side.
            if (conn.firstEndpoint == this) {
                conn.firstEndpoint = next;
            }
            else {
                this.previous.next = this.next;
            }

            if (conn.lastEndpoint == this) {
                conn.lastEndpoint = previous;
            }
            else {
                this.next.previous = this.previous;
            }
        }
    }

    @Override
    public EndpointQueue getReceiveQueue() {
        return receiveQueue;
    }

    @Override
    public final void close() {
        if (localState != EndpointState.CLOSED) {
            localState = EndpointState.CLOSED;
            onLocalClose();
            link(true);
        }
    }

    @Override
    public final DeferredDeepLinkClient d0() {
        return transportAttachments;
    }

    @Override
    public final void open() {
        if (localState != EndpointState.ACTIVE) {
            localState = EndpointState.ACTIVE;
            onLocalOpen();
            link(true);
        }
    }

    @Override
    public final void free() {
        // With this guard, a second free neither frees the children again nor drops another
        // reference.
        if (freed) {
            return;
        }

        freed = true;
        freeChildren();
        release();
    }

    @Override
    public final EndpointState getRemoteState() {
        return remoteState;
    }

    public abstract ConnectionImpl getConnectionImpl();

    public final void retain() {
        refCount++;
    }

    public final void release() {
        this.refCount--;
        // Example: after one retain the count is 2. free() brings it to 1, and a later release
        // brings it to 0 and fires onFinal. One more release would reach -1 and throw.
        if (this.refCount == 0) {
            onFinal();
        }
        else if (this.refCount < 0) {
            throw new IllegalStateException();
        }
    }

    // Appends this endpoint to the connection's list of changed endpoints and optionally posts a transport event.
    public final void link(boolean addHook) {
        // The append is skipped when the endpoint is already linked, but the TRANSPORT event below
        // is still posted when addHook is true.
        if (!linked) {
            linked = true;

            ConnectionImpl conn = getConnectionImpl();
            EndpointImpl last = conn.lastEndpoint;
            // In an empty list, this endpoint becomes both head and tail.
            if (last == null) {
                next = null;
                previous = null;
                conn.lastEndpoint = this;
                conn.firstEndpoint = this;
            }
            else {
                last.next = this;
                previous = last;
                conn.lastEndpoint = this;
                next = null;
            }
        }
        if (addHook) {
            ConnectionImpl conn = getConnectionImpl();
            org.apache.qpid.proton.engine.impl.TransportImpl transport = conn.transport;
            if (transport != null) {
                conn.dispatch(Event.Type.TRANSPORT, transport);
            }
        }
    }

    @Override
    public final EndpointQueue getSendQueue() {
        return sendQueue;
    }

    @Override
    public final EndpointState getLocalState() {
        return localState;
    }

    public abstract void onLocalClose();

    public abstract void onLocalOpen();

    public abstract void onFinal();
}
