// Stand-in for MultiTypeFilePicker's AudioPickActivity (not served here): lists the device's audio tracks
// and returns the tapped one under "ResultPickAudio".
package com.vincent.filepicker.activity

import android.app.Activity
import android.app.ListActivity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ArrayAdapter
import com.vincent.filepicker.filter.entity.AudioFile

class AudioPickActivity : ListActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val paths = ArrayList<String>()
        contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Audio.Media.DATA), null, null, null)?.use {
            while (it.moveToNext()) paths.add(it.getString(0))
        }
        listAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, paths)
        // A tap returns that one track at once; the library lets the user tick several tracks and
        // confirm them.
        listView.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("ResultPickAudio", arrayListOf(AudioFile(paths[position]))))
            finish()
        }
    }
}
