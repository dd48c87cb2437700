/*
 * Shows one post by another user, received as a serializable extra under TALK_INFO, along with its
 * paged comment list, whether the viewer follows the poster, and whether the viewer liked the
 * post. onCreate binds the views and registers the presenter for lifecycle events. It then runs
 * initView, which reads the extra and fills the header through setUI, and only after that sends
 * the first requests from initData, attention and isLike, because all three read listBean. Answers
 * come back through the IDetailView callbacks. showResult merges comment pages into the list
 * shared with CommentAdapter, commentState reloads from page one, attentionState rechecks the
 * follow state, and like and likeState swap the like icon on tvLikeNum.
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
import com.qh.scrblibrary.entity.OtherTalk;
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

/**
 * 好友动态详情
 */
public class OtherDetailActivity extends BaseActivity<DetailPresenter, IDetailView> implements IDetailView {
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
    /**
     * Extra key under which callers, such as OtherMainActivity's item click, put the
     * OtherTalk.DataBean.ListBean to show.
     */
    public static final String TALK_INFO = "talk_info";
    /**
     * The post on screen. It is set only in initView from the intent extras and read by every
     * request builder, so it stays null when the extras are absent.
     */
    private OtherTalk.DataBean.ListBean listBean;
    private EditBottomDialog bottomDialog;
    /**
     * Backing list handed to CommentAdapter in initView. Only showResult changes it, and it then
     * calls notifyDataSetChanged so the adapter sees the change.
     */
    private List<TalkComment.ListBean> list = new ArrayList<>();
    private CommentAdapter commentAdapter;
    /**
     * 1-based comment page number. Load-more raises it by one, and a successful new comment sets
     * it back to 1 so that showResult replaces the list instead of appending.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        // Adds the presenter as an observer so it receives this activity's lifecycle events.
        getLifecycle().addObserver(presenter);
        // initView has to run before initData, attention and isLike, because it is where listBean
        // is read from the extras.
        initView();
        initData();
        attention();
        isLike();
    }

    @Override
    protected DetailPresenter createPresenter() {
        return new DetailPresenter<>();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .init();

        btnBack.setOnClickListener(v -> onBackPressed());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getSerializable gives null when TALK_INFO is not in the bundle.
            listBean = (OtherTalk.DataBean.ListBean) bundle.getSerializable(TALK_INFO);
        }

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // The footer is told to finish after 300 ms without waiting for the response. The page
        // then advances and the next page is requested, which showResult appends because page is
        // no longer 1.
        refresh.setOnLoadMoreListener(refreshLayout -> {
            refresh.finishLoadMore(300);
            page++;
            initData();
        });

        // The adapter is given the same list instance, so later edits to list show up after
        // notifyDataSetChanged.
        commentAdapter = new CommentAdapter(list);
        rvComment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvComment.setAdapter(commentAdapter);

        // Inflated with no parent and given to the adapter as the view to show while the comment
        // list is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_layout, null, false);
        ((TextView) view.findViewById(R.id.tv_empty)).setText("还没人评论，快去跟帖吧~");
        commentAdapter.setEmptyView(view);

        setUI();
    }

    /**
     * One handler for the five views bound in the ViewBinding class. Opening the poster's page
     * needs a login and otherwise shows the login dialog. btn_add sends attention with true and
     * btn_added sends it with false, and the presenter answers through attentionState.
     */
    @OnClick({R.id.iv_avatar, R.id.et_comment, R.id.btn_add, R.id.btn_added, R.id.tv_like_num})
    protected void setViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                if (isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong(OtherMainActivity.USER_ID, listBean.getUserId());
                    gotoActivity(OtherMainActivity.class, bundle);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.btn_add:
                presenter.attention(getLoginUserId(), listBean.getUserId(), true);
                break;
            case R.id.btn_added:
                presenter.attention(getLoginUserId(), listBean.getUserId(), false);
                break;
            case R.id.tv_like_num:
                like();
                break;
            case R.id.et_comment:
                showComment();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Comments are requested by the poster's userId with a fixed page size of 10. showResult
        // then keeps only the entries whose talkId matches this post's id.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", listBean.getUserId());
        map.put("pageNumber", page);
        map.put("pageSize", 10);
        presenter.loadComment(map);
    }

    /**
     * 是否点赞
     */
    private void isLike() {
        // Asks whether the logged-in user liked this post, using the same keys and type 2 as
        // like(). The answer arrives in likeState.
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
        // Sends the like with the same three keys as isLike. The result comes back as a message
        // string in like(String).
        Map<String, Object> map = new HashMap<>();
        map.put("userId", getLoginUserId());
        map.put("talkId", listBean.getId());
        map.put("type", 2);
        presenter.userTalkOperation(map);
    }

    /**
     * 关注状态
     */
    private void attention() {
        // On the viewer's own post both follow buttons are hidden and no request is sent.
        // Otherwise the isAttention callback decides which of the two buttons is visible.
        if (listBean.getUserId() == getLoginUserId()) {
            btnAdd.setVisibility(View.GONE);
            btnAdded.setVisibility(View.GONE);
        } else {
            presenter.isAttention(getLoginUserId(), listBean.getUserId());
        }
    }

    /**
     * 弹出编辑框
     */
    private void showComment() {
        // A new dialog is built on each tap. Its onSend closes the dialog and posts the comment,
        // and commentState reloads the list once the server accepts it.
        bottomDialog = new EditBottomDialog(this) {
            @Override
            public void onSend(View view, String content) {
                // The field is assigned before show() is called, so it already refers to this
                // dialog by the time onSend can run.
                bottomDialog.dismiss();
                Map<String, Object> map = new HashMap<>();
                map.put("userId", OtherDetailActivity.this.getLoginUserId());
                map.put("talkId", listBean.getId());
                map.put("content", content);
                presenter.commentTalk(map);
            }
        };
        bottomDialog.setBackCancelable(true);
        bottomDialog.setcancelable(true);
        bottomDialog.show();
    }

    /**
     * 设置界面数据
     */
    private void setUI() {
        // With no post passed in, the header stays as the layout defines it.
        if (listBean == null) {
            return;
        }
        //用户名
        tvName.setText(listBean.getUser().getNickName());
        //时间
        tvTime.setText(TimeUtil.getTime(listBean.getPublishTime()));
        tvContent.setText(listBean.getContent());
        //评论数
        tvCommentNum.setText(listBean.getCommentCount() + " 评论");
        //点赞数
        tvLikeNum.setText("" + listBean.getZanCount());
        Drawable drawableSel = getDrawable(R.mipmap.ic_like_sel);
        Drawable drawableUnsel = getDrawable(R.mipmap.ic_like);
        // The first icon comes from the post's hasZan flag. The isLike request sent from onCreate
        // replaces it later through likeState.
        if (listBean.isHasZan()) {
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(drawableSel, null, null, null);
        } else {
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(drawableUnsel, null, null, null);
        }
        //头像
        if (!TextUtils.isEmpty(listBean.getUser().getHead())) {
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                    .error(R.mipmap.ic_user)
                    .placeholder(R.mipmap.ic_user);
            Glide.with(this).load(listBean.getUser().getHead()).apply(options).into(ivAvatar);
        }
        //图片
        Glide.with(this).load(listBean.getPicture()).into(ivInfo);
    }

    @Override
    public void showResult(TalkComment talkComment) {
        // Load-more is turned off only when hasMore is exactly the string "false". Any other
        // value, null included, leaves it on.
        refresh.setEnableLoadMore(!"false".equals(talkComment.getHasMore()));
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) {
            list.clear();
        }
        // The loop variable hides the listBean field, which is why the post itself is reached
        // through this.listBean.
        for (TalkComment.ListBean listBean : talkComment.getList()) {
            if (listBean.getTalkId() == this.listBean.getId()) {
                list.add(listBean);
            }
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void commentState(ResultComment result) {
        // The list reloads from page 1 only when the success flag is set and msg is exactly "OK".
        if (result.isSuccess() && "OK".equals(result.getMsg())) {
            page = 1;
            initData();
        }
    }

    @Override
    public void attentionState(boolean state) {
        // Ignores the state passed in and asks again through attention(), which leads back into
        // isAttention.
        attention();
    }

    @Override
    public void isAttention(boolean state) {
        if (state) {
            btnAdd.setVisibility(View.GONE);
            btnAdded.setVisibility(View.VISIBLE);
        } else {
            btnAdd.setVisibility(View.VISIBLE);
            btnAdded.setVisibility(View.GONE);
        }
    }

    @Override
    public void like(String msg) {
        Drawable drawableSel = getDrawable(R.mipmap.ic_like_sel);
        Drawable drawableUnsel = getDrawable(R.mipmap.ic_like);
        // Only the message "success" gives the selected icon and a toast, and any other message
        // gives the unselected icon. The like count text is left as it is.
        if ("success".equals(msg)) {
            //点赞成功，提示一下
            showToast("点赞成功");
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(drawableSel, null, null, null);
        } else {
            //点赞失败
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(drawableUnsel, null, null, null);
        }
    }

    @Override
    public void likeState(long state) {
        Drawable drawableSel = getDrawable(R.mipmap.ic_like_sel);
        Drawable drawableUnsel = getDrawable(R.mipmap.ic_like);
        // A state of 1 means liked, and any other value shows the unselected icon.
        if (state == 1) {
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(drawableSel, null, null, null);
        } else {
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(drawableUnsel, null, null, null);
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
