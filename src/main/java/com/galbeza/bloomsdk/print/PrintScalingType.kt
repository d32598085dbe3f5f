package com.galbeza.bloomsdk.print

/**
 * Only NO_SCALING keeps rotation off and prints duplex unchanged. Every other type auto-rotates
 * and binds duplex on the long edge.
 */
enum class PrintScalingType {
    /**
     * 용지 배율 설정
     *    원본 비율 유지
     *    배율, 가로면, 세로면 전부 해당 없음
     *    회전 : false
     * 양면 인쇄 : 그대로 인쇄
     */
    NO_SCALING,

    /**
     * 용지 배율 설정
     *    배율 : 전체 비율 유지
     *    가로면 : 유지
     *    세로면 : 유지
     *    회전 : true
     * 양면 인쇄 : 긴변 제본
     */
    UNIFORM_FILL_PRINTABLE_AREA_WITH_AUTO_ROTATE,

    /**
     * 용지 배율 설정
     *    배율 : 원본 비율 유지
     *    가로면 : 유지
     *    세로면 : 유지
     *    회전 : true
     * 양면 인쇄 : 긴변 제본
     */
    UNIFORM_FIT_PRINTABLE_AREA_WITH_AUTO_ROTATE,

    /**
     * 용지 배율 설정
     *    배율 : 가로면 비율 유지, 세로면 비율 유지
     *    가로면 : 유지
     *    세로면 : 유지
     *    회전 : true
     * 양면 인쇄 : 긴변 제본
     */
    COMPATIBLE_FILL_PRINTABLE_AREA_WITH_AUTO_ROTATE,

    /**
     * 용지 배율 설정
     *    배율 : 가로면 비율 유지, 세로면 비율 유지
     *    가로면 : 유지
     *    세로면 : 유지
     *    회전 : true
     * 양면 인쇄 : 긴변 제본
     */
    COMPATIBLE_FIT_PRINTABLE_AREA_WITH_AUTO_ROTATE
}
