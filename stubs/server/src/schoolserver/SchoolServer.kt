// Stand-in for the school's server (not available here): a small HTTP server on this machine that keeps
// institutes, batches, purchases, teachers, study materials, announcements, homework and folders, seeded
// from school-data.json, and answers every call the app's ServiceCall makes from what it holds and what it
// was sent. Run it by hand with the README's command, or in-process from tests with SchoolServer.start(0).
package schoolserver

import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.time.LocalDate

class SchoolServer private constructor(val data: JsonObject, port: Int) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = server.address.port

    // A request's fields, and the files it carried (field name to file name and bytes).
    class Request(val fields: Map<String, String>, val files: Map<String, Pair<String, ByteArray>>) {
        operator fun get(name: String) = fields[name] ?: ""
    }

    init {
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val action = exchange.requestURI.path.trim('/')
        val answer = synchronized(data) {
            val request = read(exchange)
            if (action == "institute_list") answer(1, "Institute list").apply { add("institute_list_data", list("institutes")) }
            else if (action !in user_actions) null
            else if (user(request) == null) answer(0, "Please sign in again")
            else user_actions.getValue(action)(this, request)
        }
        val body = (answer?.toString() ?: "Not found").toByteArray()
        exchange.responseHeaders.add("Content-Type", if (answer == null) "text/plain" else "application/json")
        exchange.sendResponseHeaders(if (answer == null) 404 else 200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun read(exchange: HttpExchange): Request {
        val bytes = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        if (!type.startsWith("multipart/form-data")) {
            val fields = String(bytes).split("&").filter { it.contains("=") }
                .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            return Request(fields, emptyMap())
        }
        // Multipart: each part is headers, a blank line, then its bytes up to the next boundary.
        val boundary = "--" + type.substringAfter("boundary=").trim('"')
        val text = String(bytes, Charsets.ISO_8859_1)
        val fields = HashMap<String, String>()
        val files = HashMap<String, Pair<String, ByteArray>>()
        for (part in text.split(boundary).drop(1).dropLast(1)) {
            val headers = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: continue
            val file_name = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            if (file_name == null) fields[name] = String(content, Charsets.UTF_8) else files[name] = file_name to content
        }
        return Request(fields, files)
    }

    fun list(name: String): JsonArray = data.getAsJsonArray(name)

    private fun find(list: String, key: String, value: String) = list(list).map { it.asJsonObject }.firstOrNull { it.get(key).asString == value }

    private fun user(request: Request) = find("users", "id", request["auth_id"])?.takeIf { it.get("token").asString == request["auth_token"] }

    private fun next_id() = (data.get("next_id").asInt).also { data.addProperty("next_id", it + 1) }.toString()

    private fun answer(success: Int, message: String) = JsonObject().apply { addProperty("success", success); addProperty("message", message) }

    private fun purchased(user_id: String, item_id: String) =
        list("subscriptions").any { it.asJsonObject.get("user").asString == user_id && it.asJsonObject.get("batch_id").asString == item_id }

    private fun batch_list(request: Request): JsonObject {
        val rows = list("batches").map { it.asJsonObject }.filter { it.get("institute").asString == request["ins_id"] }.map { batch ->
            batch.deepCopy().apply { addProperty("is_purchased", purchased(request["auth_id"], batch.get("batch_id").asString)) }
        }
        return answer(1, "Batch list").apply {
            add("batch_list_data", JsonArray().apply { rows.filter { !it.get("pen_drive").asBoolean }.forEach { add(it) } })
            add("pen_drive_batch_list_data", JsonArray().apply { rows.filter { it.get("pen_drive").asBoolean }.forEach { add(it) } })
        }
    }

    private fun about_us(request: Request): JsonObject {
        val institute = find("institutes", "institute_code", request["ins_id"]) ?: return answer(0, "Institute not found")
        return answer(1, "About us").apply { add("about_us_data", JsonArray().apply { institute.get("about_us")?.let { add(it) } }) }
    }

    private fun subscribe(request: Request): JsonObject {
        val item = request["batch_id"]
        if (find("batches", "batch_id", item) == null && find("courses", "course_id", item) == null) return answer(0, "Nothing to purchase with id $item")
        if (request["payment_id"].isEmpty()) return answer(0, "Payment id is missing")
        list("subscriptions").add(JsonObject().apply {
            addProperty("user", request["auth_id"])
            for (field in listOf("batch_id", "amount", "payment_id", "name", "mobile_no", "shipping_address", "city", "state", "pincode")) addProperty(field, request[field])
            addProperty("date", LocalDate.now().toString())
        })
        return answer(1, "Subscription added")
    }

    private fun teacher_list(request: Request): JsonObject {
        val rows = JsonArray()
        for (assignment in list("teacher_batches").map { it.asJsonObject }) {
            val batch = find("batches", "batch_id", assignment.get("batch_id").asString) ?: continue
            val teacher = find("users", "id", assignment.get("teacher").asString) ?: continue
            if (batch.get("institute").asString != request["ins_id"]) continue
            rows.add(JsonObject().apply {
                addProperty("teacher_id", teacher.get("id").asString)
                addProperty("teacher_name", teacher.get("name").asString)
                addProperty("teacher_contact_number", teacher.get("contact").asString)
                addProperty("batch_id", batch.get("batch_id").asString)
                addProperty("batch_name", batch.get("batch_name").asString)
                add("module_ids", assignment.get("module_ids"))
            })
        }
        return answer(1, "Teacher list").apply { add("teacher_list_data", rows) }
    }

    private fun assign_modules(request: Request): JsonObject {
        val assignment = list("teacher_batches").map { it.asJsonObject }
            .firstOrNull { it.get("teacher").asString == request["teacher_id"] && it.get("batch_id").asString == request["batch_id"] }
            ?: return answer(0, "This teacher does not teach that batch")
        assignment.addProperty("module_ids", request["module_ids"])
        return answer(1, "Modules assigned")
    }

    // Adds a free study material, or edits the one named by material_id; a new file replaces the old one.
    private fun demo_material(request: Request, edit: Boolean): JsonObject {
        val material = if (edit) find("demo_materials", "study_material_id", request["material_id"]) ?: return answer(0, "Material not found")
                       else JsonObject().apply { addProperty("study_material_id", next_id()) }
        if (request["name"].isEmpty()) return answer(0, "Material name is required")
        if (find("batches", "batch_id", request["batch_id"]) == null) return answer(0, "Batch not found")
        material.addProperty("batch_id", request["batch_id"])
        material.addProperty("study_material_name", request["name"])
        material.addProperty("study_material_file_type", request["file_type"])
        if (request["file_type"] == "video link") material.addProperty("study_material_file", request["video_link"])
        for ((part, key) in listOf("file" to "study_material_file", "thumbnail" to "study_material_thumb")) {
            val file = request.files[part] ?: continue
            material.addProperty(key, "uploads/" + file.first)
            material.addProperty(part + "_size", file.second.size)
        }
        if (!edit) list("demo_materials").add(material)
        return answer(1, if (edit) "Study material updated" else "Study material added")
    }

    private fun announcement(request: Request, edit: Boolean): JsonObject {
        if (request["title"].isEmpty()) return answer(0, "Title is required")
        val item = if (edit) find("announcements", "khc_announcement_id", request["announcement_id"]) ?: return answer(0, "Announcement not found")
                   else JsonObject().apply { addProperty("khc_announcement_id", next_id()); addProperty("announcement_added_date", LocalDate.now().toString()) }
        item.addProperty("announcement_title", request["title"])
        item.addProperty("announcement_description", request["description"])
        if (!edit) list("announcements").add(item.apply { addProperty("institute", request["ins_id"]) })
        return answer(1, if (edit) "Announcement updated" else "Announcement added")
    }

    private fun delete(request: Request, lists: List<String>, key: String, field: String, what: String): JsonObject {
        for (name in lists) {
            val item = find(name, key, request[field]) ?: continue
            list(name).remove(item)
            return answer(1, "$what deleted")
        }
        return answer(0, "$what not found")
    }

    // Counts a view against the material's attempts; "0" attempts means unlimited.
    private fun view_material(request: Request): JsonObject {
        val material = find("study_materials", "study_material_id", request["material_id"]) ?: return answer(0, "Material not found")
        val attempts = material.get("study_material_attempts").asString.toInt()
        val views = material.getAsJsonObject("views")
        val seen = views.get(request["auth_id"])?.asInt ?: 0
        if (attempts != 0 && seen >= attempts) return answer(0, "No attempt left")
        views.addProperty(request["auth_id"], seen + 1)
        return answer(1, if (attempts == 0) "Unlimited attempts" else "Attempts left : " + (attempts - seen - 1))
    }

    private fun rename_folder(request: Request): JsonObject {
        val folder = find("folders", "folder_id", request["folder_id"]) ?: return answer(0, "Folder not found")
        if (request["folder_name"].isEmpty()) return answer(0, "Folder name is required")
        folder.addProperty("folder_name", request["folder_name"])
        return answer(1, "Folder renamed")
    }

    companion object {
        private val user_actions: Map<String, SchoolServer.(Request) -> JsonObject> = mapOf(
            "batch_list" to { r -> batch_list(r) },
            "about_us" to { r -> about_us(r) },
            "student_subscription" to { r -> subscribe(r) },
            "teacher_list" to { r -> teacher_list(r) },
            "assign_teacher_module" to { r -> assign_modules(r) },
            "add_demo_study_material" to { r -> demo_material(r, false) },
            "edit_demo_study_material" to { r -> demo_material(r, true) },
            "add_announcement" to { r -> announcement(r, false) },
            "edit_announcement" to { r -> announcement(r, true) },
            "delete_homework" to { r -> delete(r, listOf("homeworks"), "khc_homework_id", "homework_id", "Homework") },
            "view_study_material" to { r -> view_material(r) },
            "delete_study_material" to { r -> delete(r, listOf("study_materials", "demo_materials"), "study_material_id", "material_id", "Study material") },
            "edit_folder" to { r -> rename_folder(r) },
        )

        // A server holding a fresh copy of the seed data, on the given port (0 for any free one).
        fun start(port: Int): SchoolServer {
            val seed = SchoolServer::class.java.getResourceAsStream("/school-data.json")!!.reader().use { it.readText() }
            return SchoolServer(JsonParser().parse(seed).asJsonObject, port)
        }
    }
}

fun main(args: Array<String>) {
    val server = SchoolServer.start(args.firstOrNull()?.toInt() ?: URI(Links.BASE_URL).port)
    println("School server stand-in on http://127.0.0.1:${server.port}/")
}
