/*
 * Declares the Retrofit calls for the community feature: terms, posts, comments, likes, reports
 * and deletions. Each path is relative to one base URL, and each call returns the raw ResponseBody
 * for the caller to parse. createAuth must be called first to get an instance. Every call to it
 * builds a fresh OkHttp client and Retrofit, stores the Retrofit in the companion, and attaches
 * the bearer token plus device and language headers to every request. Form-encoded calls send
 * fields, while the two create calls send multipart parts.
 */
package com.gardera.nevendo.community

import android.content.Context
import android.os.Build

import com.gardera.nevendo.GS

import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface CommunityApiInterface {

    companion object {
        /**
         * Shared by every client createAuth builds; its level is reset to NONE on each call, so
         * nothing is logged.
         */
        var logging = HttpLoggingInterceptor()
        fun createAuth(context: Context, token: String): CommunityApiInterface {

            // Uses the first of the user's locales from Android N on, and the single configuration
            // locale on older versions.
            val lang = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                context.resources.configuration.locales[0].language
            else
                context.resources.configuration.locale.language

            logging.level = HttpLoggingInterceptor.Level.NONE
            // Connect and read limits are 180 seconds, and redirects are followed, including those
            // between HTTP and HTTPS. The logging interceptor is added before the header
            // interceptor, so it would see each request before these headers are set.
            val httpClient = OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .addInterceptor(logging)
                    .addInterceptor { chain ->
                val original = chain.request()

                // header() replaces any value already set under the same name; the method and body
                // are copied so the rebuilt request sends the same payload.
                val request = original.newBuilder()
                        .header("Accept", "application/json")
                        .header("Authorization", "Bearer $token")
                        .header("User-Agent", "Android-native")
                        .header("device-type", "10")
                        .header("device-version", "1.11.15")
                        .header("lang-code", lang)
                        .method(original.method, original.body)
                        .build()

                chain.proceed(request)
            }
                    .build()

            // The base ends with a slash, which Retrofit requires, and each relative path below is
            // resolved beneath it.
            this.retrofit = Retrofit.Builder()
                    .baseUrl(GS.APISERVERURL + "nevendo/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build()
            // retrofit was assigned just above, so the !! does not throw here.
            return retrofit!!.create(CommunityApiInterface::class.java)
        }

        private var retrofit: Retrofit? = null
    }


    @FormUrlEncoded
    @POST("{eventID}/community/terms")
    fun setTerms(@Field("version") version: Int,
                 @Path("eventID") eventID: Int): Call<ResponseBody?>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null sort_type or search is
     * not sent.
     */
    @GET("{id}/community/post")
    fun getPosts(@Path("id") id: Int,
                 @Query("sort_type") sort_type: String?,
                 @Query("search") search: String?,
                 @Query("page") page: Int): Call<ResponseBody?>

    /**
     * Shares its name with the call below; this one adds a commentId path segment and pages the
     * comments under that comment.
     */
    @GET("{id}/community/post/{postId}/comment/{commentId}")
    fun getComments(@Path("id") id: Int,
                    @Path("postId") postId: Int,
                    @Path("commentId") commentId: Int,
                    @Query("page") page: Int): Call<ResponseBody?>

    @GET("{id}/community/post/{postId}/comment")
    fun getComments(@Path("id") id: Int,
                    @Path("postId") postId: Int,
                    @Query("page") page: Int): Call<ResponseBody?>

    @FormUrlEncoded
    @POST("{eventID}/community/post/{post}/likes")
    fun setLikePost(@Path("eventID") eventID: Int,
                    @Path("post") post: Int,
                    @Field("like_value") value: Int): Call<ResponseBody?>

    @FormUrlEncoded
    @POST("{eventID}/community/post/{post}/comment/{comment}/commentlike")
    fun setLikeComment(@Path("eventID") eventID: Int,
                       @Path("post") post: Int,
                       @Path("comment") comment: Int,
                       @Field("comment_like_value") value: Int): Call<ResponseBody?>

    /**
     * The file parts carry their own names and bodies, which is why the list holds
     * MultipartBody.Part with no name in the annotation.
     */
    @Multipart
    @POST("{eventID}/community/post")
    fun createPost(@Path("eventID") eventID: Int,
                   @Part("post_title") title: RequestBody,
                   @Part("post_description") desc: RequestBody,
                   @Part file: MutableList<MultipartBody.Part>):Call<ResponseBody>

    /**
     * Builds the same DELETE path as deleteComment below.
     */
    @DELETE("{eventID}/community/post/{post}/comment/{commentId}")
    fun deleteComments(@Path("eventID") eventID: Int,
                       @Path("post") post: Int,
                       @Path("commentId") commentId: Int): Call<ResponseBody?>

    @Multipart
    @POST("{eventID}/community/post/{post}/comment")
    fun createComment(@Path("eventID") eventID: Int,
                      @Path("post") post: Int,
                      @Part("comment_description") desc: RequestBody,
                      @Part("comment_parent") parentCommentId: RequestBody):Call<ResponseBody>

    /**
     * Retrofit drops a null reason from the form, while remark is always sent, possibly empty.
     */
    @FormUrlEncoded
    @POST("{eventID}/community/post/{post}/report")
    fun reportPost(@Path("eventID") eventID: Int, @Path("post") post: Int,
                   @Field("reason") reason: String?,
                   @Field("remark") remarks: String): Call<ResponseBody?>

    @FormUrlEncoded
    @POST("{eventID}/community/post/{post}/comment/{comment}/report")
    fun reportComment(@Path("eventID") eventID: Int, @Path("post") post: Int,
                      @Path("comment") comment: Int,
                      @Field("reason") reason: String?,
                      @Field("remark") remarks: String): Call<ResponseBody?>


    @DELETE("{eventID}/community/post/{post}/comment/{comment}")
    fun deleteComment(@Path("eventID") eventID: Int,
                      @Path("post") post: Int,
                      @Path("comment") comment: Int): Call<ResponseBody?>

    @DELETE("{eventID}/community/post/{post}")
    fun deletePost(@Path("eventID") eventID: Int, @Path("post") post: Int): Call<ResponseBody?>

    @GET("{id}/community/terms")
    fun getTerms(@Path("id") id: Int): Call<ResponseBody?>

}
