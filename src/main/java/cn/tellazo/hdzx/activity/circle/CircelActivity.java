/*
 * Shows a user's circle page: a tabbed pager of dynamics and circles, plus a circle management tab
 * when the page belongs to the signed-in user, under a header filled from the server. initView
 * resolves which user to show, builds fragments and titles in matching order, and wires the back
 * and follow buttons. initData then fetches the header info. The follow button calls the service
 * and flips the local isFollow flag, which setContent seeds from the server. Both requests
 * subscribe with an empty observer and do their work in doOnNext and doOnError.
 */
package cn.tellazo.hdzx.activity.circle;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.tellazo.hdzx.MyApplication;
import cn.tellazo.hdzx.R;
import cn.tellazo.hdzx.databinding.ActivityCirceBinding;
import cn.tellazo.hdzx.fragment.circle.CirceFragment;
import cn.tellazo.hdzx.fragment.circle.CircleManagerFragment;
import cn.tellazo.hdzx.fragment.circle.DynamicFragment;
import cn.tellazo.hdzx.model.circle.CricleInfoBean;
import cn.tellazo.hdzx.rxjava.EmptyObserver;
import cn.tellazo.hdzx.rxjava.IpiService;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CircelActivity extends NewBaseActivity<ActivityCirceBinding> {
    public static final String USER_ID = "user_id";
    /**
     * Tab titles. They must match fragmentList in length and order, since both go to the same
     * adapter.
     */
    private String[] mList;
    private List<Fragment> fragmentList = new ArrayList<>();
    // 被查看的 用户的 ID ，从上一个页面带过来
    private String userId;

    private DynamicFragment dynamicFragment;

    /**
     * Local follow state, seeded by setContent and flipped after each successful follow request;
     * the button label depends on it staying in step with the server.
     */
    private boolean isFollow = false;


    @Override
    protected void initView() {
        // 被查看的 用户的 ID ，从上一个页面带过来
        userId = getIntent().getStringExtra(USER_ID);
        // isEmpty covers both a missing extra (null) and an empty string.
        if (TextUtils.isEmpty(userId)) {
            // 为空说明 是 个人查看自己的圈子，此时需要使用 自己的 用户id 来获取 数据
            userId = MyApplication.getUserInfo().user.userid;
        }
        dynamicFragment = DynamicFragment.newInstance(userId);
        fragmentList.add(dynamicFragment);
        fragmentList.add(CirceFragment.newInstance(userId));
        // The comparison runs after the fallback, so a missing extra always produces the three-tab
        // own view; a passed id equal to the user's own id does too.
        if (TextUtils.equals(userId, MyApplication.getUserInfo().user.userid)) {
//            是自己： 将会有一个 管理的选项
            mList = new String[]{"动态", "圈子", "管理圈子"};

            fragmentList.add(new CircleManagerFragment());
        } else {
            //           不是自己： 将只有 动态 圈子
            mList = new String[]{"动态", "圈子"};
        }
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, mList);
        binding.vpView.setAdapter(adapter);
        // The limit equals the tab count (2 or 3), so every tab's fragment stays alive while
        // swiping.
        binding.vpView.setOffscreenPageLimit(mList.length);
        // This runs after setAdapter so the tabs take their titles from the adapter's list.
        binding.xTablayout.setupWithViewPager(binding.vpView);

        binding.backBtn.setOnClickListener(v -> finish());
        binding.tvFocus.setOnClickListener(v -> toFollow());
    }


    @Override
    protected void initData() {
        super.initData();
        getCricleInfo();
    }

    /**
     * 从服务器获取圈子的基础信息
     */
    private void getCricleInfo() {
        showLoadingDialog();
        // The header is filled before the loading dialog is dismissed; an error also dismisses it,
        // leaving the header unfilled.
        IpiService.getCricleInfo(this, userId).doOnNext(cricleInfoBeanRxBaseModel -> setContent(cricleInfoBeanRxBaseModel.data))
                .doOnNext(cricleInfoBeanRxBaseModel -> dismmisLoadingDialog())
                .doOnError(throwable -> dismmisLoadingDialog())
                .subscribe(new EmptyObserver<>());
    }

    /**
     * 填充头部：
     */
    private void setContent(CricleInfoBean cricleInfoMedle) {
        // Any is_self other than 1 counts as another user's circle: the follow button is shown and
        // the title names that user. For one's own circle, the button and title are left as they
        // are.
        if (cricleInfoMedle.is_self != 1) {//别人的圈子
            if (cricleInfoMedle.is_follow == 1) {
                binding.tvFocus.setText("已关注");
                isFollow = true;
            } else {
                binding.tvFocus.setText("关注");
                isFollow = false;
            }
            binding.tvFocus.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(cricleInfoMedle.username + "的圈子");
        }

        // The int is concatenated to "" so setText receives text; passing the bare int would be
        // read as a resource id.
        binding.tvFoucesNumber.setText("" + cricleInfoMedle.follow_number);
        binding.tvFansNumber.setText("" + cricleInfoMedle.fans_number);
        binding.tvReplyNumber.setText("" + cricleInfoMedle.comment_number);

        ImageLoader.getInstance().displayImage(cricleInfoMedle.headimgurl, binding.ivUserIcon);
        binding.tvUserName.setText(cricleInfoMedle.username);
    }

    /**
     * 关注 取消 关注
     */
    private void toFollow() {
        // No follow or unfollow choice is sent, so every successful call is treated as a toggle.
        // The flag is flipped, mapped to the new value, and used to set the label. On error the
        // flag and the label stay unchanged.
        IpiService.followUser(this, userId).doOnNext(followBeanRxBaseModel -> {
            isFollow = !isFollow;
        }).map(followBeanRxBaseModel -> isFollow).doOnNext(aBoolean -> binding.tvFocus.setText(aBoolean ? "已关注" : "关注")).subscribe(new EmptyObserver<>());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_circe;
    }
}
