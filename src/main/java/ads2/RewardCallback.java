/*
 * Reward-ad callbacks; only onVerifyResult must be implemented, the others default empty.
 */
package ads2;

public interface RewardCallback {

    default void onRewardVerify() {}

    /**
     * 验证结果回调
     */
    void onVerifyResult(boolean verified, String errorMsg);


    default void onRewardClose() {}

}
