package amqp.engine

/**
 * The receiving end that CommonUtils.drainSource pours bytes into: available() is the room left
 * (-1 once it has reached its end), buffer() the buffer to fill, advance() takes in what was put.
 */
interface BufferDelegate {
    fun available(): Int
    fun buffer(): java.nio.ByteBuffer
    fun advance()
}
