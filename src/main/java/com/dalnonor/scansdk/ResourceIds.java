/*
 * It is also final, so it cannot be subclassed either.
 */
package com.dalnonor.scansdk;

/**
 * Empty, non-instantiable class.
 */
@SuppressWarnings("unused")
public final class ResourceIds
{
    private ResourceIds()
    {
    }
}
