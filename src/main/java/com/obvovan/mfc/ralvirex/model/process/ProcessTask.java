/*
 * Unit of work with a priority, a name, and an untyped run result.
 */
package com.obvovan.mfc.ralvirex.model.process;

public interface ProcessTask {
    int getPriority();

    String getName();

    Object run();
}
