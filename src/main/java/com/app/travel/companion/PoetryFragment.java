/*
 * Shows a poem and a separate friend message, each fetched with HttpRequest using the current
 * session. Throttled click listeners offer copy, refresh and navigation actions. The first load
 * sends the friend request only after the poem response arrives, while each refresh button fetches
 * only its own part. The callbacks write through the static get* accessors into the three
 * TextViews that initViews() binds, so they depend on it having run.
 */
package com.app.travel.companion;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.TextView;

import com.base.common.ui.BaseTaskFragment;
import com.google.gson.reflect.TypeToken;
import com.app.base.bean.Quote;
import com.zaltafen.lemu.HttpRequest;
import com.travel.search.ScenerySearchActivity;
import you.yylxtour.xing.R;
import com.app.tools2.OilPriceActivity;

import java.util.List;

import org.json.JSONObject;

import app.text.FogDecoder;

import overlay.ToastHelper;

import app.usercenter.ClickUtils;

import app.launcher.SessionHelper;

import json.JsonUtils;

public class PoetryFragment extends BaseTaskFragment {

    private TextView friendContent;
    private TextView poetryContent;
    private TextView poetryName;

    /**
     * 打开油价查询页面
     */
    private void openOilSearch() {
        Intent intent = new Intent(getActivity(), OilPriceActivity.class);
        startActivity(intent);
    }

    public static TextView getPoetryName(PoetryFragment object) {
        return object.poetryName;
    }

    public static TextView getPoetryContent(PoetryFragment object) {
        return object.poetryContent;
    }

    private void copyFriendContent() {
        // The system service is looked up by a decoded name and cast to ClipboardManager. The text
        // is copied as plain text with no label, and then a toast confirms the copy.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(FogDecoder.decode(new byte[]{}, new byte[]{}));
        ClipData clip = ClipData.newPlainText(null, friendContent.getText());
        clipboard.setPrimaryClip(clip);
        ToastHelper.showToast(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void refreshFriendContent() {
        // Fetches a new friend message and writes the string from a key inside the response's
        // nested object. If the response or that object is missing, the shown text stays
        // unchanged.
        HttpRequest.create(SessionHelper.getSession(), FogDecoder.decode(new byte[]{}, new byte[]{}))
                .param(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}))
                .param(FogDecoder.decode(new byte[]{}, new byte[]{}), 0)
                .execute(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        if (response != null) {
                            if (response.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                                JSONObject dataJson = response.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{}));
                                if (dataJson != null) {
                                    String content = dataJson.optString(FogDecoder.decode(new byte[]{}, new byte[]{}));
                                    getFriendContent(PoetryFragment.this).setText(content);
                                }
                            }
                        }
                    }
                });
    }

    private void copyPoetryContent() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(FogDecoder.decode(new byte[]{}, new byte[]{}));
        ClipData clip = ClipData.newPlainText(null, poetryContent.getText());
        clipboard.setPrimaryClip(clip);
        ToastHelper.showToast(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * With needLoadFriend true, the friend request is chained after the poem arrives.
     * refreshPoetry() passes false, so a poem refresh leaves the friend text as it is.
     */
    private void loadPoetry(boolean needLoadFriend) {
        HttpRequest.create(SessionHelper.getSession(), FogDecoder.decode(new byte[]{}, new byte[]{}))
                .param(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}))
                .param(FogDecoder.decode(new byte[]{}, new byte[]{}), 0)
                .execute(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        if (response != null) {
                            if (response.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                                // The array inside the nested object is serialised back to a
                                // string and parsed by JsonUtils with a TypeToken, so the elements
                                // come back typed as Quote.
                                List<Quote> list = (List<Quote>) JsonUtils.fromJson(response.optJSONObject(FogDecoder.decode(new byte[]{}, new byte[]{})).optJSONArray(FogDecoder.decode(new byte[]{}, new byte[]{})).toString(), new TypeToken<List<Quote>>(){}.getType());
                                if (list != null && !list.isEmpty()) {
                                    // Only the first quote is used; a null or empty list leaves
                                    // the previous poem and attribution on screen.
                                    Quote poem = list.get(0);
                                    getPoetryContent(PoetryFragment.this).setText(poem.content);
                                    // The attribution is built from a dash, the author, a decoded
                                    // separator and the source.
                                    getPoetryName(PoetryFragment.this).setText("-" + poem.author + FogDecoder.decode(new byte[]{}, new byte[]{}) + poem.source + "");
                                }

                                // The chained friend request is sent only when the response and
                                // its nested object are present, whether or not the list held a
                                // quote.
                                if (needLoadFriend) {
                                    refreshFriend(PoetryFragment.this);
                                }
                            }
                        }
                    }
                });
    }

    public static void refreshFriend(PoetryFragment object) {
        object.refreshFriendContent();
    }

    private void openScenerySearch() {
        Intent intent = new Intent(getActivity(), ScenerySearchActivity.class);
        startActivity(intent);
    }

    public static TextView getFriendContent(PoetryFragment object) {
        return object.friendContent;
    }

    private void refreshPoetry() {
        loadPoetry(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travel_companions;
    }

    @Override
    public void initViews() {
        friendContent = (TextView) findView(R.id.tv_friend_content);
        poetryContent = (TextView) findView(R.id.tv_poetry_content);
        poetryName = (TextView) findView(R.id.tv_poetry_name);
    }

    @Override
    public void initData() {
        // The initial load passes true, so one chained sequence fills both the poem and the friend
        // message.
        loadPoetry(true);
    }

    @Override
    public void initListeners() {
        // 油价查询点击
        ClickUtils.setThrottledClickListener(findView(R.id.tv_oil_search), this::openOilSearch);

        // 景色查询点击
        ClickUtils.setThrottledClickListener(findView(R.id.tv_scenery_search), this::openScenerySearch);

        // 复制按钮点击，复制到剪贴板
        ClickUtils.setThrottledClickListener(findView(R.id.tv_copy_content), this::copyFriendContent);

        // 换一句按钮点击
        ClickUtils.setThrottledClickListener(findView(R.id.tv_refresh_content), this::refreshFriendContent);

        // 换一句诗按钮点击
        ClickUtils.setThrottledClickListener(findView(R.id.tv_refresh_poetry), this::refreshPoetry);

        // 复制诗词按钮点击
        ClickUtils.setThrottledClickListener(findView(R.id.tv_copy_poetry), this::copyPoetryContent);
    }
}
