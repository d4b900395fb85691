package com.sdk.init;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.knowledge.detail.KnowledgeDetailAdapter;
import com.app.model2.Knowledge;
import com.app.ui.widget2.ItemViewHolder;
import com.app.ui2.KnowledgeAdapter;
import com.zaltaria.ui.main.LawKnowledgeDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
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
public class KnowledgeListTest {

    @Test
    public void tappedEntryOpensItsDetailPage() {
        // the fragment that LawKnowledgeModule creates for the QFQ_LAW_KNOWLEDGE tab
        KnowledgeListFragment list = (KnowledgeListFragment) KnowledgeListFragment.newInstance();
        FragmentActivity home = AppHost.homeShowing(list);
        Knowledge.KnowledgeBean entry = new Knowledge.KnowledgeBean();
        entry.title = "Right of way";
        Knowledge.KnowledgeBean.DetailBean detail = new Knowledge.KnowledgeBean.DetailBean();
        detail.title = "Crossings";
        detail.content = "Give way to people on foot.";
        entry.detail = new ArrayList<>(Collections.singletonList(detail));
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        ((KnowledgeAdapter) rows.getAdapter()).setData(Collections.singletonList(entry), true);
        ShadowLooper.idleMainLooper();
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);

        rows.getChildAt(0).performClick();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(LawKnowledgeDetailActivity.class.getName(), opened.getComponent().getClassName());
        LawKnowledgeDetailActivity page = Robolectric.buildActivity(LawKnowledgeDetailActivity.class, opened).setup().get();
        assertEquals("Right of way", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aReusedDetailRowShowsOnlyTheItemItIsBoundTo() {
        Knowledge.KnowledgeBean entry = new Knowledge.KnowledgeBean();
        entry.title = "Parking";
        Knowledge.KnowledgeBean.DetailBean pictured = new Knowledge.KnowledgeBean.DetailBean();
        pictured.title = "Signs";
        pictured.content = "Read the sign first.";
        pictured.pic = Arrays.asList("https://example.com/1.png", "https://example.com/2.png");
        Knowledge.KnowledgeBean.DetailBean plain = new Knowledge.KnowledgeBean.DetailBean();
        plain.content = "Keep the road clear.";
        entry.detail = new ArrayList<>(Arrays.asList(pictured, plain));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LawKnowledgeDetailActivity.class).putExtra("", entry);
        LawKnowledgeDetailActivity page = Robolectric.buildActivity(LawKnowledgeDetailActivity.class, open).setup().get();
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        KnowledgeDetailAdapter adapter = (KnowledgeDetailAdapter) rows.getAdapter();

        ItemViewHolder row = adapter.onCreateViewHolder(rows, 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);

        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Keep the road clear.", ((TextView) row.itemView.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.iv_picture_1).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.iv_picture_2).getVisibility());
    }
}
