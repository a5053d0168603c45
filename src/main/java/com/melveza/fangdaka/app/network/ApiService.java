/*
 * Declares the app's Retrofit HTTP endpoints in the form Kotlin uses for suspend functions: each
 * method takes a trailing Continuation and returns Object, so Kotlin callers await it as a suspend
 * call and get back the parsed ApiResponse. Every GET method requests the same relative path with
 * a single data query value. The outgoing request therefore depends on that string alone, and the
 * method chosen only fixes the type the body is parsed into. modifyUser posts form fields and
 * uploadFiles posts multipart parts instead. The nested helper lets callers leave out the last
 * three modifyUser arguments by passing a bit mask.
 */
package com.melveza.fangdaka.app.network;

import com.melveza.fangdaka.data.entity.ArticleInfo;
import com.melveza.fangdaka.data.entity.ArticleTag;
import com.melveza.fangdaka.data.entity.CityInfo;
import com.melveza.fangdaka.data.entity.CityTags;
import com.melveza.fangdaka.data.entity.Developer;
import com.melveza.fangdaka.data.entity.HouseInfo;
import com.melveza.fangdaka.data.entity.HouseThemeInfo;
import com.melveza.fangdaka.data.entity.MapHouseMarker;
import com.melveza.fangdaka.data.entity.MapNewHouseMarker;
import com.melveza.fangdaka.data.entity.MetroInfo;
import com.melveza.fangdaka.data.entity.NewHouseInfo;
import com.melveza.fangdaka.data.entity.SearchKeyword;
import com.melveza.fangdaka.data.entity.SearchSavedInfo;
import com.melveza.fangdaka.data.model.CityBoundary;
import com.melveza.fangdaka.data.model.ExRate;
import com.melveza.fangdaka.data.model.SearchNewTotalView;
import com.melveza.fangdaka.data.model.SearchTotalView;
import com.melveza.fangdaka.data.model.UserInfo;
import com.melveza.fangdaka.data.response.ApiResponse;
import com.melveza.fangdaka.data.response.CityDetailResp;
import com.melveza.fangdaka.data.response.CollectionResp;
import com.melveza.fangdaka.data.response.HomeDataResp;
import com.melveza.fangdaka.data.response.HouseAgentResp;
import com.melveza.fangdaka.data.response.HouseDetailResp;
import com.melveza.fangdaka.data.response.ListResponse;
import com.melveza.fangdaka.data.response.MetroCityListResp;
import com.melveza.fangdaka.data.response.MetroDetailResp;
import com.melveza.fangdaka.data.response.NewHouseCityListResp;
import com.melveza.fangdaka.data.response.NewHouseDetail;
import com.melveza.fangdaka.data.response.ThemeDetailResponse;

import java.util.ArrayList;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The interface holds no state. The relative path api/process resolves against the base URL of
 * whichever Retrofit instance creates it.
 */
public interface ApiService {

    /**
     * Produces GET api/process?data=..., with Retrofit URL-encoding the data string. The body must
     * match ApiResponse wrapping a ListResponse of NewHouseInfo to be parsed.
     */
    @GET("api/process")
    Object getNewHouseList(@Query("data") String data, Continuation<? super ApiResponse<ListResponse<NewHouseInfo>>> continuation);

    /**
     * 获取地铁站列表
     */
    @GET("api/process")
    Object getMetroList(@Query("data") String data, Continuation<? super ApiResponse<ArrayList<MetroInfo>>> continuation);

    /**
     * For the same data string this sends exactly the request getCityInfoList sends, and both
     * parse into a ListResponse of CityInfo.
     */
    @GET("api/process")
    Object getCityList(@Query("data") String data, Continuation<? super ApiResponse<ListResponse<CityInfo>>> continuation);

    /**
     * getArticleList, getArticleFeed and getArticleSummaries send identical requests for the same
     * data and share one response type, so only the data contents can make their results differ.
     */
    @GET("api/process")
    Object getArticleList(@Query("data") String data, Continuation<? super ApiResponse<ListResponse<ArticleInfo>>> continuation);

    /**
     * The payload is parsed as one HomeDataResp object, not as a list.
     */
    @GET("api/process")
    Object getHomeData(@Query("data") String data, Continuation<? super ApiResponse<HomeDataResp>> continuation);

    /**
     * Expects a single MetroCityListResp as the payload, while getMetroCityLists expects an array
     * of them; the data value used must yield the shape the chosen method declares.
     */
    @GET("api/process")
    Object getMetroCityList(@Query("data") String data, Continuation<? super ApiResponse<MetroCityListResp>> continuation);
    @GET("api/process")
    Object getMetroCityLists(@Query("data") String data, Continuation<? super ApiResponse<ArrayList<MetroCityListResp>>> continuation);

    /**
     * The payload is a bare ArrayList of ArticleTag, without the ListResponse wrapper other list
     * calls use.
     */
    @GET("api/process")
    Object getArticleTags(@Query("data") String data, Continuation<? super ApiResponse<ArrayList<ArticleTag>>> continuation);

    /**
     * Sends an application/x-www-form-urlencoded body with these five named fields instead of a
     * data query; Retrofit leaves out any field whose value is null.
     */
    @FormUrlEncoded
    @POST("api/process")
    Object modifyUser(
        @Field("user_id") String userId, 
        @Field("name") String name, 
        @Field("source") String source, 
        @Field("method") String method, 
        @Field("countryCode") String countryCode, 
        Continuation<? super ApiResponse<Object>> continuation
    );

    /**
     * Parsed as a bare ArrayList of SearchKeyword.
     */
    @GET("api/process")
    Object getSearchKeywords(@Query("data") String data, Continuation<? super ApiResponse<ArrayList<SearchKeyword>>> continuation);

    /**
     * getCollection, getCollectionStatus and getCollectionList all parse into CollectionResp and
     * send the same request for the same data.
     */
    @GET("api/process")
    Object getCollection(@Query("data") String data, Continuation<? super ApiResponse<CollectionResp>> continuation);

    /**
     * getSearchSavedList, getSavedSearches and getSavedSearchItems match at the HTTP level: same
     * path, same data parameter, same ListResponse of SearchSavedInfo.
     */
    @GET("api/process")
    Object getSearchSavedList(@Query("data") String data, Continuation<? super ApiResponse<ListResponse<SearchSavedInfo>>> continuation);

    @GET("api/process")
    Object getCityInfoList(@Query("data") String data, Continuation<? super ApiResponse<ListResponse<CityInfo>>> continuation);

    @GET("api/process")
    Object getMetroDetail(@Query("data") String data, Continuation<? super ApiResponse<MetroDetailResp>> continuation);

    /**
     * CityTags is parsed directly as the payload rather than inside a list.
     */
    @GET("api/process")
    Object getCityTags(@Query("data") String data, Continuation<? super ApiResponse<CityTags>> continuation);

    /**
     * 获取房屋列表
     * @param data 查询参数
     * @return 房屋列表响应
     */
    @GET("api/process")
    Object getHouseList(@Query("data") String data, Continuation<? super ApiResponse<ListResponse<HouseInfo>>> continuation);

    @GET("api/process")
    Object getArticleFeed(@Query("data") String data, Continuation<? super ApiResponse<ListResponse<ArticleInfo>>> continuation);

    /**
     * getVoidResult, getStatus and getUpdateResult declare the payload as Object, so its runtime
     * type is whatever the configured converter produces for untyped JSON.
     */
    @GET("api/process")
    Object getVoidResult(@Query("data") String data, Continuation<? super ApiResponse<Object>> continuation);

    @GET("api/process")
    Object getCityDetail(@Query("data") String data, Continuation<? super ApiResponse<CityDetailResp>> continuation);

    /**
     * Parses into SearchNewTotalView, while getSearchTotal uses SearchTotalView; apart from that
     * the two build the same kind of request.
     */
    @GET("api/process")
    Object getSearchNewTotal(@Query("data") String data, Continuation<? super ApiResponse<SearchNewTotalView>> continuation);

    @GET("api/process")
    Object getStatus(@Query("data") String data, Continuation<? super ApiResponse<Object>> continuation);

    @GET("api/process")
    Object getHouseThemeList(@Query("data") String data, Continuation<? super ApiResponse<ListResponse<HouseThemeInfo>>> continuation);

    @GET("api/process")
    Object getDevelopers(@Query("data") String data, Continuation<? super ApiResponse<ArrayList<Developer>>> continuation);

    @GET("api/process")
    Object getArticleSummaries(@Query("data") String data, Continuation<? super ApiResponse<ListResponse<ArticleInfo>>> continuation);

    /**
     * New-house markers arrive inside a ListResponse, whereas getHouseMarkers expects a bare
     * ArrayList of MapHouseMarker.
     */
    @GET("api/process")
    Object getNewHouseMarkers(@Query("data") String data, Continuation<? super ApiResponse<ListResponse<MapNewHouseMarker>>> continuation);

    @GET("api/process")
    Object getSearchTotal(@Query("data") String data, Continuation<? super ApiResponse<SearchTotalView>> continuation);

    @GET("api/process")
    Object getCollectionStatus(@Query("data") String data, Continuation<? super ApiResponse<CollectionResp>> continuation);

    @GET("api/process")
    Object getThemeDetail(@Query("data") String data, Continuation<? super ApiResponse<ThemeDetailResponse>> continuation);

    @GET("api/process")
    Object getSavedSearches(@Query("data") String data, Continuation<? super ApiResponse<ListResponse<SearchSavedInfo>>> continuation);

    @GET("api/process")
    Object getUpdateResult(@Query("data") String data, Continuation<? super ApiResponse<Object>> continuation);

    @GET("api/process")
    Object getCollectionList(@Query("data") String data, Continuation<? super ApiResponse<CollectionResp>> continuation);

    /**
     * Same request and response type as getHouseList, so for equal data strings the two calls are
     * interchangeable.
     */
    @GET("api/process")
    Object getHouseListByFilter(@Query("data") String data, Continuation<? super ApiResponse<ListResponse<HouseInfo>>> continuation);

    @GET("api/process")
    Object getHouseDetail(@Query("data") String data, Continuation<? super ApiResponse<HouseDetailResp>> continuation);

    @GET("api/process")
    Object getHouseMarkers(@Query("data") String data, Continuation<? super ApiResponse<ArrayList<MapHouseMarker>>> continuation);

    @GET("api/process")
    Object getCityBoundaries(@Query("data") String data, Continuation<? super ApiResponse<ArrayList<CityBoundary>>> continuation);

    /**
     * Sends a multipart/form-data POST with no data query. Each map entry becomes a part named by
     * its key with the RequestBody as content, and the single MultipartBody.Part is added as
     * given, carrying its own name and headers.
     */
    @Multipart
    @POST("api/process")
    Object uploadFiles(@PartMap Map<String, RequestBody> files, @Part MultipartBody.Part part, Continuation<? super ApiResponse<Object>> continuation);

    @GET("api/process")
    Object getSavedSearchItems(@Query("data") String data, Continuation<? super ApiResponse<ListResponse<SearchSavedInfo>>> continuation);

    @GET("api/process")
    Object getNewHouseDetail(@Query("data") String data, Continuation<? super ApiResponse<NewHouseDetail>> continuation);

    /**
     * ExRate is parsed as a single object.
     */
    @GET("api/process")
    Object getExchangeRate(@Query("data") String data, Continuation<? super ApiResponse<ExRate>> continuation);

    @GET("api/process")
    Object getHouseAgent(@Query("data") String data, Continuation<? super ApiResponse<HouseAgentResp>> continuation);

    /**
     * Expects a bare ArrayList of NewHouseCityListResp.
     */
    @GET("api/process")
    Object getNewHouseCities(@Query("data") String data, Continuation<? super ApiResponse<ArrayList<NewHouseCityListResp>>> continuation);

    /**
     * 获取用户信息
     * @param data 查询参数
     * @return 用户信息响应
     */
    @GET("api/process")
    Object getUserInfo(@Query("data") String data, Continuation<? super ApiResponse<UserInfo>> continuation);

    /**
     * A static holder, so the helper receives the service as an explicit argument instead of being
     * called on it.
     */
    final class DefaultImpls {
        /**
         * Calls modifyUser, using the default source, method and country code for each bit set in mask.
         */
        public static Object modifyUser$default(ApiService service, String userId, String name, String source, String method,
                String countryCode, Continuation continuation, int mask, Object handler) {
            // A non-null handler is rejected before any request is built, so the service is never
            // called in that case.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: modifyUser");
            }
            // Bits 4, 8 and 0x10 each swap in one default and are tested independently; userId and
            // name have no default. For example, mask 0x1C replaces all three, sending "Android",
            // "user.reUser" and "CN", while mask 4 replaces only source and keeps the given method
            // and countryCode.
            return service.modifyUser(userId, name, (mask & 4) != 0 ? "Android" : source, (mask & 8) != 0 ? "user.reUser" : method,
                    (mask & 0x10) != 0 ? "CN" : countryCode, continuation);
        }
    }
}
