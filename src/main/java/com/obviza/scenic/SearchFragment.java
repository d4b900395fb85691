/*
 * Route search screen: the user picks an origin and a destination and can replace entries of a
 * saved list of places. Every pick goes through pickLocation, which asks MapAuthManager for
 * permission and then launches LocationSearchActivity with an index. The result callback
 * registered in initData routes the chosen place by that index: 0 sets the origin, 1 sets the
 * destination, and 2 to 5 overwrite a saved-list entry, which is then persisted and shown again.
 * Searching starts TransitRouteActivity and needs a destination; the origin may still be null.
 */
package com.obviza.scenic;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.app.city.select.TransitRouteActivity;
import com.app.search.location.LocationSearchActivity;
import com.app.ui.widget2.ItemViewHolder;
import com.base.common.ui.BaseTaskFragment;
import com.shared.bean.LocationDetail;
import com.travel.favorite.FavoritePlaceAdapter;

import java.util.List;

import app.media.MapAuthManager;

import app.text.FogDecoder;

import app.usercenter.ClickUtils;

import app.ui3.ToastUtils;

import app.core.AppPrefs;

import you.yylxtour.xing.R;

public class SearchFragment extends BaseTaskFragment {

    /**
     * Assigned in initData; launchPicker calls launch on it, so no pick can start before initData
     * has run.
     */
    private ActivityResultLauncher<Intent> resultLauncher;

    private RecyclerView recyclerView;
    private FavoritePlaceAdapter adapter;
    private TextView cityView;

    private TextView originView, destinationView, searchButton;
    /**
     * Both start as null; onSearchClick checks only destination, so origin may be sent as null.
     */
    private SuggestionResult.SuggestionInfo origin, destination;

    @Override
    public int getLayoutId() {
        return R.layout.llil6;
    }

    @Override
    public void initViews() {
        recyclerView = findView(R.id.lilllili24);
        cityView = findView(R.id.iiiillilil58);
        originView = findView(R.id.iiililiill64);
        destinationView = findView(R.id.liililili6);
        searchButton = findView(R.id.iiililiill4l);
        // The adapter starts without data; initData fills it from the saved suggestions.
        adapter = new FavoritePlaceAdapter(getActivity(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // With permission, the location config is paused; without it, the city view gets fixed
        // decoded text instead of a located city.
        if (MapAuthManager.getInstance().hasPermission(getActivity())) {
            MapAuthManager.getInstance().getConfig().pause();
        } else {
            cityView.setText(FogDecoder.decode(new byte[]{},new byte[]{}));
        }
        originView.setText(FogDecoder.decode(new byte[]{},new byte[]{}));
        // The callback below captures this list object, so each later replacement edits this same
        // list before it is saved again.
        List<SuggestionResult.SuggestionInfo> suggestion = AppPrefs.getInstance().getSuggestions();
        adapter.setData(suggestion, true);

        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        int selectedIndex;
                        // selected.key is read without a null check, so every OK result must carry
                        // the suggestion extra.
                        SuggestionResult.SuggestionInfo selected = data.getParcelableExtra(FogDecoder.decode(new byte[]{},new byte[]{}));
                        // When the index extra is absent it defaults to 0, and the place is
                        // treated as the origin.
                        selectedIndex = data.getIntExtra(FogDecoder.decode(new byte[]{},new byte[]{}), 0);
                        String name = selected.key;
                        switch (selectedIndex) {
                            case 0:
                                originView.setText(name);
                                origin = selected;
                                break;
                            case 1:
                                destinationView.setText(name);
                                destination = selected;
                                break;
                            // indices 2..5 replace an entry of the saved list
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                // The result index is shifted back to a list position, for example
                                // index 3 becomes position 1. The saved list must already hold
                                // that position, or List.set throws.
                                suggestion.set(selectedIndex - 2, selected);
                                AppPrefs.getInstance().saveSuggestions(suggestion);
                                adapter.setData(suggestion, true);
                                break;
                            // Other indices are ignored, so the result is discarded.
                            default:
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initListeners() {
        adapter.setOnChildClickListener((view, holder, position) -> onChildClick(view, holder, position));
        adapter.setOnItemClickListener((view, position) -> onItemClick(view, position));
        // observeForever is not tied to the fragment lifecycle; the observer removes itself after
        // its first update, so the city text is set only once.
        MapAuthManager.getInstance().getLocationData().observeForever(new Observer<LocationDetail>() {
            @Override
            public void onChanged(LocationDetail location) {
                cityView.setText(location.city);
                MapAuthManager.getInstance().getLocationData().removeObserver(this);
            }
        });
        ClickUtils.setThrottledClickListener(searchButton,   () -> onSearchClick());
        ClickUtils.setThrottledClickListener(originView,   () -> onOriginClick());
        ClickUtils.setThrottledClickListener(destinationView,   () -> onDestinationClick());
    }

    private void onChildClick(View view, ItemViewHolder holder, int position) {
        if (view.getId() == R.id.iiililiill53) {
            // Row positions are offset by 2 so the result callback can tell a list replacement
            // from an origin pick (0) or a destination pick (1). These picks pass refresh as
            // false, while origin and destination picks pass true.
            pickLocation(getActivity(), false, position + 2);
        }
    }

    /**
     * A row with a non-empty key becomes the destination and starts a search at once through the
     * search button's click listener.
     */
    private void onItemClick(View view, int position) {
        SuggestionResult.SuggestionInfo info = adapter.getItem(position);
        if (!TextUtils.isEmpty(info.key)) {
            destination = info;
            destinationView.setText(info.key);
            searchButton.performClick();
        }
    }

    private void onSearchClick() {
        if (destination == null) {
            ToastUtils.showToast(getActivity(), FogDecoder.decode(new byte[]{},new byte[]{}));
        } else {
            Intent intent = new Intent(getActivity(), TransitRouteActivity.class);
            intent.putExtra(FogDecoder.decode(new byte[]{},new byte[]{}), false);
            intent.putExtra(FogDecoder.decode(new byte[]{},new byte[]{}), origin);
            intent.putExtra(FogDecoder.decode(new byte[]{},new byte[]{}), destination);
            startActivity(intent);
        }
    }

    private void onOriginClick() {
        pickLocation(getActivity(), true, 0);
    }

    private void onDestinationClick() {
        pickLocation(getActivity(), true, 1);
    }

    /**
     * The picker is launched only from the callback passed to runWithPermission; the which and
     * refresh values are carried through unchanged.
     */
    public void pickLocation(final Activity activity, final boolean refresh, final int which) {
        MapAuthManager.getInstance().runWithPermission(activity, () -> launchPicker(activity, which, refresh));
    }

    private void launchPicker(Activity activity, int which, boolean refresh) {
        Intent intent = new Intent(activity, LocationSearchActivity.class);
        intent.putExtra(FogDecoder.decode(new byte[]{},new byte[]{}), which);
        intent.putExtra(FogDecoder.decode(new byte[]{},new byte[]{}), refresh);
        resultLauncher.launch(intent);
    }

    /**
     * These static setters and getters give outside code access to the private fields; each setter
     * returns the value it stores.
     */
    public static SuggestionResult.SuggestionInfo setOrigin(SearchFragment searchFragment, SuggestionResult.SuggestionInfo origin) {
        searchFragment.origin = origin;
        return origin;
    }

    public static SuggestionResult.SuggestionInfo setDestination(SearchFragment searchFragment, SuggestionResult.SuggestionInfo destination) {
        searchFragment.destination = destination;
        return destination;
    }

    public static TextView getCityView(SearchFragment searchFragment) {
        return searchFragment.cityView;
    }

    public static FavoritePlaceAdapter getAdapter(SearchFragment searchFragment) {
        return searchFragment.adapter;
    }

    public static TextView getOriginView(SearchFragment searchFragment) {
        return searchFragment.originView;
    }

    public static TextView getDestinationView(SearchFragment searchFragment) {
        return searchFragment.destinationView;
    }
}
