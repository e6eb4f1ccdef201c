package com.melnorio.travel.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.config.AppConfig;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.FAQVO;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.ui.activity.common.WebViewActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Service tab: a swipe-to-refresh FAQ list, a phone contact entry, and an entry to the chat
 * service with an unread badge.
 */
public class ServerFragment extends Fragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_qiyu)
    LinearLayout llQiyu;
    @BindView(R.id.tv_unread)
    TextView tvUnread;
    @BindView(R.id.rv_questions)
    RecyclerView rvQuestions;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    private CommonAdapter<FAQVO.FaqsBean> adapter = null;
    private List<FAQVO.FaqsBean> faqs = new ArrayList<>();
    private Unbinder unbinder;
    private Subscription subscription;
    private boolean viewCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_server, container, false);
        // Binding must come first because setupViews() and the load callbacks use the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        // Loading starts only after setupViews(), because the callbacks call
        // adapter.notifyDataSetChanged() and the adapter is created there.
        loadFaqs();
        return view;
    }

    /**
     * Fetches the FAQ list on the io scheduler and delivers results on the main thread, so the
     * callbacks may touch views directly. Pull-to-refresh, the failure panel and view creation all
     * call this.
     */
    private void loadFaqs() {
        subscription = HttpHelper.getInstance()
                .getTourApi()
                .getFaqList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object data) {
                        showFaqs((FAQVO) data);
                    }

                    @Override
                    public void onStart() {
                        // A new attempt shows the loading layout and hides any earlier failure
                        // panel.
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    public void showFaqs(final FAQVO data) {
                        if (data != null) {
                            // The list is refilled in place because item clicks read faqs by
                            // position. faqs must stay in step with what the adapter shows. A null
                            // response leaves the previous list showing.
                            faqs.clear();
                            faqs.addAll(data.getFaqs());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String errorStr) {
                        // The failure panel stays visible until a retry's onStart hides it.
                        // Tapping it calls doLoadFailed(), which reloads.
                        ToastHelper.showToastShort(getActivity(), errorStr);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, so the loading layout and the refresh
                        // spinner are cleared either way.
                        loadingLayout.setVisibility(View.GONE);
                        if (srl.isRefreshing()) {
                            srl.setRefreshing(false);
                        }
                    }
                }));
    }

    private void setupViews() {
        llBack.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.server_f_title));

        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvQuestions.setLayoutManager(manager);
        rvQuestions.setNestedScrollingEnabled(false);

        adapter = new CommonAdapter<FAQVO.FaqsBean>(getActivity(), faqs, R.layout.item_faq) {
            @Override
            protected void convert(ViewHolder holder, FAQVO.FaqsBean faqsBean, int position) {
                bindFaq(holder, faqsBean, position);
            }

            protected void bindFaq(ViewHolder holder, FAQVO.FaqsBean faqsBean, int position) {
                holder.setText(R.id.tv_faq, faqsBean.getQuestion());
            }
        };

        rvQuestions.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                final Intent i = new Intent(getActivity(), WebViewActivity.class);
                i.putExtra("title", getString(R.string.server_f_faq));
                // The FAQ id becomes the URL fragment, so the page opens at that question. For
                // example, id 12 gives a URL ending in FAQ_PATH + "#12".
                i.putExtra("url", "http://m.travelapp.example" + AppConfig.FAQ_PATH + "#" + faqs.get(position).getId());
                startActivity(i);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // 下拉刷新的样式
        srl.setColorSchemeResources(R.color.colorPrimary);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFaqs();
            }
        });

        // Set last, so showUnreadCount() updates the badge only once all views are set up.
        viewCreated = true;
    }

    public void startChat() {
        ChatStartHelper.toChat(getActivity());
    }

    /**
     * May be called off the main thread, so the work is posted to the UI thread. Before
     * setupViews() has run the call is ignored.
     */
    public void showUnreadCount(final int unreadCount) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (viewCreated) {
                        if (unreadCount > 0) {
                            tvUnread.setVisibility(View.VISIBLE);
                        } else {
                            tvUnread.setVisibility(View.GONE);
                        }

                        // Counts over 99 are capped in the badge. 150 shows "99+", 5 shows "5",
                        // and 0 hides the badge while leaving its old text.
                        if (unreadCount > 99) {
                            tvUnread.setText("99+");
                        } else if (unreadCount > 0) {
                            tvUnread.setText(String.valueOf(unreadCount));
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Covers getActivity() returning null when the fragment is detached. In that case the
            // count is logged and dropped.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ll_qiyu)
    public void toQiYuServer() {
        // An empty stored "EXPIRES_IN_USER" value is treated as logged out and sends the user to
        // the login screen instead of the chat.
        if (TextUtils.isEmpty(PrefsUtil.getString(getActivity(), "EXPIRES_IN_USER", ""))) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startChat();
        }
    }

    @OnClick(R.id.ll_phone)
    public void doCall() {
        PhoneCallUtil.doPhoneDialog(getActivity(), "0000-55501234");
    }

    @OnClick(R.id.rl_loading_failed)
    public void doLoadFailed() {
        loadFaqs();
    }

    /**
     * Cancelling the request stops pending callbacks, which would otherwise touch view fields that
     * unbind() has just set to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
