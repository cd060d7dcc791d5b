/*
 * Declares the backend's HTTP endpoints as a Retrofit service, with three factory functions that
 * turn it into a working client. Each method maps to a relative URL under GS.APISERVERURL.
 * Placeholders in braces are filled from @Path arguments, and results come back either as models
 * parsed by Gson or as a raw ResponseBody for the caller to parse. Every factory call builds a new
 * OkHttpClient and Retrofit, with an interceptor that adds JSON accept, client identification and
 * a language code from the device locale to each request. create2 and createAuth also send a
 * bearer token, taken from shared preferences or from the caller, while create sends none.
 */
package com.gardera.nevendo

import android.content.Context
import android.os.Build
import android.util.Log

import com.gardera.nevendo.model.AbstractModal
import com.gardera.nevendo.model.AwardsModel
import com.gardera.nevendo.model.B2b
import com.gardera.nevendo.model.B2bSummary
import com.gardera.nevendo.model.B2bSummaryModel
import com.gardera.nevendo.model.Booking
import com.gardera.nevendo.model.ContestantProgramSchedulesModel
import com.gardera.nevendo.model.Delegate
import com.gardera.nevendo.model.DelegateSettings
import com.gardera.nevendo.model.EventSwitching
import com.gardera.nevendo.model.EventSwitchingModel
import com.gardera.nevendo.model.EventVisitor
import com.gardera.nevendo.model.Exhibitors
import com.gardera.nevendo.model.ExhibitorsModel
import com.gardera.nevendo.model.FeedBackModel
import com.gardera.nevendo.model.FullAds
import com.gardera.nevendo.model.Message
import com.gardera.nevendo.model.NoteList
import com.gardera.nevendo.model.Notification
import com.gardera.nevendo.model.NotificationList
import com.gardera.nevendo.model.Preferences
import com.gardera.nevendo.model.ProgramSchedule
import com.gardera.nevendo.model.QAModeratorModel
import com.gardera.nevendo.model.QaModeratorItem
import com.gardera.nevendo.model.ScanResult
import com.gardera.nevendo.model.SessionPoll
import com.gardera.nevendo.model.SessionSettings
import com.gardera.nevendo.model.Venues
import com.gardera.nevendo.model.VideoBytesModel
import com.gardera.nevendo.model.Visitor
import com.gardera.nevendo.scan.SessionLoginModel
import com.google.gson.JsonObject

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONArray

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit builds an implementation of this interface at runtime from the annotations. Each method
 * returns a Call that has not run yet; the caller starts it with execute or enqueue, and a Call
 * can run only once.
 */
interface ApiInterface {

    @GET("nevendo/{id}/myprofile")
    fun getProfile(@Path("id") id: Int): Call<Delegate>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null search sends only page.
     */
    @GET("exhibitors")
    fun getSearchResults(@Query("page") page: Int,@Query("search") search: String?): Call<ResponseBody>

    @GET("menu")
    fun getHomeMenu(@Query("key") key: String?): Call<ResponseBody>

    @GET("nevendo/{id}/banners")
    fun getBanners(@Path("id") id: Int): Call<ResponseBody>

    /**
     * This overload and the two-argument one below hit the same path; Kotlin picks between them by
     * the arguments given.
     */
    @GET("visitors")
    fun getVisitorsList(): Call<ResponseBody>

    /**
     * key and attempt go in the form-encoded body, while id only fills the path. A null key is
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("nevendo/{id}/send_otp")
    fun sendOtp(@Field("key") key: String?, @Field("attempt") attempt: Int, @Path("id") id: Int): Call<ResponseBody>

    @FormUrlEncoded
    @POST("nevendo/{id}/verify_otp")
    fun verifyOtp(@Field("key") key: String?, @Field("otp") otp: String?, @Field("fcm_token") fcm_token: String?, @Path("id") id: Int): Call<ResponseBody>

    /**
     * All seven values travel in the query string. The nullable strings are dropped when null, but
     * the Int values are always sent.
     */
    @GET("forceupdate")
    fun forceUpdate(@Query("app_version") app_version: String?, @Query("device_id") device_id: String?, @Query("database_version") database_version: Int, @Query("device_type") device_type: Int, @Query("device_model") device_model: String?, @Query("os_version") os_version: String?, @Query("video_key") video_key: String?): Call<ResponseBody>

    /**
     * The Kotlin parameter email is sent under the form field name username.
     */
    @FormUrlEncoded
    @POST("nevendo/{id}/login")
    fun tryLogin(@Field("username") email: String?, @Path("id") id: Int): Call<ResponseBody>

    /**
     * Unlike most endpoints, this one sits at the top level and has no event id in its path.
     */
    @FormUrlEncoded
    @POST("login")
    fun checkCredentials(@Field("email") email: String?, @Field("password") password: String?): Call<ResponseBody>

    /**
     * type and key are nullable, and a null value is left out of the form instead of being sent
     * empty.
     */
    @FormUrlEncoded
    @POST("nevendo/{eventId}/delegate_settings")
    fun checkDelegateSettings(@Path("eventId") eventId: Int, @Field("type") type: Int?, @Field("key") key: Int?): Call<DelegateSettings>

    @POST("nevendo/{id}/logout")
    fun logout(@Path("id") id: Int): Call<ResponseBody?>

    /**
     * Retrofit keeps the generic type, so Gson parses the JSON array straight into EventVisitor
     * elements.
     */
    @GET("nevendo/{id}/myevents")
    fun myEvents(@Path("id") id: Int): Call<ArrayList<EventVisitor>>

    @POST("nevendo/{id}/menu_click")
    fun menuCount(@Path("id") id: Int, @Body params: HashMap<String, Int>?): Call<JsonObject>

    @GET("events")
    fun getEventsList(@Query("code") code: String?): Call<EventSwitchingModel?>

    /**
     * Each map entry becomes its own query parameter ahead of from_page. Retrofit throws if the
     * map, any key or any value is null, so callers must pass a filled map without nulls.
     */
    @GET("nevendo/{id}/categories")
    fun getCategoryList(@Path("id") id: Int, @QueryMap map: MutableMap<String?, String?>?, @Query("from_page") fromPage: String?): Call<ResponseBody?>

    @GET("nevendo/{id}/venues")
    fun getVenueList(@Path("id") id: Int, @Query("date") date: String?, @Query("device_type") device_type: Int): Call<Array<Venues>?>

    /**
     * Fixed and dynamic query parameters are appended, not merged. If dynamicParams also holds
     * venue_id=3 while venue_id is 5, the URL carries both venue_id=5 and venue_id=3.
     */
    @GET("nevendo/{id}/programmes")
    fun getProgrammeList(@Path("id") id: Int, @Query("date") date: String?, @Query("venue_id") venue_id: Int?, @Query("device_type") device_type: Int, @Query("from_page") from_page: String?, @QueryMap dynamicParams: MutableMap<String?, String?>?): Call<ResponseBody?>

    /**
     * Query parameters are written in parameter order: page, search, the entries of map,
     * from_page, then the entries of dynamicParams. Both maps must be non-null and free of null
     * keys and values.
     */
    @GET("nevendo/{id}/delegates")
    fun getDelegatesList(@Path("id") id: Int, @Query("page") page: Int, @Query("search") search: String?, @QueryMap map: MutableMap<String?, String?>?, @Query("from_page") fromPage: String?, @QueryMap dynamicParams: MutableMap<String?, String?>?): Call<ResponseBody?>

    @GET("visitors")
    fun getVisitorsList(@Query("category") category: String?,@Query("page") page: Int): Call<ResponseBody?>

    /**
     * Same query shape and null rules as getDelegatesList, against the speakers path.
     */
    @GET("nevendo/{id}/speakers")
    fun getSpeakersList(@Path("id") id: Int, @Query("page") page: Int, @Query("search") search: String?, @QueryMap map: MutableMap<String?, String?>?, @Query("from_page") fromPage: String?, @QueryMap dynamicParams: MutableMap<String?, String?>?): Call<ResponseBody?>

    @GET("nevendo/{id}/exhibitors")
    fun getExhibitorsList(@Path("id") id: Int, @Query("page") page: Int, @Query("search") search: String?): Call<ResponseBody?>

    @GET("nevendo/{id}/exhibitors/{exhibitorId}")
    fun getExhibitorsDetails(@Path("id") id: Int, @Path("exhibitorId") exhibitorId: Int): Call<Exhibitors?>

    /**
     * The programme is parsed directly into ProgramSchedule; device_type is always sent.
     */
    @GET("nevendo/{id}/programmes/{programId}")
    fun getProgrammeDetails(@Path("id") id: Int, @Path("programId") programId: Int, @Query("device_type") device_type: Int): Call<ProgramSchedule?>

    @GET("nevendo/{eventId}/active_programmes")
    fun getLiveEvent(@Path("eventId") eventId: Int): Call<ProgramSchedule?>

    @GET("nevendo/{id}/moderator_permission")
    fun getModeratorPermission(@Path("id") id: Int): Call<ResponseBody?>

    @GET("nevendo/{eventId}/badge")
    fun getBadge(@Path("eventId") eventId: Int): Call<ResponseBody?>

    /**
     * Top-level path with no event prefix, unlike the sibling event calls.
     */
    @GET("events/{id}")
    fun getEventsDetails(@Path("id") id: Int): Call<EventSwitching?>

    /**
     * The placeholder eventId is bound to the Kotlin parameter id.
     */
    @GET("nevendo/{eventId}/sessionopenlist")
    fun getProgrammeOpenedList(@Path("eventId") id: Int, @QueryMap dynamicParams: MutableMap<String?, String?>?): Call<ResponseBody?>

    @GET("nevendo/{id}/feedback")
    fun getFeedback(@Path("id") id: Int, @QueryMap dynamicParams: MutableMap<String?, String?>?): Call<FeedBackModel?>

    @GET("nevendo/{id}/visitorprefer")
    fun getPreferences(@Path("id") id: Int): Call<Preferences?>

    @POST("nevendo/{id}/visitorprefer")
    fun updatePreferences(@Path("id") id: Int, @Body requestBody: MultipartBody?): Call<Message?>

    /**
     * The Int fields are always sent, while a null note is left out of the form.
     */
    @FormUrlEncoded
    @POST("nevendo/{eventId}/program/{programId}/sessionquery")
    fun AskQuestion(@Path("eventId") eventId: Int, @Path("programId") programId: Int, @Field("speaker_id") speaker_id: Int, @Field("note") note: String?, @Field("show_status") show_status: Int, @Field("subprogram_id") subprogram_id: Int): Call<ResponseBody?>

    /**
     * page is always sent, and last_id only when it is not null.
     */
    @GET("nevendo/{id}/program/{programId}/questions")
    fun getQuestionsList(@Path("id") id: Int, @Path("programId") programId: Int, @Query("page") page: Int, @Query("last_id") last_id: Int?): Call<QAModeratorModel?>

    /**
     * The question id goes into the path and only show_status is sent in the form.
     */
    @FormUrlEncoded
    @POST("nevendo/{id}/program/{programId}/questions/{qId}")
    fun showOrHideQuestions(@Path("id") id: Int, @Path("programId") programId: Int, @Path("qId") qId: Int, @Field("show_status") show_status: Int): Call<QaModeratorItem?>

    @GET("nevendo/{id}/program/{programId}/questions_shownext")
    fun showNext(@Path("id") id: Int, @Path("programId") programId: Int): Call<QaModeratorItem?>

    /**
     * rating and speakerid are omitted when null, while type is always sent.
     */
    @FormUrlEncoded
    @POST("nevendo/{id}/sessionrating/{programId}")
    fun sessionRatingResponse(@Path("id") id: Int, @Path("programId") programId: Int, @Field("rating") rating: Int?, @Field("type") type: Int, @Field("speakerid") speakerid: Int?): Call<ResponseBody?>

    /**
     * A form-encoded POST whose fixed values go in the body while the dynamicParams entries go
     * into the URL query string.
     */
    @FormUrlEncoded
    @POST("nevendo/{id}/allowedsessions")
    fun getAllowedProgrammeList(@Path("id") id: Int, @Field("date") date: String?, @Field("venue_id") venue_id: Int?, @Field("device_type") device_type: Int, @Field("key") key: String?, @Field("type") type: Int?, @QueryMap dynamicParams: MutableMap<String?, String?>?): Call<ResponseBody?>

    @GET("nevendo/{id}/answers")
    fun getProgramAnswers(@Path("id") id: Int): Call<ResponseBody?>

    /**
     * Each RequestBody in ids becomes its own part named sub_program_id[], and null elements are
     * skipped. signature and requestDBFile carry their own names because their annotations give
     * none, and a null one is left out.
     */
    @Multipart
    @POST("nevendo/{id}/answers")
    fun postProgramAnswers(@Path("id") id: Int, @Part("sub_program_id[]") ids: ArrayList<RequestBody?>?, @Part("submit") submit: RequestBody?, @Part("data") data: RequestBody?, @Part("remarks") remarks: RequestBody?, @Part signature: MultipartBody.Part?, @Part requestDBFile: MultipartBody.Part?): Call<ResponseBody?>

    @GET("nevendo/{id}/program/{programId}/questions_unhideall")
    fun unhideAllQuestions(@Path("id") id: Int, @Path("programId") programId: Int, @Query("page") page: Int): Call<QAModeratorModel?>

    /**
     * Shares its POST path with getProgramScanResults. This call sends login_id and type and
     * returns the raw body, while the other sends program_id and slug and is parsed into
     * SessionLoginModel.
     */
    @FormUrlEncoded
    @POST("nevendo/{id}/sessionlogin_report")
    fun getDelegateScanResults(@Path("id") id: Int, @Field("login_id") login_id: Int?, @Field("type") type: Int?): Call<ResponseBody?>

    @FormUrlEncoded
    @POST("nevendo/{eventId}/giftissue")
    fun postGiftIssue(@Path("eventId") eventId: Int, @Field("delegate_id") delegate_id: String?, @Field("slug") slug: String?, @Field("type") type: Int?): Call<ScanResult?>

    @GET("nevendo/{eventId}/notes")
    fun getNotesList(@Path("eventId") eventId: Int): Call<Array<NoteList>>

    @FormUrlEncoded
    @POST("nevendo/{eventId}/notes")
    fun saveNotes(@Path("eventId") eventId: Int, @Field("title") title: String?, @Field("user_type") user_type: Int, @Field("commentable_id") commentable_id: Int): Call<ResponseBody?>

    /**
     * GET on the path that postScanResult POSTs to, with user_type omitted when null.
     */
    @GET("nevendo/{eventId}/scannedlist")
    fun getScannedList(@Path("eventId") eventId: Int,@Query("user_type") user_type: Int?): Call<Array<NoteList>>

    @FormUrlEncoded
    @POST("nevendo/{eventId}/scannedlist")
    fun postScanResult(@Path("eventId") eventId: Int, @Field("qrcode") qrcode: String?): Call<ResponseBody?>

    /**
     * program_id and slug are form fields in the body, while page and search travel in the query
     * string. programId is the Kotlin name for program_id.
     */
    @FormUrlEncoded
    @POST("nevendo/{id}/sessionlogin_report")
    fun getProgramScanResults(@Path("id") id: Int, @Field("program_id") programId: Int?, @Query("page") page: Int?, @Query("search") search: String?, @Field("slug") slug: String?): Call<SessionLoginModel?>

    /**
     * Unlike most calls here, the result type ScanResult is declared non-null.
     */
    @FormUrlEncoded
    @POST("nevendo/{eventId}/sessionlogin/{pdmId}")
    fun postScannedDelegate(@Path("eventId") eventId: Int, @Path("pdmId") pdmId: Int, @Field("delegate_id") delegate_id: String?, @Field("type") type: Int?, @Field("slug") slug: String?): Call<ScanResult>

    @GET("nevendo/{id}/sessionlist/{programId}")
    fun getSessionDetails(@Path("id") id: Int, @Path("programId") programId: Int): Call<SessionSettings>

    /**
     * Same path as getSessionDetails but with POST. It sends one key and value pair and parses the
     * reply as SessionSettings.
     */
    @FormUrlEncoded
    @POST("nevendo/{id}/sessionlist/{programId}")
    fun changeSessionSettings(@Path("id") id: Int, @Path("programId") programId: Int, @Field("value") value: Int, @Field("key") key: String?): Call<SessionSettings>

    @GET("nevendo/{id}/sessionpoll/{programId}")
    fun getSessionPoll(@Path("id") id: Int, @Path("programId") programId: Int): Call<SessionPoll?>

    /**
     * Quiz data is parsed into the same SessionPoll model as polls.
     */
    @GET("nevendo/{id}/sessionquiz/{programId}")
    fun getSessionQuiz(@Path("id") id: Int, @Path("programId") programId: Int): Call<SessionPoll?>

    /**
     * All four query values are optional and each is omitted when null.
     */
    @GET("nevendo/{eventId}/contestant/{pgmId}/list")
    fun getContestantScanResults(@Path("eventId") eventId: Int, @Path("pgmId") pgmId: Int,@Query("type") type: Int?,@Query("slug") slug: String?,@Query("page") page: Int?,@Query("search") search: String?): Call<ContestantProgramSchedulesModel?>

    /**
     * The Kotlin id is sent as contestant_program_schedules_id and remarks as remark_note. Null
     * optional fields are dropped.
     */
    @FormUrlEncoded
    @POST("nevendo/{eventId}/contestant/{pgmId}/list")
    fun updateContestantAttendance(@Path("eventId") eventId: Int, @Path("pgmId") pgmId: Int, @Field("contestant_program_schedules_id") id: Int, @Field("remark_note") remarks: String?, @Field("attendance") attendance: Int?, @Field("type") type: Int?, @Field("slug") slug: String?): Call<ResponseBody?>

    /**
     * groupId is sent as question_id and optionId as answer_id.
     */
    @FormUrlEncoded
    @POST("nevendo/{id}/sessionpoll/{programId}")
    fun postPoll(@Path("id") id: Int, @Path("programId") programId: Int, @Field("question_id") groupId: Int?, @Field("answer_id") optionId: Int?): Call<ResponseBody?>

    /**
     * Here questionId is sent as question_id and answerId as answer_id.
     */
    @FormUrlEncoded
    @POST("nevendo/{id}/sessionquiz/{programId}")
    fun postQuiz(@Path("id") id: Int, @Path("programId") programId: Int, @Field("question_id") questionId: Int?, @Field("answer_id") answerId: Int?): Call<ResponseBody?>

    @GET("nevendo/{eventId}/abstracttheme")
    fun getAbstractThemes(@Path("eventId") eventId: Int): Call<ResponseBody?>

    @GET("nevendo/{eventId}/listabstract/{id}")
    fun getAbstractDetails(@Path("eventId") eventId: Int, @Path("id") id: Int): Call<AbstractModal?>

    /**
     * The Kotlin page_no is sent as the query parameter page.
     */
    @GET("nevendo/{eventId}/listabstract")
    fun getAbstractList(@Path("eventId") eventId: Int, @Query("page") page_no: Int, @Query("search") search: String?, @Query("theme") theme: String?): Call<ResponseBody?>

    @GET("nevendo/{eventId}/notifications/{id}")
    fun getNotification(@Path("eventId") eventId: Int, @Path("id") id: Int): Call<Notification?>

    @GET("nevendo/{eventId}/notifications")
    fun getNotificationsList(@Path("eventId") eventId: Int, @Query("page") page: Int): Call<NotificationList?>

    /**
     * Fetches the same path shape as getDelegateProfile but parses it into Delegate, where
     * getDelegateProfile returns the raw body.
     */
    @GET("nevendo/{eventId}/delegates/{id}")
    fun getSpeakerData(@Path("eventId") eventId: Int, @Path("id") id: Int): Call<Delegate>

    @GET("nevendo/{id}/delegates/{delegateId}")
    fun getDelegateProfile(@Path("id") id: Int, @Path("delegateId") delegateId: Int): Call<ResponseBody?>

    @GET("nevendo/{eventId}/visitors/{id}")
    fun getVisitorData(@Path("eventId") eventId: Int, @Path("id") id: Int): Call<Visitor>

    /**
     * Only the non-null profile fields are written into the form.
     */
    @FormUrlEncoded
    @POST("nevendo/{eventId}/myprofile")
    fun updateProfileData(@Path("eventId") eventId: Int, @Field("delegate_designation") delegate_designation: String?, @Field("delegate_company") delegate_company: String?, @Field("delegate_bio") delegate_bio: String?): Call<ResponseBody?>


    /**
     * The single part has no name in its annotation, so the MultipartBody.Part must carry its own
     * name and filename.
     */
    @Multipart
    @POST("nevendo/{id}/myprofilephoto")
    fun updateDp(@Path("id") id: Int, @Part file: MultipartBody.Part): Call<Message?>


    /**
     * A multipart POST to the same path that updateProfileData posts a form to.
     */
    @Multipart
    @POST("nevendo/{id}/myprofile")
    fun updateProfile(@Path("id") id: Int, @Part file: MultipartBody.Part): Call<Message?>

    @GET("nevendo/{eventId}/awards")
    fun getAwardsList(@Path("eventId") eventId: Int): Call<Array<AwardsModel>?>

    @GET("nevendo/{eventId}/notes/{commentable_id}")
    fun getNotes(@Path("eventId") eventId: Int, @Path("commentable_id") commentable_id: Int, @Query("user_type") user_type: Int): Call<ResponseBody?>

    /**
     * Both the array and its elements may be null in the parsed result.
     */
    @GET("nevendo/{eventId}/advertisements")
    fun fullAds(@Path("eventId") eventId: Int,@Query("ad_type") ad_type: Int): Call<Array<FullAds?>?>

    @GET("nevendo/{id}/b2bbooking/{userId}")
    fun getB2bBooking(@Path("id") id: Int, @Path("userId") userId: Int,@Query("user_type") userType: Int,@QueryMap dynamicParams: MutableMap<String?, String?>?): Call<B2b?>

    /**
     * This map is typed with non-null keys and values, unlike the nullable maps used elsewhere.
     */
    @GET("nevendo/{eventId}/sponsors")
    fun getSponsors(@Path("eventId") eventId: Int,@QueryMap dynamicParams: MutableMap<String, String>?): Call<ResponseBody>

    @GET("nevendo/{eventId}/videobites")
    fun getVideoBytes(@Path("eventId") eventId: Int,@QueryMap dynamicParams: MutableMap<String, String>?): Call<Array<VideoBytesModel>>

    /**
     * userId is sent as the part exhibitorid and date as bookingdate. Parts with a null value are
     * skipped.
     */
    @Multipart
    @POST("nevendo/{id}/bookmeeting")
    fun requestMeeting( @Path("id") id: Int,@Part("exhibitorid") userId: RequestBody?,@Part("venue") venue: RequestBody?,@Part("venue_others") venueOthers: RequestBody?,@Part("team") team: RequestBody?,@Part("bookingdate") date: RequestBody?,@Part("timeslot") timeslot: RequestBody?,@Part("comments") comments: RequestBody?,@Part file: MultipartBody.Part?): Call<ResponseBody?>

    /**
     * Retrofit URL-encodes the date path segment and throws if it is null.
     */
    @GET("nevendo/{id}/b2bbookedslot/{date}")
    fun getB2bbookedSlots(@Path("id") id: Int, @Path("date") date: String?,@Query("user_id") userId: Int?,@Query("user_type") userType: Int?,@QueryMap dynamicParams: MutableMap<String?, String?>?): Call<Array<Booking?>?>

    @FormUrlEncoded
    @POST("nevendo/{id}/b2bbookingupdate/{meetingId}")
    fun changeBookingStatus(@Path("id") id: Int, @Path("meetingId") meetingId: Int,@Field("status") status: Int,@Field("rejection_note") rejectionNote: String?): Call<ResponseBody?>

    @GET("nevendo/{id}/b2bmeet")
    fun getAIMatches(@Path("id") id: Int, @Query("page") page: Int,@Query("order") order: Int?,@Query("sort") sort: String?,@Query("search") search: String?): Call<ExhibitorsModel?>

    /**
     * Each list repeats its parameter once per element, so meeting_status [1, 2] gives
     * meeting_status[]=1 and meeting_status[]=2. A null list adds nothing.
     */
    @GET("nevendo/{id}/b2bbookeddetails")
    fun getB2bSummary(@Path("id") id: Int, @Query("page") page: Int,@Query("order") order: Int?,@Query("sort") sort: String?,@Query("dates[]") dates: ArrayList<String?>?,@Query("meeting_status[]") meeting_status: ArrayList<Int?>?,@Query("from") from: Int?): Call<B2bSummaryModel?>

    @GET("nevendo/{id}/b2bbookeddetails/{meetingId}")
    fun getB2bBookingDetails(@Path("id") id: Int, @Path("meetingId") meetingId: Int): Call<B2bSummary?>

    @FormUrlEncoded
    @POST("nevendo/{id}/b2bbookingcancel/{meetingId}")
    fun cancelMeeting(@Path("id") id: Int, @Path("meetingId") meetingId: Int,@Field("rejection_note") rejectionNote: String?): Call<ResponseBody?>

    /**
     * POST with no body, so an empty body is sent.
     */
    @POST("nevendo/{id}/signup_chat")
    fun createFirebaseID(@Path("id") id: Int): Call<ResponseBody?>

    /**
     * The JSONArray is turned into text with toString, so the form field data holds JSON text.
     */
    @FormUrlEncoded
    @POST("nevendo/{id}/feedback")
    fun postFeedback(@Path("id") id: Int,@Field("data") data: JSONArray): Call<ResponseBody?>

    @FormUrlEncoded
    @POST("nevendo/{eventId}/pushnotification")
    fun pushNotification(@Path("eventId") eventId: Int,@Field("chat_token") chat_token: String?,@Field("message") message: String?): Call<ResponseBody?>

    /**
     * Each map entry becomes a form field. Retrofit throws on a null map, key or value.
     */
    @FormUrlEncoded
    @POST("nevendo/{eventId}/mysettings")
    fun setSettings(@Path("eventId") eventId: Int, @FieldMap params: MutableMap<String?, Int?>?): Call<ResponseBody?>

    /**
     * Holds the shared logging setup and the three factories. Each factory returns a new client
     * configured at call time.
     */
    companion object {
        // Overwritten by every factory call and read only right after being assigned, so it holds
        // just the last Retrofit built.
        private var retrofit: Retrofit? = null
        // One interceptor instance is shared by every client built here, so setting its level in
        // any factory changes logging for clients built earlier too.
        var logging = HttpLoggingInterceptor()
        // NONE by default, so nothing is logged unless this is changed before a factory runs.
        var level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.NONE
        // Builds a client that reads its bearer token from shared preferences.
        fun create2(context: Context): ApiInterface {
            val sharedPreferences = context.getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
            // The token is read once, here, and captured by the interceptor. Later changes to the
            // stored token do not reach a client that already exists.
            val token = sharedPreferences.getString("token", "")
            // From API level N, the first entry of the locale list is used; older versions read
            // the single deprecated locale.
            val langCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0].language!!
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale.language!!
            }
            // Logs the chosen language at error level on each call.
            Log.e("locale", "locale $langCode")
            logging.setLevel(level)
            // Connect and read timeouts are both 180 seconds. The logging interceptor is added
            // before the header interceptor, so it runs first and logs each request before these
            // headers are added.
            val client = OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .addInterceptor(logging)
                .addInterceptor { chain: Interceptor.Chain ->
                    val original = chain.request()
                    // header replaces any value already set under the same name. method and body
                    // are copied over so that the request itself is unchanged.
                    val request = original.newBuilder()
                        .header("Accept", "application/json")
                        .header("Authorization", "Bearer $token")
                        .header("User-Agent", "Android-native")
                        .header("device-type", "10")
                        .header("device-version", "1.11.15")
                        .header("lang-code", langCode)
                        .method(original.method, original.body)
                        .build()
                    // Hands the rewritten request on to the rest of the chain and returns its
                    // response.
                    chain.proceed(request)
                }
                .build()
            // Retrofit requires the base URL to end with a slash, because the relative paths above
            // are resolved against it.
            retrofit = Retrofit.Builder().baseUrl(GS.APISERVERURL)
                .addConverterFactory(GsonConverterFactory.create()).client(client).build()
            return retrofit!!.create(ApiInterface::class.java)
        }

        // Same as create2, except that the bearer token is supplied by the caller instead of read
        // from preferences.
        fun createAuth(context: Context, token: String): ApiInterface {
            val langCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0].language
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale.language
            }
            logging.setLevel(level)
            val client = OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .addInterceptor(logging)
                .addInterceptor { chain: Interceptor.Chain ->
                    val original = chain.request()
                    val request = original.newBuilder()
                        .header("Accept", "application/json")
                        .header("Authorization", "Bearer $token")
                        .header("User-Agent", "Android-native")
                        .header("device-type", "10")
                        .header("device-version", "1.11.15")
                        .header("lang-code", langCode.toString())
                        .method(original.method, original.body)
                        .build()
                    chain.proceed(request)
                }.build()
            retrofit = Retrofit.Builder().baseUrl(GS.APISERVERURL)
                .addConverterFactory(GsonConverterFactory.create()).client(client).build()
            return retrofit!!.create(ApiInterface::class.java)
        }

        // Builds a client that sends no Authorization header and accepts a null context.
        fun create(context: Context?): ApiInterface {
            var langCode:String? = null
            langCode = if (context != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    context.resources.configuration.locales[0].language
                } else {
                    @Suppress("DEPRECATION")
                    context.resources.configuration.locale.language
                }
            } else {
                null
            }
            // With no context, the language falls back to en. Example: create(null) sends
            // lang-code en.
            if (langCode == null) {
                langCode = "en"
            }
            logging.setLevel(level)
            val client = OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .addInterceptor(logging)
                .addInterceptor { chain: Interceptor.Chain ->
                    val original = chain.request()
                    // The !! is required because the lambda captures a var. By this point langCode
                    // is never null, since null was replaced with en.
                    val request = original.newBuilder()
                        .header("Accept", "application/json")
                        .header("User-Agent", "Android-native")
                        .header("device-type", "10")
                        .header("device-version", "1.11.15")
                        .header("lang-code", langCode!!)
                        .method(original.method, original.body)
                        .build()
                    chain.proceed(request)
                }.build()
            retrofit = Retrofit.Builder().baseUrl(GS.APISERVERURL)
                .addConverterFactory(GsonConverterFactory.create()).client(client).build()
            return retrofit!!.create(ApiInterface::class.java)
        }
    }
}
