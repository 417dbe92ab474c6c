package app.barcode

import E.p_2
import F4.H3_2
import model.ItemCode2
import camera.CameraXManager
import camera.ScanCodeTable
import batchscan.BatchScanFragment
import cameraPermission.Enums
import h1.a_2
import h1.c_2
import app.location.create.CreateLocationFragment
import app.wifi.select.CreateWifiFragment
import createhistory.CreateHistoryFragment
import scanhistory.ScanHistoryBaseFragment
import app.galbelor.GalbeLorFragment
import java.util.ArrayList

/**
 * Each kind is an independent conversion; the argument's expected type depends on kind and a wrong
 * type throws a cast exception.
 */
class QueryFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                arg as Void?
                Unit
            }
            1 -> (arg as Sequence<*>).iterator()
            2 -> arg
            // Returns a Boolean telling whether the argument is null.
            3 -> arg == null
            4 -> arg as String
            5 -> {
                // Reads every row of item_codes with no filter or ordering in the query.
                val cursor = (arg as a_2).a0("SELECT * FROM item_codes")
                try {
                    // Columns are looked up by name, so the read does not depend on column order
                    // in the table.
                    val rawValueIndex = H3_2.c(cursor, "raw_value")
                    val typeIndex = H3_2.c(cursor, "type")
                    val scanCodeIndex = H3_2.c(cursor, "scan_code")
                    val noteValueIndex = H3_2.c(cursor, "note_value")
                    val favoriteIndex = H3_2.c(cursor, "favorite")
                    val dateIndex = H3_2.c(cursor, "date")
                    val jsonDataIndex = H3_2.c(cursor, "json_data")
                    val result = ArrayList<ItemCode2>()

                    // Rows are appended in cursor order; an empty table gives an empty list.
                    while (cursor.W()) {
                        result.add(
                            ItemCode2(
                                rawValue = if (cursor.isNull(rawValueIndex)) {
                                    null
                                } else {
                                    cursor.x(rawValueIndex)
                                },
                                type = if (cursor.isNull(typeIndex)) {
                                    null
                                } else {
                                    cursor.x(typeIndex)
                                },
                                scanCode = cursor.getLong(scanCodeIndex).toInt() != 0,
                                noteValue = if (cursor.isNull(noteValueIndex)) {
                                    null
                                } else {
                                    cursor.x(noteValueIndex)
                                },
                                favorite = cursor.getLong(favoriteIndex).toInt() != 0,
                                date = cursor.getLong(dateIndex),
                                jsonData = if (cursor.isNull(jsonDataIndex)) {
                                    null
                                } else {
                                    cursor.x(jsonDataIndex)
                                }
                            )
                        )
                    }

                    result
                } finally {
                    // The cursor is closed even if reading a row throws, and the exception still
                    // propagates.
                    cursor.close()
                }
            }
            6 -> {
                arg as Boolean
                BatchScanFragment.properties
                Unit
            }
            7 -> {
                val weakRef = arg as p_2
                CameraXManager.flags
                // The lookup result is discarded; only a failure in the lookup itself has any
                // effect.
                ScanCodeTable.mapping[Enums.ordinal(weakRef.b())]
                Unit
            }
            8 -> {
                arg as Boolean
                CreateLocationFragment.delegatedProperties
                Unit
            }
            9 -> (arg as c_2).W()
            10 -> {
                arg as Boolean
                CreateWifiFragment.REQUEST_CODE
                Unit
            }
            11 -> {
                arg as Boolean
                CreateHistoryFragment.properties
                Unit
            }
            12 -> {
                arg as Boolean
                ScanHistoryBaseFragment.propertyDelegates
                Unit
            }
            else -> {
                arg as Boolean
                GalbeLorFragment.Companion
                Unit
            }
        }
    }
}
