/*
 * Shows a user's profile header and a paged list of that user's posts, with the user id taken from
 * the USER_ID extra. onCreate binds the views, and initView reads the id and sets up the refresh
 * layout and list. loadUser then asks the presenter for profile data. showUserInfo fills the
 * header and calls autoRefresh, whose refresh listener requests page 1 of the posts. The
 * presenter's loadTalk and loadUserInfo take no arguments, while this view exposes userId(),
 * page() and size(). page and isLoadMore are shared between the refresh listeners and the showTalk
 * and showError callbacks.
 */
package com.renbetec.profy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.renbetec.profy.adapter.OtherAdapter;
import com.renbetec.profy.presenter.OtherPresenter;
import com.renbetec.profy.view.IOtherView;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.entity.OtherTalk;
import com.qh.scrblibrary.entity.UserInfo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友主页
 */

public class OtherMainActivity extends BaseActivity<OtherPresenter, IOtherView> implements IOtherView {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_fan_num)
    TextView tvFansNum;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    @BindView(R.id.rv_info)
    RecyclerView rvTalk;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Backing list shared with OtherAdapter. Tapping an item sends the element at that position to
     * OtherDetailActivity.
     */
    private List<OtherTalk.DataBean.ListBean> list = new ArrayList<>();
    private OtherAdapter otherAdapter;
    /**
     * 1-based page of posts. A pull-down sets it to 1 and a pull-up raises it by one before the
     * request.
     */
    private int page = 1;
    public static final String USER_ID = "user_id";
    /**
     * Stays 0 when the extras carry no USER_ID.
     */
    private long userId;
    /**
     * True while the request in flight came from a pull-up. setRefresh uses it to close the
     * matching indicator, and showError uses it to decide whether to step the page back.
     */
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_main);
        ButterKnife.bind(this);
        getLifecycle().addObserver(presenter);
        initView();
        // Runs after initView because the user id is read there.
        loadUser();
    }

    @Override
    protected OtherPresenter createPresenter() {
        return new OtherPresenter<>();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .init();

        btnBack.setOnClickListener(v -> onBackPressed());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getLong returns 0 when the key is missing.
            userId = bundle.getLong(USER_ID);
        }

        // When the profile is the viewer's own, the header title changes.
        if (userId == getLoginUserId()) {
            tvHeaderTitle.setText("我的动态");
        }

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // A pull-down restarts from page 1, so showTalk clears the list before adding the results.
        refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            isLoadMore = false;
            initData();
        });

        // The page is raised before the request is sent. showError lowers it again if this load
        // fails.
        refresh.setOnLoadMoreListener(refreshLayout -> {
            isLoadMore = true;
            page++;
            initData();
        });

        otherAdapter = new OtherAdapter(list);
        rvTalk.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvTalk.setAdapter(otherAdapter);

        View view = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
        ((TextView) view.findViewById(R.id.tv_empty)).setText("暂无动态！");
        otherAdapter.setEmptyView(view);

        // Passes the clicked post to OtherDetailActivity under TALK_INFO.
        otherAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable(OtherDetailActivity.TALK_INFO, list.get(position));
            gotoActivity(OtherDetailActivity.class, bundle1);
        });
    }

    /**
     * 初始化数据
     * 获取该用户的动态
     */
    private void initData() {
        if (presenter != null) {
            presenter.loadTalk();
        }
    }

    /**
     * 加载用户信息
     */
    private void loadUser() {
        if (presenter != null) {
            presenter.loadUserInfo();
        }
    }

    /**
     * 设置界面数据
     */
    private void setUserUI(UserInfo userInfo) {
        // A null user leaves the header as the layout defines it.
        if (userInfo == null) {
            return;
        }

        //姓名
        tvName.setText(userInfo.getNickName());
        //头像
        if (!TextUtils.isEmpty(userInfo.getHead())) {
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                    .placeholder(R.mipmap.ic_user)
                    .error(R.mipmap.ic_user);
            Glide.with(this).load(userInfo.getHead()).apply(options).into(ivAvatar);
        }
        //签名
        if (TextUtils.isEmpty(userInfo.getSignature())) {
            tvSignature.setText("这个人很懒，什么也没留下哟~");
        } else {
            tvSignature.setText(userInfo.getSignature());
        }
        // The leading "" turns the count into text, because TextView.setText(int) would read the
        // int as a resource id.
        tvFansNum.setText("" + userInfo.getFansCount());
        tvAttentionNum.setText("" + userInfo.getFollowCount());
    }

    @Override
    public int size() {
        // Fixed page size that the view exposes for post requests.
        return 10;
    }

    @Override
    public long userId() {
        return userId;
    }

    @Override
    public int page() {
        return page;
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        setUserUI(userInfo);
        // autoRefresh runs the refresh listener above, so the first page of posts is requested
        // only after the user info has arrived.
        refresh.autoRefresh();
    }

    @Override
    public void showTalk(OtherTalk talk) {
        // The pull indicator is closed first, whichever direction started the request.
        setRefresh();
        // Load-more stays on while the current page is below total_page, and comes back after a
        // refresh.
        refresh.setEnableLoadMore(page < talk.getData().getTotal_page());
        // Page 1 replaces the list and later pages append to it. For example, with total_page 3,
        // the responses for pages 1 and 2 leave load-more on, and the response for page 3 turns it
        // off.
        if (page == 1) {
            list.clear();
        }
        list.addAll(talk.getData().getList());
        otherAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        // A failed load-more puts its page back, so the next pull-up asks for that page again.
        if (isLoadMore && refresh != null && refresh.isLoading()) {
            page -= 1;
        }
        // The isLoading check above runs before this call, which finishes the loading indicator.
        setRefresh();
        showToast(msg);
    }

    /**
     * Closes the footer after a pull-up and the header after a pull-down, choosing by isLoadMore.
     * The refresh null check means a callback arriving after the views are cleared does nothing
     * here.
     */
    private void setRefresh() {
        if (refresh != null) {
            if (isLoadMore) {
                refresh.finishLoadMore();
            } else {
                refresh.finishRefresh();
            }
        }
    }
}
