/*
 * Shows a game's results as a vertical list built from intent extras, tinting the title, content
 * area and action button by a result type. The action button closes the screen through a throttled
 * click listener.
 */
package com.quararo.module.ui;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.game.result.GameResultAdapter;
import you.yylxtour.xing.R;
import com.obviza.map.ui.BaseActivity;

import java.util.List;

import app.text.FogDecoder;

import app.usercenter.ClickUtils;

public class GameResultActivity extends BaseActivity {
    /**
     * Defaults to 0 when the extra is absent. Values 0 and 1 get their own colour scheme, and any
     * other value gets the third one.
     */
    private int resultType;
    private TextView titleView;
    private RecyclerView recyclerView;

    @Override
    public void initViews() {
        resultType = getIntent().getIntExtra(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // An unchecked raw List, and null when the extra is missing; it is handed to the adapter
        // as is.
        List datas = (List) getIntent().getSerializableExtra(FogDecoder.decode(new byte[]{}, new byte[]{}));
        recyclerView = findViewById(R.id.recyclerView);
        titleView = findViewById(R.id.tv_title);
        LinearLayout content = findViewById(R.id.content);
        TextView btnContinuePlay = findViewById(R.id.tv_action);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter also receives resultType, so the rows can follow the same type as the header
        // colours.
        recyclerView.setAdapter(new GameResultAdapter(this, datas, resultType));

        if (resultType == 0) {
            titleView.setBackgroundColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            btnContinuePlay.setBackgroundResource(R.drawable.shape_30dp_736cff_to_584eff_bg);
            // Type 0 is the only scheme whose content area is plain white.
            content.setBackgroundColor(Color.WHITE);
        } else if (resultType == 1) {
            titleView.setBackgroundColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            content.setBackgroundColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            btnContinuePlay.setBackgroundResource(R.drawable.shape_30dp_57bf91_bg);
        } else {
            titleView.setBackgroundColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            content.setBackgroundColor(Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{})));
            btnContinuePlay.setBackgroundResource(R.drawable.shape_30dp_519cba_bg);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_small_game_result;
    }


    @Override
    public void initListeners() {
        // tv_action is the same view as btnContinuePlay, so the tinted button is the one that
        // closes the screen.
        ClickUtils.setThrottledClickListener(findViewById(R.id.tv_action), () -> close());
    }

    private void close() {
        // Ends this activity, returning to whatever screen is beneath it in the task.
        finish();
    }
}
