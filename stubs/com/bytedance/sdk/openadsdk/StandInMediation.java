// Stand-in for the Pangle GroMore mediation SDK: the bidding between its own source and the app's custom networks.
// The custom networks are those the app registers in its mediation config (the asset mediation_custom_adn.json, in
// place of the mediation console): for each, its init class, app id and key, and per ad type the custom loader class
// and the network's slot id. A load creates each source's loader by its class name (after the network's init class
// has reported its init), loads all of them with the app's slot, and waits for their answers (at most WAIT_MILLIS).
// The highest price wins, the stand-in's own source first on a tie; each custom source that loaded hears the bidding
// result, and the winner is handed on to be shown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.ads.StandInAds;

final class StandInMediation {
    static final String CONFIG_ASSET = "mediation_custom_adn.json";
    /** How long a load waits for the custom sources' answers. */
    static final long WAIT_MILLIS = 500;
    /** Bidding type of the custom sources: all bid. */
    private static final int BIDDING = 1;

    private static final Map<String, MediationCustomInitLoader> INITS = new HashMap<>();

    /** Where a load ends: the stand-in's own ad, a custom source's, or no ad. */
    interface Outcome {
        void own();

        void custom(Winner winner);

        void fail(int code, String message);
    }

    /** A custom source that won: its loader, network, network slot and price. */
    static final class Winner {
        final MediationCustomLoader loader;
        final String network;
        final String slotId;
        final double price;
        final List<MediationCustomLoader.Events> listeners = new ArrayList<>();

        Winner(MediationCustomLoader loader, String network, String slotId, double price) {
            this.loader = loader;
            this.network = network;
            this.slotId = slotId;
            this.price = price;
        }

        /** The eCPM as the mediation reports it (cents, as text). */
        String ecpm() {
            return String.valueOf((long) Math.round(price));
        }

        void onEvent(MediationCustomLoader.Events listener) {
            listeners.add(listener);
        }
    }

    private static final class Source {
        final String network;
        final String slotId;
        MediationCustomLoader loader;
        boolean answered;
        boolean loaded;
        double price;

        Source(String network, String slotId) {
            this.network = network;
            this.slotId = slotId;
        }
    }

    private final Context context;
    private final AdSlot slot;
    private final Outcome outcome;
    private final List<Source> sources = new ArrayList<>();
    private final Map<MediationCustomLoader, Winner> winners = new HashMap<>();
    private boolean decided;

    private StandInMediation(Context context, AdSlot slot, Outcome outcome) {
        this.context = context;
        this.slot = slot;
        this.outcome = outcome;
    }

    /**
     * Runs the bidding of a load of the given ad type ("splash", "reward", "fullvideo", "interstitial", "native");
     * prepare readies each custom loader before its load (a native loader learns whether the load is self-rendered).
     */
    static void load(Context context, AdSlot slot, List<String> types,
                     java.util.function.Consumer<MediationCustomLoader> prepare, Outcome outcome) {
        StandInMediation bidding = new StandInMediation(context, slot, outcome);
        StandInAds.post(() -> bidding.start(types, prepare));
    }

    private void start(List<String> types, java.util.function.Consumer<MediationCustomLoader> prepare) {
        JSONArray networks = config(context);
        for (int i = 0; i < networks.length(); i++) {
            JSONObject network = networks.optJSONObject(i);
            JSONObject byType = network.optJSONObject("sources");
            for (String type : types) {
                JSONObject source = byType == null ? null : byType.optJSONObject(type);
                if (source != null) {
                    startSource(network, source, prepare);
                }
            }
        }
        StandInAds.postDelayed(this::decide, WAIT_MILLIS);
        decideIfAnswered();
    }

    private void startSource(JSONObject network, JSONObject config,
                             java.util.function.Consumer<MediationCustomLoader> prepare) {
        Source source = new Source(network.optString("name"), config.optString("slot"));
        sources.add(source);
        MediationCustomInitLoader init;
        try {
            source.loader = (MediationCustomLoader) Class.forName(config.optString("class")).newInstance();
            init = init(network);
        } catch (ReflectiveOperationException | ClassCastException e) {
            source.answered = true;
            return;
        }
        prepare.accept(source.loader);
        MediationCustomLoader.Events events = new MediationCustomLoader.Events() {
            @Override
            public void onLoad(MediationCustomLoader loader, boolean success, double price, int code, String message) {
                if (source.answered) {
                    return;
                }
                source.answered = true;
                source.loaded = success;
                source.price = price;
                decideIfAnswered();
            }

            @Override
            public void onEvent(String event, Object arg) {
                Winner winner = winners.get(source.loader);
                if (winner != null) {
                    for (MediationCustomLoader.Events listener : new ArrayList<>(winner.listeners)) {
                        listener.onEvent(event, arg);
                    }
                }
            }
        };
        init.whenInitialised(() -> source.loader.startLoad(context, slot,
                new MediationCustomServiceConfig(source.slotId, BIDDING), events));
    }

    /** The network's init loader, created and started once by its class name. */
    private MediationCustomInitLoader init(JSONObject network) throws ReflectiveOperationException {
        String className = network.optString("init");
        synchronized (INITS) {
            MediationCustomInitLoader init = INITS.get(className);
            if (init == null) {
                init = (MediationCustomInitLoader) Class.forName(className).newInstance();
                INITS.put(className, init);
                init.initializeADN(context.getApplicationContext(),
                        new MediationCustomInitConfig(network.optString("appId"), network.optString("appKey")),
                        new HashMap<>());
            }
            return init;
        }
    }

    private void decideIfAnswered() {
        for (Source source : sources) {
            if (!source.answered) {
                return;
            }
        }
        decide();
    }

    private void decide() {
        if (decided) {
            return;
        }
        decided = true;
        boolean ownFills = StandInAds.fills();
        double best = ownFills ? Double.parseDouble(StandInAds.ecpm(slot.getCodeId())) : -1;
        Source winner = null;
        for (Source source : sources) {
            if (source.loaded && source.price > best) {
                best = source.price;
                winner = source;
            }
        }
        for (Source source : sources) {
            if (source.loaded) {
                source.loader.receiveBidResult(source == winner, best, source == winner ? 0 : 1, new HashMap<>());
            }
        }
        if (winner != null) {
            Winner won = new Winner(winner.loader, winner.network, winner.slotId, winner.price);
            winners.put(winner.loader, won);
            outcome.custom(won);
        } else if (ownFills) {
            outcome.own();
        } else {
            outcome.fail(StandInAds.errorCode(), StandInAds.errorMessage());
        }
    }

    /** The custom networks the app registers; none if it ships no config. */
    private static JSONArray config(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            JSONArray networks = new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8)).optJSONArray("networks");
            return networks != null ? networks : new JSONArray();
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
