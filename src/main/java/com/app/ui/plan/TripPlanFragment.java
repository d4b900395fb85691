/*
 * Shows a two-column grid of preset cities and a vertical list of saved trip plans, and builds new
 * plans through a chain of dialogs. Tapping a city opens a scenery search for its label, and
 * tapping a plan opens a suggestion list that receives the plan's details as JSON. A new plan
 * starts from a name dialog. Each SuggestionDialog round then appends a list of suggestions to
 * currentPlan, until a save stores the plan through AppPrefs and reloads the list. plans,
 * currentPlan, planLoader and pageIndex are shared by these callbacks, so plans must have been
 * loaded by initData before any save.
 */
package com.app.ui.plan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.module.search.AddressSearchActivity;
import com.app.scenery.ScenerySearchResultActivity;
import com.base.common.ui.BaseTaskFragment;
import com.app.feature.bean.ItemRecord;
import com.data.city.item.CityItem;
import com.zaltafen.esetu.gonev.SuggestionListActivity;
import com.zaltafen.oreqisoley.PlanAdapter;
import com.app.city.adapter.CityGridAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.core.AppPrefs;

import ads.nativead.DateUtils2;

import json.JsonUtils;

import app.usercenter.ClickUtils;
import app.usercenter.SuggestionDialog;

import app.ui3.ToastUtils;

import app.checkin.TextInputDialog;

import text.StringDecoder;

import you.yylxtour.xing.R;

public class TripPlanFragment extends BaseTaskFragment {

    private RecyclerView cityRecycler;
    private RecyclerView planRecycler;
    private LinearLayout emptyView;

    private CityGridAdapter cityAdapter;
    private PlanAdapter planAdapter;
    /**
     * Most recent suggestion dialog; onEditResult sends edited entries to it.
     */
    private SuggestionDialog planLoader;
    private TextInputDialog locationHelper;

    /**
     * Last list read from AppPrefs; onSave puts the new plan at its front and writes the whole
     * list back.
     */
    private List<ItemRecord> plans;
    /**
     * Plan under construction; each dialog callback appends to its detailBeanList.
     */
    private ItemRecord currentPlan;
    /**
     * Count passed to the next SuggestionDialog. It starts at 1, rises by 1 on submit or by 2 on
     * apply, and goes back to 1 only after a save.
     */
    private int pageIndex = 1;

    /**
     * Opens the address search screen from onRemove and routes its result to onEditResult.
     */
    private ActivityResultLauncher<Intent> editLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.liililil5;
    }

    @Override
    public void initViews() {
        cityRecycler = (RecyclerView) findView(R.id.lllilll69);
        planRecycler = (RecyclerView) findView(R.id.lllilll61);
        emptyView = (LinearLayout) findView(R.id.llliilill2l);

        // The grid is filled once here from the fixed list built in buildCities.
        cityAdapter = new CityGridAdapter(getActivity(), buildCities());
        cityRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        cityRecycler.setAdapter(cityAdapter);

        // Starts with no data; refreshPlans supplies the list when initData runs.
        planAdapter = new PlanAdapter(getActivity(), null, 2);
        planRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        planRecycler.setAdapter(planAdapter);
    }

    @Override
    public void initData() {
        refreshPlans();
    }

    @Override
    public void initListeners() {
        // AndroidX only allows registerForActivityResult early in the fragment lifecycle, so
        // registration happens during setup rather than at the moment onRemove needs it.
        editLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onEditResult);

        // Clicks are throttled; each accepted click opens a name dialog for a new plan.
        ClickUtils.setThrottledClickListener(findView(R.id.iiiilili), this::requestLocation);

        // Both adapters are created in initViews, so this must run after it.
        planAdapter.setOnItemClickListener(this::onPlanItemClick);
        cityAdapter.setOnItemClickListener(this::onCityItemClick);
    }

    /**
     * Six fixed entries, each pairing a mipmap image with a decoded label; onCityItemClick sends
     * that label to the search screen.
     */
    private List<CityItem> buildCities() {
        List<CityItem> cities = new ArrayList<>();
        cities.add(new CityItem(R.mipmap.iiili0, StringDecoder.decode(new byte[]{}, new byte[]{})));
        cities.add(new CityItem(R.mipmap.liiili, StringDecoder.decode(new byte[]{}, new byte[]{})));
        cities.add(new CityItem(R.mipmap.li9, StringDecoder.decode(new byte[]{}, new byte[]{})));
        cities.add(new CityItem(R.mipmap.iiiillilil5, StringDecoder.decode(new byte[]{}, new byte[]{})));
        cities.add(new CityItem(R.mipmap.lilllili1, StringDecoder.decode(new byte[]{}, new byte[]{})));
        cities.add(new CityItem(R.mipmap.iilllli, StringDecoder.decode(new byte[]{}, new byte[]{})));
        return cities;
    }

    private void onCityItemClick(View view, int position) {
        CityItem item = cityAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), ScenerySearchResultActivity.class);
        // The city's label is the only extra the search screen receives.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), item.text);
        startActivity(intent);
    }

    private void requestLocation() {
        locationHelper = new TextInputDialog(getActivity());
        // The text entered in the dialog becomes the new plan's name through createPlan.
        locationHelper.showWithListener(this::createPlan);
    }

    private void createPlan(String name) {
        // Replaces any plan still in progress. detailBeanList gets one entry per dialog round,
        // plus a null marker after each apply.
        currentPlan = new ItemRecord();
        currentPlan.detailBeanList = new ArrayList<>();
        currentPlan.planName = name;
        // The date is the current time formatted with a decoded pattern.
        currentPlan.date = DateUtils2.formatDate(
                new Date(System.currentTimeMillis()),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Uses the current pageIndex, which only onSave resets to 1.
        loadPlans();
    }

    private void loadPlans() {
        if (planLoader != null) {
            planLoader = null;
        }
        // Each round opens a fresh dialog and overwrites the field, so onEditResult always updates
        // the newest one.
        planLoader = new SuggestionDialog(getActivity());
        // Example: starting at 1, a submit gives 2 and an apply gives 4, leaving [s1, s2, null]. A
        // save then stores [s1, s2, null, s3] and resets the count to 1.
        planLoader.showWithCount(pageIndex, new SuggestionDialog.SuggestionCallback() {
            @Override
            public void onSave(java.util.List<SuggestionResult.SuggestionInfo> suggestions) {
                currentPlan.detailBeanList.add(suggestions);
                // The newest plan goes first; plans must already have been loaded by refreshPlans.
                plans.add(0, currentPlan);
                // The whole list is written back before refreshPlans reads it again, so the new
                // plan appears at the top.
                AppPrefs.getInstance().saveItems(plans);
                ToastUtils.showToast(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                refreshPlans();
                pageIndex = 1;
            }

            @Override
            public void onApply(java.util.List<SuggestionResult.SuggestionInfo> suggestions) {
                currentPlan.detailBeanList.add(suggestions);
                // A null entry follows the applied list as a marker inside detailBeanList.
                currentPlan.detailBeanList.add(null);
                pageIndex += 2;
                loadPlans();
            }

            @Override
            public void onRemove(int index) {
                // Passes the index to the address search screen. The chosen address comes back
                // through editLauncher to onEditResult, which updates the same entry in the
                // dialog.
                Intent intent = new Intent(getActivity(), AddressSearchActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), index);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                editLauncher.launch(intent);
            }

            @Override
            public void onSubmit(java.util.List<SuggestionResult.SuggestionInfo> suggestions) {
                currentPlan.detailBeanList.add(suggestions);
                pageIndex++;
                loadPlans();
            }
        });
    }

    private void refreshPlans() {
        plans = AppPrefs.getInstance().getTrackItems();
        // An empty list shows the empty view in place of the recycler.
        if (plans.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            planRecycler.setVisibility(View.GONE);
        } else {
            planRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        // The adapter gets the same list object that onSave later changes and persists.
        planAdapter.setData(plans, true);
    }

    private void onPlanItemClick(View view, int position) {
        ItemRecord item = planAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), SuggestionListActivity.class);
        // The plan's whole detailBeanList is sent as one JSON string.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.toJson(item.detailBeanList));
        startActivity(intent);
    }

    private void onEditResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // A missing index falls back to 0, the first entry.
                int index = data.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                SuggestionResult.SuggestionInfo suggestion = data.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // planLoader is the dialog from the latest loadPlans round.
                planLoader.updateItem(index, suggestion);
            }
        }
    }
}
