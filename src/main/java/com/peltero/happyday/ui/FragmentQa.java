/*
 * Static FAQ screen: onBindView sets the title, attaches a vertical LinearLayoutManager and a
 * QRAdapter, and fills it with the question-answer pairs from getData. Each row shows a
 * QAResponse's question and answer in the adapter_qr layout, both given a hanging indent so
 * wrapped lines sit 14dp in from the first.
 */
package com.peltero.happyday.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltero.happyday.R;
import com.peltero.happyday.databinding.FragmentQaBinding;
import com.peltero.happyday.ui.vm.BaseViewModel;
import com.peltero.library.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentQa extends BaseFragment<FragmentQaBinding, BaseViewModel> {

    @Override
    protected Class<BaseViewModel> vmClass() {
        return BaseViewModel.class;
    }

    @Override
    protected void bindingViewModel() {
        binding.setVm(viewModel);
    }

    @Override
    protected void onBindView(View root, ViewGroup container, Bundle savedInstanceState) {
        //▼▼▼▼▼▼▼▼▼▼▼▼▼▼ 加载常见问题列表
        binding.mergeNavigationBarModule.navigationBar.setTitleText("常见问题");
        binding.recycle.setLayoutManager(new LinearLayoutManager(root.getContext()));
        QRAdapter qrAdapter = new QRAdapter();
        binding.recycle.setAdapter(qrAdapter);
        // setNewInstance gives the adapter a fresh list from getData each time the view is built.
        qrAdapter.setNewInstance(getData());
    }

    /**
     * Entries are hard-coded and rebuilt on every call; the order added is the display order.
     */
    private List<QAResponse> getData() {
        List<QAResponse> list = new ArrayList<>();
        list.add(new QAResponse("Q:分享长篇日记，图片模糊怎么办？", "A:点击分享后，若发现图片模糊，可通过微信QQ直接发送原图。分享时，日记原图已被保存至手机相册。"));
        list.add(new QAResponse("Q:多台手机，如何同步数据？", "首页->取日记页面，可通过【下拉刷新】功能更新日记。"));
        list.add(new QAResponse("Q:每个时段都有不一样的情绪，是否可以一天写多个？", "A:可以。"));
        list.add(new QAResponse("Q:如何注销？", "A:首页->个人中心->关于->注销，注销后将清除所有数据，无法找回。"));
        list.add(new QAResponse("Q:我们写的日记，开发者你们是否能看到？", "A:你们的日记我们只是存储在服务器，并不会去查看你们的日记，并且做了特殊处理，不会泄露你们的隐私。"));
        return list;
    }

    @Override
    public int getCustomContentView() {
        return R.layout.fragment_qa;
    }

    @Override
    public String getFragmentTag() {
        return "FragmentQa";
    }

    public static class QRAdapter extends BaseQuickAdapter<QAResponse, BaseViewHolder> {

        public QRAdapter() {
            super(R.layout.adapter_qr);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, QAResponse data) {
            SpannableString spanQ = leadingMargin(data.question);
            baseViewHolder.setText(R.id.tv_q, spanQ);
            SpannableString spanA = leadingMargin(data.answer);
            baseViewHolder.setText(R.id.tv_a, spanA);
        }

        /**
         * LeadingMarginSpan.Standard(0, rest) leaves the first line flush and indents every
         * wrapped line by 14dp; the span covers the whole string.
         */
        private SpannableString leadingMargin(String data) {
            LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(0, dp2px(14));
            SpannableString spanQ = new SpannableString(data);
            spanQ.setSpan(standard, 0, spanQ.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return spanQ;
        }

        /**
         * Rounds to the nearest pixel: at density 2.75, 14dp gives 38.5 + 0.5 = 39.0, so 39; at
         * density 3 it gives 42.5, cast down to 42.
         */
        private int dp2px(float dpVal) {
            final float scale = getContext().getResources().getDisplayMetrics().density;
            return (int) (dpVal * scale + 0.5f);
        }

    }

    /**
     * Plain holder whose public fields convert reads directly.
     */
    public static class QAResponse {
        public String question;
        public String answer;

        public QAResponse(String question, String answer) {
            this.question = question;
            this.answer = answer;
        }
    }
}
