/*
 * Holds one visit to a region, with its id, start time, optional end and the locations recorded,
 * and lets that record travel in a Parcel. writeToParcel and SessionCreator must write and read
 * the same fields in the same order. The companion also opens a fresh session for a given region.
 */
package re.notifica.geo.models

import android.os.Parcel
import android.os.Parcelable
import app.reflect2.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class NotificareRegionSession(
    val regionId: String,
    val start: Date,
    val end: Date?,
    val locations: List<NotificareLocation>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The count is written before the locations so the reader knows how many to read back, and
     * each location uses its own parcel form.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regionId)
        dest.writeSerializable(start)
        dest.writeSerializable(end)
        dest.writeInt(locations.size)
        for (location in locations) {
            location.writeToParcel(dest, flags)
        }
    }

    class SessionCreator : Parcelable.Creator<NotificareRegionSession> {
        override fun createFromParcel(source: Parcel): NotificareRegionSession {
            val regionId = source.readString()!!
            val start = source.readSerializable() as Date
            // A null end written by writeSerializable comes back as null, and the nullable cast
            // keeps it null.
            val end = source.readSerializable() as Date?
            val locationSize = source.readInt()
            val locations = ArrayList<NotificareLocation>(locationSize)
            for (i in 0 until locationSize) {
                locations.add(NotificareLocation.CREATOR.createFromParcel(source))
            }
            return NotificareRegionSession(regionId, start, end, locations)
        }

        override fun newArray(size: Int): Array<NotificareRegionSession?> {
            return arrayOfNulls(size)
        }
    }

    companion object SessionFactory {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificareRegionSession> = SessionCreator()

        /**
         * The new session starts at the current time, with no end and an empty location list.
         */
        fun createForRegion(region: NotificareRegion) : NotificareRegionSession {
            return NotificareRegionSession(
                regionId = region.id,
                start = Date(),
                end = null,
                locations = mutableListOf()
            )
        }
    }
}
