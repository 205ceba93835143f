// Stand-in for droidninja's FilePickerBuilder (not served here): opens a list of the documents in the
// device's Documents and Download folders and returns the tapped file's path under "SELECTED_DOCS".
package droidninja.filepicker

import android.app.Activity
import android.app.ListActivity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.widget.ArrayAdapter

class FilePickerBuilder {
    private var theme = 0
    private var title = ""

    /**
     * These options are ignored in this stub. In the library, setMaxCount caps how many documents
     * can be picked, and the other options change what the picker shows.
     */
    fun setMaxCount(count: Int) = this
    fun setSelectedFiles(files: ArrayList<String>) = this
    fun setActivityTheme(theme: Int) = apply { this.theme = theme }
    fun setActivityTitle(title: String) = apply { this.title = title }
    fun showGifs(show: Boolean) = this
    fun showFolderView(show: Boolean) = this
    fun enableSelectAll(enable: Boolean) = this
    fun setCameraPlaceholder(drawable: Int) = this
    fun withOrientation(orientation: Int) = this

    fun pickFile(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(
            Intent(activity, FilePickerActivity::class.java).putExtra("theme", theme).putExtra("title", title), requestCode)
    }

    companion object {
        val instance get() = FilePickerBuilder()
    }
}

class FilePickerActivity : ListActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(intent.getIntExtra("theme", 0))
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        val paths = listOf(Environment.DIRECTORY_DOCUMENTS, Environment.DIRECTORY_DOWNLOADS)
            .flatMap { Environment.getExternalStoragePublicDirectory(it).walk().filter { file -> file.isFile }.map { file -> file.path }.toList() }
        listAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, paths)
        listView.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra("SELECTED_DOCS", arrayListOf(paths[position])))
            finish()
        }
    }
}
