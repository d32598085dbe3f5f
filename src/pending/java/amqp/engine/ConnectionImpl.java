/*
 * Connection endpoint that owns its sessions, turns its lifecycle hooks into events for an
 * optional handler, and heads two intrusive doubly linked lists. The first list holds endpoints
 * appended by EndpointImpl.link and removed by unlink. The second holds deliveries that still have
 * work, kept in order by updateReadyList. open, close and the last release in EndpointImpl reach
 * this class as CONNECTION_LOCAL_OPEN, CONNECTION_LOCAL_CLOSE and CONNECTION_FINAL events through
 * dispatch. EndpointImpl.free calls freeChildren, which frees every recorded session.
 */
package amqp.engine;

import api.AmqpConnection;
import api.AmqpSession;
import api.AmqpTransport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.apache.qpid.proton.engine.Event;
import org.apache.qpid.proton.engine.impl.TransportImpl;

import reactor.EventReactor;

import reactorimpl.EventReactorImpl;

import streams.StreamSender;

import types.SymbolName;

public final class ConnectionImpl extends EndpointImpl implements AmqpConnection {
    /**
     * Sessions made by session(). freeChildren sets this to null, so session() must not be called
     * after the connection is freed.
     */
    public ArrayList children;
    public StreamSender eventHandler;
    /**
     * Returned by getReactor, and also read directly by EventImpl.getReactor for deliveries, links
     * and sessions of this connection.
     */
    public EventReactorImpl transportState;
    /**
     * Head and tail of the ready list, threaded through each delivery's nextWork and prevWork;
     * both are null when the list is empty.
     */
    public DeliveryImpl readyHead;
    public DeliveryImpl readyTail;
    public StreamSender inboundHandler;
    public StreamSender outboundHandler;
    public StreamSender sessionHandler;
    public StreamSender linkHandler;
    /**
     * Head and tail of the endpoint list that EndpointImpl.link and unlink maintain through each
     * endpoint's next and previous fields.
     */
    public EndpointImpl firstEndpoint;
    public EndpointImpl lastEndpoint;
    public DeliveryImpl pendingHead;
    public DeliveryImpl pendingTail;
    public Map<SymbolName, Object> attachments;
    public final String defaultName;
    public final int maxSize;

    public String containerId;

    public TransportImpl transport;

    public ConnectionImpl() {
        this.children = new ArrayList();
        // Fixed at 0xFFFF, which is 65535.
        this.maxSize = 0xFFFF;
        this.defaultName = "";
    }

    @Override
    public final void freeChildren() {
        // The loop walks a copy of the list, so it is not disturbed if freeing a session changes
        // children.
        Iterator iterator = new ArrayList(children).iterator();
        while (iterator.hasNext()) {
            ((AmqpSession)iterator.next()).free();
        }
        children = null;
    }

    @Override
    public final SessionImpl session() {
        // Every call makes a new session and records it, so freeChildren can free it later.
        SessionImpl session = new SessionImpl(this);
        children.add(session);
        return session;
    }

    @Override
    public final EventReactor getReactor() {
        return transportState;
    }

    @Override
    public final String getContainerId() {
        return containerId;
    }

    @Override
    public final AmqpTransport getTransport() {
        return transport;
    }

    @Override
    public final ConnectionImpl getConnectionImpl() {
        return this;
    }

    @Override
    public final void onLocalClose() {
        dispatch(Event.Type.CONNECTION_LOCAL_CLOSE, this);
    }

    @Override
    public final void onLocalOpen() {
        dispatch(Event.Type.CONNECTION_LOCAL_OPEN, this);
    }

    @Override
    public final void onFinal() {
        dispatch(Event.Type.CONNECTION_FINAL, this);
    }

    /**
     * Also used by EndpointImpl.link to post TRANSPORT events. While eventHandler is null, every
     * event is dropped without an error.
     */
    public final void dispatch(Event.Type type, Object context) {
        StreamSender eventHandler = this.eventHandler;
        if (eventHandler != null) {
            eventHandler.send(type, context);
        }
    }

    // Appends the delivery to the ready list while it still has work, otherwise unlinks it.
    public final void updateReadyList(DeliveryImpl delivery) {
        if (delivery != null) {
            LinkImpl parent = delivery.link;
            // The delivery counts as having work when it is unsettled and is readable, or is
            // marked updated, or is the current delivery of a sender with credit above zero. For
            // example, an unsettled current delivery on a sender with credit 2 is queued even when
            // it is not readable.
            if (!delivery.settled && (delivery.isReadable() || parent instanceof SenderImpl &&
                parent.current == delivery && ((SenderImpl)parent).credit > 0 || delivery.updated)) {

                // The queued flag stops a second insertion, so a delivery already in the list
                // keeps its place.
                if (!delivery.queued) {
                    // Appends at the tail. With list A, B, delivery C gets prevWork B, B.nextWork
                    // becomes C and the tail becomes C; the head is set only when the list was
                    // empty.
                    delivery.nextWork = null;
                    delivery.prevWork = readyTail;
                    if (readyTail != null) {
                        readyTail.nextWork = delivery;
                    }
                    readyTail = delivery;
                    if (readyHead == null) {
                       readyHead = delivery;
                    }
                    delivery.queued = true;
                }
            } else if (delivery.queued) {
                DeliveryImpl next = delivery.nextWork;
                if (next == null) {
                    if (delivery.queued) {
                        next = null;
                    }
                    else {
                        next = parent.session.connection.readyHead;
                    }
                }
                // Splices the delivery out by linking its neighbours to each other. The head or
                // tail moves if the delivery sat at an end, and its own links are cleared so it
                // can be appended again later.
                DeliveryImpl prev = delivery.prevWork;
                if (prev != null) {
                    prev.nextWork = next;
                }
                if (next != null) {
                    next.prevWork = prev;
                }
                delivery.nextWork = null;
                delivery.prevWork = null;
                if (readyHead == delivery) {
                   readyHead = next;
                }
                if (readyTail == delivery) {
                   readyTail = prev;
                }
                delivery.queued = false;
            }
        }
    }

    @Override
    public final void setContainerId(String containerId) {
        this.containerId = containerId;
    }
}
