// Stand-in for the Baidu transit route planning request.
package com.baidu.mapapi.search.route;

public class MassTransitRoutePlanOption {

    public enum TacticsIncity {
        ETRANS_SUGGEST,
        ETRANS_LEAST_TRANSFER,
        ETRANS_LEAST_WALK,
        ETRANS_NO_SUBWAY,
        ETRANS_LEAST_TIME,
        ETRANS_SUBWAY_FIRST
    }

    PlanNode from;
    PlanNode to;
    /**
     * This stub's planner treats every tactic except ETRANS_LEAST_WALK as least time.
     */
    TacticsIncity tactics = TacticsIncity.ETRANS_SUGGEST;

    public MassTransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public MassTransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public MassTransitRoutePlanOption tacticsIncity(TacticsIncity tactics) {
        this.tactics = tactics;
        return this;
    }
}
