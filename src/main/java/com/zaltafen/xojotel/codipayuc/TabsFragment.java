/*
 * Map page with two tabs that switch between two panels, plus a set of buttons, each wired through
 * AdGate.clickWithAd. Three buttons open text pages through Navigator after runWithPermission. Two
 * share text through ShareHelper, and two call selectSuggestion with index 0 or 2. The start-mode
 * and reset overrides hide and show progressLayout around the base class behaviour.
 */
package com.zaltafen.xojotel.codipayuc;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;
import com.app.ui.map.BaseMapPage;

import app.text.FogDecoder;

import adconfig.Navigator;

import app.ads6.AdGate;

import share.ShareHelper;

import you.yylxtour.xing.R;

public class TabsFragment extends BaseMapPage {

    private TextView tabOne;
    private TextView tabTwo;
    private LinearLayout panelOne;
    private LinearLayout panelTwo;
    private LinearLayout progressLayout;

    /**
     * Mirror of showPanelOne: the chosen tab gets white text and the drawable background, the
     * other gets black text and no background, and only the chosen panel stays visible.
     */
    private void showPanelTwo() {
        tabOne.setTextColor(Color.BLACK);
        tabOne.setBackground(null);

        tabTwo.setTextColor(Color.WHITE);
        tabTwo.setBackgroundResource(R.drawable.lillliiii0);
        panelOne.setVisibility(View.GONE);
        panelTwo.setVisibility(View.VISIBLE);
    }

    private void openHomeTab() {
        // Index 0 with no extra data; relocate uses index 2.
        selectSuggestion(0, null);
    }

    private void loadServiceA() {
        Navigator.getInstance().openTextPage(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void relocate() {
        selectSuggestion(2, null);
    }

    private void showPanelOne() {
        tabOne.setTextColor(Color.WHITE);
        tabOne.setBackgroundResource(R.drawable.lillliiii0);
        tabTwo.setTextColor(Color.BLACK);
        tabTwo.setBackground(null);
        panelOne.setVisibility(View.VISIBLE);
        panelTwo.setVisibility(View.GONE);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // Each button runs through the gate's ad handling before its action.
        AdGate.clickWithAd(getActivity(), findView(R.id.liililliii0), () ->openHomeTab());
        AdGate.clickWithAd(getActivity(), findView(R.id.iiliii29), () -> relocate());
        AdGate.clickWithAd(getActivity(), findView(R.id.iiliii16), () ->
                ShareHelper.getInstance().share(FogDecoder.decode(new byte[]{}, new byte[]{})));
        AdGate.clickWithAd(getActivity(), findView(R.id.ililiiil3), () ->
                ShareHelper.getInstance().share(FogDecoder.decode(new byte[]{}, new byte[]{})));

        AdGate.clickWithAd(getActivity(), findView(R.id.liililliii7), () -> openServiceC());
        AdGate.clickWithAd(getActivity(), findView(R.id.liili5), () -> openServiceB());
        AdGate.clickWithAd(getActivity(), findView(R.id.liili7), () -> openServiceA());
        AdGate.clickWithAd(getActivity(), tabOne, () -> showPanelOne());
        AdGate.clickWithAd(getActivity(), tabTwo, () -> showPanelTwo());
    }

    // The panel is kept in MMKV, the arguments bundle stays empty
    public static Fragment newInstance(int panel) {
        Bundle args = new Bundle();
        Fragment fragment = new TabsFragment();
        // Every call writes the same key of the default instance, so the panel value of the last
        // fragment created is the one stored.
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), panel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.iilillill;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The base initViews runs first, then these views are bound. initListeners uses tabOne and
        // tabTwo, so it needs this step done first.
        tabOne = (TextView) findView(R.id.iiililiill97);
        tabTwo = (TextView) findView(R.id.liililil18);
        panelOne = (LinearLayout) findView(R.id.llliilill78);
        panelTwo = (LinearLayout) findView(R.id.llliilill0l);
        progressLayout = (LinearLayout) findView(R.id.llliilill59);
    }

    private void openServiceA() {
        // The text page opens only from runWithPermission's callback.
        runWithPermission(() -> loadServiceA());
    }

    private void loadServiceB() {
        Navigator.getInstance().openTextPage(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void openServiceB() {
        runWithPermission(() -> loadServiceB());
    }

    /**
     * Opens a text page in the same way as loadServiceA and loadServiceB, each with its own
     * FogDecoder argument.
     */
    private void onEmptyClick() {
        Navigator.getInstance().openTextPage(getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void openServiceC() {
        runWithPermission(() -> onEmptyClick());
    }

    @Override
    public void toggleStartMode() {
        // Set before super so the base method sees multi-point mode as on.
        multiPointMode = true;
        super.toggleStartMode();
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void resetMapState() {
        // Shown before super runs, the reverse of toggleStartMode, which hides it after super.
        progressLayout.setVisibility(View.VISIBLE);
        super.resetMapState();
    }
}
