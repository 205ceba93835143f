/*
 * Hands each action on a folder's material rows to the shared actions with this screen: downloads,
 * viewers, confirmed deletes, edits by row position and folder renames.
 */
package com.evrerix.schoolmanagementsystem.Activity.StudyMaterial

import androidx.appcompat.app.AppCompatActivity
import com.evrerix.schoolmanagementsystem.Activity.ScreenActions

class FolderNameActivity : AppCompatActivity() {
    fun download(file: String, type: String, name: String) = ScreenActions.download(this, file, type, name)

    fun mes() = ScreenActions.no_attempt_left(this)

    /**
     * Unlike move_next_page, this opens the viewer only once the server replies to the view call
     * with success 1.
     */
    fun api_calling_for_view_study_material(id: String, file: String, type: String, name: String) =
        ScreenActions.view_material(this, id, file, type, name)

    fun move_next_page(file: String, type: String, name: String) = ScreenActions.open_material(this, file, type, name)

    fun delete_app_dilogbox(message: String, id: String) = ScreenActions.delete_material(this, message, id)

    fun edit_study_material(position: Int) = ScreenActions.edit_material(this, position)

    fun edit_folder_type_dialogbox(folder_id: String, folder_name: String) = ScreenActions.rename_folder(this, folder_id, folder_name)
}
