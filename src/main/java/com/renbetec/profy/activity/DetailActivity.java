/*
 * Shows one talk post with its author, picture, text, like count and a paged comment list, and
 * lets the user follow or unfollow the author, like the post, comment on it and open the author's
 * page. The post arrives as a serialized MineTalk.ListBean in the intent extras. onCreate reads
 * it, fills the header, then asks DetailPresenter for the comments, the follow state and the like
 * state. The presenter answers through the IDetailView callbacks at the bottom, which update the
 * views. The page counter and the comment list are shared between initData, the load-more listener
 * and showResult.
 */
package com.renbetec.profy.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.renbetec.profy.R;
import com.renbetec.profy.adapter.CommentAdapter;
import com.renbetec.profy.dialog.EditBottomDialog;
import com.renbetec.profy.presenter.DetailPresenter;
import com.renbetec.profy.view.IDetailView;
import com.qh.scrblibrary.base.BaseActivity;
import com.qh.scrblibrary.entity.MineTalk;
import com.qh.scrblibrary.entity.ResultComment;
import com.qh.scrblibrary.entity.TalkComment;
import com.qh.scrblibrary.util.TimeUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailActivity extends BaseActivity<DetailPresenter, IDetailView> implements IDetailView {

    /**
     * Extras key under which the caller puts the Serializable talk; initView reads it back into
     * listBean.
     */
    public static final String TALK_INFO = "talk_info";

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_add)
    ImageButton btnAdd;
    @BindView(R.id.btn_added)
    ImageButton btnAdded;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.refresh)
    RefreshLayout refresh;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.btn_send)
    TextView btnLike;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    private CommentAdapter commentAdapter;
    /**
     * The same list instance is handed to CommentAdapter, so showResult changes it in place and
     * then notifies the adapter rather than replacing it.
     */
    private List<TalkComment.ListBean> list = new ArrayList<>();
    /**
     * 1-based page of comments to request next; load-more raises it and a successful comment
     * resets it to 1.
     */
    private int page = 1;
    private EditBottomDialog bottomDialog;
    /**
     * The talk being shown. Only initView assigns it, and initData, attention, isLike, like,
     * showComment and the click handlers all dereference it.
     */
    private MineTalk.ListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Binding must come before initView, because initView and setUI write to the bound views.
        ButterKnife.bind(this);
        // The presenter is registered as a lifecycle observer before any request is sent. initView
        // runs before initData, attention and isLike because it is the step that sets listBean.
        getLifecycle().addObserver(presenter);
        initView();
        initData();
        attention();
        isLike();
    }

    @Override
    protected DetailPresenter createPresenter() {
        return new DetailPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            listBean = (MineTalk.ListBean) bundle.getSerializable(TALK_INFO);
        }
        //刷新相关
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Each load-more advances page and requests it. With pageSize 10, page 3 asks for the
        // third block of ten comments, and showResult appends it to the existing list.
        refresh.setOnLoadMoreListener(refreshlayout -> {
            refreshlayout.finishLoadMore(300);
            page = page + 1;
            initData();
        });

        commentAdapter = new CommentAdapter(list);
        rvComment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvComment.setAdapter(commentAdapter);

        // Shown by the adapter whenever list is empty, for example when the first page comes back
        // with no comments for this talk.
        View empty = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
        TextView tvEmpty = empty.findViewById(R.id.tv_empty);
        tvEmpty.setText("还没人评论，快去跟帖吧~");
        commentAdapter.setEmptyView(empty);

        setUI();

    }

    /**
     * All five views are routed here by the view binding. Follow and unfollow send the same
     * request with true or false, and the avatar opens OtherMainActivity with the author's id
     * under "user_id" only when logged in, otherwise it shows the login dialog.
     */
    @OnClick({R.id.et_comment, R.id.btn_add, R.id.btn_added, R.id.tv_like_num, R.id.iv_avatar})
    protected void setViewClick(View view) {
        switch (view.getId()) {
            case R.id.et_comment:
                showComment();
                break;
            case R.id.btn_add://关注
                presenter.attention(getLoginUserId(), listBean.getUserId(), true);
                break;
            case R.id.btn_added://取消关注
                presenter.attention(getLoginUserId(), listBean.getUserId(), false);
                break;
            case R.id.tv_like_num://点赞
                like();
                break;
            case R.id.iv_avatar:
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("user_id", listBean.getUserId());
                    gotoActivity(OtherMainActivity.class, bundle);
                } else {
                    showLoginDialog();
                }
                break;
        }
    }

    /**
     * Builds the comment query from the author's user id and the current page, 10 per page.
     * showResult then keeps only the comments whose talkId matches this talk.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", listBean.getUserId());
        map.put("pageNumber", page);
        map.put("pageSize", 10);
        presenter.loadComment(map);
    }

    /**
     * 是否点过赞
     */
    private void isLike() {
        // The answer arrives in likeState; it uses the same type value that like() sends.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", getLoginUserId());
        map.put("talkId", listBean.getId());
        map.put("type", 2);
        presenter.isLike(map);
    }

    /**
     * 点赞
     */
    private void like() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", getLoginUserId());
        map.put("talkId", listBean.getId());
        map.put("type", 2);
        // The result comes back through like(String), which switches the icon.
        presenter.userTalkOperation(map);
    }

    /**
     * 检查是否已经关注过
     */
    private void attention() {
        // On the author's own post both follow buttons are hidden and no query is sent; otherwise
        // isAttention decides which button shows.
        if (listBean.getUserId() == getLoginUserId()) {
            btnAdd.setVisibility(View.GONE);
            btnAdded.setVisibility(View.GONE);
        } else {
            presenter.isAttention(getLoginUserId(), listBean.getUserId());
        }
    }

    /**
     * 评论
     */
    private void showComment() {
        // A new dialog is built on every tap. onSend dismisses it and posts the text, and
        // commentState reloads the list if the server accepts the comment.
        bottomDialog = new EditBottomDialog(this) {
            @Override
            public void onSend(View btn, String text) {
                bottomDialog.dismiss();
                Map<String, Object> map = new HashMap<>();
                map.put("userId", getLoginUserId());
                map.put("talkId", listBean.getId());
                map.put("content", text);
                presenter.commentTalk(map);

            }
        };
        bottomDialog.setBackCancelable(true);
        bottomDialog.setcancelable(true);
        bottomDialog.show();
    }


    private void setUI() {
        // Returns early when no talk was passed, leaving the layout defaults in place.
        if (listBean == null) {
            return;
        }
        tvName.setText(listBean.getUser().getNickName());
        tvTime.setText(TimeUtil.getTime(listBean.getPublishTime()));
        tvContent.setText(listBean.getContent());
        // Counts are concatenated into strings because TextView.setText(int) would treat a bare
        // int as a string resource id.
        tvCommentNum.setText(listBean.getCommentCount() + " 评论");
        tvLikeNum.setText(listBean.getZanCount() + "");
        Drawable likeDraSel = this.getResources().getDrawable(R.mipmap.ic_like_sel);
        Drawable likeDraUnSel = this.getResources().getDrawable(R.mipmap.ic_like);
        // The initial heart icon comes from the talk's own flag; isLike later overrides it with
        // the server's answer through likeState.
        if (listBean.isHasZan()) {
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(likeDraSel, null, null, null);
        } else {
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(likeDraUnSel, null, null, null);
        }
        // The avatar is only requested when a head URL exists, circle-cropped with ic_user as
        // placeholder and error image; with no URL the view keeps its layout image.
        if (!TextUtils.isEmpty(listBean.getUser().getHead())) {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                    .error(R.mipmap.ic_user)
                    .placeholder(R.mipmap.ic_user);
            Glide.with(this).load(listBean.getUser().getHead())
                    .apply(requestOptions)
                    .into(ivAvatar);
        }
        Glide.with(this).load(listBean.getPicture())
                .into(ivInfo);
    }

    @Override
    public void showResult(TalkComment data) {
        // Load-more follows each answer's hasMore, the string "false" turning it off, so a reload
        // after commenting turns it back on.
        refresh.setEnableLoadMore(!"false".equals(data.getHasMore()));
        // A page of 1 means a fresh load (first open or after commenting), so old rows are
        // dropped; later pages append.
        if (page == 1) {
            list.clear();
        }
        // Rows from the response whose talkId differs from this talk's id are skipped, so a page
        // of 10 may add fewer rows.
        for (TalkComment.ListBean bean : data.getList()) {
            if (bean.getTalkId() == listBean.getId()) {
                list.add(bean);
            }
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void commentState(ResultComment data) {
        // A reload happens only when both the success flag is set and the message is exactly "OK".
        // Resetting page to 1 makes showResult replace the list.
        if (data.isSuccess() && "OK".equals(data.getMsg())) {
            page = 1;
            initData();
        }
    }

    @Override
    public void attentionState(boolean b) {
        // The boolean is ignored; the follow state is queried again and isAttention then swaps the
        // buttons.
        attention();
    }

    @Override
    public void isAttention(boolean b) {
        if (b) {
            btnAdd.setVisibility(View.GONE);
            btnAdded.setVisibility(View.VISIBLE);
        } else {
            btnAdd.setVisibility(View.VISIBLE);
            btnAdded.setVisibility(View.GONE);
        }
    }

    @Override
    public void like(String data) {
        Drawable likeDraSel = this.getResources().getDrawable(R.mipmap.ic_like_sel);
        Drawable likeDraUnSel = this.getResources().getDrawable(R.mipmap.ic_like);

        // Only the exact string "success" counts as a like; any other reply shows the unselected
        // icon and no toast.
        if ("success".equals(data)) {
            showToast("点赞成功");
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(likeDraSel, null, null, null);
        } else {
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(likeDraUnSel, null, null, null);
        }
    }

    @Override
    public void likeState(long data) {
        Drawable likeDraSel = this.getResources().getDrawable(R.mipmap.ic_like_sel);
        Drawable likeDraUnSel = this.getResources().getDrawable(R.mipmap.ic_like);

        // A value of 1 shows the selected heart; every other value shows the plain one.
        if (data == 1) {
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(likeDraSel, null, null, null);
        } else {
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(likeDraUnSel, null, null, null);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Presenter errors are shown to the user only as a toast; no view state is changed.
        showToast(errorMsg);
    }
}
