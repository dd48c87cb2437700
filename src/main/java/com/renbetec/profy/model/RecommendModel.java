/*
 * Feeds the recommend screen. Recommended posts, suggested users for a user id and follow changes
 * come from ApiManager through the RxJava pipeline. loadTop instead fetches a web page directly
 * and pulls out its embedded JSON script. Results and errors go to OnLoadListener, and the model
 * holds no state between calls.
 */
package com.renbetec.profy.model;

import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.http.ApiManager;
import com.qh.scrblibrary.entity.MineTalk;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;

public class RecommendModel implements IRecommendModel {
    @Override
    public void loadTalk(Map<String,Object> map, final OnLoadListener<MineTalk> loadListener) {
        ApiManager.getRecommandTalk(map).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MineTalk>() {
                    @Override
                    protected void getData(MineTalk mineTalk) {
                        loadListener.onComplete(mineTalk);
                    }

                    @Override
                    public void error(String err) {
                        super.error(err);
                        // Server error text is replaced by a fixed message here.
                        loadListener.onError("加载失败！");
                    }
                });
    }

    @Override
    public void loadTop(final String loadUrl, final OnLoadListener<String> loadListener) {
        // Jsoup's get blocks on network I/O, so the work runs on a new plain thread; the listener
        // is therefore called on that background thread, not the main thread, and must switch
        // threads before touching views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // select finds the script element whose id is __NEXT_DATA__, and toString
                    // gives its outer HTML; the two replace calls strip the opening and closing
                    // tags, leaving the JSON text. If the page has no such element the result is
                    // an empty string and onComplete still runs. The opening tag is removed only
                    // when its text matches exactly, attribute order included.
                    String res = Jsoup.connect(loadUrl).get().select("script[id=__NEXT_DATA__]").toString()
                            .replace("<script id=\"__NEXT_DATA__\" type=\"application/json\">","")
                            .replace("</script>","");
                    loadListener.onComplete(res);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Only IOException reaches this branch; the stack trace is printed and the
                    // listener gets a fixed message.
                    loadListener.onError("加载失败");
                }
            }
        }).start();
    }

    @Override
    public void loadUsers(long userId, final OnLoadListener<List<UserInfo>> loadListener) {
        // Success hands the list of suggested users to the listener as received.
        ApiManager.getRecommandUserList(userId).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<UserInfo>>() {
                    @Override
                    protected void getData(List<UserInfo> userInfos) {
                        loadListener.onComplete(userInfos);
                    }

                    @Override
                    public void error(String err) {
                        super.error(err);
                        loadListener.onError(err);
                    }
                });
    }

    @Override
    public void attention(long userId, long targetUserId, boolean is,final OnLoadListener<Boolean> loadListener) {
        ApiManager.attention(userId,targetUserId,is).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void getData(Boolean aBoolean) {
                        loadListener.onComplete(aBoolean);
                    }

                    @Override
                    public void error(String err) {
                        super.error(err);
                        loadListener.onError(err);
                    }
                });
    }
}
