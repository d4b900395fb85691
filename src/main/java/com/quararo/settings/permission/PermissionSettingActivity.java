/*
 * Lists the permissions the app can ask for and lets the user request each one from its row.
 * buildPermissionItems decides which rows exist from the API level and the manufacturer, and gives
 * each row a requestId and its current granted state. Tapping a row's more_tv starts the request
 * that matches its requestId. Runtime results come back through callbacks, while overlay and
 * write-settings results arrive in onActivityResult, which checks the permission again. Every
 * update changes the PermissionItem in place and asks the adapter to refresh that position.
 */
package com.quararo.settings.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.widget2.ItemViewHolder;
import com.model.permission.PermissionItem;
import com.zaltafen.isewokator.PermissionAdapter;
import you.yylxtour.xing.R;
import com.obviza.map.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionHelper;

import app.text.FogDecoder;

import app.usercenter.ClickUtils;

import annotation.ParamAnnotation;

public class PermissionSettingActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private PermissionAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_permission;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new PermissionAdapter(this, buildPermissionItems());
        recyclerView.setAdapter(adapter);
    }

    private List<PermissionItem> buildPermissionItems() {
        List<PermissionItem> permissionItems = new ArrayList<>();
        // Row 0 is added only below Android 10 (API 29).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissionItems.add(new PermissionItem(0, FogDecoder.decode(new byte[]{}, new byte[]{}), PermissionHelper.hasLegacyPermissions(this)));
        }
        // Rows 1 to 3 are added when the manufacturer differs from a FogDecoder string (ignoring
        // case) or the device is below Android 9 (API 28). For example, a matching manufacturer on
        // API 30 gets only row 4.
        if (!FogDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(Build.MANUFACTURER) || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            permissionItems.add(new PermissionItem(1, FogDecoder.decode(new byte[]{}, new byte[]{}), PermissionHelper.hasGroupThreePermissions(this)));
            permissionItems.add(new PermissionItem(2, FogDecoder.decode(new byte[]{}, new byte[]{}), PermissionHelper.hasGroupFourPermissions(this)));
            permissionItems.add(new PermissionItem(3, FogDecoder.decode(new byte[]{}, new byte[]{}), PermissionHelper.hasOverlayPermission(this)));
        }
        // Row 4, for write settings, is added in every case.
        permissionItems.add(new PermissionItem(4, FogDecoder.decode(new byte[]{}, new byte[]{}), PermissionHelper.hasWriteSettingsPermission(this)));
        return permissionItems;
    }

    @Override
    public void initListeners() {
        ClickUtils.setThrottledClickListener(findViewById(R.id.back_iv), this::exitPage);
        adapter.setOnItemChildClickListener((view, holder, position) -> onItemChildClick(view, holder, position));
    }

    private void onItemChildClick(View view, ItemViewHolder holder, int position) {
        // Only the more_tv child reacts to taps, and a row already marked isSuccess does nothing.
        if (view.getId() == R.id.more_tv) {
            PermissionItem item = adapter.getItem(position);
            if (item.isSuccess) {
                return;
            }
            // The request is chosen by requestId rather than list position, because rows 0 to 3
            // may be absent and the positions shift.
            switch (item.requestId) {
                case 0:
                    PermissionHelper.requestGroupZeroPermissionsDefault(this, (permissions, grantResults) -> onSecondPermissionResult(item, position, permissions, grantResults));
                    break;
                case 1:
                    // Group three reports a single boolean. Only a grant updates the row, so after
                    // a denial the row can be tapped again. getAdapter reaches the outer adapter
                    // field from inside this anonymous class.
                    PermissionHelper.requestGroupThreePermissions(this, new PermissionHelper.BooleanCallback() {
                        @Override
                        public void onResult(boolean isGranted) {
                            if (isGranted) {
                                item.isSuccess = true;
                                getAdapter(PermissionSettingActivity.this).updateItem(item, position);
                            }
                        }
                    });
                    break;
                case 2:
                    PermissionHelper.requestGroupFourPermissions(this, (permissions, grantResults) -> onFirstPermissionResult(item, position, permissions, grantResults));
                    break;
                // The overlay and write-settings requests do not report back here. Their rows are
                // updated in onActivityResult.
                case 3:
                    PermissionHelper.requestOverlayPermission(this);
                    break;
                case 4:
                    PermissionHelper.requestWriteSettings(this);
                    break;
            }
        }
    }

    private void onFirstPermissionResult(PermissionItem item, int position, String[] permissions, int[] grantResults) {
        // Only the first result is checked, so a multi-permission group counts as granted when its
        // first entry is not denied.
        if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
            item.isSuccess = true;
            adapter.updateItem(item, position);
        }
    }

    /**
     * Applies the same first-result rule as onFirstPermissionResult, here for the request made
     * from row 0.
     */
    private void onSecondPermissionResult(PermissionItem item, int position, String[] permissions, int[] grantResults) {
        if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
            item.isSuccess = true;
            adapter.updateItem(item, position);
        }
    }

    private void exitPage() {
        finish();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @ParamAnnotation Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // requestCode 4 stands for write settings and requestCode 2 for overlay (row 3). Each
        // permission is queried again rather than read from resultCode.
        if (requestCode == 4) {
            String decoded = FogDecoder.decode(new byte[]{}
                    , new byte[]{});
            if (PermissionHelper.hasWriteSettingsPermission(this)) {
                // Rows are searched by requestId because a row's position depends on which rows
                // were built.
                for (int index = 0; index < adapter.dataList.size(); index++) {
                    PermissionItem item = adapter.getItem(index);
                    if (item.requestId == 4) {
                        item.isSuccess = true;
                        adapter.updateItem(item, index);
                    }
                }
            }
        } else if (requestCode == 2) {
            String decoded = FogDecoder.decode(new byte[]{}
                    , new byte[]{});
            if (PermissionHelper.hasOverlayPermission(this)) {
                for (int index = 0; index < adapter.dataList.size(); index++) {
                    PermissionItem item = adapter.getItem(index);
                    if (item.requestId == 3) {
                        item.isSuccess = true;
                        adapter.updateItem(item, index);
                    }
                }
            }
        }
    }

    /**
     * A static accessor for the adapter field, used by the anonymous callback in onItemChildClick.
     */
    public static PermissionAdapter getAdapter(PermissionSettingActivity webViewPermissionActivity) {
        return webViewPermissionActivity.adapter;
    }
}
