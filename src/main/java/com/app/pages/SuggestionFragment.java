/*
 * A map page that shows two saved location slots and hands the chosen one to the base page.
 * setUserVisible reads the saved suggestions each time the page becomes visible, keeps the first
 * two entries in fields and labels their text views. The click handlers wired in initListeners
 * then read those fields. A slot whose address is empty opens the edit page for that slot's index;
 * a filled slot is passed to selectSuggestion.
 */
package com.app.pages;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.app.main.HomeActivity;
import com.tencent.mmkv.MMKV;
import com.app.ui.map.BaseMapPage;

import java.util.List;

import app.text.FogDecoder;

import adconfig.Navigator;

import app.core.AppPrefs;

import app.ads6.AdGate;

import share.ShareHelper;

import you.yylxtour.xing.R;

/**
 * @description 位置选择
 */
public class SuggestionFragment extends BaseMapPage {

    private TextView firstTextView;
    private TextView secondTextView;

    /**
     * Assigned only in setUserVisible. resetView and onEmptyClick read them without null checks,
     * so they rely on the page having been shown with a non-empty saved list first.
     */
    private SuggestionResult.SuggestionInfo firstSuggestion;
    private SuggestionResult.SuggestionInfo secondSuggestion;

    private void openDefaultPage()
    {
        // Uses the same mode 0 as the filled-slot branches, but passes no suggestion.
        selectSuggestion( 0,null);
    }

    private void onEmptyClick() {
        // An empty address marks the second slot as unset. In that case the edit page opens with
        // index 1, the same index as this field's position in the saved list.
        if (TextUtils.isEmpty(secondSuggestion.address)) {
            Navigator.getInstance().openEditPage(getActivity(),
                    HomeActivity.class.getSimpleName(),
                    1);
        } else {
            selectSuggestion( 0,secondSuggestion);
        }
    }

    private void relocate() {
        selectSuggestion( 3,null);
    }

    public static Fragment newInstance(int logoResId) {
        Bundle bundle = new Bundle();
        Fragment fragment = new SuggestionFragment();
        // The logo resource id goes into the default MMKV store under a decoded key, not into the
        // bundle, so the arguments stay empty. Every new instance overwrites that single stored
        // value.
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), logoResId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void resetView() {
        // Mirrors onEmptyClick for the first slot: an empty address opens the edit page with index
        // 0.
        if (TextUtils.isEmpty(firstSuggestion.address)) {
            Navigator.getInstance().openEditPage(getActivity(),
                    HomeActivity.class.getSimpleName(),
                    0);
        } else {
            selectSuggestion( 0,firstSuggestion);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        firstTextView = (TextView) findView(R.id.liililil01);
        secondTextView = (TextView) findView(R.id.liililil00);

    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void createMapView() {
        super.createMapView();
    }

    @Override
    public void initListeners() {
        super.initListeners();
       // No handler is set on its view directly; each action is passed as a callback to
       // AdGate.clickWithAd together with the activity and the view.
       AdGate.clickWithAd(getActivity(), findView(R.id.iiililiill4l), () -> {
           checkAndProceed();
       });
        AdGate.clickWithAd(getActivity(), findView(R.id.liililliii0), () -> {
            openDefaultPage();
        });
        AdGate.clickWithAd(getActivity(), findView(R.id.ililiiil3), () -> {
            relocate();
        });
        AdGate.clickWithAd(getActivity(), findView(R.id.iiliii16), () -> {
            ShareHelper.getInstance().share(FogDecoder.decode(new byte[]{}, new byte[]{}));
        });
        AdGate.clickWithAd(getActivity(), findView(R.id.iililiili3), () -> {
            resetView();
        });
        AdGate.clickWithAd(getActivity(), findView(R.id.illlliii0), () -> {
             onEmptyClick();
        });

    }

    @Override
    public void setUserVisible(boolean isVisible) {
        super.setUserVisible(isVisible);

        if(isVisible)
        {
            // Re-read on every visible transition, so edits made on the edit page show up when the
            // user returns.
            List<SuggestionResult.SuggestionInfo> locations = AppPrefs.getInstance().getSuggestions();
            if (locations != null && !locations.isEmpty()) {
                firstSuggestion = locations.get(0);
                if (TextUtils.isEmpty(firstSuggestion.address)) {
                    String emptyText = FogDecoder.decode(new byte[]{}, new byte[]{});
                    SpannableString stringSpan = new SpannableString(emptyText);
                    // The underline covers the whole string, from 0 to its length. With
                    // SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge is not underlined.
                    stringSpan.setSpan(new UnderlineSpan(), 0, emptyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    firstTextView.setText(stringSpan);
                } else {
                    firstTextView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Assumes the saved list holds at least two entries; the guard above only rules
                // out null and empty.
                secondSuggestion = locations.get(1);
                if (TextUtils.isEmpty(secondSuggestion.address)) {
                    String emptyText = FogDecoder.decode(new byte[]{}, new byte[]{});
                    SpannableString stringSpan = new SpannableString(emptyText);
                    stringSpan.setSpan(new UnderlineSpan(), 0, emptyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    secondTextView.setText(stringSpan);
                } else {
                    secondTextView.setText(FogDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.liliil5;
    }

}
