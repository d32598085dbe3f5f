/*
 * Constant eight-byte headers that begin with the letters AMQP; the SASL one differs from the
 * plain one only in its fifth byte.
 */
package amqp.engine;

public interface AmqpHeaders
{
    byte[] PROTO_HEADER = new byte[]{'A', 'M', 'Q', 'P', 0, 1, 0, 0};
    byte[] SASL_HEADER = new byte[]{'A', 'M', 'Q', 'P', 3, 1, 0, 0};
}
