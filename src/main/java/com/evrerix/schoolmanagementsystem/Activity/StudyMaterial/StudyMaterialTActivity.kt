/*
 * Lets a material list download files, rename a folder through a form dialog, and delete material
 * by id.
 */
package com.evrerix.schoolmanagementsystem.Activity.StudyMaterial

import androidx.appcompat.app.AppCompatActivity
import com.evrerix.schoolmanagementsystem.Activity.ScreenActions
import com.evrerix.schoolmanagementsystem.Network.servicecall.ServiceCall

class StudyMaterialTActivity : AppCompatActivity() {
    fun download(file: String, type: String, name: String) = ScreenActions.download(this, file, type, name)

    /**
     * Deletes at once, with no confirmation dialog, and shows the server's reply as a toast.
     */
    fun api_calling_for_delete_study_materil(id: String) = ScreenActions.send(this, ServiceCall.callDeleteStudyMaterial(this, id))

    fun edit_folder_type_dialogbox(folder_id: String, folder_name: String) = ScreenActions.rename_folder(this, folder_id, folder_name)
}
