/*
 * Exercises the app's list adapters in Robolectric against the test server set up by ServerTest.
 * Each test builds an adapter from models parsed out of JSON, gets its row views with rows() and
 * reads text by view id. It then clicks row views and checks one of three results: the activity
 * started next, the dialog shown, or a server record changed after wait_until. The user value
 * passed to each adapter ("2", "3" or "4") decides which controls a row shows and where a click
 * leads, so most tests run the same rows under two of these values.
 */
package com.evrerix.schoolmanagementsystem.Adapter

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cymevia.logisticbookingapp.Adpater.AllQuestionResultListItemAdapter
import com.cymevia.logisticbookingapp.Adpater.AllSubmitedQuestionListItemAdapter
import com.cymevia.logisticbookingapp.Adpater.AnnoucementListItemAdapter
import com.cymevia.logisticbookingapp.Adpater.BannerItemAdapter
import com.cymevia.logisticbookingapp.Adpater.PerviousHWListItemAdapter
import com.cymevia.logisticbookingapp.Adpater.PresentStudentItemAdapter
import com.evrerix.schoolmanagementsystem.Activity.Announcement.AnnouncemnetLsitActivity
import com.evrerix.schoolmanagementsystem.Activity.Book.BookListActivity
import com.evrerix.schoolmanagementsystem.Activity.HomeWork.HomeWorkListActivity
import com.evrerix.schoolmanagementsystem.Activity.HomeWork.StudentListHWActivity
import com.evrerix.schoolmanagementsystem.Activity.HomeWork.StudentUploadHWActivity
import com.evrerix.schoolmanagementsystem.Activity.Live.ChatActivity
import com.evrerix.schoolmanagementsystem.Activity.Live.EndStreamNewActivity
import com.evrerix.schoolmanagementsystem.Activity.MSG.MSGListActivity
import com.evrerix.schoolmanagementsystem.Activity.Slider.AddSilderActivity
import com.evrerix.schoolmanagementsystem.Activity.Store.AddStoreActivity
import com.evrerix.schoolmanagementsystem.Activity.Store.StoreDetailActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.MaterialShowActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.evrerix.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialTActivity
import com.evrerix.schoolmanagementsystem.Activity.Test.TestListActivity
import com.evrerix.schoolmanagementsystem.Adapter.Chat.StudentBatchListItemAdapter
import com.evrerix.schoolmanagementsystem.Adapter.MyCourse.SubscirptionItemTAdapter
import com.evrerix.schoolmanagementsystem.Adapter.MyCourse.SubscirptionTestItemAdapter
import com.evrerix.schoolmanagementsystem.Adapter.StoreContentList.StoreContentItemAdapter
import com.evrerix.schoolmanagementsystem.Network.Webutlis.Links
import com.evrerix.schoolmanagementsystem.Network.model.AnnouncementList.AnnouncementDatum
import com.evrerix.schoolmanagementsystem.Network.model.Attendence.StudentsDatum
import com.evrerix.schoolmanagementsystem.Network.model.Banner.BannerListDatum
import com.evrerix.schoolmanagementsystem.Network.model.DailyQuizResult.QuizListDatum
import com.evrerix.schoolmanagementsystem.Network.model.GetLiveClassChat.LiveClassChat
import com.evrerix.schoolmanagementsystem.Network.model.HomeWorkList.HomeworkDatum
import com.evrerix.schoolmanagementsystem.Network.model.LiveClassStudent.LiveClassStudentList
import com.evrerix.schoolmanagementsystem.Network.model.Quiz.QuizDatum
import com.evrerix.schoolmanagementsystem.Network.model.StoreContent.CourseContentDatum
import com.evrerix.schoolmanagementsystem.Network.model.StudentList.BatchList
import com.evrerix.schoolmanagementsystem.Network.model.Subscirption.SubscriptionListDatum
import com.evrerix.schoolmanagementsystem.R
import com.evrerix.schoolmanagementsystem.ServerTest
import com.evrerix.schoolmanagementsystem.boxes
import com.evrerix.schoolmanagementsystem.dialog
import com.evrerix.schoolmanagementsystem.host
import com.evrerix.schoolmanagementsystem.model
import com.evrerix.schoolmanagementsystem.rows
import com.evrerix.schoolmanagementsystem.started
import com.evrerix.schoolmanagementsystem.text
import com.razorpay.Checkout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ListAdaptersTest : ServerTest() {
    /**
     * The two announcement rows are shared by the announcement checks. Row 0 is record 81, which
     * the edit test renames on the server; row 1 is the one whose text is read back.
     */
    private val announcements = listOf(
        model<AnnouncementDatum>("""{"khc_announcement_id":"81","announcement_title":"Holiday","announcement_description":"School closed on Friday","announcement_added_date":"2026-06-02"}"""),
        model<AnnouncementDatum>("""{"khc_announcement_id":"82","announcement_title":"Exam","announcement_description":"Maths on Monday","announcement_added_date":"2026-06-03"}"""))

    @Test
    fun staff_edit_an_announcement_whose_title_is_required() {
        sign_in_admin()
        val activity = host(AnnouncemnetLsitActivity::class.java)
        // With the user value "2", a row click opens a dialog for editing that announcement. The
        // same rows under "4", at the end of this test, open no dialog.
        val row = rows(AnnoucementListItemAdapter("2", announcements, activity), activity)
        // Row 1 is read rather than row 0, which shows that each row binds its own item and not
        // always the first one.
        assertEquals(listOf("Exam", "Maths on Monday", "2026-06-03"), listOf(R.id.annoucement_title_txt, R.id.annoucement_desc_txt, R.id.annoucement_date_time_txt).map { text(row[1], it) })
        row[0].findViewById<View>(R.id.annoucement_rel).performClick()
        val edit = dialog() as AlertDialog
        assertEquals(listOf("Holiday", "School closed on Friday"), boxes(edit).map { it.text.toString() })
        // Clearing the title and pressing the positive button must set the field's error and leave
        // the dialog showing. The title is therefore validated before the dialog is allowed to
        // close.
        boxes(edit)[0].setText("")
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Title is required", boxes(edit)[0].error)
        assertTrue(edit.isShowing)
        boxes(edit)[0].setText("Holiday moved")
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The new title reaches the server record asynchronously, so the check waits for record 81
        // to change.
        wait_until { record("announcements", "khc_announcement_id", "81")!!.get("announcement_title").asString == "Holiday moved" }

        val messages = host(MSGListActivity::class.java)
        // Under "3" on the message list screen the dialog also opens, prefilled from the clicked
        // row, which here is row 1.
        rows(AnnoucementListItemAdapter("3", announcements, messages), messages)[1].findViewById<View>(R.id.annoucement_rel).performClick()
        assertEquals("Exam", boxes(dialog())[0].text.toString())
        val student = host(AnnouncemnetLsitActivity::class.java)
        // Clearing the recorded dialogs first means the null result proves the "4" click opened
        // nothing. Without it the earlier dialog would still be returned.
        ShadowDialog.reset()
        rows(AnnoucementListItemAdapter("4", announcements, student), student)[0].findViewById<View>(R.id.annoucement_rel).performClick()
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun homework_rows_open_by_role_and_file_type_and_staff_delete() {
        sign_in_admin()
        // The two homework rows differ in khc_file_type, "file" and "photo", and that field
        // chooses the viewer that file_img opens.
        val homework = arrayListOf(
            model<HomeworkDatum>("""{"khc_homework_id":"91","khc_homework_title":"Worksheet 1","khc_description":"Questions 1 to 10","khc_file_type":"file","khc_homework_file":"uploads/ws1.pdf"}"""),
            model<HomeworkDatum>("""{"khc_homework_id":"92","khc_homework_title":"Drawing","khc_description":"Draw a cell","khc_file_type":"photo","khc_homework_file":"uploads/cell.png"}"""))
        Links.pervious_hw_list = homework
        val activity = host(HomeWorkListActivity::class.java)
        val row = rows(PerviousHWListItemAdapter("2", homework, activity), activity)
        assertEquals("Worksheet 1", text(row[0], R.id.topic_name_txt))
        // Under "2", view_img opens the student list for that homework and passes the row's id as
        // Home_id, which is "92" for row 1.
        row[1].findViewById<View>(R.id.view_img).performClick()
        val list = started(activity)
        assertEquals(StudentListHWActivity::class.java.name, list.component!!.className)
        assertEquals("92", list.getStringExtra("Home_id"))
        // The file type "file" opens the PDF viewer, while "photo" opens MaterialShowActivity.
        row[0].findViewById<View>(R.id.file_img).performClick()
        assertEquals(OpenPDFFileActivity::class.java.name, started(activity).component!!.className)
        row[1].findViewById<View>(R.id.file_img).performClick()
        assertEquals(MaterialShowActivity::class.java.name, started(activity).component!!.className)

        // Delete asks for confirmation first. Record 91 is removed only after the dialog's
        // positive button is pressed.
        row[0].findViewById<View>(R.id.delete_img).performClick()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        wait_until { record("homeworks", "khc_homework_id", "91") == null }

        // The same data under "4" hides delete_img, and view_img leads to the upload screen
        // instead of the student list.
        val student = rows(PerviousHWListItemAdapter("4", homework, activity), activity)[0]
        assertEquals(View.GONE, student.findViewById<View>(R.id.delete_img).visibility)
        student.findViewById<View>(R.id.view_img).performClick()
        assertEquals(StudentUploadHWActivity::class.java.name, started(activity).component!!.className)
    }

    @Test
    fun a_chat_image_opens_full_size() {
        val ended = host(EndStreamNewActivity::class.java)
        // This set_data takes no user value. Even so, clicking send_mes on a "media" message shows
        // the full-size image dialog.
        ended.liveMSGItemAdapter.set_data(listOf(model<LiveClassChat>("""{"live_class_message_type":"media","live_class_media":"uploads/m2.png","live_class_message":""}""")), ended)
        rows(ended.liveMSGItemAdapter, ended)[0].findViewById<View>(R.id.send_mes).performClick()
        assertTrue(dialog().isShowing)
        val activity = host(ChatActivity::class.java)
        // Under user "4", image_cv is visible only for the "media" message. sms_txt shows the text
        // of both messages, including the media message's caption.
        activity.liveMSGItemAdapter.set_data(listOf(
            model<LiveClassChat>("""{"live_class_message_type":"media","live_class_student_name":"Ravi","live_class_media":"uploads/m1.png","live_class_message":"My answer"}"""),
            model<LiveClassChat>("""{"live_class_message_type":"text","live_class_student_name":"Meera","live_class_message":"Good"}""")), activity, "4")
        val row = rows(activity.liveMSGItemAdapter, activity)
        assertEquals(listOf(View.VISIBLE, View.GONE), row.map { it.findViewById<View>(R.id.image_cv).visibility })
        assertEquals(listOf("My answer", "Good"), row.map { text(it, R.id.sms_txt) })
        row[0].findViewById<View>(R.id.send_mes).performClick()
        assertTrue(dialog().isShowing)
    }

    @Test
    fun locked_store_content_is_bought_and_open_content_plays() {
        sign_in_student()
        val activity = host(StoreDetailActivity::class.java)
        val content = listOf(
            model<CourseContentDatum>("""{"content_title":"Lesson 1","content_detail":"Intro","content_added_date":"2026-06-04","content_file_type":"Video","content_availability":"1","content_file":"https://youtu.be/l1"}"""),
            model<CourseContentDatum>("""{"content_title":"Lesson 2","content_detail":"Deep dive","content_added_date":"2026-06-05","content_file_type":"PDF","content_availability":"0","content_file":"https://youtu.be/l2"}"""))
        // The checks below show how these arguments are used. "299" becomes the checkout amount,
        // "71" becomes the batch_id and course_id, and the user value "4" hides content_edit_img.
        val row = rows(StoreContentItemAdapter("0", "299", "71", "4", content, activity), activity)
        assertEquals(View.GONE, row[0].findViewById<View>(R.id.content_edit_img).visibility)
        // A row whose content_availability is "1" opens the player directly with its content_file
        // as Url_link, with no payment step.
        row[0].findViewById<View>(R.id.store_item_list).performClick()
        val play = started(activity)
        assertEquals(PlayerActivity::class.java.name, play.component!!.className)
        assertEquals("https://youtu.be/l1", play.getStringExtra("Url_link"))

        // Arms the next checkout to succeed with payment id "pay_s1". The batch test shows that a
        // checkout without this records no subscription.
        Checkout.payNextCheckout("pay_s1")
        row[1].findViewById<View>(R.id.store_item_list).performClick()
        // The price "299" is sent multiplied by 100, so 299 × 100 = 29900.
        assertEquals(29900, Checkout.last_options!!.getInt("amount"))
        wait_until { record("subscriptions", "payment_id", "pay_s1") != null }
        assertEquals("71", record("subscriptions", "payment_id", "pay_s1")!!.get("batch_id").asString)

        // Under "2", a title click on row 1 opens AddStoreActivity. It passes course_id "71" and
        // Position "1", which is the row index as a string.
        val staff = rows(StoreContentItemAdapter("0", "299", "71", "2", content, activity), activity)
        staff[1].findViewById<View>(R.id.store_title_rel).performClick()
        val edit = started(activity)
        assertEquals(AddStoreActivity::class.java.name, edit.component!!.className)
        assertEquals(listOf("71", "1"), listOf("course_id", "Position").map { edit.getStringExtra(it) })
    }

    /**
     * The two subscriptions differ in month and in contact number, so each filter below keeps
     * exactly one of them.
     */
    private val subscriptions = listOf(
        model<SubscriptionListDatum>("""{"subscription_key":"pay_1","subscription_amount":"499","batch_id":"11","batch_name":"Class 10 Science","subscription_date":"2026-06-01","student_name":"Ravi Kumar","student_contact_number":"9000000002"}"""),
        model<SubscriptionListDatum>("""{"subscription_key":"pay_2","subscription_amount":"650","batch_id":"31","batch_name":"Lakeside English","subscription_date":"2026-07-09","student_name":"Asha Menon","student_contact_number":"9000000001"}"""))

    @Test
    fun subscriptions_show_filter_and_open_their_module() {
        val activity = host(StudyMaterialTActivity::class.java)
        val adapter = SubscirptionItemAdapter().apply { set_data(ArrayList(subscriptions), activity) }
        val row = rows(adapter, activity)
        // The amount is shown with a "₹ " prefix and the batch name with a "Batch Name : " prefix.
        assertEquals(listOf("pay_1", "₹ 499", "Batch Name : Class 10 Science"), listOf(R.id.transaction_id_txt, R.id.amount_txt, R.id.batch_name_txt).map { text(row[0], it) })
        // The month prefix matches only the second row's subscription_date, and "0002" matches
        // only the first row's contact number. The filter therefore searches both fields by
        // substring.
        adapter.filter("2026-07")
        assertEquals(listOf("Asha Menon"), rows(adapter, activity).map { text(it, R.id.user_name_txt) })
        adapter.filter("0002")
        assertEquals(listOf("Ravi Kumar"), rows(adapter, activity).map { text(it, R.id.user_name_txt) })

        // The module value picks the screen that opens: "1" opens study material, "3" tests and
        // "4" books. Every click on row 1 passes its batch id "31", and the last click leaves
        // Links.selected_batch_id at "31".
        for ((module, screen) in listOf("1" to StudyMaterialTActivity::class.java, "3" to TestListActivity::class.java, "4" to BookListActivity::class.java)) {
            rows(SubscirptionItemTAdapter(module, subscriptions, activity), activity)[1].findViewById<View>(R.id.video_course_li).performClick()
            val open = started(activity)
            assertEquals(screen.name, open.component!!.className)
            assertEquals("31", open.getStringExtra("Batch_id"))
        }
        assertEquals("31", Links.selected_batch_id)
        // The test-list adapter takes no module value. It always opens with Module_id "3" and the
        // clicked row's batch id, which is "11" for row 0.
        val test = rows(SubscirptionTestItemAdapter(subscriptions, activity), activity)[0]
        assertEquals("Class 10 Science", text(test, R.id.video_course_name_txt))
        test.findViewById<View>(R.id.video_course_rel).performClick()
        val tests = started(activity)
        assertEquals(listOf("3", "11"), listOf("Module_id", "Batch_id").map { tests.getStringExtra(it) })
    }

    @Test
    fun quiz_rows_highlight_the_correct_answer_and_show_a_skip() {
        val activity = host(TestListActivity::class.java)
        // The string stops just after the key "correct_answer", so each model below appends a
        // value and a closing brace. For example, "{$question:\"B\"}" ends with
        // "correct_answer":"B"}.
        val question = """"question":"2 + 2?","option1":"3","option2":"4","option3":"5","option4":"6","positive_marks":"4","negative_marks":"1","correct_answer""""
        val white = activity.getColor(R.color.white)
        // Maps options a to d to whether their text color is white. The correct option is the one
        // painted white.
        fun highlighted(row: View) = listOf(R.id.answer_a_quiz_txt, R.id.answer_b_quiz_txt, R.id.answer_c_quiz_txt, R.id.answer_d_quiz_txt)
            .map { row.findViewById<TextView>(it).currentTextColor == white }

        // The answers "B" and lowercase "d" highlight options b and d, so the answer letter is
        // matched regardless of case.
        val result = rows(AllQuestionResultListItemAdapter(listOf(model<QuizDatum>("{$question:\"B\"}"), model<QuizDatum>("{$question:\"d\"}")), activity), activity)
        assertEquals(listOf(listOf(false, true, false, false), listOf(false, false, false, true)), result.map { highlighted(it) })
        // Question numbers start at 1, so row index 1 shows "2".
        assertEquals(listOf("2", "2 + 2?", "4"), listOf(R.id.question_no_txt, R.id.question_detail_txt, R.id.ans_b_detail_txt).map { text(result[1], it) })

        // A submitted_answer of "0" is shown as "Skipped". The highlight follows correct_answer
        // and not the submitted answer: row 1 submitted B, yet option A is painted.
        val submitted = rows(AllSubmitedQuestionListItemAdapter(listOf(model<QuizListDatum>("{$question:\"C\",\"submitted_answer\":\"0\"}"),
            model<QuizListDatum>("{$question:\"A\",\"submitted_answer\":\"B\"}")), activity), activity)
        assertEquals(listOf("Your answer : Skipped", "Your answer : B"), submitted.map { text(it, R.id.correct_answer_q_txt) })
        assertEquals(listOf(listOf(false, false, true, false), listOf(true, false, false, false)), submitted.map { highlighted(it) })
    }

    @Test
    fun banner_student_and_batch_rows_show_their_items() {
        val activity = host(TestListActivity::class.java)
        val banners = rows(BannerItemAdapter(listOf(model<BannerListDatum>("""{"banner_id":"7","banner_image":"uploads/b7.png"}"""),
            model<BannerListDatum>("""{"banner_id":"8","banner_image":"uploads/b8.png"}""")), activity), activity)
        // The banner edit click passes the row's id and image path, along with Edit "yes".
        banners[1].findViewById<View>(R.id.edit).performClick()
        val edit = started(activity)
        assertEquals(AddSilderActivity::class.java.name, edit.component!!.className)
        assertEquals(listOf("8", "uploads/b8.png", "yes"), listOf("Banner_id", "Banner_link", "Edit").map { edit.getStringExtra(it) })

        val students = rows(PresentStudentItemAdapter(listOf(model<StudentsDatum>("""{"student_name":"Ravi Kumar","student_contact_number":"9000000002","student_email":"ravi@example.org"}"""),
            model<StudentsDatum>("""{"student_name":"Asha Menon","student_contact_number":"9000000001","student_email":"asha@example.org"}""")), activity), activity)
        assertEquals(listOf("Asha Menon", "9000000001", "asha@example.org"), listOf(R.id.name_txt, R.id.mobile_no_txt, R.id.email_txt).map { text(students[1], it) })

        val batches = rows(StudentBatchListItemAdapter(listOf(model<BatchList>("""{"batch_name":"Class 9 Maths"}"""), model<BatchList>("""{"batch_name":"Class 8 Art"}""")), activity), activity)
        assertEquals(listOf("Class 9 Maths", "Class 8 Art"), batches.map { text(it, R.id.batch_name_txt) })

        // This adapter receives its data through setData rather than its constructor.
        val live = LiveStudentItemAdapter().apply { setData(listOf(model<LiveClassStudentList>("""{"live_class_student_name":"Ravi","live_class_student_contact_number":"9000000002"}"""),
            model<LiveClassStudentList>("""{"live_class_student_name":"Meera","live_class_student_contact_number":"9000000003"}""")), activity) }
        assertEquals(listOf("Meera", "9000000003"), rows(live, activity)[1].let { row -> listOf(R.id.name_txt, R.id.mobile_no_txt).map { text(row, it) } })
    }
}
