/*
 * Chat screen view: shows a conversation's text messages in a RecyclerView stacked from the
 * bottom, sends typed text through a ChatPresenter and loads older history on swipe-to-refresh.
 * setPresenter must be called before any send or refresh. The presenter calls back showMessage
 * with single messages, which are appended, or with history pages, which are prepended, and calls
 * endRefresh. messageList is shared by reference with MainAdapter, which picks the own-side or
 * other-side row layout through two delegates. A row shows a time header when its message came
 * more than five minutes after the previous one.
 */
package com.live.vipabc.module.message.ui;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.live.vipabc.R;
import com.live.vipabc.module.message.data.Message;
import com.live.vipabc.module.message.data.MessageFactory;
import com.live.vipabc.module.message.data.TextMessage;
import com.live.vipabc.module.message.presenter.ChatPresenter;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.widget.adapterdelegates.AdapterDelegate;
import com.live.vipabc.widget.adapterdelegates.AdapterDelegatesManager;
import com.live.vipabc.widget.adapterdelegates.DisplayableItem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMTextElem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ChatView {

    {
        Class clazz = Hack.class;
    }


    @BindView(R.id.recv_view)
    RecyclerView mRecvView;
    @BindView(R.id.input_layout)
    public FrameLayout mEditWrapView;
    @BindView(R.id.edit_sent_txt)
    EditText mEdit;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mLayout;
    private ChatPresenter mPresenter;

    /**
     * Set when the last history fetch returned nothing; it turns pull-to-refresh off and makes row
     * 0 show the no-history label instead of a time.
     */
    private boolean noRrefresh;

    /**
     * Oldest first; the adapter reads this same list, so each change here needs a matching notify
     * call.
     */
    private List<DisplayableItem> messageList = new ArrayList<>();

    private Activity mContext;
    private LinearLayoutManager mLinearLayoutManager;
    private MainAdapter adapter;

    public void setPresenter(ChatPresenter p){
        mPresenter = p;
    }

    @OnClick(R.id.chat_sent)
    void clickBySent(){
        // TextUtils.isEmpty only rejects empty text, so whitespace-only input is still sent.
        if (!TextUtils.isEmpty(mEdit.getText().toString())) {
            Message message = new TextMessage(mEdit.getText());
            mPresenter.sendMessage(message.getMessage());
            mEdit.setText("");
        }
    }

    public ChatView(Activity context, View rootView){
        ButterKnife.bind(this, rootView);
        mContext = context;
        mLinearLayoutManager = new LinearLayoutManager(context);
        mRecvView.setLayoutManager(mLinearLayoutManager);
        adapter = new MainAdapter(mContext, messageList);
        mRecvView.setAdapter(adapter);
        // Stacking from the end keeps the newest rows at the bottom, where the list stays
        // anchored.
        mLinearLayoutManager.setStackFromEnd(true);
        mRecvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Top of the first attached child, or 0 with no children, so an empty list counts
                // as being at the top.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                // Refresh is enabled only when that top is 0 or more; a partly scrolled-off child,
                // e.g. top -40, disables it.
                ChatView.this.mLayout.setEnabled(topRowVerticalPosition >= 0);
                // Once history is exhausted, refresh stays off even at the very top.
                if(topRowVerticalPosition == 0 && ChatView.this.noRrefresh) {
                    ChatView.this.mLayout.setEnabled(false);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        mLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pages back from the oldest loaded message; with an empty list, null reloads the
                // newest page.
                mPresenter.getMessage(messageList.size() > 0 ? ((Message) messageList.get(0)).getMessage() : null);
            }
        });
    }

    public void showMessage(TIMMessage message){
        // null comes from a finished send; it only redraws and adds no row.
        if (message == null){
            adapter.notifyDataSetChanged();
        }else {
            Message mMessage = MessageFactory.getMessage(message);
            if (mMessage != null) {
                // The first message always gets a time header; a later one is compared with the
                // current last row.
                if (messageList.size() == 0) {
                    mMessage.setHasTime(null);
                } else {
                    Message msg = (Message) messageList.get(messageList.size() - 1);
                    mMessage.setHasTime(msg.getMessage());
                }
                messageList.add(mMessage);
                adapter.notifyItemInserted(messageList.size() - 1);
                mLinearLayoutManager.setStackFromEnd(true);
            }
        }
    }

    /**
     * The loop inserts each message at index 0, so the code treats the page as newest first and
     * compares each message with the next, older element. E.g. page [m3, m2, m1] ends as m1, m2,
     * m3 above the rows already loaded.
     */
    public void showMessage(List<TIMMessage> messages){
        int newMsgNum = 0;
        for (int i = 0; i < messages.size(); ++i){
            Message mMessage = MessageFactory.getMessage(messages.get(i));
            // Types the factory does not build and messages marked deleted are skipped.
            if (mMessage == null || messages.get(i).status() == TIMMessageStatus.HasDeleted) continue;
            newMsgNum++;
            if (i != messages.size() - 1){
                mMessage.setHasTime(messages.get(i + 1));
                messageList.add(0, mMessage);
            }else {
                // The oldest message of the page keeps hasTime at its default false, so no
                // timestamp is drawn for it.
                messageList.add(0, mMessage);
            }
        }
        adapter.notifyDataSetChanged();
        endRefresh();
        LogUtils.i("show message list == " + messages.size());
        // An empty page means there is no older history: pull-to-refresh turns off and row 0 shows
        // the no-history label.
        noRrefresh = messages.isEmpty();
        mLayout.setEnabled(!noRrefresh);
    }

    public void endRefresh(){
        mLayout.setRefreshing(false);
    }

    private int getNumLength(int num){
        // Digit count of num's decimal text, e.g. 120 gives 3 and -5 gives 2.
        return String.valueOf(num).length();
    }

    /**
     * Timestamps are in seconds, hence the factor of 1000 for the millisecond formatter; the
     * default time zone applies, so 0 prints 1970-01-01 00:00:00 under UTC.
     */
    static String getTimeStr(long timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = sdf.format(timestamp * 1000L);
        return str;
    }

    class MyTxtViewHolder extends RecyclerView.ViewHolder{

        {
            Class clazz = Hack.class;
        }

        @BindView(R.id.chat_msg)
        public TextView mMsg;
        @BindView(R.id.time_str)
        public TextView mTime;
        @BindView(R.id.time_layout)
        public View mTimeLayout;

        public MyTxtViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MyTxtAdapterDelegate implements AdapterDelegate<List<DisplayableItem>> {

        LayoutInflater inflater;

        /**
         * Row layout to inflate; the subclass replaces it in its constructor before any holder is
         * created.
         */
        protected int itemId = R.layout.item_chat_txt;

        {
            Class clazz = Hack.class;
        }

        public MyTxtAdapterDelegate(Activity activity){
            inflater = activity.getLayoutInflater();
        }

        @Override
        public boolean isForViewType(@NonNull List<DisplayableItem> items, int position) {
            DisplayableItem im = items.get(position);
            if (im instanceof TextMessage)
                return ((TextMessage) im).isSelf();
            else
                return false;
        }

        @NonNull
        @Override
        public MyTxtViewHolder onCreateViewHolder(ViewGroup parent) {
            return new MyTxtViewHolder(inflater.inflate(itemId, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull List<DisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder) {
            MyTxtViewHolder myHolder = (MyTxtViewHolder) holder;
            TextMessage im = (TextMessage) items.get(position);
            drawEmojiTxt(myHolder.mMsg, im.getMessage());
            // Visibility is reset on each bind because a recycled holder may still be GONE from an
            // earlier row.
            myHolder.mTimeLayout.setVisibility(View.VISIBLE);
            // Once history is exhausted, row 0 shows the no-history label, which wins over its own
            // time.
            if (position == 0 && noRrefresh) {
                myHolder.mTime.setText(R.string.msg_nohistoryrecord);
            } else if (im.getHasTime()) {
                myHolder.mTime.setText(getTimeStr(im.getMessage().timestamp()));
            } else {
                myHolder.mTimeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same binding with the other-side layout; it claims text messages not sent by the local user,
     * so each text message matches exactly one of the two delegates.
     */
    class OtherTxtAdapterDelegate extends MyTxtAdapterDelegate {
        public OtherTxtAdapterDelegate(Activity activity) {
            super(activity);
            itemId = R.layout.item_chat_other_txt;
        }

        @Override
        public boolean isForViewType(@NonNull List<DisplayableItem> items, int position) {
            DisplayableItem im = items.get(position);
            if (im instanceof TextMessage)
                return !((TextMessage) im).isSelf();
            else
                return false;
        }
    }

    /**
     * Passes the view type, holder creation and binding to whichever delegate claims each
     * position; since it holds ChatView's messageList itself, the item count follows that list
     * directly.
     */
    class MainAdapter extends RecyclerView.Adapter {

        private List<DisplayableItem> items;
        private AdapterDelegatesManager<List<DisplayableItem>> delegatesManager;

        {
            Class clazz = Hack.class;
        }

        public MainAdapter(Activity activity, List<DisplayableItem> items) {
            this.items = items;
            delegatesManager = new AdapterDelegatesManager<>();
            delegatesManager.addDelegate(new MyTxtAdapterDelegate(activity));
            delegatesManager.addDelegate(new OtherTxtAdapterDelegate(activity));
        }

        @Override
        public int getItemViewType(int position) {
            return delegatesManager.getItemViewType(items, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return delegatesManager.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            delegatesManager.onBindViewHolder(items, position, holder);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Joins the text of every Text element in order; other element types (Face too, which is no
     * TIMTextElem) add nothing.
     */
    void drawEmojiTxt(TextView view, TIMMessage message){
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < message.getElementCount(); ++i){
            switch (message.getElement(i).getType()){
                case Text:
                    TIMTextElem textElem = (TIMTextElem) message.getElement(i);
                    stringBuilder.append(textElem.getText());
                    break;
            }
        }
        view.setText(stringBuilder);
    }
}
