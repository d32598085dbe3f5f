/*
 * Event that carries a type and a context object, and finds related objects by walking up the AMQP
 * graph. A delivery leads to its link, a link to its session, and a session to its connection; a
 * connection and a transport lead to each other and to a reactor. Each getter first checks the
 * context's own type, then falls back to the next level up, and returns null when the chain ends.
 * dispatch runs a handler and its children depth first, tracks the current handler, and wraps
 * runtime failures in HandlerException.
 */
package amqp.engine;

import api.AmqpConnection;
import api.AmqpDelivery;
import api.AmqpEventType;
import api.AmqpHandler;
import api.AmqpLink;
import api.AmqpSession;
import api.AmqpTransport;

import app.analytics2.DeferredDeepLinkClient;

import java.util.Iterator;

import org.apache.qpid.proton.engine.Event;
import org.apache.qpid.proton.engine.HandlerException;
import org.apache.qpid.proton.engine.impl.TransportImpl;

import reactor.EventReactor;
import reactor.ReactorSelectable;
import reactor.ReactorTask;

public final class EventImpl implements Event {
    public AmqpEventType type;
    public Object context;
    public EventImpl next;
    public DeferredDeepLinkClient attachments;
    public AmqpHandler currentHandler;

    public final ReactorSelectable getSelectable() {
        if (context instanceof ReactorSelectable) {
            return (ReactorSelectable) context;
        }
        else {
            return null;
        }
    }

    // Runs the handler, then the children of whichever handler is current afterwards.
    public final void dispatch(AmqpHandler handler)
    {
        // The outer value is restored in finally, so nested dispatches leave it intact even when a
        // handler throws.
        AmqpHandler previous = currentHandler;
        try
        {
            currentHandler = handler;
            try
            {
                handler.handle(this);
            }
            catch (HandlerException handlerException)
            {
                // A HandlerException is passed through unchanged, so a failure deep in the tree is
                // wrapped only once and names the innermost handler.
                throw handlerException;
            }
            catch (RuntimeException cause)
            {
                throw new HandlerException(handler, cause);
            }

            AmqpHandler current = currentHandler;
            if (current != null)
            {
                Iterator<AmqpHandler> iterator = current.children();
                // Cleared before the loop; each child dispatch saves and restores this null value
                // around its own run.
                currentHandler = null;
                while(iterator.hasNext())
                {
                    handler = iterator.next();
                    dispatch(handler);
                }
            }
        }
        finally
        {
            currentHandler = previous;
        }

    }

    public final AmqpDelivery getDelivery() {
        if (this.context instanceof AmqpDelivery) {
            return (AmqpDelivery) this.context;
        }
        else {
            return null;
        }
    }

    /**
     * Casts assume the engine's own classes (TransportImpl, LinkImpl, SessionImpl,
     * ConnectionImpl); a context that implements the interfaces some other way throws
     * ClassCastException.
     */
    public final EventReactor getReactor() {
        Object context = this.context;
        if (context instanceof EventReactor) {
            return (EventReactor) context;
        }
        else if (context instanceof ReactorTask) {
            return ((ReactorTask)context).getReactor();
        }
        else if (context instanceof AmqpTransport) {
            return ((TransportImpl)context).l0;
        }
        else if (context instanceof AmqpDelivery) {
            return ((LinkImpl)(((AmqpDelivery)context).getLink())).session.connection.transportState;
        }
        else if (context instanceof AmqpLink) {
            return ((SessionImpl)((AmqpLink)context).getSession()).connection.transportState;
        }
        else if (context instanceof AmqpSession) {
            return ((ConnectionImpl)(((AmqpSession)context).getConnection())).transportState;
        }
        else if (context instanceof AmqpConnection) {
            return ((AmqpConnection) context).getReactor();
        }
        else if (context instanceof ReactorSelectable) {
            return ((ReactorSelectable) context).getReactor();
        }
        return null;
    }

    @Override
    public final DeferredDeepLinkClient d0() {
        return this.attachments;
    }

    public final AmqpConnection getConnection() {
        if (context instanceof AmqpConnection) {
            return (AmqpConnection) context;
        }
        else if (context instanceof AmqpTransport) {
            // Here getTransport returns the context itself, so the connection comes from the
            // transport's field A, or null.
            AmqpTransport transport = getTransport();
            return transport != null ? ((TransportImpl)transport).A : null;
        }
        else {
            // Other contexts go through getSession, which walks from a delivery to its link to its
            // session, so a delivery context still resolves to its connection.
            AmqpSession session = getSession();
            if (session != null) {
                return session.getConnection();
            }

            return null;
        }
    }

    public final AmqpTransport getTransport() {
        if (context instanceof AmqpTransport) {
            return (AmqpTransport)context;
        }
        else if (context instanceof AmqpConnection) {
            return ((AmqpConnection) context).getTransport();
        }
        else {
            AmqpSession session = this.getSession();
            if (session != null) {
                AmqpConnection connection = session.getConnection();
                return connection != null ? ((ConnectionImpl)connection).transport : null;
            }
            else {
                return null;
            }
        }
    }

    public final AmqpLink getLink() {
        if (context instanceof AmqpLink) {
            return (AmqpLink) context;
        }
        else {
            // Example: for a delivery context this returns delivery.getLink(), and getSession then
            // returns that link's session; for a reactor context both return null.
            AmqpDelivery delivery = getDelivery();
            return delivery == null ? null : delivery.getLink();
        }
    }

    public final AmqpSession getSession() {
        if (context instanceof AmqpSession) {
            return (AmqpSession) context;
        }
        else {
            AmqpLink link = getLink();
            return link == null ? null : link.getSession();
        }
    }

    @Override
    public final String toString() {
        return "EventImpl{type=" + type + ", context=" + context + '}';
    }
}
