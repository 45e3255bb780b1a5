/*
 * A frame layout that shows one gift banner at a time (sender nickname and avatar, gift name and
 * image, and a combo count drawn from digit images) and queues later gifts. sendGift either raises
 * the count of the banner on display or starts or queues a new entry. The handler's ANIM_SLIDE,
 * ANIM_SCALE and ANIM_FADE messages carry out the view changes. Each slide or count change
 * reschedules a fade SHOW_TIME ms later; when the fade ends, queued entries for the next user and
 * gift are merged and slid in, or the view hides if the queue is empty. mCurrentSenderInfo,
 * sendList, isShowing and isFading are the state these steps share.
 */
package com.live.vipabc.widget.live;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.vipabc.R;
import com.live.vipabc.entity.Gift;
import com.live.vipabc.module.user.model.VAnimationListener;
import com.live.vipabc.utils.GiftUtils;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GiftSender extends FrameLayout{
    @BindView(R.id.gift_view)ImageView mGiftImage;
    @BindView(R.id.imv_head) ImageView mHead;
    @BindView(R.id.nick)  TextView mNick;
    @BindView(R.id.gift_name)  TextView mGiftName;
    @BindView(R.id.slideview)  FrameLayout mSlideLayout;
    @BindView(R.id.send_more) ImageView mSendMore;
    @BindView(R.id.send_num_1) ImageView mSendNum1;
    @BindView(R.id.send_num_2) ImageView mSendNum2;
    @BindView(R.id.send_num_3) ImageView mSendNum3;
    @BindView(R.id.send_num_4) ImageView mSendNum4;
    @BindView(R.id.count_layout) LinearLayout mCountLayout;

    /**
     * Digit images indexed by digit value 0 to 9; ANIM_SCALE picks one per decimal place of the
     * count.
     */
    public int[] giftNums = new int[]{R.mipmap.gift_num_0, R.mipmap.gift_num_1,R.mipmap.gift_num_2,
            R.mipmap.gift_num_3,R.mipmap.gift_num_4,R.mipmap.gift_num_5,R.mipmap.gift_num_6,
            R.mipmap.gift_num_7,R.mipmap.gift_num_8,R.mipmap.gift_num_9};

    public GiftSender(Context context) {
        this(context,null);
    }

    public GiftSender(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating and binding here makes the bound fields usable as soon as construction
        // returns.
        initView();
    }

    public void initView(){
        LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_gift_sender,this);
        ButterKnife.bind(this);
    }

    /**
     * Entry on display, or null when idle; set by sendGift or by the end of a fade.
     */
    SenderInfo mCurrentSenderInfo = null;
    /**
     * Matching goes through SenderInfo.equals, so only gift id and user id count and the send
     * count is ignored.
     */
    public boolean contains(SenderInfo senderInfo){
        return (mCurrentSenderInfo != null && mCurrentSenderInfo.equals(senderInfo))
                || sendList.contains(senderInfo);
    }

    /**
     * An equal entry on display and not fading only gets its count raised, and only upward:
     * showing 3 and receiving 7 sets 7 and shows it, while receiving 2 changes nothing. Otherwise
     * an empty queue with nothing showing displays the entry at once, and every other case appends
     * it to sendList.
     */
    public synchronized void sendGift(SenderInfo senderInfo){
        if(mCurrentSenderInfo != null && mCurrentSenderInfo.equals(senderInfo)&&!isFading){
            if(senderInfo.sendNum > mCurrentSenderInfo.sendNum){
                mCurrentSenderInfo.sendNum = senderInfo.sendNum;
                // Capping at 5000 keeps the count within the four digit slots ANIM_SCALE fills.
                handler.obtainMessage(ANIM_SCALE,Math.min(senderInfo.sendNum,5000),0).sendToTarget();
            }
        }else{
            if(sendList.size() == 0){
                // isShowing stays true through a fade, so an entry arriving then waits in the
                // queue and is picked up when the fade ends.
                if(isShowing){
                    sendList.add(senderInfo);
                }else {
                    isShowing = true;
                    mCurrentSenderInfo = senderInfo;
                    handler.obtainMessage(ANIM_SLIDE,senderInfo).sendToTarget();
                }
            }else{
                sendList.add(senderInfo);
            }
        }

    }
    /**
     * Queued entries plus the one on display.
     */
    public int getListSize(){
        int size = sendList.size();
        size += mCurrentSenderInfo == null ? 0 : 1;
        return size;
    }
    public static final int ANIM_SLIDE = 257;
    public static final int ANIM_SCALE = 258;
    public static final int ANIM_FADE = 259;
    boolean isShowing = false;
    /**
     * Created with no looper argument, so it uses the looper of the thread constructing the view;
     * the three animation steps run there.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case ANIM_SLIDE:
                    setVisibility(VISIBLE);
                    SenderInfo senderInfo = (SenderInfo)msg.obj;
                    String nick = senderInfo.nickName;
                    String userId = senderInfo.userId;
                    Gift gift = senderInfo.gift;
                    int sendNum = senderInfo.sendNum;
                    LogUtils.e("sendNum = " + sendNum);
                    // Removing the pending fade first restarts the timer, so the banner stays
                    // SHOW_TIME (5000 ms) from this slide.
                    handler.removeMessages(ANIM_FADE);
                    handler.sendMessageDelayed(handler.obtainMessage(ANIM_FADE),SHOW_TIME);
                    if(sendNum > 5000){
                        sendNum = 5000;
                    }
                    mNick.setText(nick);
                    String giftName = GiftUtils.getLocalGiftName(getContext(),gift);
                    // A local name from GiftUtils wins; the gift's own name is the fallback.
                    if(!TextUtils.isEmpty(giftName)){
                        mGiftName.setText(giftName);
                    }else{
                        mGiftName.setText(gift.getName());
                    }
                    LogUtils.e("uuuuu = " + gift.getThumb3x());
                    LoadImageUtil.loadImageBase(getContext(),gift.getThumb3x(),mGiftImage);
                    LoadImageUtil.loadCircleImage(getContext(),userId,mHead);
                    // A count above 1 is handed to ANIM_SCALE, which shows the digits and re-arms
                    // the fade; on this path the slide-in below is not set.
                    if(sendNum > 1){
                        handler.obtainMessage(ANIM_SCALE,sendNum,0).sendToTarget();
                    }else {
                        // A single gift hides the whole count row and slides the banner in from
                        // one width off its left edge over SLIDE_TIME ms.
                        mCountLayout.clearAnimation();
                        mSendMore.setVisibility(GONE);
                        mSendNum1.setVisibility(GONE);
                        mSendNum2.setVisibility(GONE);
                        mSendNum3.setVisibility(GONE);
                        mSendNum4.setVisibility(GONE);
                        TranslateAnimation translateAnimation = new TranslateAnimation(-mSlideLayout.getWidth(),0,0,0);
                        translateAnimation.setDuration(SLIDE_TIME);
                        mSlideLayout.setAnimation(translateAnimation);
                    }
                    break;
                case ANIM_SCALE:
                    // The count arrives in arg1, already capped at 5000 by both senders.
                    int combo = msg.arg1;
                    handler.removeMessages(ANIM_FADE);
                    handler.sendMessageDelayed(handler.obtainMessage(ANIM_FADE),SHOW_TIME);
                    mSendMore.setVisibility(VISIBLE);
                    mSendNum1.setVisibility(VISIBLE);
                    // Digits go left to right into mSendNum1 to mSendNum4, with unused slots
                    // hidden; for 347, mSendNum3 gets 7 (347%10), mSendNum2 gets 4 ((347/10)%10)
                    // and mSendNum1 gets 3 (347/100).
                    if(combo<10) {
                        mSendNum2.setVisibility(GONE);
                        mSendNum3.setVisibility(GONE);
                        mSendNum4.setVisibility(GONE);
                        mSendNum1.setImageResource(giftNums[combo]);
                    }else  if(combo<100){
                        mSendNum3.setVisibility(GONE);
                        mSendNum4.setVisibility(GONE);
                        mSendNum2.setVisibility(VISIBLE);
                        mSendNum2.setImageResource(giftNums[combo%10]);
                        mSendNum1.setImageResource(giftNums[combo/10]);
                    }else  if(combo<1000){
                        mSendNum4.setVisibility(GONE);
                        mSendNum3.setVisibility(VISIBLE);
                        mSendNum2.setVisibility(VISIBLE);
                        mSendNum3.setImageResource(giftNums[combo%10]);
                        mSendNum2.setImageResource(giftNums[(combo/10)%10]);
                        mSendNum1.setImageResource(giftNums[combo/100]);
                    }else{
                        mSendNum2.setVisibility(VISIBLE);
                        mSendNum3.setVisibility(VISIBLE);
                        mSendNum4.setVisibility(VISIBLE);
                        mSendNum4.setImageResource(giftNums[combo%10]);
                        mSendNum3.setImageResource(giftNums[(combo/10)%10]);
                        mSendNum2.setImageResource(giftNums[(combo/100)%10]);
                        mSendNum1.setImageResource(giftNums[combo/1000]);
                    }
                    startScaleAnim();
                    break;
                case ANIM_FADE:
                    startFadeAnim();
                    break;
            }
        }
    };
    List<SenderInfo> sendList = new ArrayList<>();
    /**
     * Base duration in ms. SLIDE_TIME and FADE_TIME copy it when the class initializes, so a later
     * change to ANIM_DURATION only alters the scale animation.
     */
    public static int ANIM_DURATION = 100;
    public static final int SHOW_TIME = 5000;
    public static final int SLIDE_TIME = ANIM_DURATION;
    public static final int FADE_TIME = ANIM_DURATION*2;
    public void startScaleAnim(){
        // The count row pops from 20% to 160%, drops to 80%, then settles at full size, all within
        // ANIM_DURATION ms.
        PropertyValuesHolder pX = PropertyValuesHolder.ofFloat("scaleX", 0.2f, 1.6f, 0.8f, 1f);
        PropertyValuesHolder pY = PropertyValuesHolder.ofFloat("scaleY", 0.2f, 1.6f, 0.8f, 1f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mCountLayout, pX,pY);
        objectAnimator.setDuration(ANIM_DURATION);
        objectAnimator.start();
    }
    boolean isFading = false;
    public void startFadeAnim(){
        // While this is true, sendGift treats even a matching gift as new and queues it instead of
        // updating a banner that is leaving.
        isFading = true;
        clearAnimation();
        // Moves up by twice its own height while fading out over FADE_TIME (200 ms). A new set
        // each time, so earlier fades don't add up.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation tr = new TranslateAnimation(0,0,0,-2*getHeight());
        AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);
        tr.setDuration(FADE_TIME);
        alphaAnimation.setDuration(FADE_TIME);
        animationSet.addAnimation(tr);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillAfter(false);
        startAnimation(animationSet);
        // The end callback decides between going idle and showing the next queued entry.
        animationSet.setAnimationListener(new VAnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                isFading = false;
                // Empty queue: return to the idle state so the next sendGift shows at once.
                if(sendList.size() == 0){
                    isShowing = false;
                    setVisibility(INVISIBLE);
                    mCurrentSenderInfo = null;
                }else {
                    // merge queued entries of the same gift from the same user, keeping the highest count
                    SenderInfo nextItem = sendList.get(0);
                    // The queue head picks the user and gift; every equal entry is removed and the
                    // highest count kept, e.g. [A×3, B×1, A×9] leaves [B×1] and shows A×9.
                    mCurrentSenderInfo = nextItem;
                    Iterator<SenderInfo>  iterator = sendList.iterator();
                    while (iterator.hasNext()){
                        SenderInfo senderInfo = iterator.next();
                        if(senderInfo.equals(nextItem)){
                            if(mCurrentSenderInfo.sendNum < senderInfo.sendNum){
                                mCurrentSenderInfo = senderInfo;
                            }
                            iterator.remove();
                        }
                    }
                    // The next entry goes through ANIM_SLIDE, which re-arms the fade, so the cycle
                    // repeats until the queue drains while isShowing stays true.
                    handler.obtainMessage(ANIM_SLIDE,mCurrentSenderInfo).sendToTarget();
                }
            }
        });
    }
    public void removeMessages(){
        // Drops every pending slide, scale and fade message, the scheduled fade included, so the
        // handler starts no further step.
        handler.removeCallbacksAndMessages(null);
    }
}
