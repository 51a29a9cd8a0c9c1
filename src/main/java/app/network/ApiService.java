/*
 * Declares the app's REST endpoints for Retrofit, which turns each method into a Call that is run
 * with execute or enqueue. Paths have no leading slash, so they resolve under the base URL chosen
 * in ApiConfig. Most calls send the access token as an Authorization header. Responses are parsed
 * by Gson into the named model classes. Multipart methods send each @Part, and each entry of a
 * @PartMap, as a form part named by its annotation or map key. @QueryMap entries become query
 * parameters, and @Path values are substituted into the URL.
 */
package app.network;

import com.garmerel.cubit.models.AppVersionModel;
import com.garmerel.cubit.models.CampaignModel;
import com.garmerel.cubit.models.DoctorListModel;
import com.garmerel.cubit.models.DynamicFormModel;
import com.garmerel.cubit.models.FeedbackModel;
import com.garmerel.cubit.models.GifFinalListModel;
import com.garmerel.cubit.models.GifMasterListModel;
import com.garmerel.cubit.models.GifTemplateListModel;
import com.garmerel.cubit.models.HoCommunicationDetailModel;
import com.garmerel.cubit.models.HoCommunicationModel;
import com.garmerel.cubit.models.LoginModel;
import com.garmerel.cubit.models.LogoutModel;
import com.garmerel.cubit.models.ModuleGraphModel;
import com.garmerel.cubit.models.ModuleListModel;
import com.garmerel.cubit.models.MyActivityGraphModel;
import com.garmerel.cubit.models.PosterFinalListModel;
import com.garmerel.cubit.models.PosterTemplateListModel;
import com.garmerel.cubit.models.PreviewGeneratePosterModel;
import com.garmerel.cubit.models.RefreshTokenModel;
import com.garmerel.cubit.models.ShareDownloadTrackingModel;
import com.garmerel.cubit.models.SubmitModuleModel;
import com.garmerel.cubit.models.TeamActivityGraphModel;
import com.garmerel.cubit.models.VideoFinalListModel;
import com.garmerel.cubit.models.VideoMasterListModel;
import com.garmerel.cubit.models.VideoTemplateListModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * Sends no Authorization header. TokenRefreshAuthenticator calls it synchronously with
     * refresh_token, device and app_version parts when a request gets a 401.
     */
    @Multipart
    @POST("user/refresh")
    Call<RefreshTokenModel> refreshToken(
            @PartMap() Map<String, RequestBody> fields);

    /**
     * Authenticated GET whose body is parsed into AppVersionModel.
     */
    @GET("campaign/app_settings")
    Call<AppVersionModel> getAppSettings(@Header("Authorization") String authToken);
    /**
     * Sends eight named parts, including device_id taken from regId.
     */
    @Multipart
    @POST("user/login")
    Call<LoginModel> login(@Part("campaign_code") RequestBody campaignCode, @Part("username") RequestBody username, @Part("password") RequestBody password, @Part("device_id") RequestBody regId, @Part("device_type") RequestBody device_type,@Part("os") RequestBody os,@Part("device_name") RequestBody device_name,@Part("app_version") RequestBody app_version);
    /**
     * Same endpoint and parts as login, but with no device_id part.
     */
    @Multipart
    @POST("user/login")
    Call<LoginModel> loginWithoutDeviceId(@Part("campaign_code") RequestBody campaignCode, @Part("username") RequestBody username, @Part("password") RequestBody password,@Part("device_type") RequestBody device_type,@Part("os") RequestBody os,@Part("device_name") RequestBody device_name,@Part("app_version") RequestBody app_version);

    /**
     * Authenticated POST that declares no body parameter.
     */
    @POST("user/logout")
    Call<LogoutModel> logout(@Header("Authorization") String authToken);
    /**
     * campaign_code is sent as a query parameter next to the header token.
     */
    @GET("campaign/campaign_details")
    Call<CampaignModel> getCampaignDetails(@Header("Authorization") String authToken, @Query("campaign_code") String campaign_code);
    
    /**
     * page selects which page of modules is returned.
     */
    @GET("module/module_list")
    Call<ModuleListModel> getModuleList(@Header("Authorization") String authToken, @Query("campaign_code") String campaign_code, @Query("page") int pageNo);
    /**
     * Same endpoint as getGifTemplates and getVideoTemplates, but without masterfile_id and
     * dimension_id, and parsed into the poster model.
     */
    @GET("template/module_template")
    Call<PosterTemplateListModel> getPosterTemplates(@Header("Authorization") String authToken,@Query("campaign_id") String campaign_id, @Query("module_id") String module_id, @Query("language_id") String language_id, @Query("page") int pageNo);

    /**
     * getPosterCustomList, getGifCustomList and getVideoCustomList hit the same endpoint with a
     * free-form query map. They differ only in the model Gson fills from the response.
     */
    @GET("custom/user_custom_list")
    Call<PosterFinalListModel> getPosterCustomList(
            @Header("Authorization") String authToken,
            @QueryMap Map<String, String> params
    );
    /**
     * The fields and images maps are both added as parts of one request.
     */
    @Multipart
    @POST("custom/generate_template")
    Call<PreviewGeneratePosterModel> generatePoster(@Header("Authorization") String authToken, @PartMap() Map<String, RequestBody> fields,@PartMap() Map<String, RequestBody> images);

    @GET("custom/user_custom_list")
    Call<GifFinalListModel> getGifCustomList(
            @Header("Authorization") String authToken,
            @QueryMap Map<String, String> params
    );
    /**
     * getGifMasterfiles and getVideoMasterfiles share this endpoint and these queries, and differ
     * only in the response model.
     */
    @GET("masterfile/module_masterfile")
    Call<GifMasterListModel> getGifMasterfiles(@Header("Authorization") String authToken,@Query("campaign_id") String campaign_id, @Query("module_id") String module_id, @Query("language_id") String language_id, @Query("page") int pageNo);
    /**
     * Adds masterfile_id and dimension_id to the module_template queries.
     */
    @GET("template/module_template")
    Call<GifTemplateListModel> getGifTemplates(@Header("Authorization") String authToken,@Query("campaign_id") String campaign_id, @Query("module_id") String module_id, @Query("language_id") String language_id, @Query("masterfile_id") String masterfile_id, @Query("dimension_id") String dimension_id, @Query("page") int pageNo);

    @GET("custom/user_custom_list")
    Call<VideoFinalListModel> getVideoCustomList(
            @Header("Authorization") String authToken,
            @QueryMap Map<String, String> params
    );
    @GET("masterfile/module_masterfile")
    Call<VideoMasterListModel> getVideoMasterfiles(@Header("Authorization") String authToken,@Query("campaign_id") String campaign_id, @Query("module_id") String module_id, @Query("language_id") String language_id, @Query("page") int pageNo);
    @GET("template/module_template")
    Call<VideoTemplateListModel> getVideoTemplates(@Header("Authorization") String authToken,@Query("campaign_id") String campaign_id, @Query("module_id") String module_id, @Query("language_id") String language_id, @Query("masterfile_id") String masterfile_id, @Query("dimension_id") String dimension_id, @Query("page") int pageNo);
    /**
     * Parameter order does not matter to Retrofit: the header sits between query parameters. A
     * null query is left out of the URL.
     */
    @GET("doctor/doctor_list")
    Call<DoctorListModel>getDoctorList(
            @Query("campaign_id") String campaignId,
            @Query("form_master_id") String formMasterId,
            @Query("page") int page,
            @Header("Authorization") String authToken,
            @Query("query") String query
    );

    /**
     * The image is sent as an unnamed-annotation part, so the MultipartBody.Part carries its own
     * name and filename.
     */
    @Multipart
    @POST("user/feedback")
    Call<FeedbackModel> submitFeedback(
            @Header("Authorization") String authToken,
            @PartMap Map<String, RequestBody> fields,
            @Part MultipartBody.Part image
    );
    /**
     * Same endpoint as submitFeedback, sending only the field parts.
     */
    @Multipart
    @POST("user/feedback")
    Call<FeedbackModel> submitSimpleFeedback(
            @Header("Authorization") String authToken,
            @PartMap Map<String, RequestBody> fields // This will map field names and RequestBody values
    );
    /**
     * Paged list for one campaign_id.
     */
    @GET("post/list")
    Call<HoCommunicationModel>getPostList(@Header("Authorization") String authToken, @Query("campaign_id") String campaign_id, @Query("page") int pageNo);
    /**
     * communication_id is placed into the path segment.
     */
    @GET("post/show/{communication_id}")
    Call<HoCommunicationDetailModel> getPostDetail(
            @Path("communication_id") String communicationId,
            @Header("Authorization") String authToken
    );
    /**
     * Each element of files becomes its own part, after the field parts.
     */
    @Multipart
    @POST("doctor/create")
    Call<DynamicFormModel> createDoctor(
            @Header("Authorization") String authToken,
            @PartMap Map<String, RequestBody> fields,
            @Part List<MultipartBody.Part> files
    );


    /**
     * doctor_id fills the path. Only field parts are sent.
     */
    @Multipart
    @POST("doctor/update/{doctor_id}")
    Call<DynamicFormModel> updateDoctor(
            @Path("doctor_id") String doctorId,
            @Header("Authorization") String authToken,
            @PartMap Map<String, RequestBody> fields
    );
    /**
     * Same as updateDoctor, plus one part per file in the list.
     */
    @Multipart
    @POST("doctor/update/{doctor_id}")
    Call<DynamicFormModel> updateDoctorWithFiles(
            @Path("doctor_id") String doctorId,
            @Header("Authorization") String authToken,
            @PartMap Map<String, RequestBody> fields,
            @Part List<MultipartBody.Part> files
    );

    /**
     * Same endpoint as generatePoster. Both maps go in as parts, so a key present in both maps is
     * sent twice.
     */
    @Multipart
    @POST("custom/generate_template")
    Call<PreviewGeneratePosterModel> generatePosterWithImages(
            @Header("Authorization") String authToken,
            @PartMap Map<String, RequestBody> customFields,
            @PartMap Map<String, RequestBody> docFields,
            @Part List<MultipartBody.Part> images
    );

    /**
     * Variant of submitCustomRequest that also sends one part per image.
     */
    @Multipart
    @POST("custom/request")
    Call<SubmitModuleModel> submitCustomRequestWithImages(
            @Header("Authorization") String authToken,
            @PartMap Map<String, RequestBody> customFields,
            @PartMap Map<String, RequestBody> docFields,
            @Part List<MultipartBody.Part> images
    );

    // Use this if there are no images.
    @Multipart
    @POST("custom/request")
    Call<SubmitModuleModel> submitCustomRequest(
            @Header("Authorization") String authToken,
            @PartMap Map<String, RequestBody> customFields,
            @PartMap Map<String, RequestBody> docFields
    );
    /**
     * Multipart POST of tracking fields under the Authorization header.
     */
    @Multipart
    @POST("custom/share_download_tracking")
    Call<ShareDownloadTrackingModel> trackShareDownload(
            @Header("Authorization") String authToken,
            @PartMap Map<String, RequestBody> trackingFields
    );
    /**
     * The three graph calls each take an arbitrary query map and differ only in path and response
     * model.
     */
    @GET("graph/user_my_activity")
    Call<MyActivityGraphModel> getMyActivityGraph(
            @Header("Authorization") String authToken,
            @QueryMap Map<String, String> params
    );

    @GET("graph/user_module_activity_graphs")
    Call<ModuleGraphModel> getModuleActivityGraph(
            @Header("Authorization") String authToken,
            @QueryMap Map<String, String> params
    );

    @GET("graph/user_team_activity")
    Call<TeamActivityGraphModel> getTeamActivityGraph(
            @Header("Authorization") String authToken,
            @QueryMap Map<String, String> params
    );


}
