/*
 * Gives static access to the NewsApiService Retrofit interface. Each public method takes the one
 * shared service, passes its arguments on unchanged and returns what the service returns. The
 * service is created lazily from the Retrofit built by ApiClient.initHttp, so that method must run
 * before any call here. Methods returning an Observable send the request only on subscription, and
 * again on each new subscription. Because RxJava2CallAdapterFactory.create() runs the request on
 * the subscribing thread, callers need a background scheduler. Methods returning a Call send
 * nothing until execute or enqueue is called.
 */
package com.renbetec.profy.http;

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
import com.qh.scrblibrary.http.apiservice.NewsApiService;
import com.qh.scrblibrary.http.entity.RequestUserInfo;
import com.qh.scrblibrary.http.entity.Result;
import com.qh.scrblibrary.http.entity.ResultMarket;
import com.qh.scrblibrary.http.entity.ResultSearch;
import com.qh.scrblibrary.http.entity.TalkBody;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.QueryMap;

public class ApiManager {

    /**
     * Null until the first getNewsApiService call, then kept for the life of the process; nothing
     * in this class resets it.
     */
    private static NewsApiService newsApiService;

    /**
     * Two threads that find the field null at once can each build a proxy from the same Retrofit;
     * the later assignment is kept. Once set, a later initHttp with another base URL does not
     * reach the cached service.
     */
    public static NewsApiService getNewsApiService() {
        if (newsApiService == null) {
            newsApiService = ApiClient.getInstance(NewsApiService.class);
        }
        return newsApiService;
    }

    public static Observable<Result<String>> sendVerify() {
        return getNewsApiService().sendVerify();
    }

    /**
     * Returns a raw Call of an unparameterized Result. A Retrofit Call can be executed only once,
     * so callers clone it to retry.
     */
    public static Call<Result> sendCode(Map<String, Object> params) {
        return getNewsApiService().sendCode(params);
    }

    public static Observable<Result<UserInfo>> login(Map<String, Object> params) {
        return getNewsApiService().login(params);
    }

    public static Call<Result> resetPassword(Map<String, Object> params) {
        return getNewsApiService().resetPassword(params);
    }

    public static Observable<Result<UserInfo>> register(Map<String, Object> params) {
        return getNewsApiService().register(params);
    }

    public static Observable<Result<UserInfo>> getUserInfoById(long userId) {
        return getNewsApiService().getUserInfoById(userId);
    }

    public static Observable<Result<Boolean>> deleteByUserId(long userId) {
        return getNewsApiService().deleteByUserId(userId);
    }

    public static Observable<Result<Boolean>> updateUserInfo(RequestUserInfo userInfo) {
        return getNewsApiService().updateUserInfo(userInfo);
    }

    public static Observable<Result<List<SignInfo>>> getSignList(long userId) {
        return getNewsApiService().getSignList(userId);
    }

    public static Observable<Result<Boolean>> hasSign(long userId) {
        return getNewsApiService().hasSign(userId);
    }

    public static Observable<Result<Boolean>> signNow(long userId) {
        return getNewsApiService().signNow(userId);
    }

    /**
     * The name differs from the service method; this forwards to publishTalk.
     */
    public static Observable<Result<MyTalk>> putOutTalk(Map<String, Object> params) {
        return getNewsApiService().publishTalk(params);
    }

    /**
     * Takes a parameter map and yields a parsed Result, unlike deleteTalk below, which takes a
     * bare id and returns the raw body.
     */
    public static Observable<Result<Boolean>> deleteTalkById(Map<String, Object> params) {
        return getNewsApiService().deleteTalkById(params);
    }

    /**
     * The ResponseBody from a Call must be closed by the caller after reading, as with every Call
     * of ResponseBody here.
     */
    public static Call<ResponseBody> deleteTalk(long id) {
        return getNewsApiService().deleteTalk(id);
    }

    public static Observable<Result<Boolean>> block(Map<String, Object> params) {
        return getNewsApiService().block(params);
    }

    /**
     * Forwards to getTalkList with id, pageNum and pageSize in that order.
     */
    public static Call<OtherTalk> getTalkListById(long id, int pageNum, int pageSize) {
        return getNewsApiService().getTalkList(id, pageNum, pageSize);
    }

    public static Call<List<MineTalk.ListBean>> getTalkById(long id) {
        return getNewsApiService().getTalkById(id);
    }

    /**
     * The count arrives as a Long wrapped in Result, so an unboxing caller must handle a null
     * payload.
     */
    public static Observable<Result<Long>> getTalkCount(long userId) {
        return getNewsApiService().getTalkCount(userId);
    }

    public static Observable<Result<List<UserInfo>>> getRecommandUserList(long userId) {
        return getNewsApiService().getRecommandUserList(userId);
    }

    public static Observable<Result<TalkComment>> getTalkCommentByUserId(Map<String, Object> params) {
        return getNewsApiService().getTalkCommentByUserId(params);
    }

    public static Observable<Result<TalkComment>> getTalkCommentList(TalkBody talkBody) {
        return getNewsApiService().getTalkCommentList(talkBody);
    }

    public static Call<ResultComment> commentTalk(Map<String, Object> params) {
        return getNewsApiService().commentTalk(params);
    }

    public static Observable<Result<MsgInfo>> getUserMessage(long userId) {
        return getNewsApiService().getUserMessage(userId);
    }

    public static Observable<Result<String>> userTalkOperation(Map<String, Object> params) {
        return getNewsApiService().userTalkOperation(params);
    }

    public static Observable<Result<Long>> getUserTalkListCount(Map<String, Object> params) {
        return getNewsApiService().getUserTalkListCount(params);
    }

    public static Observable<Result<Boolean>> reportTalk(Map<String, Object> params) {
        return getNewsApiService().reportTalk(params);
    }

    public static Observable<Result<Boolean>> isAttention(long fromId, long toId) {
        return getNewsApiService().isAttention(fromId, toId);
    }

    /**
     * isFollow is passed through unchanged alongside both user ids; this method does not check it.
     */
    public static Observable<Result<Boolean>> attention(long userId, long targetUserId, boolean isFollow) {
        return getNewsApiService().attention(userId, targetUserId, isFollow);
    }

    public static Observable<Result<FansInfo>> getUserFollowList(Map<String, Object> params) {
        return getNewsApiService().getUserFollowList(params);
    }

    public static Observable<Result<List<QuickNews>>> getFinanceTalk(Map<String, Object> params) {
        return getNewsApiService().getFinanceTalk(params);
    }

    public static Observable<Result<MineTalk>> getTalkListByProject(Map<String, Object> params) {
        return getNewsApiService().getTalkListByProject(params);
    }

    public static Observable<Result<NewInfo>> getNewListByProject(Map<String, Object> params) {
        return getNewsApiService().getNewListByProject(params);
    }

    public static Observable<Result<MineTalk>> getRecommandTalk(Map<String, Object> params) {
        return getNewsApiService().getRecommandTalk(params);
    }

    public static Observable<Result<HotNews>> getBlockChainNews(Map<String, Object> params) {
        return getNewsApiService().getBlockChainNews(params);
    }

    /**
     * Sends a single multipart part; the caller builds it, including its name and media type.
     */
    public static Call<ResponseBody> uploadPicture(MultipartBody.Part file) {
        return getNewsApiService().uploadPicture(file);
    }

    public static Call<ResponseBody> checkVersion(Map<String, String> params) {
        return getNewsApiService().checkVersion(params);
    }

    /**
     * Unlike most methods here, this takes one String instead of a parameter map.
     */
    public static Observable<Result<List<BannerInfo>>> getBannerList(String params) {
        return getNewsApiService().getBannerList(params);
    }

    public static Observable<Result<List<CalenderData>>> getFinanceCalender(Map<String, Object> params) {
        return getNewsApiService().getFinanceCalender(params);
    }

    public static Call<List<CountryData>> getAllCountry() {
        return getNewsApiService().getAllCountry();
    }

    public static Observable<Result<List<AffairsData>>> getFinanceAffairs(Map<String, Object> params) {
        return getNewsApiService().getFinanceAffairs(params);
    }

    /**
     * The lowercase name matches the service method as it stands.
     */
    public static Call<List<NewQuick>> gettopic(Map<String, Object> params) {
        return getNewsApiService().gettopic(params);
    }

    public static Call<Article> getArticle(Map<String, Object> params) {
        return getNewsApiService().getArticle(params);
    }

    /**
     * Takes no parameters and returns a Call of a plain list. getMarketDatas below instead takes a
     * map and returns a ResultMarket.
     */
    public static Call<List<KChartBean>> getMarketData() {
        return getNewsApiService().getMarketData();
    }

    public static Observable<Result<Business>> getMarket(Map<String, Object> params) {
        return getNewsApiService().getMarket(params);
    }

    public static Call<ResultMarket<MarketInfo>> getMarketDatas(Map<String, Object> params) {
        return getNewsApiService().getMarketDatas(params);
    }

    public static Call<InfoBean> getInfo(Map<String, Object> params) {
        return getNewsApiService().getInfo(params);
    }

    public static Call<TalkInfo> getTalkInfo(Map<String, Object> params) {
        return getNewsApiService().getTalkInfo(params);
    }

    /**
     * One of two getQuick overloads, picked by argument type. An int gives a Call of Quicks, and a
     * map gives the Observable of Result of QuickInfo below. For example, getQuick(1) takes this
     * one.
     */
    public static Call<Quicks> getQuick(int page) {
        return getNewsApiService().getQuick(page);
    }

    public static Observable<Result<QuickInfo>> getQuick(@QueryMap Map<String, Object> params) {
        return getNewsApiService().getQuick(params);
    }

    /**
     * Returns a Call of ResultSearch rather than an Observable, so the caller decides the thread
     * by choosing execute or enqueue.
     */
    public static Call<ResultSearch<SearchInfo>> getSearchInfo(@QueryMap Map<String, Object> params) {
        return getNewsApiService().getSearchInfo(params);
    }

}
