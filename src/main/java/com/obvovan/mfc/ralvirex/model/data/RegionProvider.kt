package com.obvovan.mfc.ralvirex.model.data

import com.obvovan.mfc.ralvirex.model.observable.Observable
import com.obvovan.mfc.ralvirex.model.observable.ValueObservable

/**
 * 利用可能な地区情報を管理するモデル。
 *
 * 地区情報が変更された場合は変更通知を行う。
 */
interface RegionProvider : Observable, ValueObservable {

    /**
     * 利用可能な地区情報の一覧。
     */
    val availableRegions: List<RegionInfo>

    /**
     * 現在選択されている地区情報。
     */
    val currentRegion: RegionInfo

    /**
     * 使用する地区情報を変更する。
     *
     * @param region 地区情報
     */
    fun changeRegion(region: RegionInfo)
}
