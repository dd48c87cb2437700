/*
 * Runs three user-profile requests: saving edits, fetching a user by id, and uploading an image,
 * each reporting to an OnLoadListener. The first two use ApiManager's reactive calls with a
 * BaseObserver and forward the server's message on error. The upload builds a multipart part from
 * a local file and uses a Retrofit Callback instead. It reads the raw response body as text and
 * passes it through JsonUtil and Gson before completing.
 */
package com.renbetec.profy.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbetec.profy.base.OnLoadListener;
import com.renbetec.profy.http.ApiManager;
import com.qh.scrblibrary.entity.UserInfo;
import com.qh.scrblibrary.http.BaseObserver;
import com.qh.scrblibrary.http.RxSchedulers;
import com.qh.scrblibrary.http.entity.RequestUserInfo;
import com.qh.scrblibrary.util.JsonUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateModel implements IUpdateModel{
    @Override
    public void updateInfo(RequestUserInfo userInfo, final OnLoadListener<Boolean> loadListener) {
        ApiManager.updateUserInfo(userInfo).compose(RxSchedulers.<Boolean>compose()).subscribe(new BaseObserver<Boolean>() {
            @Override
            protected void getData(Boolean data) {
                loadListener.onComplete(data);
            }

            @Override
            public void error(String msg) {
                super.error(msg);
                loadListener.onError(msg);
            }
        });
    }

    @Override
    public void loadUserInfo(long userId, final OnLoadListener<UserInfo> loadListener) {
        ApiManager.getUserInfoById(userId).compose(RxSchedulers.<UserInfo>compose()).subscribe(new BaseObserver<UserInfo>() {
            @Override
            protected void getData(UserInfo userInfo) {
                loadListener.onComplete(userInfo);
            }

            @Override
            public void error(String msg) {
                super.error(msg);
                loadListener.onError(msg);
            }
        });
    }

    @Override
    public void uploadImage(String filePath, final OnLoadListener<String> loadListener) {
        // The path is used as given, with no existence check before it goes into the request.
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named "file" and the sent file name is only the last path segment, so
        // /sdcard/a.jpg is sent as a.jpg.
        MultipartBody.Part image = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        ApiManager.uploadPicture(image).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves body() null when a response is not successful, because the
                // content then sits in errorBody; that case gets the generic error text.
                if (response.body()!=null){
                    ResponseBody body = response.body();
                    try {
                        // string() consumes the whole response stream, so the body can be read
                        // only once, and an IOException here is reported as an upload failure.
                        String result = body.string();
                        // The raw text goes through JsonUtil.toJson, and Gson then parses that
                        // result as a single String value, which is what onComplete receives.
                        String json = JsonUtil.toJson(result);
                        Gson gson = new Gson();
                        String picData = gson.fromJson(json, new TypeToken<String>() {
                        }.getType());
                        loadListener.onComplete(picData);
                    } catch (IOException e) {
                        e.printStackTrace();
                        loadListener.onError("图片上传失败");
                    }
                }else {
                    loadListener.onError("出错啦！");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network-level failures land here, and only the fixed upload-failure text is
                // passed on, not the Throwable.
                loadListener.onError("图片上传失败");
            }
        });
    }
}
