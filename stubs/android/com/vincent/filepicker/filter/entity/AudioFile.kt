// Stand-in for MultiTypeFilePicker's audio file entity (not served here): the path of a picked track.
package com.vincent.filepicker.filter.entity

import android.os.Parcel
import android.os.Parcelable

class AudioFile(private val path: String) : Parcelable {
    fun getPath(): String = path

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(path)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AudioFile> {
        override fun createFromParcel(source: Parcel) = AudioFile(source.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<AudioFile>(size)
    }
}
