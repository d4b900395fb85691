/*
 * Covers three scenic pages. The detail page is opened with a spot passed as an extra and checked
 * for its name, address, a filled third field and saving the spot's keyword to the favourites set
 * in MMKV. The two encyclopedia lists are shown on home, each fed one entry through its adapter,
 * and a shared helper taps the first row, builds the detail page from the started intent and
 * returns its title.
 */
package com.obviza.scenic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.data.bean2.ItemListResponse;
import com.app.travel.bean.ScenicData;
import com.app.ui2.LemmaListAdapter;
import com.obviza.pux.recognition.BaikeDetailActivity;
import com.obviza.uhevakosi.naji.LemmaListFragment;
import com.quararo.baike.SuggestionFragment;
import com.tencent.mmkv.MMKV;
import com.travel.lemma.LemmaAdapter;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import you.yylxtour.xing.R;
import you.yylxtour.xing.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ScenicPagesTest {

    @Test
    public void scenicDetailFindsTheSpotItsWeatherAndKeepsTheFavourite() {
        ScenicData.DataBean spot = new ScenicData.DataBean();
        spot.name = "Forbidden City";
        spot.keyword = "故宫博物院";
        spot.city = "北京市";
        spot.address = "Jingshan Front St";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ScenicDetailActivity.class).putExtra("", spot);
        ScenicDetailActivity page = Robolectric.buildActivity(ScenicDetailActivity.class, open).setup().get();
        // The looper is drained so work the page posts while starting has run before its fields
        // are read.
        ShadowLooper.idleMainLooper();

        assertEquals("Forbidden City", ((TextView) page.findViewById(R.id.iiililiill88)).getText().toString());
        // The address field only has to start with the address, so more text may follow it.
        assertTrue(((TextView) page.findViewById(R.id.liililil02)).getText().toString().startsWith("Jingshan Front St"));
        assertTrue(((TextView) page.findViewById(R.id.illlill04)).getText().length() > 0);
        // Tapping the favourite control stores the spot's keyword, not its display name, in the
        // favourites set.
        page.findViewById(R.id.liililliii9).performClick();
        assertTrue(MMKV.defaultMMKV().decodeStringSet("").contains("故宫博物院"));
    }

    @Test
    public void encyclopediaEntryOpensItsDetailPage() {
        // the encyclopedia grid of TravelTipsFragmentFactory
        SuggestionFragment grid = new SuggestionFragment();
        FragmentActivity home = AppHost.homeShowing(grid);
        ItemListResponse.ListBean entry = new ItemListResponse.ListBean();
        entry.lemmaTitle = "Great Wall";
        entry.desc = "北京市";
        RecyclerView rows = grid.getView().findViewById(R.id.lilllili24);
        ((LemmaAdapter) rows.getAdapter()).setData(Collections.singletonList(entry), true);
        assertEquals("Great Wall", openedDetailTitle(home, rows));
    }

    @Test
    public void entryListRowOpensItsDetailPage() {
        // the paged entry list of TravelTipsFragmentFactory (its missing TravelTipsFragment); the page request fails here
        LemmaListFragment entries = new LemmaListFragment();
        FragmentActivity home = AppHost.homeShowing(entries);
        RecyclerView rows = entries.getView().findViewById(R.id.lilllili24);
        // The adapter holds nothing here, so after setData the only row is the entry given below.
        assertEquals(0, rows.getAdapter().getItemCount());
        ItemListResponse.ListBean entry = new ItemListResponse.ListBean();
        entry.lemmaTitle = "West Lake";
        entry.desc = "杭州市";
        ((LemmaListAdapter) rows.getAdapter()).setData(Collections.singletonList(entry), true);
        assertEquals("West Lake", openedDetailTitle(home, rows));
    }

    /**
     * Lays the list out at a phone size so its first row exists, taps it, then builds the detail
     * page from the intent home started and reads its title; both list tests depend on the entry's
     * title travelling through that intent.
     */
    private static String openedDetailTitle(FragmentActivity home, RecyclerView rows) {
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        BaikeDetailActivity page = Robolectric.buildActivity(BaikeDetailActivity.class, opened).setup().get();
        return ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
    }
}
