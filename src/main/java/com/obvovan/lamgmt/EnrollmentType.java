package com.obvovan.lamgmt;

/**
 * Type of enrollment.
 */
public enum EnrollmentType {
    /** Individual enrollment. */
    Individual,

    /** Group enrollment. */
    Group
}
