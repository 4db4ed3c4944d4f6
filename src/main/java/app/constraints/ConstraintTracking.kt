/*
 * Exposes the worker log tag, built once with the ConstraintTrkngWrkr prefix, and two internal c_2
 * extensions that each forward to a private helper calling o.
 */
package app.constraints

import worklog.WorkLogger

import androidx.work.impl.utils.futures.c_2

private val TAG = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr")

internal fun getTag() = TAG

internal fun c_2<androidx.work.c_2.a_2>.isBatteryNotLow(): Boolean = checkBatteryNotLow()

internal fun c_2<androidx.work.c_2.a_2>.isStorageNotLow(): Boolean = checkStorageNotLow()

private fun c_2<androidx.work.c_2.a_2>.checkBatteryNotLow(): Boolean = o(androidx.work.c_2.a_2.a())

private fun c_2<androidx.work.c_2.a_2>.checkStorageNotLow(): Boolean = o(androidx.work.c_2.a_2.b())
