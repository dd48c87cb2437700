/*
 * Retrofit interface in which each method declares one endpoint path relative to the client's base
 * URL, and Retrofit builds the request from the annotations when the method is called. Methods
 * that return Observable<Result<T>> match RxSchedulers.compose and BaseObserver, which splits
 * success from failure. Methods that return Call are run with execute or enqueue and hand back
 * their declared body type directly, with no success check. Retrofit turns FieldMap and QueryMap
 * values into strings with toString, so numbers and booleans can go into the Object maps as they
 * are.
 */
package com.qh.scrblibrary.http.apiservice;

import com.qh.scrblibrary.entity.AffairsData;
import com.qh.scrblibrary.entity.Article;
import com.qh.scrblibrary.entity.BannerInfo;
import com.qh.scrblibrary.entity.Business;
import com.qh.scrblibrary.entity.CalenderData;
import com.qh.scrblibrary.entity.CountryData;
import com.qh.scrblibrary.entity.FansInfo;
import com.qh.scrblibrary.entity.HotNews;
import com.qh.scrblibrary.entity.InfoBean;
import com.qh.scrblibrary.entity.KChartBean;
import com.qh.scrblibrary.entity.MarketInfo;
import com.qh.scrblibrary.entity.MineTalk;
import com.qh.scrblibrary.entity.MsgInfo;
import com.qh.scrblibrary.entity.MyTalk;
import com.qh.scrblibrary.entity.NewInfo;
import com.qh.scrblibrary.entity.NewQuick;
import com.qh.scrblibrary.entity.OtherTalk;
import com.qh.scrblibrary.entity.QuickInfo;
import com.qh.scrblibrary.entity.QuickNews;
import com.qh.scrblibrary.entity.Quicks;
import com.qh.scrblibrary.entity.ResultComment;
import com.qh.scrblibrary.entity.SearchInfo;
import com.qh.scrblibrary.entity.SignInfo;
import com.qh.scrblibrary.entity.TalkComment;
import com.qh.scrblibrary.entity.TalkInfo;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.entity.RequestUserInfo;
import com.qh.scrblibrary.http.entity.Result;
import com.qh.scrblibrary.http.entity.ResultMarket;
import com.qh.scrblibrary.http.entity.ResultSearch;
import com.qh.scrblibrary.http.entity.TalkBody;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app's HTTP API: reads are GET with query parameters, writes are POST with form fields,
 * user updates and comment lists a JSON body, the picture upload a multipart part "file".
 */
public interface NewsApiService {

    @GET("api/user/sendVerify")
    Observable<Result<String>> sendVerify();

    /**
     * Raw Result with no type argument, so its data becomes whatever Gson makes of the JSON: a map
     * for an object, a list for an array, a Double for a number.
     */
    @FormUrlEncoded
    @POST("api/user/sendCode")
    Call<Result> sendCode(@FieldMap Map<String, Object> params);

    /**
     * LoginActivity's getMap fills these fields: phone, password, type 1, a fixed code and project
     * for a password login, or phone, the typed code and type 3 for a code login.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<Result<UserInfo>> login(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/user/resetPassword")
    Call<Result> resetPassword(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/user/register")
    Observable<Result<UserInfo>> register(@FieldMap Map<String, Object> params);

    @GET("api/user/getUserInfoById")
    Observable<Result<UserInfo>> getUserInfoById(@Query("userId") long userId);

    @FormUrlEncoded
    @POST("api/user/deleteByUserId")
    Observable<Result<Boolean>> deleteByUserId(@Field("userId") long userId);

    @POST("api/user/updateUserInfo")
    Observable<Result<Boolean>> updateUserInfo(@Body RequestUserInfo userInfo);

    @GET("api/sign/getSignList")
    Observable<Result<List<SignInfo>>> getSignList(@Query("userId") long userId);

    @GET("api/sign/hasSign")
    Observable<Result<Boolean>> hasSign(@Query("userId") long userId);

    @FormUrlEncoded
    @POST("api/sign/signNow")
    Observable<Result<Boolean>> signNow(@Field("userId") long userId);

    @FormUrlEncoded
    @POST("api/talk/publishTalk")
    Observable<Result<MyTalk>> publishTalk(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/talk/deleteTalkById")
    Observable<Result<Boolean>> deleteTalkById(@FieldMap Map<String, Object> params);

    /**
     * A GET with the id in the path, answered as a raw ResponseBody, which the caller must close
     * after reading.
     */
    @GET("api/talk/deleteTalk/{id}")
    Call<ResponseBody> deleteTalk(@Path("id") long id);

    @FormUrlEncoded
    @POST("api/talk/block")
    Observable<Result<Boolean>> block(@FieldMap Map<String, Object> params);

    /**
     * Answered as a bare OtherTalk, whose page and total_page sit under data, with no Result
     * around it.
     */
    @GET("api/talk/getTalkListById")
    Call<OtherTalk> getTalkList(@Query("userId") long id, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The answer is a bare JSON array of talk items.
     */
    @GET("api/talk/getTalkById")
    Call<List<MineTalk.ListBean>> getTalkById(@Query("id") long id);

    @GET("api/talk/getTalkCount")
    Observable<Result<Long>> getTalkCount(@Query("userId") long userId);

    @GET("api/user/getRecommandUserList")
    Observable<Result<List<UserInfo>>> getRecommandUserList(@Query("userId") long userId);

    /**
     * Same answer type as getTalkCommentList below, but the filters go as query parameters instead
     * of a JSON body.
     */
    @GET("api/talk/getTalkCommentByUserId")
    Observable<Result<TalkComment>> getTalkCommentByUserId(@QueryMap Map<String, Object> params);

    /**
     * TalkBody declares no fields, so this body carries no values.
     */
    @POST("api/talk/getTalkCommentList")
    Observable<Result<TalkComment>> getTalkCommentList(@Body TalkBody talkBody);

    /**
     * Answered as a bare ResultComment, so the caller reads success and msg from the Response body
     * itself.
     */
    @FormUrlEncoded
    @POST("api/talk/commentTalk")
    Call<ResultComment> commentTalk(@FieldMap Map<String, Object> params);

    @GET("api/user/getUserMessage")
    Observable<Result<MsgInfo>> getUserMessage(@Query("userId") long userId);

    @FormUrlEncoded
    @POST("api/talk/userTalkOperation")
    Observable<Result<String>> userTalkOperation(@FieldMap Map<String, Object> params);

    @GET("api/talk/getUserTalkListCount")
    Observable<Result<Long>> getUserTalkListCount(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/talk/reportTalk")
    Observable<Result<Boolean>> reportTalk(@FieldMap Map<String, Object> params);

    /**
     * Both ids go as query parameters; the Boolean data is null when the answer has no data.
     */
    @GET("api/user/isAttention")
    Observable<Result<Boolean>> isAttention(@Query("fromId") long fromId, @Query("toId") long toId);

    /**
     * Retrofit writes isFollow as the form text true or false.
     */
    @FormUrlEncoded
    @POST("api/user/attention")
    Observable<Result<Boolean>> attention(@Field("userId") long userId,
                                          @Field("targetUserId") long targetUserId,
                                          @Field("isFollow") boolean isFollow);

    @GET("api/user/getUserFollowList")
    Observable<Result<FansInfo>> getUserFollowList(@QueryMap Map<String, Object> params);

    @GET("api/finance/getFinanceTalk")
    Observable<Result<List<QuickNews>>> getFinanceTalk(@QueryMap Map<String, Object> params);

    @GET("api/talk/getTalkListByProject")
    Observable<Result<MineTalk>> getTalkListByProject(@QueryMap Map<String, Object> params);

    @GET("api/news/getNewListByProject")
    Observable<Result<NewInfo>> getNewListByProject(@QueryMap Map<String, Object> params);

    @GET("api/talk/getRecommandTalk")
    Observable<Result<MineTalk>> getRecommandTalk(@QueryMap Map<String, Object> params);

    @GET("api/news/getBlockChainNews")
    Observable<Result<HotNews>> getBlockChainNews(@QueryMap Map<String, Object> params);

    @Multipart
    @POST("api/file/uploadPicture")
    Call<ResponseBody> uploadPicture(@Part MultipartBody.Part file);

    /**
     * Unlike the other maps here, this one takes only String values.
     */
    @FormUrlEncoded
    @POST("api/app/checkVersion")
    Call<ResponseBody> checkVersion(@FieldMap Map<String, String> params);

    /**
     * The query name is type even though the parameter is called params; one String value is sent.
     */
    @GET("api/banner/getBannerList")
    Observable<Result<List<BannerInfo>>> getBannerList(@Query("type") String params);

    @GET("api/finance/getFinanceCalender")
    Observable<Result<List<CalenderData>>> getFinanceCalender(@QueryMap Map<String, Object> params);

    @GET("api/finance/getAllCountry")
    Call<List<CountryData>> getAllCountry();

    @GET("api/finance/getFinanceAffairs")
    Observable<Result<List<AffairsData>>> getFinanceAffairs(@QueryMap Map<String, Object> params);

    @GET("api/news/gettopic")
    Call<List<NewQuick>> gettopic(@QueryMap Map<String, Object> params);

    @GET("api/news/getArticle")
    Call<Article> getArticle(@QueryMap Map<String, Object> params);

    @GET("api/market/getMarketData")
    Call<List<KChartBean>> getMarketData();

    @GET("api/market/getMarket")
    Observable<Result<Business>> getMarket(@QueryMap Map<String, Object> params);

    /**
     * Answered as ResultMarket around this package's MarketInfo, not the klinechart one with the
     * same name.
     */
    @GET("api/market/getMarketDatas")
    Call<ResultMarket<MarketInfo>> getMarketDatas(@QueryMap Map<String, Object> params);

    @GET("api/news/getInfo")
    Call<InfoBean> getInfo(@QueryMap Map<String, Object> params);

    @GET("api/talk/getTalkInfo")
    Call<TalkInfo> getTalkInfo(@QueryMap Map<String, Object> params);

    /**
     * One of two getQuick overloads: this one takes a page number and answers a bare Quicks from
     * another path, while the map form below answers Result<QuickInfo>.
     */
    @GET("api/quick/getQuickPage")
    Call<Quicks> getQuick(@Query("page") int page);

    @GET("api/quick/getQuick")
    Observable<Result<QuickInfo>> getQuick(@QueryMap Map<String, Object> params);

    /**
     * Answered as ResultSearch, so callers check its code, not a success flag.
     */
    @GET("api/news/getSearchInfo")
    Call<ResultSearch<SearchInfo>> getSearchInfo(@QueryMap Map<String, Object> params);
}
