/*
 * Icon loading in which the Drawable reaches the caller only through the callback, never as a
 * return value.
 */
package com.obvovan.mfc.ralvirex.model.remote.suppliesservice;

import kotlin.jvm.functions.Function1;

import android.graphics.drawable.Drawable;

import kotlin.Unit;

public abstract interface SuppliesIconLoader {

	public abstract void loadIcon(String url, String udid, Function1<? super Drawable, Unit> callback);
}
