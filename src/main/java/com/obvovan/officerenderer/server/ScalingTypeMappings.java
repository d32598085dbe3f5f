/*
 * Declares an empty final class with no members.
 */
package com.obvovan.officerenderer.server;

public final class ScalingTypeMappings {
}
