/*
 * Limits a Material date picker to dates on or after minDate, and is Parcelable so the constraint
 * can travel with the picker's calendar constraints.
 */
package com.elnetra.featuremain.customview

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints

class DateValidatorFrom(@JvmField val minDate: Long) : CalendarConstraints.DateValidator {
    override fun isValid(date: Long): Boolean {
        // Inclusive: with minDate 1000, date 1000 is valid and 999 is not.
        return date >= minDate;
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeLong(minDate)
    }

    companion object CREATOR : Parcelable.Creator<DateValidatorFrom> {
        override fun createFromParcel(parcel: Parcel): DateValidatorFrom {
            return DateValidatorFrom(parcel.readLong())
        }

        override fun newArray(size: Int): Array<DateValidatorFrom?> {
            return arrayOfNulls(size)
        }
    }

}
