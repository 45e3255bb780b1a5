/*
 * Shows the signed-in user's profile as rows and lets the user change the avatar, nickname,
 * gender, intro and area. afterCreated fills the rows from Global.getProfile(). A row click opens
 * a dialog or starts an activity with a request code, and onActivityResult then either sets the
 * row directly (nickname, intro) or sends the change to the server (avatar, area). Gender comes
 * back through a dialog callback instead. Each upload builds multipart parts that include the
 * stored token and keeps its ProgressSubscriber in mSubscriber. On success it updates the row, and
 * sometimes the global profile, then calls refreshProfile.
 */
package com.live.vipabc.module.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.entity.Profile;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.module.user.dialog.UserDialog;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.utils.DeviceUtils;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.PreferenceUtils;
import com.live.vipabc.widget.account.UserItem;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 用户详细信息
 */
public class UserProfileActivity extends BaseActivity {

  /**
   * These rows are filled by the ViewBinder when the activity binds and are null again after
   * unbind.
   */
  @BindView(R.id.item_head) UserItem mItemHead;
  @BindView(R.id.item_nick) UserItem mItemNick;
  @BindView(R.id.item_id) UserItem mItemId;
  @BindView(R.id.item_sex) UserItem mItemSex;
  @BindView(R.id.item_sign) UserItem mItemSign;
  @BindView(R.id.item_area) UserItem mItemArea;

  @Override protected int getLayoutId() {
    return R.layout.activity_user_profile;
  }

  @Override protected void afterCreated(Bundle savedInstanceState) {
    // The global profile may be null, in which case no row is filled.
    refreshUIWithUser(Global.getProfile());
  }

  @OnClick({
      R.id.item_head, R.id.item_nick, R.id.item_sex, R.id.item_sign, R.id.item_area
  }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.item_head:
        // The offset is the screen width minus dip2px(240), halved. For example, a width of 1080
        // and a converted value of 720 give 180.
        VLiveDialog.showUploadImg(this, true, 1f,
            (DeviceUtils.getScreenWidth(this) - DeviceUtils.dip2px(240)) / 2, R.string.set_head);
        break;
      case R.id.item_nick:
        Bundle b = new Bundle();
        // The current row text goes to the edit screen under "modifyData". The new value comes
        // back under "result" with code 260.
        b.putString("modifyData", mItemNick.getmInfo());
        openActivityForResult(ModifyNickActivity.class, b, 260);
        break;
      case R.id.item_sex:
        // UserDialog hands back a display label, not a server value, and modifySex does the
        // mapping.
        VLiveDialog.show(new UserDialog(this, new UserDialog.UserDialogCallBack() {
          @Override public void callBack(String sex) {
            modifySex(sex);
          }
        }));
        break;
      case R.id.item_sign:
        b = new Bundle();
        b.putString("modifyData", mItemSign.getmInfo());
        openActivityForResult(ModifySignActivity.class, b, 261);
        break;
      case R.id.item_area:
        // The chosen area returns under "result" with code 258 and is sent to the server before
        // the row changes.
        openActivityForResult(ChooseCountryActivity.class, 258);
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Code 259 carries an image path to upload. For 258, 260 and 261, an empty or missing "result"
    // is ignored. Nickname and intro results only update the row, with no server call and no
    // change to Global's profile here.
    if (requestCode == 259) {
      if (resultCode == RESULT_OK) {
        final String headPath = data.getStringExtra("PhotoBrigeActivity_imgPath");
        LogUtils.d("headPath = " + headPath);
        uploadHead(headPath);
      }
    } else if (requestCode == 258) {
      if (resultCode == RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("result"))) {
        modifyArea(data.getStringExtra("result"));
      }
    } else if (requestCode == 260) {
      if (resultCode == RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("result"))) {
        mItemNick.setmInfo(data.getStringExtra("result"));
      }
    } else if (requestCode == 261) {
      if (resultCode == RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("result"))) {
        mItemSign.setmInfo(data.getStringExtra("result"));
      }
    }
    // Every request code, handled or not, still reaches the base class.
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Empty profile fields leave their rows as they are, so old text is not cleared. The id row is
   * always written and shows "0" for id 0, even though the avatar load is skipped in that case.
   */
  public void refreshUIWithUser(Profile profile) {
    if (profile != null) {
      if (!TextUtils.isEmpty(profile.getNickName())) {
        mItemNick.setmInfo(profile.getNickName());
      }
      if (profile.getId() != 0) {
        LoadImageUtil.loadHeadWithNoCache(this, profile.getId() + "", mItemHead.getImageView());
      }
      if (!TextUtils.isEmpty(profile.getGender())) {
        // Any gender other than exactly "MALE" or "FEMALE" is shown with the secret label.
        if (profile.getGender().equals("MALE")) {
          mItemSex.setmInfo(getString(R.string.male));
        } else if (profile.getGender().equals("FEMALE")) {
          mItemSex.setmInfo(getString(R.string.female));
        } else {
          mItemSex.setmInfo(getString(R.string.secret));
        }
      }
      mItemId.setmInfo(String.valueOf(profile.getId()));
      if (!TextUtils.isEmpty(profile.getIntro())) {
        mItemSign.setmInfo(profile.getIntro());
      }
      if (!TextUtils.isEmpty(profile.getArea())) {
        mItemArea.setmInfo(profile.getArea());
      }
    }
  }

  public void uploadHead(final String headPath) {
    // Every upload sends a literal "description" part plus the token read from preferences.
    RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "description");
    RequestBody user = RequestBody.create(MediaType.parse("multipart/form-data"), PreferenceUtils.getInstance().getToken());
    // An empty path gives a null file part, but the path itself is still passed on to the upload
    // call.
    RequestBody requestFile = TextUtils.isEmpty(headPath) ? null :
        RequestBody.create(MediaType.parse("multipart/form-data"), new File(headPath));

    mSubscriber = new ProgressSubscriber<BaseResult>(this, null) {
      @Override public void onNext(BaseResult uploadHead) {
        // After success, the local file is shown as the circular avatar, with the default avatar
        // used as both fallback images.
        LoadImageUtil.loadLocalCircleImage(UserProfileActivity.this, headPath, mItemHead.getImageView(),
            R.mipmap.ic_avatar_default, R.mipmap.ic_avatar_default);
        refreshProfile();
      }
    };
    RetrofitManager.getInstance().uploadHead(description, user, requestFile, headPath, mSubscriber);
  }

  public void modifySex(final String sex) {
    RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "description");
    RequestBody user = RequestBody.create(MediaType.parse("multipart/form-data"), PreferenceUtils.getInstance().getToken());
    // Maps the label back to a server value. A label equal to the female string becomes "FEMALE",
    // and any other label, the secret one included, becomes "UNKNOWN". The same mapping runs again
    // below for the cached profile.
    RequestBody sexBody = RequestBody.create(MediaType.parse("multipart/form-data"),
        sex.equals(getString(R.string.male)) ? "MALE" : sex.equals(getString(R.string.female)) ? "FEMALE" : "UNKNOWN");

    mSubscriber = new ProgressSubscriber<BaseResult>(this, null) {
      @Override public void onNext(BaseResult ok) {
        // The row and the cached profile change only after the server call succeeds, so a failed
        // call leaves the old gender shown.
        mItemSex.setmInfo(sex);
        if (Global.getProfile() != null) {
          Global.getProfile().setGender(sex.equals(getString(R.string.male)) ? "MALE"
              : sex.equals(getString(R.string.female)) ? "FEMALE" : "UNKNOWN");
        }
        refreshProfile();
      }
    };
    RetrofitManager.getInstance().modifySex(description, user, sexBody, mSubscriber);
  }

  public void modifyArea(final String area) {
    RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "description");
    RequestBody user = RequestBody.create(MediaType.parse("multipart/form-data"), PreferenceUtils.getInstance().getToken());
    // The area string is sent unchanged and the same string is shown in the row on success.
    RequestBody areaBody = RequestBody.create(MediaType.parse("multipart/form-data"), area);

    mSubscriber = new ProgressSubscriber<BaseResult>(this, null) {
      @Override public void onNext(BaseResult ok) {
        mItemArea.setmInfo(area);
        if (Global.getProfile() != null) {
          Global.getProfile().setArea(area);
        }
        refreshProfile();
      }
    };
    RetrofitManager.getInstance().modifyArea(description, user, areaBody, mSubscriber);
  }
}
