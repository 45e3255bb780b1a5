/*
 * Second application step: the user picks skills from two grids, split by whether a skill needs a
 * certificate, and may upload certificate images. afterCreate requests the skill list; only when
 * it arrives are the selection arrays sized and the adapters and item listeners set, so
 * mSeleDomain and mSeleOther stay null until then. Taps and restored history drive updateIsClick,
 * which decides whether the step can be submitted. needComit builds the payload into info and
 * compares it with ApplyHistory.selectedSkillList to decide whether a submit is needed. comitInfo
 * sends that payload and, on success, moves to the next step and records what was sent as the new
 * history.
 */
package com.live.vipabc.module.apply.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.live.vipabc.R;
import com.live.vipabc.module.apply.data.ApplyHistory;
import com.live.vipabc.module.apply.data.DataCommitSkillItem;
import com.live.vipabc.module.apply.data.DataSelectedSkillList;
import com.live.vipabc.module.apply.data.DataSkillItem;
import com.live.vipabc.module.common.VLiveProgressDialog;
import com.live.vipabc.network.HttpResult;
import com.live.vipabc.network.ListResult;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.utils.DeviceUtils;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.PreferenceUtils;

import java.util.ArrayList;

import rx.Subscriber;

public class ApplyStepTwoFragment extends ApplyStepBaseFragment {

    @BindView(R.id.title_layout)
    View mTitleLayout;
    @BindView(R.id.img_layout)
    View mImgLayout;
    @BindView(R.id.grid_domain)
    GridView mDomain;
    @BindView(R.id.grid_other_domain)
    GridView mOther;

    /**
     * One flag per entry of domainList and of otherList, matched by index; null until the skill
     * list arrives.
     */
    private boolean[] mSeleDomain;
    private boolean[] mSeleOther;

    private ArrayList<DataSkillItem> domainList = new ArrayList<>();
    private ArrayList<DataSkillItem> otherList = new ArrayList<>();

    /**
     * Resolved once here; getView and clickView use it for selected cells.
     */
    private int mClr_red;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aly_step_2;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Slot 1 of the shared path array holds this step's certificate images.
        mImgHasUploadPathArray = mWrapPres.mDataApply.mImgPathArray[1];
        mClr_red = getResources().getColor(R.color.aly_red);
        // onError does nothing, so after a failed request the grids stay empty and the selection
        // arrays stay null.
        RetrofitManager.getInstance().getSkillList(PreferenceUtils.getInstance().getToken(), true, new Subscriber<ListResult<DataSkillItem>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ListResult<DataSkillItem> dataSkillItemListResult) {
                // Skills with needsCertificate go to the main grid (isMain true); every other
                // skill goes to the second grid.
                for (DataSkillItem item : dataSkillItemListResult.getList()) {
                    if (item.needsCertificate) {
                        domainList.add(item);
                    } else {
                        otherList.add(item);
                    }
                }

                // Sized after the lists are complete and before the adapter is set, because
                // getView indexes these arrays.
                mSeleDomain = new boolean[domainList.size()];
                mDomain.setAdapter(new DomainAdapter(domainList, true));
                mDomain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        clickView(view, i, mSeleDomain);
                        updateIsClick();
                    }
                });
                mSeleOther = new boolean[otherList.size()];
                mOther.setAdapter(new DomainAdapter(otherList, false));
                mOther.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        clickView(view, i, mSeleOther);
                        // The title and image areas show while at least one skill from the second
                        // grid is selected; INVISIBLE keeps their space in the layout.
                        if (getClickNum(mSeleOther) > 0) {
                            mTitleLayout.setVisibility(View.VISIBLE);
                            mImgLayout.setVisibility(View.VISIBLE);
                        } else {
                            mTitleLayout.setVisibility(View.INVISIBLE);
                            mImgLayout.setVisibility(View.INVISIBLE);
                        }
                        updateIsClick();
                    }
                });
                // Runs after both grids have their adapters; saved skill flags are applied later,
                // in getView.
                updateHistoryData();
            }
        });
    }

    void updateHistoryData() {
        if (ApplyHistory.profile != null) {
            // Reusing the saved applicationId makes comitInfo update the existing application.
            mWrapPres.mDataApply.applicationId = ApplyHistory.profile.applicationId;
        }
        if (ApplyHistory.selectedSkillList != null && ApplyHistory.selectedSkillList.certificates != null) {
            int id = 0;
            // Same rule as the saved photos: the certificates fill slots from 0, so there must be
            // no more of them than slots.
            for (String s : ApplyHistory.selectedSkillList.certificates) {
                mImgHasUploadPathArray[id++] = s;
            }
            updateAllImv();
        }
    }

    /**
     * Draws one skill per cell; isMain selects which flag array the cell reads and writes.
     */
    private class DomainAdapter extends BaseAdapter {
        ArrayList<DataSkillItem> mList;
        // 主领域需要证书
        boolean isMain;

        public DomainAdapter(ArrayList<DataSkillItem> list, boolean main) {
            mList = list;
            isMain = main;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            // Selection code indexes mList and the flag arrays by position instead of calling
            // getItem.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = View.inflate(getContext(), R.layout.item_aly_domain, null);
                // Each cell is fixed at 83.3 by 30 dp, converted to pixels for this device.
                view.setLayoutParams(new AbsListView.LayoutParams(DeviceUtils.dip2px(getContext(), 83.3f), DeviceUtils.dip2px(getContext(), 30)));

                // Saved skills are applied by setting this position's flag, so this runs only
                // when a view is inflated, not when one is reused.
                if ((ApplyHistory.selectedSkillList != null) && (ApplyHistory.selectedSkillList.skills != null)) {
                    for (DataSkillItem skill : ApplyHistory.selectedSkillList.skills) {
                        // Skills are matched by id only; the saved entries built in comitInfo
                        // carry nothing but the id.
                        if (skill.id.equals(mList.get(i).id)) {
                            (isMain ? mSeleDomain : mSeleOther)[i] = true;

                            // A restored skill from the second grid also reveals the title and
                            // image areas, just as a tap does.
                            if (!isMain) {
                                mTitleLayout.setVisibility(View.VISIBLE);
                                mImgLayout.setVisibility(View.VISIBLE);
                            }
                            updateIsClick();
                            break;
                        }
                    }
                }

            }
            TextView tv = (TextView) view.findViewById(R.id.txt);
            tv.setText(mList.get(i).name);
            // Colours come from the flag array, so a reused view is repainted for its new
            // position.
            boolean sele = (isMain ? mSeleDomain : mSeleOther)[i];
            tv.setBackgroundResource(sele ? R.drawable.aly_shape_domain_click : R.drawable.aly_shape_domain);
            tv.setTextColor(sele ? mClr_red : mClr_grey);
            return view;
        }
    }

    /**
     * Flips the flag and repaints only the tapped cell without notifying the adapter, e.g. false
     * becomes true and the cell turns red with the clicked shape.
     */
    void clickView(View v, int i, boolean[] clickArray) {
        TextView tv = (TextView) v.findViewById(R.id.txt);
        clickArray[i] = !clickArray[i];
        tv.setBackgroundResource(clickArray[i] ? R.drawable.aly_shape_domain_click : R.drawable.aly_shape_domain);
        tv.setTextColor(clickArray[i] ? mClr_red : mClr_grey);
    }

    /**
     * Counts the set flags, e.g. {true, false, true} gives 2.
     */
    int getClickNum(boolean[] clickArray) {
        int num = 0;
        for (boolean i : clickArray) {
            if (i) {
                num++;
            }
        }
        return num;
    }

    @Override
    public void updateIsClick() {
        int seleMainNum = getClickNum(mSeleDomain);
        int seleOtherNum = getClickNum(mSeleOther);
        // Rule: at least one main skill, and if any skill from the second grid is chosen the first
        // image slot must be filled. E.g. main 1 and other 0 gives true; main 1, other 2 and slot
        // 0 null gives false; main 0 always gives false.
        mIsClick = (seleMainNum > 0) && ((seleOtherNum > 0 && mImgHasUploadPathArray[0] != null) || (seleOtherNum == 0));
        showIsClick();
    }

    @Override
    public void comitInfo() {
        // Depends on needComit having built info first; freshly uploaded paths replace the
        // certificate list that needComit set.
        if (!mComitImageArray.isEmpty()) {
            info.certificates = mComitImageArray;
        }

        LogUtils.i("mComitImageArray size === " + mComitImageArray.size() + " , " + mWrapPres.mDataApply.applicationId);
        RetrofitManager.getInstance().comitSkillInfo(mWrapPres.mDataApply.applicationId, PreferenceUtils.getInstance().getToken(), info, new Subscriber<HttpResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.i("two frag error === " + e.getMessage());
                VLiveProgressDialog.dismiss();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                VLiveProgressDialog.dismiss();
                if (httpResult.isSuccess()) {
                    // The next step is opened before the history is rewritten below.
                    mWrapPres.getApplyWrapView().next();

                    // The history now holds only the submitted ids and the same certificate list
                    // object as info, which the next needComit compares against.
                    ApplyHistory.selectedSkillList = new DataSelectedSkillList();
                    ApplyHistory.selectedSkillList.certificates = info.certificates;
                    ApplyHistory.selectedSkillList.skills = new ArrayList<>();
                    for (String ss : info.skillIDs) {
                        DataSkillItem item = new DataSkillItem();
                        item.id = ss;
                        ApplyHistory.selectedSkillList.skills.add(item);
                    }
                }
            }
        });
    }

    @Override
    public boolean needComit() {
        // info is rebuilt on every call, with ids from the main grid first and then from the
        // second grid.
        info = new DataCommitSkillItem();
        info.skillIDs = new ArrayList<>();
        for (int i = 0; i < mSeleDomain.length; i++) {
            if (mSeleDomain[i]) {
                info.skillIDs.add(domainList.get(i).id);
            }
        }
        for (int i = 0; i < mSeleOther.length; i++) {
            if (mSeleOther[i]) {
                info.skillIDs.add(otherList.get(i).id);
            }
        }

        // certificates are set only when some image slot is filled: the non-null paths in slot
        // order. Otherwise the field stays null.
        if (this.imgPathNum() > 0) {
            ArrayList<String> sl = new ArrayList<>();
            for (String p : mImgHasUploadPathArray) {
                if (p != null) {
                    sl.add(p);
                }
            }
            info.certificates = sl;
        }

        // A submit is needed when there is no history, when the id counts differ, or when any
        // current id is missing from history.
        if (ApplyHistory.selectedSkillList != null) {
            if (info.skillIDs.size() == ApplyHistory.selectedSkillList.skills.size()) {
                for (String s : info.skillIDs) {
                    boolean has = false;
                    for (DataSkillItem item : ApplyHistory.selectedSkillList.skills) {
                        if (s.equals(item.id)) {
                            has = true;
                            break;
                        }
                    }
                    if (!has) {
                        return true;
                    }
                }
                // info.certificates here is either a fresh list or null, so this reference check
                // is true only when both are null: no images now and none saved.
                if (info.certificates == ApplyHistory.selectedSkillList.certificates) {
                    return false;
                } else {
                    if (info.certificates == null || ApplyHistory.selectedSkillList.certificates == null) {
                        return true;
                    }
                    // Counts must match and each new path must be among the saved paths.
                    if (info.certificates.size() != ApplyHistory.selectedSkillList.certificates.size()) {
                        return true;
                    }
                    for (String s : info.certificates) {
                        boolean has = false;
                        for (String us : ApplyHistory.selectedSkillList.certificates) {
                            if (s.equals(us)) {
                                has = true;
                                break;
                            }
                        }
                        if (!has) {
                            return true;
                        }
                    }
                }
            } else {
                // Different id counts always count as a change.
                return true;
            }
        } else {
            return true;
        }

        // Reached only when the ids and certificate paths all match the history, so the submit is
        // skipped.
        return false;
    }

    /**
     * Written by needComit and read by comitInfo, so needComit must run before each submit.
     */
    private DataCommitSkillItem info;
}
