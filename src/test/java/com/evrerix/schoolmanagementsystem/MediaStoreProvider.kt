/*
 * Gives Robolectric a content provider for the media authority, so that picks and captures in
 * tests resolve to real files. query reports the backing path, openFile opens that path, insert
 * hands out new numbered URIs and delete removes the file.
 */
package com.evrerix.schoolmanagementsystem

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

/** The device's media store, as the gallery and camera fill it: each item is a file whose path is its DATA column. */
class MediaStoreProvider : ContentProvider() {
    private var next_id = 1L

    fun file(uri: Uri) = File(context!!.filesDir, "media" + uri.path!!.replace('/', '_'))

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(file(uri).path)) }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

    override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, next_id++)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (file(uri).delete()) 1 else 0

    override fun getType(uri: Uri) = "image/*"
}
