package com.obvovan.bflog;

/**
 * This class holds no members, and the private constructor prevents instantiation.
 */
public final class BfLogResources {

    /**
     * Shouldn't be instantiated.
     */
    private BfLogResources(){}

}
