/*
 * Builds the app's Retrofit client and wraps each endpoint in a function that returns an unstarted
 * Call, which the caller must enqueue or execute. Every public function reaches the client through
 * api(), which caches it in this singleton together with the base URL it was built for. Requests
 * take one of three paths: form posts with credentials passed in by the caller, multipart uploads
 * through demo_material, and form posts to a named action through user_action, which reads the
 * credentials from shared preferences.
 */
package com.evrerix.schoolmanagementsystem.Network.servicecall

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.evrerix.schoolmanagementsystem.Network.model.AboutUs.AboutUsBaseResponse
import com.evrerix.schoolmanagementsystem.Network.model.BaseResponse
import com.evrerix.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse
import com.evrerix.schoolmanagementsystem.Network.model.InstituteCode.GetInstituteListBaseResponse
import com.evrerix.schoolmanagementsystem.Network.model.TeacherList.TeacherListBaseResponse
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import java.io.File

/**
 * The calls to the school's server at Links.BASE_URL. Every call but the institute list carries the
 * signed-in user's auth id and token, user type and institute id; answers arrive on the main thread.
 */
object ServiceCall {

    /**
     * Retrofit turns each annotated method into an HTTP request relative to the base URL.
     * FormUrlEncoded methods send each Field as a form pair, and the two methods with an {action}
     * path let one declaration serve many endpoints.
     */
    interface Api {
        @GET("institute_list")
        fun instituteList(): Call<GetInstituteListBaseResponse>

        /**
         * This post and the aboutUs and teacherList posts send the same four credential fields.
         * They differ only in path and in the model the reply parses into.
         */
        @FormUrlEncoded
        @POST("batch_list")
        fun batchList(@Field("auth_id") auth_id: String?, @Field("auth_token") auth_token: String?, @Field("user_type") user_type: String?, @Field("ins_id") ins_id: String?): Call<BatchListBaseResponse?>

        @FormUrlEncoded
        @POST("about_us")
        fun aboutUs(@Field("auth_id") auth_id: String?, @Field("auth_token") auth_token: String?, @Field("user_type") user_type: String?, @Field("ins_id") ins_id: String?): Call<AboutUsBaseResponse?>

        /**
         * Sends the purchase details as form fields next to the credentials. Retrofit leaves a
         * null Field argument out of the form body rather than sending it empty.
         */
        @FormUrlEncoded
        @POST("student_subscription")
        fun studentSubscription(
            @Field("auth_id") auth_id: String?, @Field("auth_token") auth_token: String?, @Field("user_type") user_type: String?, @Field("ins_id") ins_id: String?,
            @Field("batch_id") batch_id: String?, @Field("name") name: String?, @Field("mobile_no") mobile_no: String?, @Field("amount") amount: String?,
            @Field("payment_id") payment_id: String?, @Field("shipping_address") shipping_address: String?, @Field("city") city: String?,
            @Field("state") state: String?, @Field("pincode") pincode: String?
        ): Call<BaseResponse?>

        @FormUrlEncoded
        @POST("teacher_list")
        fun teacherList(@Field("auth_id") auth_id: String?, @Field("auth_token") auth_token: String?, @Field("user_type") user_type: String?, @Field("ins_id") ins_id: String?): Call<TeacherListBaseResponse>

        @FormUrlEncoded
        @POST("assign_teacher_module")
        fun assignTeacherModule(
            @Field("auth_id") auth_id: String?, @Field("auth_token") auth_token: String?, @Field("user_type") user_type: String?, @Field("ins_id") ins_id: String?,
            @Field("teacher_id") teacher_id: String?, @Field("batch_id") batch_id: String?, @Field("module_ids") module_ids: String?
        ): Call<BaseResponse>

        @Multipart
        @POST("{action}")
        fun demoStudyMaterial(
            @retrofit2.http.Path("action") action: String,
            @retrofit2.http.PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
            @Part file: MultipartBody.Part?, @Part thumbnail: MultipartBody.Part?
        ): Call<BaseResponse>

        /**
         * A generic form post: the action names the endpoint and the map supplies every field.
         * Retrofit throws on a null value in a FieldMap, which is why user_action passes only
         * non-null strings.
         */
        @FormUrlEncoded
        @POST("{action}")
        fun action(@retrofit2.http.Path("action") action: String, @retrofit2.http.FieldMap fields: Map<String, String>): Call<BaseResponse>
    }

    /**
     * A Handler on the main looper; the callback executor in api() posts each Retrofit callback
     * through it.
     */
    private val mainThread = Handler(Looper.getMainLooper())
    private var api: Api? = null
    private var api_url = ""

    /**
     * Returns the cached client, together with the base URL it was built with. It builds a new one
     * on the first call and whenever Links.BASE_URL no longer equals api_url, so changing the base
     * URL takes effect on the next request without any reset.
     */
    private fun api(): Api {
        if (api == null || api_url != Links.BASE_URL) {
            api_url = Links.BASE_URL
            // Retrofit's baseUrl throws IllegalArgumentException for a URL whose path does not end
            // in a slash. The default Gson from GsonConverterFactory.create() ignores @Expose, so
            // each model field whose key appears in the JSON is filled. Enqueued callbacks run
            // through mainThread.post, while the network work itself stays on OkHttp's threads.
            api = Retrofit.Builder().baseUrl(api_url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor { mainThread.post(it) }
                .build().create(Api::class.java)
        }
        return api!!
    }

    /**
     * Returns the Call without sending it; nothing reaches the server until the caller executes or
     * enqueues it.
     */
    fun callInstituteList() = api().instituteList()

    fun callGetBatchList(context: Context, auth_id: String?, auth_token: String?, user_type: String?, ins_id: String?) =
        api().batchList(auth_id, auth_token, user_type, ins_id)

    fun callAboutUsDetail(context: Context, auth_id: String?, auth_token: String?, user_type: String?, ins_id: String?) =
        api().aboutUs(auth_id, auth_token, user_type, ins_id)

    fun callStudentSubscription(
        context: Context, auth_id: String?, auth_token: String?, user_type: String?, ins_id: String?, batch_id: String?,
        name: String?, mobile_no: String?, amount: String?, payment_id: String?, shipping_address: String?,
        city: String?, state: String?, pincode: String?
    ) = api().studentSubscription(auth_id, auth_token, user_type, ins_id, batch_id, name, mobile_no, amount, payment_id, shipping_address, city, state, pincode)

    fun callGetTeacherList(context: Context, auth_id: String?, auth_token: String?, user_type: String?, ins_id: String?) =
        api().teacherList(auth_id, auth_token, user_type, ins_id)

    fun callAssignTeacherModuleDetail(
        context: Context, auth_id: String?, auth_token: String?, user_type: String?, ins_id: String?,
        teacher_id: String?, batch_id: String?, module_ids: String?
    ) = api().assignTeacherModule(auth_id, auth_token, user_type, ins_id, teacher_id, batch_id, module_ids)

    /**
     * Puts the text fields in a map and hands them, with the two optional files, to demo_material
     * under the add_demo_study_material action.
     */
    fun callAddDemoStudyMaterial(
        context: Context, auth_id: String?, auth_token: String?, user_type: String?, ins_id: String?, batch_id: String?,
        name: String, file_type: String, video_link: String, file: File?, thumbnail: File?
    ): Call<BaseResponse> = demo_material("add_demo_study_material", mapOf("auth_id" to auth_id, "auth_token" to auth_token,
        "user_type" to user_type, "ins_id" to ins_id, "batch_id" to batch_id, "name" to name, "file_type" to file_type,
        "video_link" to video_link), file, thumbnail)

    /**
     * Works like the add call, but uses the edit action and adds a material_id field naming the
     * item to change.
     */
    fun callEditDemoStudyMaterial(
        context: Context, auth_id: String?, auth_token: String?, user_type: String?, ins_id: String?, batch_id: String?,
        material_id: String, name: String, file_type: String, video_link: String, file: File?, thumbnail: File?
    ): Call<BaseResponse> = demo_material("edit_demo_study_material", mapOf("auth_id" to auth_id, "auth_token" to auth_token,
        "user_type" to user_type, "ins_id" to ins_id, "batch_id" to batch_id, "material_id" to material_id, "name" to name,
        "file_type" to file_type, "video_link" to video_link), file, thumbnail)

    /**
     * Turns every field into a text/plain part and maps a null value to an empty string, so each
     * key in the map is always sent. Example: batch_id = null becomes a batch_id part with an
     * empty body. The files become parts only when present.
     */
    private fun demo_material(action: String, fields: Map<String, String?>, file: File?, thumbnail: File?): Call<BaseResponse> {
        val text = MediaType.parse("text/plain")
        val parts = fields.mapValues { RequestBody.create(text, it.value ?: "") }
        return api().demoStudyMaterial(action, parts, file_part("file", file), file_part("thumbnail", thumbnail))
    }

    /**
     * Wraps a file as a form-data part with the given part name, the file's own name as filename,
     * and application/octet-stream as its type. A null file gives a null part, which Retrofit
     * leaves out. The body reads the file when the request is written, so the file must still
     * exist when the call runs.
     */
    private fun file_part(name: String, file: File?) = file?.let {
        MultipartBody.Part.createFormData(name, it.name, RequestBody.create(MediaType.parse("application/octet-stream"), it))
    }

    fun callAddAnnouncement(context: Context, title: String, description: String) =
        user_action(context, "add_announcement", "title" to title, "description" to description)

    fun callEditAnnouncement(context: Context, announcement_id: String, title: String, description: String) =
        user_action(context, "edit_announcement", "announcement_id" to announcement_id, "title" to title, "description" to description)

    /**
     * Example: callDeleteHomework(context, "7") posts to the delete_homework path with auth_id,
     * auth_token, user_type, ins_id and homework_id=7.
     */
    fun callDeleteHomework(context: Context, homework_id: String) = user_action(context, "delete_homework", "homework_id" to homework_id)

    fun callViewStudyMaterial(context: Context, material_id: String) = user_action(context, "view_study_material", "material_id" to material_id)

    fun callDeleteStudyMaterial(context: Context, material_id: String) = user_action(context, "delete_study_material", "material_id" to material_id)

    fun callEditFolder(context: Context, folder_id: String, folder_name: String) =
        user_action(context, "edit_folder", "folder_id" to folder_id, "folder_name" to folder_name)

    // The signed-in user's details from "School App" go with each of the calls above.
    private fun user_action(context: Context, action: String, vararg fields: Pair<String, String>): Call<BaseResponse> {
        val pref = context.getSharedPreferences("School App", Context.MODE_PRIVATE)
        // Maps each form key to its preference key; for example, the form field ins_id reads the
        // preference Ins_id. A missing preference becomes an empty string, and the elvis keeps the
        // values non-null for the FieldMap.
        val user = listOf("auth_id" to "Auth_ID", "auth_token" to "Auth_Token", "user_type" to "User_Type", "ins_id" to "Ins_id")
            .associate { it.first to (pref.getString(it.second, "") ?: "") }
        // Adding the pairs to the map gives a new map with the stored credentials first and the
        // call's own fields after. A field with the same key as a credential would replace that
        // credential.
        return api().action(action, user + fields)
    }
}
