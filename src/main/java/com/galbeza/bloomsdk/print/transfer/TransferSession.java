package com.galbeza.bloomsdk.print.transfer;

import android.net.Network;

import com.galbeza.bloomsdk.print.PrintConnectException;
import com.galbeza.bloomsdk.print.PrintJobInfo;
import com.galbeza.bloomsdk.print.client.TransferState;

import java.io.IOException;

/**
 * The send methods report their outcome as a TransferState and declare no checked exceptions, so
 * callers should inspect each returned state.
 */
public interface TransferSession {

    /**
     * Open the connection.
     */
    Object open(kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) throws PrintConnectException, IOException;


    /**
     * Connect with the given job information over the given network.
     *
     * @param jobInfo information about the print job
     * @param network the network to use
     */
    Object connect(PrintJobInfo jobInfo, Network network, kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    /**
     * Send one chunk of data.
     */
    TransferState sendChunk(byte chunk[]);


    /**
     * Send a frame made of three parts.
     */
    TransferState sendFrame(byte header[], byte headerTail[], byte bs[]);

    float computeRate(float progress, int us, int usStart);

    long getTimeout();

    void reset();

    void close();

    /**
     * Boxed Integer, so it may be null; unboxing it unchecked can throw.
     */
    Integer getSessionId();

    void bindNetwork(Network network);

}
