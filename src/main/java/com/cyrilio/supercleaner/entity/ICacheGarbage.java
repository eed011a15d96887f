/*
 * Marker interface with no methods of its own; implementers must satisfy Parcelable.
 */
package com.cyrilio.supercleaner.entity;

import android.os.Parcelable;

public interface ICacheGarbage extends Parcelable {
}
