package com.app.ui.widget2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.entity2.TransitLine;
import com.app.model.StationInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import you.yylxtour.xing.R;

@RunWith(RobolectricTestRunner.class)
public class BusLineAdapterTest {

    @Test
    public void aRowReusedForALineWithoutNamesShowsNoneOfTheLastLinesNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView strip = new RecyclerView(activity);
        strip.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        BusLineAdapter adapter = new BusLineAdapter(activity, Arrays.asList(
                new StationInfo("天安门东", line("1路", "四惠枢纽站")), new StationInfo("", line("", ""))));
        ItemViewHolder row = adapter.onCreateViewHolder(strip, 0);

        adapter.onBindViewHolder(row, 0);
        assertEquals("1路", ((TextView) row.findView(R.id.tv_line_name)).getText().toString());
        adapter.onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.findView(R.id.tv_line_name)).getText().toString());
        assertEquals("", ((TextView) row.findView(R.id.tv_end_station)).getText().toString());
        assertEquals("", ((TextView) row.findView(R.id.tv_station)).getText().toString());
    }

    private static TransitLine line(String name, String endStation) {
        TransitLine line = new TransitLine();
        line.name = name;
        line.endStation = endStation;
        return line;
    }
}
