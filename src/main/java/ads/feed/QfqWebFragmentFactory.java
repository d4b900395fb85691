package ads.feed;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.ad.AdUtils;
import app.ui.IdList;
import app.web.WebModule;
import com.app.pages.WebViewFragment;

/**
 * 处理注解所列 id 的网页 Fragment 工厂；URL 为空时返回 null。
 */
@IdList(ids = {
        "QFQ_WEB",
        "qfq_web_draw_packet",
        "qfq_web_lucky_packet",
        "qfq_web_lucky_turntable",
        "qfq_web_scrapcard",
        "qfq_web_idiom",
        "qfq_web_coinminer",
        "qfq_web_subway"
})
public class QfqWebFragmentFactory extends WebModule {
    @Override
    public Fragment createFragment() {
        if (TextUtils.isEmpty(config.getUrl())) {
            return null;
        }
        String qfqUrl = AdUtils.rewriteUrl(config.getUrl());
        config.setUrl(qfqUrl);
        return WebViewFragment.newInstance(config);
    }
}
