/*
 * Map page built on BaseMapPage that switches the traffic layer and routes four views through
 * AdGate.clickWithAd before their handlers run. Each handler asks PermissionHelper for the same
 * permission group and, once a result arrives, opens a text page through Navigator. newInstance
 * keeps the page type in the default MMKV store rather than in the fragment arguments.
 */
package com.obviza.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;
import com.app.ui.map.BaseMapPage;

import app.ads6.AdGate;
import app.permission.PermissionHelper;
import app.text.FogDecoder;

import adconfig.Navigator;
import adconfig.ResultListener;

import you.yylxtour.xing.R;

public class TrafficMapFragment extends BaseMapPage {

    private void requestFirstPermission() {
        // The four private handlers are identical. The callback ignores permissions and
        // grantResults, so the text page opens whether the request is granted or denied.
        PermissionHelper.requestGroupFivePermissions(getActivity(), new ResultListener() {
            @Override
            public void onResult(String[] permissions, int[] grantResults) {
                Navigator.getInstance().openTextPage(TrafficMapFragment.this.getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    private void clearSelection() {
        PermissionHelper.requestGroupFivePermissions(getActivity(), new ResultListener() {
            @Override
            public void onResult(String[] permissions, int[] grantResults) {
                Navigator.getInstance().openTextPage(TrafficMapFragment.this.getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    private void relocate() {
        PermissionHelper.requestGroupFivePermissions(getActivity(), new ResultListener() {
            @Override
            public void onResult(String[] permissions, int[] grantResults) {
                Navigator.getInstance().openTextPage(TrafficMapFragment.this.getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * type goes into the process-wide default MMKV store under a single key and not into the
     * Bundle. A later call therefore overwrites it for every existing instance, and the value
     * persists after the fragment is recreated. The Bundle is attached empty.
     */
    public static Fragment newInstance(int type){
        Bundle bundle = new Bundle();
        Fragment f = new TrafficMapFragment();
        MMKV.defaultMMKV().encode(FogDecoder.decode(new byte[]{}, new byte[]{}), type);
        f.setArguments(bundle);
        return f;
    }

    private void resetView() {
        PermissionHelper.requestGroupFivePermissions(getActivity(), new ResultListener() {
            @Override
            public void onResult(String[] permissions, int[] grantResults) {
                Navigator.getInstance().openTextPage(TrafficMapFragment.this.getActivity(), FogDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void toggleTraffic() {
        // The current state is read from the map each time instead of being kept in a field, so
        // the button image follows whatever the map reports.
        if (mapView.getMap().isTrafficEnabled()) {
            trafficButton.setBackgroundResource(R.mipmap.illll0);
            mapView.getMap().setTrafficEnabled(false);
        } else {
            trafficButton.setBackgroundResource(R.mipmap.iiililll6);
            mapView.getMap().setTrafficEnabled(true);
        }

    }

    @Override
    public void initListeners() {
        // Calls the base version first so that whatever it registers is kept before these four
        // views are wired.
        super.initListeners();

        AdGate.clickWithAd(getActivity(), findView(R.id.liililliii7), () -> requestFirstPermission());
        AdGate.clickWithAd(getActivity(), findView(R.id.liili5), () -> relocate());
        AdGate.clickWithAd(getActivity(), findView(R.id.iiiliiiili7), () -> clearSelection());
        AdGate.clickWithAd(getActivity(), findView(R.id.liili7), () -> resetView());
    }

    @Override
    public int getLayoutId(){
        return R.layout.iilillil8;
    }
}
